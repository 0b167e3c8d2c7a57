// Stand-in for the Google sign-in options. The builder's no-argument calls (b, c, d) ask for more
// than the default, which no sign-in here uses, so the options keep nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
	/** The default sign-in options (nothing extra requested). */
	public static final GoogleSignInOptions z = new GoogleSignInOptions();

	private GoogleSignInOptions() {
	}

	public static class Builder {
		public Builder(GoogleSignInOptions options) {
		}

		public Builder b() {
			return this;
		}

		public Builder c() {
			return this;
		}

		public Builder d() {
			return this;
		}

		/** Builds the options. */
		public GoogleSignInOptions a() {
			return new GoogleSignInOptions();
		}
	}
}
