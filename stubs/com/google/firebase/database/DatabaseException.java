// Stand-in for the Realtime Database DatabaseException (unchecked), e.g. a stored value read as the wrong type.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
	public DatabaseException(String message) {
		super(message);
	}
}
