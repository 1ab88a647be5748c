/*
 * Shows a static about page in a 720x1280 world with one OK button in the bottom-right corner,
 * which leads back to MainMenuScreen. update converts each touch to world coordinates through
 * guiCam and tests it against okBounds, and present reads the state field that update sets. A
 * touch down inside the button stores OK so the next present draws the pressed image. Any touch up
 * clears that, and a touch up inside the button plays the click and switches screens.
 */
package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.Game;
import com.nickteslin.androidgames.framework1.Input.TouchEvent;
import com.nickteslin.androidgames.framework1.gl.Camera2D;
import com.nickteslin.androidgames.framework1.gl.SpriteBatcher;
import com.nickteslin.androidgames.framework1.impl.GLScreen;
import com.nickteslin.androidgames.framework1.math.OverlapTester;
import com.nickteslin.androidgames.framework1.math.Rectangle;
import com.nickteslin.androidgames.framework1.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class AboutScreen extends GLScreen {
    Camera2D guiCam; 
    SpriteBatcher batcher;
    /**
     * Covers the same 144x144 square as the OK sprite drawn centered at (648, 72): 648 - 72 = 576
     * and 72 - 72 = 0 give the lower-left corner.
     */
    Rectangle okBounds;
    Vector2 touchPoint;
    /**
     * 0 while nothing is held, OK while a press that began on the button is held; present draws
     * from this value.
     */
    int state;
    
    static final int OK = 1;

    public AboutScreen(Game game) {
        super(game);
        guiCam = new Camera2D(glGraphics, 720, 1280); // 9:16
        batcher = new SpriteBatcher(glGraphics, 100);
        okBounds = new Rectangle(576, 0, 144, 144);
        touchPoint = new Vector2();
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are requested but not used; this screen reacts only to touches.
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_UP) {
                // Every release clears the highlight, even one outside the button, so a press
                // dragged off the button shows the normal image again.
                this.state = 0;
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(okBounds, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    game.setScreen(new MainMenuScreen(game));
                    // Returning right after setScreen stops this screen from handling the rest of
                    // the event list.
                    return;
                }
            }

            if (event.type == TouchEvent.TOUCH_DOWN) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(okBounds, touchPoint)) {
                    this.state = OK;
                    // Stops at the first press on the button, so later events in the same list are
                    // not looked at this frame.
                    return;
                }
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        batcher.beginBatch(Assets.items);
        // Sprites are drawn in order, so later ones cover earlier ones: background first, and the
        // pressed button last, over buttonOk.
        batcher.drawSprite(360, 640, 720, 1280, Assets.background);       
        batcher.drawSprite(360, 1064, 576, 360, Assets.logo);
        batcher.drawSprite(360, 560, 576, 432, Assets.about);
        batcher.drawSprite(72, 72, 144, 144, Assets.leftCornerSmall);
        batcher.drawSprite(612, 72, 216, 144, Assets.rightCorner);
        batcher.drawSprite(648, 72, 144, 144, Assets.buttonOk);
        switch (this.state) {
        case OK:
            // Same center and size as buttonOk, so the pressed image fully covers the normal one.
            batcher.drawSprite(648, 72, 144, 144, Assets.buttonOk_pressed);
            break;
        default:
            break;
        }
        batcher.endBatch();
        
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
