// Stand-in for the Remote Config settings (FirebaseRemoteConfigSettings): how often values may be fetched again.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
	private final long minimumFetchIntervalSeconds;

	private FirebaseRemoteConfigSettings(Builder builder) {
		minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
	}

	public long getMinimumFetchIntervalInSeconds() {
		return minimumFetchIntervalSeconds;
	}

	public static class Builder {
		private long minimumFetchIntervalSeconds = 0L;

		public Builder setMinimumFetchIntervalInSeconds(long seconds) {
			// Negatives are kept; the SDK throws IllegalArgumentException for them.
			minimumFetchIntervalSeconds = seconds;
			return this;
		}

		public FirebaseRemoteConfigSettings build() {
			return new FirebaseRemoteConfigSettings(this);
		}
	}
}
