// Stand-in for the Google sign-in account: holds the signed-in user's details.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
	private final String id;
	private final String idToken;
	private final String email;
	private final String displayName;
	private final String givenName;
	private final String familyName;
	private final Uri photoUrl;

	public GoogleSignInAccount(String id, String idToken, String email, String displayName,
			String givenName, String familyName, Uri photoUrl) {
		this.id = id;
		this.idToken = idToken;
		this.email = email;
		this.displayName = displayName;
		this.givenName = givenName;
		this.familyName = familyName;
		this.photoUrl = photoUrl;
	}

	/** Display name. */
	public String getDisplayName() {
		return displayName;
	}

	/** Given name. */
	public String getGivenName() {
		return givenName;
	}

	/** Family name. */
	public String getFamilyName() {
		return familyName;
	}

	/** E-mail address. */
	public String getEmail() {
		return email;
	}

	/** Photo URL, or null. */
	public Uri getPhotoUrl() {
		return photoUrl;
	}

	/** Account id. */
	public String getId() {
		return id;
	}

	/** Id token. */
	public String getIdToken() {
		return idToken;
	}
}
