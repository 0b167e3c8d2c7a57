package com.ixdero.game;

/**
 * The app as EngineDelegate sees it (Engine.viewListener). onInit runs once at start, onRender on
 * each update, onPlay on each frame the graphics device is ready to draw and onIdle on the others,
 * onSuspend and onExit when the activity pauses and comes back, onScreenChanged when the display
 * changed, onConfirm and onCancel for keys 432 and 416 (back).
 */
interface ScreenListener {
    void onInit();

    void onRender();

    void onPlay();

    void onIdle();

    void onSuspend();

    void onExit();

    void onScreenChanged();

    void onConfirm();

    void onCancel();
}
