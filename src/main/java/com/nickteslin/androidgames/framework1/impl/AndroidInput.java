/*
 * Collects touch and key events on the UI thread into lists that the GL thread takes in each
 * frame. Every method is synchronized on this object, so adding to and swapping a list cannot
 * overlap.
 */
package com.nickteslin.androidgames.framework1.impl;

import android.view.MotionEvent;
import android.view.View;

import com.nickteslin.androidgames.framework1.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens on the game's view (UI thread) and hands the events to the game thread.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

    public AndroidInput(View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        // Lets the view take focus in touch mode, so key events reach it.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Only the first finger down and the last finger up are kept; moves and the touches of
        // other fingers are dropped.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            TouchEvent touchEvent = new TouchEvent();
            touchEvent.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
            // Float pixel coordinates are truncated to whole pixels.
            touchEvent.x = (int) event.getX();
            touchEvent.y = (int) event.getY();
            touchEvents.add(touchEvent);
        }
        // Consuming the down is what lets the view go on receiving the matching up.
        return true;
    }

    /**
     * Records the key and lets Android handle it too, so that Back still leaves the game.
     */
    @Override
    public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        keyEvent.keyCode = keyCode;
        keyEvents.add(keyEvent);
        return false;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // Hands over the whole list and starts an empty one for later events. The caller owns the
        // returned list, and nothing is copied.
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<TouchEvent>();
        return events;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<KeyEvent>();
        return events;
    }
}
