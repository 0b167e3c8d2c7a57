// Stand-in for Firebase Remote Config: the backend serves no values, so fetch-and-activate (at most
// once per minimum fetch interval) leaves the active values empty.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
	private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

	private final Map<String, String> active = new HashMap<>();
	/**
	 * Starts at 0, where the SDK's default minimum fetch interval is 12 hours.
	 */
	private long minimumFetchIntervalMillis = 0L;
	private long lastFetchTime = -1L;

	private FirebaseRemoteConfig() {
	}

	public static FirebaseRemoteConfig getInstance() {
		return instance;
	}

	/** Applies the settings. */
	public synchronized Task setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		minimumFetchIntervalMillis = settings.getMinimumFetchIntervalInSeconds() * 1000L;
		return new Task(true);
	}

	/** Fetch and activate; within the minimum interval of the last fetch the active values stay as they are. */
	public synchronized Task fetchAndActivate() {
		long now = System.currentTimeMillis();
		if (lastFetchTime < 0 || now - lastFetchTime >= minimumFetchIntervalMillis) {
			lastFetchTime = now;
			active.clear();
		}
		return new Task(true);
	}

	/** The active string value, "" when absent. */
	public synchronized String getString(String key) {
		String value = active.get(key);
		return value != null ? value : "";
	}
}
