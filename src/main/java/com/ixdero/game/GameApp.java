/*
 * Builds the LobbyScene, installs itself as Engine.viewListener and hands an EngineDelegate to the
 * host. It then forwards the listener calls it uses to the scene: onInit creates it, onUpdate runs
 * its input and onDraw renders. A back press arrives through onCancel as a flag that lasts one
 * update.
 */
package com.ixdero.game;

/**
 * Makes the app and hands it to the host: one LobbyScene (logo, loading, then the lobby and
 * machine pages) behind Engine.viewListener, and an EngineDelegate as Engine.engineDelegate and as
 * the host's delegate. The statics are hooks SaveData calls while it loads and builds a save; they
 * sit between save fields, so they read and write none.
 */
class GameApp implements ScreenListener {

    static int loadState;
    static int loadStep;

    LobbyScene app = null;

    public final GameApp initialize() {
        this.app = new LobbyScene().reinit();
        // The listener is set before the delegate reaches the host, so host callbacks find it in
        // place.
        Engine.viewListener = this;
        Engine.engineDelegate = new EngineDelegate().self();
        ActivityHolder.getInstance().setDelegate(Engine.engineDelegate);
        return this;
    }

    public static int loadProfile() {
        return 0;
    }

    public static int saveProfile() {
        return 0;
    }

    @Override
    public void onInit() {
        this.app.onCreate();
    }

    /**
     * The update: finished asynchronous work reports first, then the app; back counts for this
     * update only.
     */
    @Override
    public void onUpdate() {
        EventPump.dispatchAll();
        this.app.handleInput();
        GameEngine.backPressed = false;
    }

    @Override
    public void onDraw() {
        this.app.renderOverlay();
    }

    /**
     * Nothing is drawn while the graphics device is not ready.
     */
    @Override
    public void onIdle() {
    }

    @Override
    public void onSuspend() {
    }

    @Override
    public void onResume() {
    }

    /**
     * The design size is scaled to the screen again, as IntroScreen.onCreate first did.
     */
    @Override
    public void onScreenChanged() {
        // Example: with a design width of 740, a 1480-pixel-wide screen gives screenScaleX 2.
        GameEngine.screenScaleX = Engine.getScreenWidth() / GameEngine.designWidth;
        GameEngine.screenScaleY = Engine.getScreenHeight() / GameEngine.designHeight;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // The flag set here is cleared at the end of the next onUpdate, after handleInput has seen
        // it.
        GameEngine.backPressed = true;
    }
}
