// Stand-in for the Tasks API completion listener (OnCompleteListener): told when a PendingTask is done.
package tasks;

public interface CompletionListener {
	void onComplete(PendingTask task);
}
