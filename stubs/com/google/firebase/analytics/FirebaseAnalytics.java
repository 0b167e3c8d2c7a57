// Stand-in for Firebase Analytics: one process-wide instance that keeps every logged event in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	private final List<Map.Entry<String, Bundle>> events = new ArrayList<>();

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new FirebaseAnalytics();
		return instance;
	}

	public synchronized void logEvent(String name, Bundle params) {
		// Kept here only, unchecked; Firebase Analytics validates event names and uploads events.
		events.add(new AbstractMap.SimpleImmutableEntry<>(name, new Bundle(params)));
	}

	public static class Param {
		public static final String ITEM_ID = "item_id";
		public static final String ITEM_NAME = "item_name";
		public static final String CONTENT_TYPE = "content_type";
	}
}
