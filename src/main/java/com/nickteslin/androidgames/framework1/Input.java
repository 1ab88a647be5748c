package com.nickteslin.androidgames.framework1;

import java.util.List;

/**
 * Events arrive on the UI thread and are handed to the game thread in the order they came; each
 * call returns those that came since the last call.
 */
public interface Input {
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;

        public int type;
        /** In pixels of the game's view, from its top left corner. */
        public int x, y;
    }

    public static class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
    }

    public List<TouchEvent> getTouchEvents();

    public List<KeyEvent> getKeyEvents();
}
