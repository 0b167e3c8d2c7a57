/*
 * Runs a subclass's execute() on a fresh thread and exposes a flag that the starting thread polls
 * to learn when the work has finished.
 */
package com.ixdero.game;

/**
 * Task whose execute() runs on its own thread. startInBackground() starts it; isBusy() is true
 * from then until execute() has returned, and callers poll it from the game thread
 * (RequestHandle.complete through EventPump).
 */
abstract class Job {

    /**
     * Volatile, so the game thread sees the worker's write from the finally block without any
     * locking.
     */
    volatile boolean running = false;

    abstract void execute();

    /**
     * True while the job runs; false before startInBackground() and once execute() has returned,
     * normally or by an exception.
     */
    final boolean isBusy() {
        return this.running;
    }

    /**
     * Starts execute() on a new background thread.
     */
    final void startInBackground() {
        // Set before the thread starts, so isBusy() is already true when this call returns and no
        // poll can see false in between.
        this.running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    execute();
                } finally {
                    Job.this.running = false;
                }
            }
        }).start();
    }
}
