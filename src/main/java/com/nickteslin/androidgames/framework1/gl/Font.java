package com.nickteslin.androidgames.framework1.gl;

/**
 * A grid of glyphs for the characters from ' ' to '~', in rows of glyphsPerRow.
 */
public class Font {
    final TextureRegion[] glyphs = new TextureRegion[95];
    final int glyphWidth;
    final int glyphHeight;

    public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth, int glyphHeight) {
        this.glyphWidth = glyphWidth;
        this.glyphHeight = glyphHeight;
        for (int i = 0; i < glyphs.length; i++) {
            glyphs[i] = new TextureRegion(texture, offsetX + (i % glyphsPerRow) * glyphWidth,
                    offsetY + (i / glyphsPerRow) * glyphHeight, glyphWidth, glyphHeight);
        }
    }

    /**
     * Draws the text in one line from the centre of its first glyph at (x, y), a glyph's width
     * apart; characters outside the font leave a gap.
     */
    public void drawText(SpriteBatcher batcher, String text, float x, float y) {
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i) - ' ';
            if (c >= 0 && c < glyphs.length)
                batcher.drawSprite(x, y, glyphWidth, glyphHeight, glyphs[c]);
            x += glyphWidth;
        }
    }
}
