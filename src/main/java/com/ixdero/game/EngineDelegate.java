/*
 * Routes the host's delegate callbacks into the engine: onCreate builds the graphics, audio and
 * input handlers and registers them, then the update, tick, key and touch callbacks feed
 * InputState and Engine.viewListener. The handler fields are set only in onCreate, so every other
 * callback must come after it.
 */
package com.ixdero.game;

class EngineDelegate extends GameDelegate {

    GraphicsDevice graphicsDevice = null;
    AudioDevice audioDevice = null;
    InputState inputState = null;

    @Override
    public final void reset() {
        graphicsDevice.reset();
    }

    @Override
    public final void onKey(int eventKind, int keyCode) {
        inputState.onEvent(eventKind, keyCode);
        // Every event reaches the input state, but only kind 1 triggers confirm or cancel.
        if (eventKind != 1) {
            return;
        }
        // These two key codes are the only ones mapped to listener calls; any other code reaches
        // only the input state.
        if (keyCode == 432) {
            Engine.viewListener.onConfirm();
        } else if (keyCode == 416) {
            Engine.viewListener.onCancel();
        }
    }

    @Override
    public final void onTouch(int action, int slot, float x, float y, float t) {
        inputState.setTint(action, slot, x, y, t);
    }

    @Override
    public final void tick() {
        Engine.checkScreenChange(true);
        inputState.onTick();
        // Example: state 1 wraps onIdle in beginFrame and endFrame, state 2 wraps onDraw, and
        // state 0 calls onIdle alone.
        int state = graphicsDevice.getState();
        // Begin and end test the same state value, so each beginFrame has a matching endFrame.
        if (state != 0) {
            TextureLoader.beginFrame();
        }
        if (state == 2) {
            Engine.viewListener.onDraw();
        } else {
            Engine.viewListener.onIdle();
        }
        if (state != 0) {
            TextureLoader.endFrame();
        }
        // These run after the listener, so this tick's released inputs are still visible to it.
        graphicsDevice.finish();
        inputState.clearReleased();
    }

    @Override
    public final void resume() {
        // Audio resumes before the listener hears onResume, the reverse of onPause, which tells
        // the listener before pausing audio.
        audioDevice.resume();
        Engine.viewListener.onResume();
    }

    @Override
    public final void onCreate() {
        // The handlers are built before Engine.init and onInit, so later callbacks find them
        // non-null.
        TextureLoader.setGraphicsDevice(graphicsDevice = new GraphicsDevice());
        TextureLoader.setOverlay(null);
        AudioSystem.setDevice(audioDevice = new AudioDevice());
        Input.setState(inputState = new InputState().init());
        Engine.checkScreenChange(false);
        Engine.init();
        Engine.viewListener.onInit();
    }

    @Override
    public final void onPause() {
        Engine.viewListener.onSuspend();
        audioDevice.pause();
    }

    @Override
    public final void onMove(int action, int slot, float x, float y) {
        inputState.setPosition(action, slot, x, y);
    }

    @Override
    public final void update() {
        Engine.checkScreenChange(true);
        // Inputs are polled before onUpdate so the listener sees this update's state.
        inputState.poll();
        Engine.viewListener.onUpdate();
        // The press log is cleared only after onUpdate has seen it.
        inputState.clearPressLog();
    }

    /**
     * Returns this so construction can be chained.
     */
    public final EngineDelegate self() {
        return this;
    }
}
