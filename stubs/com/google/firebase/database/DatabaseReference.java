// Stand-in for the Firebase Realtime Database reference: a path into the in-memory FirebaseDatabase store.
package com.google.firebase.database;

import realtime.SnapshotListener;
import tasks.PendingTask;

public class DatabaseReference {
	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	/** The child reference. */
	public DatabaseReference g(String child) {
		return new DatabaseReference(database, path + "/" + child);
	}

	/** Single read: answers once, at once, with the current value. */
	public void b(SnapshotListener listener) {
		listener.onDataChange(new DataSnapshot(database.read(path)));
	}

	/** Stores the value here, replacing whatever was at or below this path. */
	public PendingTask k(Object value) {
		database.write(path, value);
		return new PendingTask(true);
	}

	/** Removes the value here and everything below it. */
	public PendingTask j() {
		database.remove(path);
		return new PendingTask(true);
	}
}
