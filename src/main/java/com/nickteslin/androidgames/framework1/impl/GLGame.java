/*
 * The UI thread and the GL thread share state only under the stateChanged lock. onPause sets
 * Paused or Finished and blocks. The next onDrawFrame pauses the screen, and disposes of it if
 * finishing, then sets Idle and wakes the UI thread. onSurfaceCreated sets Running again.
 */
package com.nickteslin.androidgames.framework1.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;

import com.nickteslin.androidgames.framework1.Audio;
import com.nickteslin.androidgames.framework1.FileIO;
import com.nickteslin.androidgames.framework1.Game;
import com.nickteslin.androidgames.framework1.Input;
import com.nickteslin.androidgames.framework1.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's Activity. Screens run on the GL thread: each frame updates and presents the current
 * one. When the Activity pauses, the UI thread waits until the GL thread has paused the screen
 * (and disposed of it when the Activity is finishing).
 */
public abstract class GLGame extends Activity implements Game, Renderer {
    enum GLGameState {
        Initialized, Running, Paused, Finished, Idle
    }

    GLSurfaceView glView;
    GLGraphics glGraphics;
    Input input;
    FileIO fileIO;
    Audio audio;
    Screen screen;
    /**
     * Idle means the GL thread has paused the screen; onDrawFrame then draws nothing until
     * onSurfaceCreated.
     */
    GLGameState state = GLGameState.Initialized;
    final Object stateChanged = new Object();
    /**
     * Time of the last frame in nanoseconds, used to compute each frame's delta.
     */
    long startTime = System.nanoTime();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);
        glGraphics = new GLGraphics(glView);
        input = new AndroidInput(glView);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        glView.onResume();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glGraphics.setGL(gl);
        synchronized (stateChanged) {
            // Only the first surface builds the start screen; later surfaces keep the current
            // screen.
            if (state == GLGameState.Initialized)
                screen = getStartScreen();
            state = GLGameState.Running;
            screen.resume();
            // Restarted so the first delta after a pause leaves out the time spent paused.
            startTime = System.nanoTime();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLGameState state;
        synchronized (stateChanged) {
            // The state is copied under the lock, and the screen work runs outside it.
            state = this.state;
        }
        if (state == GLGameState.Running) {
            long now = System.nanoTime();
            // Nanoseconds to seconds: a frame of 16,666,667 ns gives about 0.0167.
            float deltaTime = (now - startTime) / 1000000000.0f;
            startTime = now;
            screen.update(deltaTime);
            screen.present(deltaTime);
        }
        if (state == GLGameState.Paused || state == GLGameState.Finished) {
            screen.pause();
            if (state == GLGameState.Finished)
                screen.dispose();
            synchronized (stateChanged) {
                // Setting Idle ends the onPause loop, and this branch does not run again until the
                // state changes.
                this.state = GLGameState.Idle;
                stateChanged.notifyAll();
            }
        }
    }

    @Override
    protected void onPause() {
        synchronized (stateChanged) {
            // A finishing activity also gets its screen disposed.
            state = isFinishing() ? GLGameState.Finished : GLGameState.Paused;
            // wait releases the lock so the GL thread can report back. The loop waits until the
            // state has really become Idle.
            while (state != GLGameState.Idle) {
                try {
                    stateChanged.wait();
                } catch (InterruptedException e) {
                    // keep waiting for the GL thread
                }
            }
        }
        // Called only after the screen has paused. If it came first, the GL thread might stop
        // before drawing a frame and the wait above would never end.
        glView.onPause();
        super.onPause();
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    /**
     * Called on the GL thread: the old screen is paused and disposed of, the new one resumed.
     */
    @Override
    public void setScreen(Screen screen) {
        this.screen.pause();
        this.screen.dispose();
        // The new screen is resumed before it becomes current. onDrawFrame reads the field again
        // for present, so that call in the same frame already goes to the new screen.
        screen.resume();
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
