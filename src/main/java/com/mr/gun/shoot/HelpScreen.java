/*
 * Draws the help page on the GUI camera in one batch: the background, four text images with a
 * skull icon beside the first, the bottom corners and the OK button. Each later sprite covers the
 * ones before it. Touch handling, and the state that marks OK as pressed, come from AboutScreen.
 */
package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.Game;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows how to play; its OK button works as AboutScreen's does.
 */
public class HelpScreen extends AboutScreen {

    public HelpScreen(Game game) {
        super(game);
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
        batcher.drawSprite(360, 640, 720, 1280, Assets.background);
        batcher.drawSprite(360, 1136, 360, 72, Assets.help1);
        batcher.drawSprite(144, 1136, 72, 72, Assets.skullForHelp);
        batcher.drawSprite(360, 992, 360, 144, Assets.help2);
        batcher.drawSprite(360, 776, 360, 216, Assets.help3);
        batcher.drawSprite(360, 524, 360, 216, Assets.help4);
        batcher.drawSprite(72, 72, 144, 144, Assets.leftCornerSmall);
        batcher.drawSprite(612, 72, 216, 144, Assets.rightCorner);
        batcher.drawSprite(648, 72, 144, 144, Assets.buttonOk);
        // While OK is held, the pressed image is drawn over the plain one at the same place.
        if (state == OK)
            batcher.drawSprite(648, 72, 144, 144, Assets.buttonOk_pressed);
        batcher.endBatch();

        gl.glDisable(GL10.GL_BLEND);
    }
}
