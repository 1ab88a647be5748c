/*
 * Keeps every texture region, animation, font and sound in static fields, so screens reach them
 * through Assets without owning them. load must run before any screen draws or plays a sound: it
 * loads the single atlas items.png, cuts regions from it as pixel rectangles (x, y, width,
 * height), builds the animations and the font from the same atlas, and creates six sounds. reload
 * re-uploads only the atlas texture. playSound checks Settings.soundEnabled before each sound, so
 * callers don't check it themselves.
 */
package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.Sound;
import com.nickteslin.androidgames.framework1.gl.Animation;
import com.nickteslin.androidgames.framework1.gl.Font;
import com.nickteslin.androidgames.framework1.gl.Texture;
import com.nickteslin.androidgames.framework1.gl.TextureRegion;
import com.nickteslin.androidgames.framework1.impl.GLGame;

public class Assets {
    /**
     * The one atlas behind every region, animation frame and the font; screens pass it to
     * SpriteBatcher.beginBatch before drawing any of them.
     */
    public static Texture items;
    public static TextureRegion background, mainMenu, pauseMenu, confirm, touchToStart, levelFailed, congrats,
            level, shots, help1, help2, help3, help4, wall, concrete1, concrete2, concrete3, concrete4, concrete5,
            concrete6, leftCorner, leftCornerSmall, rightCorner;
    public static TextureRegion gunLeftEmpty, gunLeftLoaded, gunRightEmpty, gunRightLoaded, skullForHelp;
    public static TextureRegion buttonPause, soundOff, soundOn, buttonOk, buttonOk_pressed, newGame_pressed,
            logo, about, about_pressed, yesNo, yes_pressed, no_pressed;
    public static TextureRegion resume_pressed, help_pressed, restart_pressed, quit_pressed, continue_pressed;
    public static TextureRegion ball1, ball2, ball3, ball4, ball5, ball6, ball7;
    public static Animation ballCrack, skullCrack, line;
    
    public static Sound clickClackSound;
    public static Sound clickSound;
    public static Sound shotSound;
    public static Sound bounceSound;
    public static Sound crackingBallSound;
    public static Sound crackingSkullSound;

    public static Animation skull;
    public static Font font;

    public static void load(GLGame game) {
        items = new Texture(game, "items.png");
        // 720x1280 matches the camera size the screens use, so drawing it centered at (360, 640)
        // with that size fills the view.
        background = new TextureRegion(items, 0, 0, 720, 1280);

        mainMenu = new TextureRegion(items, 1296, 576, 432, 432);
        pauseMenu = new TextureRegion(items, 1728, 504, 288, 360);
        touchToStart = new TextureRegion(items, 1656, 288, 360, 72); // Touch
                                                                     // Screen
                                                                     // To Start
        levelFailed = new TextureRegion(items, 1296, 432, 360, 144);
        congrats = new TextureRegion(items, 1656, 360, 360, 144);
        level = new TextureRegion(items, 1656, 216, 216, 72);
        shots = new TextureRegion(items, 1872, 216, 144, 72);
        help1 = new TextureRegion(items, 1296, 216, 360, 72);
        help2 = new TextureRegion(items, 1296, 288, 360, 144);

        help3 = new TextureRegion(items, 1296, 0, 360, 216);
        help4 = new TextureRegion(items, 1656, 0, 360, 216);

        logo = new TextureRegion(items, 720, 0, 576, 360);
        about = new TextureRegion(items, 720, 360, 576, 432);
        
        soundOn = new TextureRegion(items, 720, 792, 144, 144);
        soundOff = new TextureRegion(items, 864, 792, 144, 144);
        buttonOk = new TextureRegion(items, 1008, 792, 144, 144);
        buttonPause = new TextureRegion(items, 1152, 792, 72, 144);
        wall = new TextureRegion(items, 1224, 792, 72, 72);
        
        // All six start at (432, 1944) and only the width grows, by 72 per step: concrete3 is 3 x
        // 72 = 216 wide, concrete6 is 6 x 72 = 432, so each is a strip of that many 72-pixel
        // tiles.
        concrete1 = new TextureRegion(items, 432, 1944, 72, 72);
        concrete2 = new TextureRegion(items, 432, 1944, 144, 72);
        concrete3 = new TextureRegion(items, 432, 1944, 216, 72);
        concrete4 = new TextureRegion(items, 432, 1944, 288, 72);
        concrete5 = new TextureRegion(items, 432, 1944, 360, 72);
        concrete6 = new TextureRegion(items, 432, 1944, 432, 72);
        
        leftCorner = new TextureRegion(items, 1512, 1008, 216, 144);
        leftCornerSmall = new TextureRegion(items, 1728, 1008, 144, 144);
        rightCorner = new TextureRegion(items, 1296, 1008, 216, 144);


        // The four gun images sit side by side on the row at y = 936, each 144 to the right of the
        // last.
        gunRightEmpty = new TextureRegion(items, 720, 936, 144, 216);
        gunRightLoaded = new TextureRegion(items, 864, 936, 144, 216);
        gunLeftEmpty = new TextureRegion(items, 1008, 936, 144, 216);
        gunLeftLoaded = new TextureRegion(items, 1152, 936, 144, 216);

        skullForHelp = new TextureRegion(items, 720, 1152, 48, 48);
        confirm = new TextureRegion(items, 1440, 1296, 576, 432);
        yesNo = new TextureRegion(items, 1008, 1800, 288, 216);
        // Each is 108 tall, half of the 216-tall yesNo, so each pressed image covers one half of
        // it.
        yes_pressed = new TextureRegion(items, 1008, 1584, 288, 108);
        no_pressed = new TextureRegion(items, 1008, 1692, 288, 108);
        // The pressed variants match the size of the images they are drawn over, e.g. 144x144 like
        // buttonOk.
        buttonOk_pressed = new TextureRegion(items, 720, 1800, 144, 144);
        resume_pressed = new TextureRegion(items, 432, 1584, 288, 120);
        restart_pressed = new TextureRegion(items, 432, 1704, 288, 120);
        quit_pressed = new TextureRegion(items, 432, 1824, 288, 120);
        continue_pressed = new TextureRegion(items, 0, 1584, 432, 108);
        newGame_pressed = new TextureRegion(items, 0, 1692, 432, 108);
        help_pressed = new TextureRegion(items, 0, 1800, 432, 108);
        about_pressed = new TextureRegion(items, 0, 1908, 432, 108);

        // Seven 36x36 regions in one row at y = 1152, stepping 36 along x.
        ball1 = new TextureRegion(items, 1368, 1152, 36, 36);
        ball2 = new TextureRegion(items, 1404, 1152, 36, 36);
        ball3 = new TextureRegion(items, 1440, 1152, 36, 36);
        ball4 = new TextureRegion(items, 1476, 1152, 36, 36);
        ball5 = new TextureRegion(items, 1512, 1152, 36, 36);
        ball6 = new TextureRegion(items, 1548, 1152, 36, 36);
        ball7 = new TextureRegion(items, 1584, 1152, 36, 36);

        // The frame list runs x = 720, 768, 816, 864 and back through 816 and 768 to 720, so
        // stepping through it goes out and back; seven frames with 0.2 as the first argument.
        skull = new Animation(0.2f, 
                new TextureRegion(items, 720, 1152, 48, 48),
                new TextureRegion(items, 768, 1152, 48, 48),
                new TextureRegion(items, 816, 1152, 48, 48),
                new TextureRegion(items, 864, 1152, 48, 48),
                new TextureRegion(items, 816, 1152, 48, 48),
                new TextureRegion(items, 768, 1152, 48, 48),
                new TextureRegion(items, 720, 1152, 48, 48));

        // Five 48x48 frames stepping 48 along x, from 1008 to 1200.
        skullCrack = new Animation(0.2f,
                new TextureRegion(items, 1008, 1152, 48, 48),
                new TextureRegion(items, 1056, 1152, 48, 48),
                new TextureRegion(items, 1104, 1152, 48, 48),
                new TextureRegion(items, 1152, 1152, 48, 48),
                new TextureRegion(items, 1200, 1152, 48, 48));
        
        // Five 36x36 frames, the same size as the ball regions, stepping 36 along x from 1656.
        ballCrack = new Animation(0.2f,
                new TextureRegion(items, 1656, 1152, 36, 36),
                new TextureRegion(items, 1692, 1152, 36, 36),
                new TextureRegion(items, 1728, 1152, 36, 36),
                new TextureRegion(items, 1764, 1152, 36, 36),
                new TextureRegion(items, 1800, 1152, 36, 36));

        // Four full-width 720x72 frames stacked 72 apart along y, with 0.1 as the first argument
        // against 0.2 for the other animations.
        line = new Animation(0.1f, 
                new TextureRegion(items, 1296, 1728, 720, 72),
                new TextureRegion(items, 1296, 1800, 720, 72),
                new TextureRegion(items, 1296, 1872, 720, 72),
                new TextureRegion(items, 1296, 1944, 720, 72));
        // Glyphs come from the same atlas, starting at (0, 1296).
        font = new Font(items, 0, 1296, 28, 36, 45);

        // Each sound is created through the game's audio from an asset file given by name.
        clickClackSound = game.getAudio().newSound("clickClack.ogg");
        clickSound = game.getAudio().newSound("click.ogg");
        shotSound = game.getAudio().newSound("shot.ogg");
        bounceSound = game.getAudio().newSound("bounce.ogg");
        crackingBallSound = game.getAudio().newSound("crackingBall.ogg");
        crackingSkullSound = game.getAudio().newSound("crackingSkull.ogg");
    }

    public static void reload() {
        // Regions, animations and the font hold this same Texture object, so reloading it covers
        // them; sounds are not touched here.
        items.reload();

    }

    public static void playSound(Sound sound) {
        // When sound is off the call does nothing; otherwise it plays with argument 1.
        if (Settings.soundEnabled)
            sound.play(1);
    }
}
