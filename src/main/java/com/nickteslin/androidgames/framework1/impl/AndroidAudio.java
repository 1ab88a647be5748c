/*
 * Plays short effects through one SoundPool. Each loaded file becomes a Sound that remembers its
 * pool id.
 */
package com.nickteslin.androidgames.framework1.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.nickteslin.androidgames.framework1.Audio;
import com.nickteslin.androidgames.framework1.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
    final Activity activity;
    final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        this.activity = activity;
        // The volume keys change the music stream while the activity is shown.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to 20 effects can sound at once.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Sound newSound(String fileName) {
        try (AssetFileDescriptor descriptor = activity.getAssets().openFd(fileName)) {
            int soundId = soundPool.load(descriptor, 0);
            // Same volume for left and right, priority 0, no loop, normal rate.
            return volume -> soundPool.play(soundId, volume, volume, 0, 0, 1);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
