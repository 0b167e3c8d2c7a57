// Stand-in for the Google sign-in entry point. Nobody is signed in unless a test sets signedInAccount.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {
	/** The account signed in on this device, or null. */
	public static volatile GoogleSignInAccount signedInAccount = null;

	private GoogleSignIn() {
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		// Both arguments are ignored; the library's client keeps the options.
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return signedInAccount;
	}
}
