package com.ixdero.game;

/**
 * Task whose execute() runs on its own thread. recycle() starts it; isDone() is true from then
 * until execute() has returned, so callers read it as "still running" and poll it from the game
 * thread (RequestHandle.complete through EventPump).
 */
abstract class Job {

    volatile boolean running = false;

    abstract void execute();

    /**
     * True while the job runs; false before recycle() and once execute() has returned, normally
     * or by an exception.
     */
    final boolean isDone() {
        return this.running;
    }

    /**
     * Starts execute() on a new background thread.
     */
    final void recycle() {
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
