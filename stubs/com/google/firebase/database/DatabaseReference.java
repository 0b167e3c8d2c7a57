// Stand-in for the Firebase Realtime Database reference: a path into the in-memory FirebaseDatabase store.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class DatabaseReference {
	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	/** The child reference. */
	public DatabaseReference child(String child) {
		return new DatabaseReference(database, path + "/" + child);
	}

	/** Single read: answers once, at once, with the current value. */
	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		// Answers on the calling thread before returning; the SDK answers later on the main
		// thread.
		listener.onDataChange(new DataSnapshot(database.read(path)));
	}

	/** Stores the value here, replacing whatever was at or below this path. */
	public Task setValue(Object value) {
		database.write(path, value);
		return new Task(true);
	}

	/** Removes the value here and everything below it. */
	public Task removeValue() {
		database.remove(path);
		return new Task(true);
	}
}
