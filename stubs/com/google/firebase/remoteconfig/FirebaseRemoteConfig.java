// Stand-in for Firebase Remote Config: in-memory maps. "published" holds what the backend would serve
// (empty unless a test puts values in); fetch-and-activate copies it into the active values,
// at most once per minimum fetch interval.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import configsettings.FetchSettings;
import tasks.PendingTask;

public class FirebaseRemoteConfig {
	private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

	/** Values the backend would serve. */
	public static final Map<String, String> published = new HashMap<>();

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
			synchronized (published) {
				active.clear();
				active.putAll(published);
			}
		}
		return new PendingTask(true);
	}

	/** The active string value, "" when absent. */
	public synchronized String k(String key) {
		String value = active.get(key);
		return value != null ? value : "";
	}
}
