/*
 * Declares the callbacks a host uses to drive the game; all are abstract, so a subclass such as
 * EngineDelegate supplies every step.
 */
package com.ixdero.game;

/**
 * The game delegate the host drives (EngineDelegate is the game's). Not an Activity: the names are
 * the game's steps, not Android's lifecycle. The host calls onCreate once the surface has a size,
 * update for each update, tick for each drawn frame, onPause when the activity pauses and resume
 * when it comes back, reset when the GL context was re-created, onKey and onMove for keys and
 * touches.
 */
abstract class GameDelegate {

    public abstract void reset();

    public abstract void onKey(int eventKind, int keyCode);

    /**
     * A touch with a fifth value t; EngineDelegate passes all five to InputState.setTint.
     */
    public abstract void onTouch(int action, int slot, float x, float y, float t);

    public abstract void tick();

    public abstract void resume();

    public abstract void onCreate();

    public abstract void onPause();

    public abstract void onMove(int action, int slot, float x, float y);

    public abstract void update();
}
