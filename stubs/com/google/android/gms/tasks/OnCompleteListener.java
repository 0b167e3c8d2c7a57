// Stand-in for the Tasks API completion listener (OnCompleteListener): told when a Task is done.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
	void onComplete(Task task);
}
