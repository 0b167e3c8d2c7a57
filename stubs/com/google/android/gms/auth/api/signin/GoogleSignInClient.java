// Stand-in for the Google sign-in client: gives the sign-in intent and signs the account out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import tasks.PendingTask;

public class GoogleSignInClient {
	GoogleSignInClient() {
	}

	/** The intent that starts sign-in (a plain intent: there is no sign-in screen behind it). */
	public Intent r() {
		return new Intent();
	}

	/** Signs out: afterwards no account is signed in. */
	public PendingTask t() {
		GoogleSignIn.signedInAccount = null;
		return new PendingTask(true);
	}
}
