// Stand-in for the Google sign-in options. The builder's request calls ask for more
// than the default, which no sign-in here uses, so the options keep nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
	/** The default sign-in options (nothing extra requested). */
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

	private GoogleSignInOptions() {
	}

	public static class Builder {
		public Builder(GoogleSignInOptions options) {
		}

		public Builder requestEmail() {
			return this;
		}

		public Builder requestId() {
			return this;
		}

		public Builder requestProfile() {
			return this;
		}

		/** Builds the options. */
		public GoogleSignInOptions build() {
			return new GoogleSignInOptions();
		}
	}
}
