/*
 * A loaded effect; AndroidAudio plays it at the given volume on both channels.
 */
package com.nickteslin.androidgames.framework1;

public interface Sound {
    public void play(float volume);
}
