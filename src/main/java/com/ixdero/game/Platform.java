/*
 * Single shared wrapper over Android's uptime clock, device model, local calendar and asset
 * reading. create stores the instance and the start time that getTimeMillis counts from.
 * finishInit and setUpdateRate both restart the update schedule from that clock, and updatesDue
 * then turns elapsed time into a count of fixed updates for the current frame by moving nextUpdate
 * forward one interval per update. The display fields only hold what setDisplay last stored.
 */
package com.ixdero.game;

import android.os.Build;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * The platform under Engine: clock, display, update rate, date, text assets, gamepads. It is
 * made by GameState.initGlobals before any view or GL surface exists; the display values stay 0
 * until the view's surface reports its size.
 */
class Platform {

    /**
     * Null until create runs; a second create replaces it and restarts the clock from a new start
     * time.
     */
    static Platform instance;

    /** SystemClock.uptimeMillis() when the platform was made; the clock counts from here. */
    long startTime = 0;

    int displayWidth = 0;
    int displayHeight = 0;
    /**
     * Stored and returned as given; nothing in this class reads their meaning.
     */
    int displayMode = 0;
    int displayFlags = 0;

    /** Updates per second, as Engine.setUpdateRate sets it; 0 runs one update per drawn frame. */
    int updateRate = 0;

    /** Clock time at which the next update is due. */
    double nextUpdate = 0.0;

    public static Platform create() {
        instance = new Platform();
        instance.startTime = SystemClock.uptimeMillis();
        return instance;
    }

    public static Platform get() {
        return instance;
    }

    /**
     * The platform reports no start-up errors.
     */
    public final ErrorEntry[] collectErrors() {
        // A new empty array on each call, so callers can treat a length of 0 as no errors.
        return new ErrorEntry[0];
    }

    /**
     * Engine.init has found no errors: the update schedule starts now.
     */
    public final void finishInit() {
        this.nextUpdate = getTimeMillis();
    }

    /**
     * Milliseconds since the platform was made.
     */
    public final int getTimeMillis() {
        return (int) (SystemClock.uptimeMillis() - this.startTime);
    }

    /**
     * The local date and time: year, month (1-12), day, hour, minute, second, millisecond.
     */
    public final void fillDateTime(int[] buffer) {
        // buffer needs at least seven elements, or the stores below throw
        // ArrayIndexOutOfBoundsException; Calendar.MONTH counts from 0, which is why one is added.
        Calendar now = Calendar.getInstance();
        buffer[0] = now.get(Calendar.YEAR);
        buffer[1] = now.get(Calendar.MONTH) + 1;
        buffer[2] = now.get(Calendar.DAY_OF_MONTH);
        buffer[3] = now.get(Calendar.HOUR_OF_DAY);
        buffer[4] = now.get(Calendar.MINUTE);
        buffer[5] = now.get(Calendar.SECOND);
        buffer[6] = now.get(Calendar.MILLISECOND);
    }

    public final String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * The text of the asset behind a data path, or "" when there is no such asset.
     */
    public final String readTextAsset(String path) {
        // Try-with-resources closes the stream on both the success and the IOException path.
        try (InputStream in = ResourcePaths.openAsset(path)) {
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte chunks still decodes correctly.
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                text.write(chunk, 0, n);
            }
            return text.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Sets the update rate in updates per second and restarts the schedule from now.
     */
    public final void setUpdateRate(int rate) {
        this.updateRate = rate;
        this.nextUpdate = getTimeMillis();
    }

    /**
     * How many updates are due now, at the update rate; each call moves the schedule past them.
     * More than a second behind (after a pause, or a long load on the GL thread), the backlog is
     * dropped and the schedule restarts from now instead of catching up.
     */
    public final int updatesDue() {
        // A zero or negative rate asks for exactly one update, matching the one-update-per-frame
        // mode.
        if (this.updateRate <= 0) {
            return 1;
        }
        int now = getTimeMillis();
        // Example: nextUpdate 100 and now 1200 differ by 1100, so the schedule jumps to 1200 and
        // the loop below yields a single update.
        if (now - this.nextUpdate > 1000.0) {
            this.nextUpdate = now;
        }
        int due = 0;
        // Example at rate 60: with nextUpdate 100 and now 150, the loop counts at 100, 116.67,
        // 133.33 and 150, returns 4 and leaves nextUpdate at 166.67.
        while (now >= this.nextUpdate) {
            ++due;
            this.nextUpdate += 1000.0 / this.updateRate;
        }
        return due;
    }

    /**
     * The surface's size and the display's rotation and flags, as the view reports them.
     */
    public final void setDisplay(int width, int height, int mode, int flags) {
        this.displayWidth = width;
        this.displayHeight = height;
        this.displayMode = mode;
        this.displayFlags = flags;
    }

    public final int getDisplayWidth() {
        return this.displayWidth;
    }

    public final int getDisplayHeight() {
        return this.displayHeight;
    }

    public final int getDisplayMode() {
        return this.displayMode;
    }

    public final int getDisplayFlags() {
        return this.displayFlags;
    }

    /**
     * No gamepad is read on this platform, so polling stops at slot 0.
     */
    public final boolean pollGamepad(int slot, float[] leftStick, float[] rightStick, float[] triggers, boolean[] buttons) {
        // Always false, so a caller that polls slots in order finds no gamepad at all.
        return false;
    }
}
