// Stand-in for the Remote Config settings (FirebaseRemoteConfigSettings): how often values may be fetched again.
package configsettings;

public class FetchSettings {
	private final long minimumFetchIntervalSeconds;

	private FetchSettings(Builder builder) {
		minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
	}

	public long getMinimumFetchInterval() {
		return minimumFetchIntervalSeconds;
	}

	public static class Builder {
		private long minimumFetchIntervalSeconds = 0L;

		public Builder setMinimumFetchInterval(long seconds) {
			minimumFetchIntervalSeconds = seconds;
			return this;
		}

		public FetchSettings build() {
			return new FetchSettings(this);
		}
	}
}
