/*
 * Gives game code static calls that pass unchanged to the AudioDevice held in audioDevice.
 * setDevice must run before any sound or music call, because each call dereferences that field.
 */
package com.ixdero.game;

/**
 * Static entry to the audio device. audioDevice is the AudioDevice that EngineDelegate.onCreate
 * installs (initGlobals clears it first), and every call goes to it: effects play on channels 0
 * to 31, each with its own volume, and one music track plays at a time.
 */
abstract class AudioSystem {

    /**
     * Shared by all callers and replaced as a whole by setDevice.
     */
    static AudioDevice audioDevice;

    public static void setDevice(AudioDevice handler) {
        audioDevice = handler;
    }

    /**
     * Never null, so GameEngine.updateLoading does not wait on it: a missing asset gives a sound
     * that plays nothing.
     */
    public static Sound load(String path) {
        return audioDevice.loadSound(path);
    }

    /**
     * 0 with no track, 1 while a track plays, 2 while the music switch has it paused.
     */
    public static int musicStatus() {
        // Reads the volatile field directly, so a change made on another thread, such as the
        // completion callback setting 0, is seen here.
        return audioDevice.musicState;
    }

    /**
     * Replaces the current track; loop 1 repeats it.
     */
    public static void playMusic(String path, int loop) {
        audioDevice.playMusic(path, loop);
    }

    public static void setMusicVolume(float volume) {
        audioDevice.setMusicVolume(volume);
    }

    /**
     * Stops the track and forgets it.
     */
    public static void clearMusic() {
        audioDevice.clearMusic();
    }

    /**
     * The music switch turned off: the track pauses where it is.
     */
    public static void pauseMusic() {
        audioDevice.pauseMusic();
    }

    /**
     * The music switch turned on: a track paused by pauseMusic goes on.
     */
    public static void resumeMusic() {
        audioDevice.resumeMusic();
    }

    /**
     * Also changes the volume of a sound already playing on the channel.
     */
    public static void setChannelVolume(int channel, float volume) {
        audioDevice.setChannelVolume(channel, volume);
    }

    /**
     * Plays the sound on the channel at the channel's volume, stopping what played there; loop 1
     * repeats it until stopChannel.
     */
    public static void startChannel(Sound sound, int channel, int loop) {
        // channel must be 0 to 31, the size of the device's channel arrays.
        audioDevice.startChannel(sound, channel, loop);
    }

    public static void stopChannel(int channel) {
        audioDevice.stopChannel(channel);
    }
}
