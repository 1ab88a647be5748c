/*
 * What a screen reaches through: input, files, audio, and switching between screens.
 */
package com.nickteslin.androidgames.framework1;

public interface Game {
    public Input getInput();

    public FileIO getFileIO();

    public Audio getAudio();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getStartScreen();
}
