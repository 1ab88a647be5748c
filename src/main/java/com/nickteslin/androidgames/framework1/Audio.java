/*
 * Loads a sound effect by asset file name into a Sound that can be played.
 */
package com.nickteslin.androidgames.framework1;

public interface Audio {
    public Sound newSound(String fileName);
}
