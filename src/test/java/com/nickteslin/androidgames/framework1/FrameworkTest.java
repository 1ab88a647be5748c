/*
 * Checks the framework's pieces on their own or on a started game: overlap and point tests on
 * rectangles, the camera's mapping from touch to world, the vertices a sprite batch hands to GL,
 * and how an animation picks its frame. GL calls are read back from the phone stub's recording
 * GPU.
 */
package com.nickteslin.androidgames.framework1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mr.gun.shoot.Assets;
import com.nickteslin.androidgames.framework1.gl.Animation;
import com.nickteslin.androidgames.framework1.gl.Camera2D;
import com.nickteslin.androidgames.framework1.gl.SpriteBatcher;
import com.nickteslin.androidgames.framework1.gl.Texture;
import com.nickteslin.androidgames.framework1.gl.TextureRegion;
import com.nickteslin.androidgames.framework1.impl.GLGraphics;
import com.nickteslin.androidgames.framework1.math.OverlapTester;
import com.nickteslin.androidgames.framework1.math.Rectangle;
import com.nickteslin.androidgames.framework1.math.Vector2;

import java.nio.FloatBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;
import phone.RecordingGL.Call;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void overlapsAndPoints() {
        Rectangle wall = new Rectangle(0, 0, 1, 1);
        // The unit square and a square shifted by 0.9 share the 0.1-wide strip from 0.9 to 1.
        assertTrue(OverlapTester.overlapRectangles(wall, new Rectangle(0.9f, 0.9f, 1, 1)));
        assertFalse("a shared edge is no overlap", OverlapTester.overlapRectangles(wall, new Rectangle(1, 0, 1, 1)));
        // Starts at y = 1.5, half a unit above the square's top edge.
        assertFalse(OverlapTester.overlapRectangles(wall, new Rectangle(0, 1.5f, 1, 1)));
        // (1, 1) is the square's corner, and the point test includes edges.
        assertTrue("an edge belongs to a button", OverlapTester.pointInRectangle(wall, new Vector2(1, 1)));
        assertFalse(OverlapTester.pointInRectangle(wall, new Vector2(0.5f, 1.01f)));
    }

    @Test
    public void cameraMapsTheViewOntoItsFrustumWithYUp() {
        Phone phone = new Phone().start();
        GLGraphics glGraphics = phone.game.getGLGraphics();
        // A 10 x 17.778 world frustum over the whole view.
        Camera2D camera = new Camera2D(glGraphics, 10, 17.778f);
        // A quarter of the width and the bottom of the view in touch coordinates, whose y grows
        // downward.
        Vector2 touch = new Vector2(glGraphics.getWidth() / 4f, glGraphics.getHeight());
        camera.touchToWorld(touch);
        // 1/4 of 10 is 2.5, and the view's bottom maps to world y 0, so y is flipped.
        assertEquals(2.5f, touch.x, 1e-4);
        assertEquals(0, touch.y, 1e-4);
        // The top right corner of the view maps to the frustum's top right, (10, 17.778).
        camera.touchToWorld(touch.set(glGraphics.getWidth(), 0));
        assertEquals(10, touch.x, 1e-4);
        assertEquals(17.778f, touch.y, 1e-4);
    }

    @Test
    public void batchedSpritesCarryTheirRegions() {
        // The game is started so Assets.items exists for the regions below.
        Phone phone = new Phone().start();
        Texture texture = Assets.items;
        // Room for two sprites, the number drawn here.
        SpriteBatcher batcher = new SpriteBatcher(phone.game.getGLGraphics(), 2);
        // Cleared after start so the first recorded call is the batch's texture bind.
        phone.gpu.calls.clear();
        batcher.beginBatch(texture);
        // A 4 x 6 sprite centred at (10, 20) covers x 8 to 12 and y 17 to 23.
        batcher.drawSprite(10, 20, 4, 6, new TextureRegion(texture, 512, 1024, 1024, 512));
        batcher.drawSprite(0, 0, 2, 2, new TextureRegion(texture, 0, 0, 2048, 2048));
        batcher.endBatch();

        assertEquals("bound by its texture id", 1, phone.gpu.calls.get(0).args()[1]);
        // Both sprites go out in a single glDrawElements call.
        assertEquals(List.of(2), phone.gpu.batches());
        Call pointer = phone.gpu.calls.stream().filter(call -> call.name().equals("glVertexPointer")).findFirst().get();
        // The fourth argument of glVertexPointer is the vertex buffer; duplicate gives a separate
        // position so reading it moves nothing else.
        FloatBuffer vertices = ((FloatBuffer) pointer.args()[3]).duplicate();
        float[] firstSprite = new float[16];
        vertices.position(0);
        vertices.get(firstSprite);
        // Each vertex is x, y, u, v from lower left counterclockwise; the numbers fit a 2048-pixel
        // texture, with u from 512 / 2048 = 0.25 to 1536 / 2048 = 0.75 and v from 1024 / 2048 =
        // 0.5 to 0.75, and the lower edge takes the larger v.
        assertArrayEquals(new float[] { 8, 17, 0.25f, 0.75f, 12, 17, 0.75f, 0.75f, 12, 23, 0.75f, 0.5f, 8, 23, 0.25f, 0.5f },
                firstSprite, 0);
    }

    @Test
    public void animationsLoopOrStopOnTheirLastFrame() {
        // Started so Assets.items exists for the two regions.
        new Phone().start();
        TextureRegion a = new TextureRegion(Assets.items, 0, 0, 1, 1);
        TextureRegion b = new TextureRegion(Assets.items, 1, 0, 1, 1);
        // Two frames of 0.2 s each.
        Animation animation = new Animation(0.2f, a, b);
        // 0.45 / 0.2 gives frame 2, which wraps to frame 0 of two when looping.
        assertSame(a, animation.getKeyFrame(0.45f, Animation.ANIMATION_LOOPING));
        // Without looping frame 2 is held at the last frame, 1.
        assertSame(b, animation.getKeyFrame(0.45f, Animation.ANIMATION_NONLOOPING));
    }
}
