/*
 * Holds the one process-wide link between the host activity, its GL view and the game delegate,
 * which other classes reach through the static instance. The activity builds it with the view, the
 * delegate is attached afterwards with setDelegate (which returns the holder so calls can chain),
 * and run hands drawing to the view.
 */
package com.ixdero.game;

import android.app.Activity;
import android.util.Log;

/**
 * Joins the activity, its game view and the game delegate. The constructor registers the
 * instance at once, because GameState.initGlobals already asks getInstance().getActivity().
 */
class ActivityHolder {

    /**
     * The holder built most recently; each constructor call replaces it.
     */
    static ActivityHolder instance;

    BaseGameActivity activity = null;
    BaseGameActivity.BaseGameView view = null;
    GameDelegate gameDelegate = null;

    ActivityHolder(BaseGameActivity activity, BaseGameActivity.BaseGameView view) {
        this.activity = activity;
        this.view = view;
        instance = this;
    }

    public static ActivityHolder getInstance() {
        return instance;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * The game the host drives; null until the app has set one (GameApp.initialize).
     */
    public final GameDelegate delegate() {
        return this.gameDelegate;
    }

    public final ActivityHolder setDelegate(GameDelegate delegate) {
        this.gameDelegate = delegate;
        return this;
    }

    /**
     * Starts the game loop: the view becomes its own renderer, so its GL thread creates the game
     * on the first surface size and then runs one frame step (due updates, then the render step)
     * per onDrawFrame.
     */
    public final void run() {
        this.view.setRenderer(this.view);
    }

    public final void reportError(RuntimeException error) {
        // Only logs the error with its stack trace; it is not rethrown.
        Log.e("CerberusGame", "Start failed", error);
    }
}
