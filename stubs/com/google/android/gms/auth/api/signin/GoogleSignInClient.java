// Stand-in for the Google sign-in client: gives the sign-in intent and signs the account out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
	GoogleSignInClient() {
	}

	/** The intent that starts sign-in (a plain intent: there is no sign-in screen behind it). */
	public Intent getSignInIntent() {
		return new Intent();
	}

	/** Signs out: afterwards no account is signed in. */
	public Task signOut() {
		GoogleSignIn.signedInAccount = null;
		return new Task(true);
	}
}
