// Stand-in for the Tasks API Task: the stand-in libraries finish their work before returning,
// so every task is already complete and listeners are told at once.
package tasks;

import android.app.Activity;

public class PendingTask {
	private final boolean successful;

	public PendingTask(boolean successful) {
		this.successful = successful;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public PendingTask addCompletionListener(CompletionListener listener) {
		listener.onComplete(this);
		return this;
	}

	/** The activity only scopes the listener's lifetime; the task is already complete. */
	public PendingTask addCompletionListener(Activity activity, CompletionListener listener) {
		listener.onComplete(this);
		return this;
	}
}
