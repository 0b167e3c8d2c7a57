/*
 * Holds one gamepad's axes, triggers and buttons; the arrays are null until init allocates them.
 */
package com.ixdero.game;

/**
 * The state of one gamepad as Platform.pollGamepad fills it: two stick axes each, the two trigger
 * values, and 32 buttons (InputState.poll maps button b of slot s to key s*32+256+b).
 */
class GamepadState {

    float[] leftStick = null;
    float[] rightStick = null;
    float[] triggers = null;
    boolean[] buttons = null;

    /**
     * Example: button 3 of slot 1 maps to key 1*32+256+3 = 291.
     */
    public final GamepadState init() {
        this.leftStick = new float[2];
        this.rightStick = new float[2];
        this.triggers = new float[2];
        this.buttons = new boolean[32];
        return this;
    }
}
