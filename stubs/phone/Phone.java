package phone;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mr.gun.shoot.GunShootGame;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Stand-in for the phone. It starts the game's Activity under Robolectric and plays the GL thread's
 * part with a RecordingGL: the surface is made, then a frame is drawn every 16 ms of real time
 * while the phone runs. Taps, given in the 720 x 1280 GUI frame (origin lower left), become touches
 * on the game's view. Leaving pauses and stops the Activity while a GL thread serves its pause, then
 * brings it back and makes the surface again.
 *
 * As the start command: mvn -q test -Dtest=Phone -Dtaps="360,722 leave wait ..." runs each step
 * (a tap "x,y", "leave" to leave and come back, "wait"), lets a second pass and prints the current
 * screen and the sprites of each batch of the last frame.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    public final RecordingGL gpu = new RecordingGL();
    public ActivityController<GunShootGame> controller;
    public GunShootGame game;
    public View view;

    public Phone start() {
        controller = Robolectric.buildActivity(GunShootGame.class).setup();
        game = controller.get();
        view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        makeSurface();
        return this;
    }

    private void makeSurface() {
        game.onSurfaceCreated(gpu.gl, null);
        game.onSurfaceChanged(gpu.gl, view.getWidth(), view.getHeight());
    }

    private void frame() {
        gpu.calls.clear();
        game.onDrawFrame(gpu.gl);
        LockSupport.parkNanos(16_000_000);
    }

    public void run(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            frame();
        } while (System.nanoTime() < end);
    }

    public void tap(float x, float y) {
        slide(x, y, x, y);
    }

    /** A finger down at (x, y) and, a tenth of a second later, up at (toX, toY), then a second of play. */
    public void slide(float x, float y, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(0.1);
        touch(MotionEvent.ACTION_UP, toX, toY);
        run(1);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x / 720 * view.getWidth(),
                (1280 - y) / 1280 * view.getHeight(), 0));
    }

    /** Leaves the app and comes back to it. */
    public void leave() throws InterruptedException {
        AtomicBoolean paused = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!paused.get())
                frame();
        });
        glThread.start();
        controller.pause();
        paused.set(true);
        glThread.join();
        controller.stop().restart().resume();
        makeSurface();
        run(1);
    }

    public String shows() {
        return game.getCurrentScreen().getClass().getSimpleName() + " drew sprites " + gpu.batches();
    }

    @Test
    public void play() throws InterruptedException {
        start();
        run(1);
        System.out.println("start: " + shows());
        for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
            if (step.equals("leave")) {
                leave();
            } else if (step.equals("wait")) {
                run(1);
            } else if (!step.isEmpty()) {
                String[] xy = step.split(",");
                tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            }
            System.out.println(step + ": " + shows());
        }
    }
}
