package com.nickteslin.androidgames.framework1.gl;

/**
 * A part of a texture given in its pixels, from the image's top left corner.
 */
public class TextureRegion {
    public final Texture texture;
    public final float u1, v1, u2, v2;

    public TextureRegion(Texture texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.u1 = x / texture.width;
        this.v1 = y / texture.height;
        this.u2 = (x + width) / texture.width;
        this.v2 = (y + height) / texture.height;
    }
}
