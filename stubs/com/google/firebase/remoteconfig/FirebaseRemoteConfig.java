// Stand-in for Firebase Remote Config: the backend serves no values, so fetch-and-activate (at most
// once per minimum fetch interval) leaves the active values empty.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import configsettings.FetchSettings;
import tasks.PendingTask;

public class FirebaseRemoteConfig {
	private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

	private final Map<String, String> active = new HashMap<>();
	private long minimumFetchIntervalMillis = 0L;
	private long lastFetchTime = -1L;

	private FirebaseRemoteConfig() {
	}

	public static FirebaseRemoteConfig getInstance() {
		return instance;
	}

	/** Applies the settings. */
	public synchronized PendingTask r(FetchSettings settings) {
		minimumFetchIntervalMillis = settings.getMinimumFetchInterval() * 1000L;
		return new PendingTask(true);
	}

	/** Fetch and activate; within the minimum interval of the last fetch the active values stay as they are. */
	public synchronized PendingTask h() {
		long now = System.currentTimeMillis();
		if (lastFetchTime < 0 || now - lastFetchTime >= minimumFetchIntervalMillis) {
			lastFetchTime = now;
			active.clear();
		}
		return new PendingTask(true);
	}

	/** The active string value, "" when absent. */
	public synchronized String k(String key) {
		String value = active.get(key);
		return value != null ? value : "";
	}
}
