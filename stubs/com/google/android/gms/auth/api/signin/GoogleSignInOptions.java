// Stand-in for the Google sign-in options: the set of things a sign-in asks for.
// Which request each no-argument builder call (b, c, d) stands for is not visible from the caller,
// so they are recorded under their own names.
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
	/** The default sign-in options (nothing extra requested). */
	public static final GoogleSignInOptions z = new GoogleSignInOptions(new HashSet<String>());

	private final Set<String> requests;

	private GoogleSignInOptions(Set<String> requests) {
		this.requests = Collections.unmodifiableSet(requests);
	}

	public static class Builder {
		private final Set<String> requests;

		public Builder(GoogleSignInOptions options) {
			requests = new HashSet<>(options.requests);
		}

		public Builder b() {
			requests.add("b");
			return this;
		}

		public Builder c() {
			requests.add("c");
			return this;
		}

		public Builder d() {
			requests.add("d");
			return this;
		}

		/** Builds the options. */
		public GoogleSignInOptions a() {
			return new GoogleSignInOptions(new HashSet<>(requests));
		}
	}
}
