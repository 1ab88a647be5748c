/*
 * Base for screens drawn with GL; the constructor casts the Game to GLGame, so passing any other
 * Game throws ClassCastException.
 */
package com.nickteslin.androidgames.framework1.impl;

import com.nickteslin.androidgames.framework1.Game;
import com.nickteslin.androidgames.framework1.Screen;

public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;

    public GLScreen(Game game) {
        super(game);
        glGraphics = ((GLGame) game).getGLGraphics();
    }
}
