/*
 * Static front for pointer and key queries, forwarding each to whichever InputState setState last
 * stored. Touch pointers map onto key codes from 384 upward, so pointer 2 is asked about as key
 * 386 by the down, hit and release queries, while the position queries pass the pointer number
 * straight through.
 */
package com.ixdero.game;

/**
 * Reads the current InputState. Touch pointer i is key 384+i there.
 */
abstract class Input {

    /**
     * Null until setState runs, and every query dereferences it, so setState must come first.
     */
    static InputState inputState;

    public static void setState(InputState state) {
        inputState = state;
    }

    public static float touchX(int pointer) {
        return inputState.getX(pointer);
    }

    public static float touchY(int pointer) {
        return inputState.getY(pointer);
    }

    /**
     * 1 while the pointer is down, else 0.
     */
    public static int isTouchDown(int pointer) {
        return inputState.isDown(384 + pointer) ? 1 : 0;
    }

    /**
     * Presses of the pointer since the last update ended.
     */
    public static int isTouchHit(int pointer) {
        return inputState.getPressCount(384 + pointer);
    }

    /**
     * 1 when the pointer was released since the last drawn frame ended, else 0.
     */
    public static int isTouchReleased(int pointer) {
        return inputState.isReleased(384 + pointer);
    }

    public static int keyHit(int key) {
        return inputState.getPressCount(key);
    }
}
