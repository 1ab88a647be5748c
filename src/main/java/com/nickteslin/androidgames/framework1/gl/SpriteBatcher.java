/*
 * Fills a float array with four vertices per sprite and copies it to a direct buffer at endBatch.
 * All quads are then drawn with one glDrawElements over an index list built once in the
 * constructor. beginBatch must come first; it binds the one texture that every sprite in the batch
 * is drawn with.
 */
package com.nickteslin.androidgames.framework1.gl;

import com.nickteslin.androidgames.framework1.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects the sprites of one texture and draws them with one call. Each vertex is x, y, u, v.
 */
public class SpriteBatcher {
    final GLGraphics glGraphics;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final ShortBuffer indices;
    int bufferIndex;
    int numSprites;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        // 4 vertices times 4 floats per sprite: 200 sprites need 3200 floats.
        verticesBuffer = new float[maxSprites * 4 * 4];
        // A direct buffer in native byte order, 4 bytes per float, as GL reads it from native
        // memory.
        vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int j = 0; j < maxSprites * 4; j += 4) {
            // Two triangles per quad share the corners j and j+2. For the second sprite, j is 4
            // and the indices are 4, 5, 6, 6, 7, 4.
            indices.put(new short[] { (short) j, (short) (j + 1), (short) (j + 2), (short) (j + 2), (short) (j + 3), (short) j });
        }
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        // Resetting the counters drops the sprites of any earlier batch.
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        vertices.put(verticesBuffer, 0, bufferIndex);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        // The stride is 16 bytes, one whole vertex. Position 0 starts the x, y pairs and position
        // 2 starts the u, v pairs.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
        indices.position(0);
        // Only the indices of the sprites added in this batch are drawn, 6 per sprite.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * Places the region's image on the rectangle of the given centre and size, upright.
     */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        float x1 = x - width / 2, y1 = y - height / 2;
        float x2 = x + width / 2, y2 = y + height / 2;
        // Corners go counterclockwise from the bottom left. The bottom uses v2 because v is
        // measured down from the image's top edge.
        put(x1, y1, region.u1, region.v2);
        put(x2, y1, region.u2, region.v2);
        put(x2, y2, region.u2, region.v1);
        put(x1, y2, region.u1, region.v1);
        numSprites++;
    }

    private void put(float x, float y, float u, float v) {
        verticesBuffer[bufferIndex++] = x;
        verticesBuffer[bufferIndex++] = y;
        verticesBuffer[bufferIndex++] = u;
        verticesBuffer[bufferIndex++] = v;
    }
}
