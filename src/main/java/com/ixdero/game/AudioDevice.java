/*
 * Wraps Android's SoundPool and MediaPlayer for the game's effects and music. Each of the 32
 * channels remembers its volume, its current stream id (0 when idle) and its sound, so it can
 * later be restarted, stopped or given a new volume. Music keeps two separate flags: musicState
 * follows the game's music switch and musicSuspended follows the activity lifecycle. A track runs
 * only while the state is 1 and the device is not suspended. playMusic, pauseMusic and resumeMusic
 * all check musicSuspended, so a track changed while the app is away does not sound until resume.
 */
package com.ixdero.game;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import java.io.IOException;

/**
 * The audio device behind AudioSystem: effects through one SoundPool with 32 channels, music
 * through one MediaPlayer. EngineDelegate calls pause when the activity pauses and resume when it
 * comes back.
 */
class AudioDevice {

    /**
     * Also the SoundPool stream limit set in the constructor, so all channels can sound at once.
     */
    static final int CHANNELS = 32;

    SoundPool pool;
    float[] channelVolumes = new float[CHANNELS];
    /**
     * SoundPool stream id per channel; 0 means nothing was started there, which stopChannel and
     * setChannelVolume check before they touch the pool.
     */
    int[] channelStreams = new int[CHANNELS];
    Sound[] channelSounds = new Sound[CHANNELS];

    MediaPlayer music = null;
    // 0 no track, 1 playing, 2 paused by the music switch (AudioSystem.musicStatus).
    volatile int musicState = 0;
    float musicVolume = 1.0F;
    // Set when pause() paused a playing track, so resume() starts it again.
    boolean musicSuspended = false;

    AudioDevice() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        pool = new SoundPool.Builder().setMaxStreams(CHANNELS).setAudioAttributes(attributes).build();
        for (int i = 0; i < CHANNELS; i++) {
            // Channels start at full volume until setChannelVolume lowers them.
            channelVolumes[i] = 1.0F;
        }
    }

    /**
     * The activity paused: every effect stream and a playing track pause.
     */
    public final void pause() {
        pool.autoPause();
        // The musicSuspended check stops a second pause from pausing twice. A track the music
        // switch paused (state 2) is left alone, so resume does not restart it.
        if (musicState == 1 && !musicSuspended) {
            music.pause();
            musicSuspended = true;
        }
    }

    /**
     * The activity is back: undoes pause.
     */
    public final void resume() {
        pool.autoResume();
        if (musicSuspended) {
            musicSuspended = false;
            // If the music switch paused the track while the activity was away, the state is 2 and
            // the track stays paused.
            if (musicState == 1) {
                music.start();
            }
        }
    }

    static AssetFileDescriptor openFd(String path) throws IOException {
        return ActivityHolder.getInstance().getActivity().getAssets().openFd(ResourcePaths.assetName(path));
    }

    public final Sound loadSound(String path) {
        // Stays 0 when the asset cannot be opened, so the returned Sound carries sample id 0.
        int sampleId = 0;
        try {
            AssetFileDescriptor fd = openFd(path);
            // SoundPool keeps its own copy of the descriptor, so this one can be closed.
            sampleId = pool.load(fd, 1);
            fd.close();
        } catch (IOException e) {
            Log.w("AudioSystem", "Cannot load sound " + path, e);
        }
        return new Sound().init(sampleId);
    }

    public final void setChannelVolume(int channel, float volume) {
        channelVolumes[channel] = volume;
        if (channelStreams[channel] != 0) {
            pool.setVolume(channelStreams[channel], volume, volume);
        }
    }

    public final void startChannel(Sound sound, int channel, int loop) {
        // Stopping first keeps one stream per channel; otherwise the old stream id would be
        // overwritten and its sound could no longer be stopped by channel.
        stopChannel(channel);
        float volume = channelVolumes[channel];
        // loop 1 becomes SoundPool's -1 (repeat until stopped); any other value, such as 2, plays
        // once.
        channelStreams[channel] = pool.play(sound.sampleId, volume, volume, 1, loop == 1 ? -1 : 0, 1.0F);
        channelSounds[channel] = sound;
    }

    public final void stopChannel(int channel) {
        if (channelStreams[channel] != 0) {
            pool.stop(channelStreams[channel]);
        }
        channelStreams[channel] = 0;
        channelSounds[channel] = null;
    }

    /**
     * A track that cannot be opened or prepared leaves no music playing (status 0).
     */
    public final void playMusic(String path, int loop) {
        // The old track is released before the new one is opened, so a failed load still ends with
        // no music.
        clearMusic();
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor fd = openFd(path);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.setLooping(loop == 1);
            player.setVolume(musicVolume, musicVolume);
            // prepare blocks until the track is ready, so start, pause and setVolume can follow at
            // once.
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer finished) {
                    // Only the current player's end clears the state; a looping player does not
                    // complete.
                    if (finished == music) {
                        musicState = 0;
                    }
                }
            });
            // While the activity is away the track is prepared but not started. resume starts it
            // later, because musicState is 1 and musicSuspended is still set.
            if (!musicSuspended) {
                player.start();
            }
        } catch (Exception e) {
            Log.w("AudioSystem", "Cannot play music " + path, e);
            player.release();
            return;
        }
        // Assigned only after every step succeeded, so a failed play leaves music null and
        // musicState 0.
        music = player;
        musicState = 1;
    }

    public final void setMusicVolume(float volume) {
        musicVolume = volume;
        if (music != null) {
            music.setVolume(volume, volume);
        }
    }

    public final void clearMusic() {
        if (music != null) {
            music.stop();
            music.release();
        }
        music = null;
        musicState = 0;
    }

    public final void pauseMusic() {
        if (musicState == 1) {
            if (!musicSuspended) {
                music.pause();
            }
            // Recorded even while the activity is away, so the later resume leaves the track
            // paused.
            musicState = 2;
        }
    }

    public final void resumeMusic() {
        if (musicState == 2) {
            // While suspended only the state changes; resume then starts the track.
            if (!musicSuspended) {
                music.start();
            }
            musicState = 1;
        }
    }
}
