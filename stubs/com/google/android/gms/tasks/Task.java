// Stand-in for the Tasks API Task: the stand-in libraries finish their work before returning,
// so every task is already complete and listeners are told at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task {
	private final boolean successful;

	public Task(boolean successful) {
		this.successful = successful;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public Task addOnCompleteListener(OnCompleteListener listener) {
		// Runs on the calling thread, not the Tasks API's main thread.
		listener.onComplete(this);
		return this;
	}

	/** The activity only scopes the listener's lifetime; the task is already complete. */
	public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
		listener.onComplete(this);
		return this;
	}
}
