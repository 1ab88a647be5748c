/*
 * Uploads one image asset as a GL texture and keeps its file name, so the same image can be
 * uploaded again under a new id. width and height come from the decoded bitmap; TextureRegion
 * divides by them, so regions must be made after loading.
 */
package com.nickteslin.androidgames.framework1.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.nickteslin.androidgames.framework1.FileIO;
import com.nickteslin.androidgames.framework1.impl.GLGame;
import com.nickteslin.androidgames.framework1.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
    final GLGraphics glGraphics;
    final FileIO fileIO;
    final String fileName;
    int textureId;
    public int width, height;

    public Texture(GLGame game, String fileName) {
        this.glGraphics = game.getGLGraphics();
        this.fileIO = game.getFileIO();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGraphics.getGL();
        int[] ids = new int[1];
        // A new id is asked for on every load, including a reload.
        gl.glGenTextures(1, ids, 0);
        textureId = ids[0];
        try (InputStream in = fileIO.readAsset(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            bind();
            // Copies the bitmap into the bound texture while it is still bound.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // Nearest filtering keeps the pixels sharp when scaled, with no blending between
            // neighbours.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            // Unbinds, so later GL calls cannot change this texture by accident.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            // GL now holds its own copy, so the bitmap's memory is freed at once.
            bitmap.recycle();
        } catch (IOException e) {
            // A missing or unreadable asset stops the game with an unchecked exception, so callers
            // need not declare IOException.
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
    }

    /**
     * Loads the image again under a new id, as a new GL surface has lost the old one.
     */
    public void reload() {
        load();
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
