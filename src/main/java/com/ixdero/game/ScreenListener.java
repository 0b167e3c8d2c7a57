/*
 * Callback interface with no state of its own. Every method is void and takes no arguments, so an
 * implementer reads whatever it needs from shared state and can report nothing back through these
 * calls.
 */
package com.ixdero.game;

/**
 * The app as EngineDelegate sees it (Engine.viewListener). onInit runs once at start, onUpdate on
 * each update, onDraw on each frame the graphics device is ready to draw and onIdle on the others,
 * onSuspend and onResume when the activity pauses and comes back, onScreenChanged when the display
 * changed, onConfirm and onCancel for keys 432 and 416 (back).
 */
interface ScreenListener {
    void onInit();

    void onUpdate();

    void onDraw();

    void onIdle();

    void onSuspend();

    void onResume();

    void onScreenChanged();

    void onConfirm();

    void onCancel();
}
