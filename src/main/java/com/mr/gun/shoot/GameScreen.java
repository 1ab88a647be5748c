/*
 * Runs one level as a small state machine driven by touch releases, and lets the World move only
 * while running. Each update turns the touches since the last frame into state changes or shots,
 * then steps the World and reads its state to end or fail the level. present draws the world in
 * world units, then the overlay for the current state and the level and shots counters in GUI
 * units. A pause-menu press stays in pressed until its release, and present shows it as a pressed
 * image.
 */
package com.mr.gun.shoot;

import com.mr.gun.shoot.World.WorldListener;
import com.nickteslin.androidgames.framework1.Game;
import com.nickteslin.androidgames.framework1.Input.TouchEvent;
import com.nickteslin.androidgames.framework1.gl.Animation;
import com.nickteslin.androidgames.framework1.gl.Camera2D;
import com.nickteslin.androidgames.framework1.gl.SpriteBatcher;
import com.nickteslin.androidgames.framework1.gl.TextureRegion;
import com.nickteslin.androidgames.framework1.impl.GLScreen;
import com.nickteslin.androidgames.framework1.math.OverlapTester;
import com.nickteslin.androidgames.framework1.math.Rectangle;
import com.nickteslin.androidgames.framework1.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the level Settings.current_level names: ready ("touch to start"), running, paused, level
 * end (congrats) and level failed. A release acts; in the pause menu a press only records which
 * button to draw in its pressed image. The world is drawn through a World.WORLD_WIDTH by
 * World.WORLD_HEIGHT camera, the GUI through the 720 by 1280 one.
 */
public class GameScreen extends GLScreen {
    /**
     * Screen states: update switches among them and present picks its overlay by them. The World
     * is updated only in GAME_RUNNING.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_LEVEL_END = 3;
    static final int GAME_LEVEL_FAILED = 4;

    /**
     * Pause menu buttons as held in pressed. The value 0 means no button, and updatePaused also
     * uses it for a touch outside every button.
     */
    static final int RESUME = 1;
    static final int RESTART = 2;
    static final int QUIT = 3;

    Camera2D guiCam;
    /**
     * World camera. Shots need taps in its units, so update converts the raw pixels a second time
     * through it.
     */
    Camera2D cam;
    SpriteBatcher batcher;
    World world;
    WorldListener worldListener;
    /**
     * Each rectangle is a lower-left corner and a size in GUI units, and it matches the sprite
     * present draws. pauseBounds spans x 648 to 720 and y 1136 to 1280, the same area as the
     * button drawn centred at (684, 1208) with size 72 by 144.
     */
    Rectangle pauseBounds;
    Rectangle resumeBounds;
    Rectangle restartBounds;
    Rectangle quitBounds;
    Vector2 touchPoint;
    TextureRegion[] ballWear;
    int state;
    /**
     * The button held down in the pause menu, or 0.
     */
    int pressed;

    public GameScreen(Game game) {
        super(game);
        guiCam = new Camera2D(glGraphics, 720, 1280);
        cam = new Camera2D(glGraphics, World.WORLD_WIDTH, World.WORLD_HEIGHT);
        // Room for 200 sprites per batch; each pass in present begins its own batch.
        batcher = new SpriteBatcher(glGraphics, 200);
        pauseBounds = new Rectangle(648, 1136, 72, 144);
        resumeBounds = new Rectangle(216, 700, 288, 120);
        restartBounds = new Rectangle(216, 580, 288, 120);
        quitBounds = new Rectangle(216, 460, 288, 120);
        touchPoint = new Vector2();
        // indexed by Ball.state: a moving ball is state 1, and each bounce wears it one image on
        ballWear = new TextureRegion[] { null, Assets.ball1, Assets.ball2, Assets.ball3, Assets.ball4, Assets.ball5,
                Assets.ball6, Assets.ball7 };
        // Turns World events into sounds. The screen also calls click and shot itself for its own
        // buttons and shots.
        worldListener = new WorldListener() {
            @Override
            public void shot() {
                Assets.playSound(Assets.shotSound);
            }

            @Override
            public void bounce() {
                Assets.playSound(Assets.bounceSound);
            }

            @Override
            public void crackingSkull() {
                Assets.playSound(Assets.crackingSkullSound);
            }

            @Override
            public void crackingBall() {
                Assets.playSound(Assets.crackingBallSound);
            }

            @Override
            public void click() {
                Assets.playSound(Assets.clickSound);
            }

            @Override
            public void clickClack() {
                Assets.playSound(Assets.clickClackSound);
            }
        };
        startLevel();
    }

    void startLevel() {
        // A new World each time, so a restart or the next level starts only from what
        // generateLevel loads.
        world = new World(worldListener);
        world.generateLevel(game.getFileIO());
        // Waits for the first release; the world is drawn but not updated.
        state = GAME_READY;
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched only to empty their queue, since AndroidInput keeps collecting
        // them until they are asked for.
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // Every touch is first put in GUI units, since the pause button and menu are tested
            // there. On a 1080 by 1920 view, pixel (1000, 100) becomes about (666.7, 1213.3),
            // which is inside pauseBounds.
            touchPoint.set(event.x, event.y);
            guiCam.touchToWorld(touchPoint);
            if (state == GAME_PAUSED) {
                // Quitting has already replaced and disposed of this screen, so the remaining
                // events and the world step are dropped.
                if (updatePaused(event))
                    return;
                continue;
            }
            // Outside the pause menu only releases act.
            if (event.type != TouchEvent.TOUCH_UP)
                continue;
            if (state == GAME_READY) {
                // Any release starts play, wherever it lands, and it does not fire.
                state = GAME_RUNNING;
            } else if (state == GAME_RUNNING && OverlapTester.pointInRectangle(pauseBounds, touchPoint)) {
                worldListener.click();
                pause();
            } else if (state == GAME_RUNNING) {
                // touchPoint now holds GUI units, so it is rebuilt from the raw pixels for the
                // world camera.
                touchPoint.set(event.x, event.y);
                cam.touchToWorld(touchPoint);
                fire(touchPoint);
            } else {
                // the level is over: a cleared one has raised Settings.current_level already
                startLevel();
            }
        }

        // Checked after the touch loop, so a level resumed or started by a release this frame
        // already steps in this frame.
        if (state == GAME_RUNNING) {
            world.update(deltaTime);
            if (world.state == World.WORLD_STATE_NEXT_LEVEL) {
                state = GAME_LEVEL_END;
                // Written at once, so the progress is kept even if the app is closed on the
                // congrats screen.
                Settings.save(game.getFileIO());
            }
            if (world.state == World.WORLD_STATE_LEVEL_FAILED)
                state = GAME_LEVEL_FAILED;
        }
    }

    /**
     * Handles one event in the pause menu; true when the screen has been left.
     */
    private boolean updatePaused(TouchEvent event) {
        // touchPoint is already in GUI units here, because update set it before this call.
        int button = 0;
        if (OverlapTester.pointInRectangle(resumeBounds, touchPoint))
            button = RESUME;
        else if (OverlapTester.pointInRectangle(restartBounds, touchPoint))
            button = RESTART;
        else if (OverlapTester.pointInRectangle(quitBounds, touchPoint))
            button = QUIT;
        // A press only marks the button for present; nothing happens until the release.
        if (event.type == TouchEvent.TOUCH_DOWN) {
            pressed = button;
            return false;
        }
        // A release acts on the button under the release point, which need not be the button that
        // was pressed. A release outside every button only clears the highlight.
        pressed = 0;
        if (button != 0)
            worldListener.click();
        if (button == RESUME)
            state = GAME_RUNNING;
        // The new level starts in GAME_READY, not paused.
        if (button == RESTART)
            startLevel();
        if (button == QUIT) {
            game.setScreen(new MainMenuScreen(game));
            return true;
        }
        return false;
    }

    /**
     * Sends the first ready ball from the gun towards the point, in world units.
     */
    private void fire(Vector2 target) {
        Gun gun = world.gun;
        // Takes the first ready ball in list order. With no ready ball the tap does nothing and no
        // sound plays.
        for (Ball ball : world.balls) {
            if (ball.state == Ball.BALL_STATE_READY) {
                float dx = target.x - gun.position.x;
                float dy = target.y - gun.position.y;
                float length = (float) Math.hypot(dx, dy);
                // The velocity is the unit direction to the target times BALL_SPEED. A target 3 to
                // the right of and 4 above the gun gives length 5 and velocity (0.6, 0.8) times
                // BALL_SPEED.
                ball.ballVelocity.set(dx / length * Ball.BALL_SPEED, dy / length * Ball.BALL_SPEED);
                ball.state = Ball.BALL_STATE_MOVING;
                // Aiming straight up or down, where dx is 0, leaves the gun facing right.
                gun.facingLeft = dx < 0;
                worldListener.shot();
                return;
            }
        }
    }

    /**
     * Counts the balls still in the gun, for the shots counter and for the loaded or empty gun
     * image.
     */
    private int readyBalls() {
        int ready = 0;
        for (Ball ball : world.balls) {
            if (ball.state == Ball.BALL_STATE_READY)
                ready++;
        }
        return ready;
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // Blending lets the transparent pixels of a sprite show what lies below it; it is turned
        // off again at the end.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        cam.setViewportAndMatrices();
        // Every sprite in a batch is drawn with this texture bound.
        batcher.beginBatch(Assets.items);
        // The background fills the whole world camera and goes first, because later sprites in a
        // batch cover earlier ones.
        batcher.drawSprite(World.WORLD_WIDTH / 2, World.WORLD_HEIGHT / 2, World.WORLD_WIDTH, World.WORLD_HEIGHT,
                Assets.background);
        presentWorld();
        batcher.endBatch();

        // Second pass with the GUI camera, so the overlays land in 720 by 1280 units on top of the
        // world.
        guiCam.setViewportAndMatrices();
        batcher.beginBatch(Assets.items);
        switch (state) {
        case GAME_READY:
            // (360, 640) is the centre of the GUI area.
            batcher.drawSprite(360, 640, 360, 72, Assets.touchToStart);
            break;
        case GAME_RUNNING:
            batcher.drawSprite(684, 1208, 72, 144, Assets.buttonPause);
            break;
        case GAME_PAUSED:
            batcher.drawSprite(360, 640, 288, 360, Assets.pauseMenu);
            if (pressed == RESUME)
                batcher.drawSprite(360, 760, 288, 120, Assets.resume_pressed);
            if (pressed == RESTART)
                batcher.drawSprite(360, 640, 288, 120, Assets.restart_pressed);
            if (pressed == QUIT)
                batcher.drawSprite(360, 520, 288, 120, Assets.quit_pressed);
            break;
        case GAME_LEVEL_END:
            batcher.drawSprite(360, 640, 360, 144, Assets.congrats);
            break;
        case GAME_LEVEL_FAILED:
            batcher.drawSprite(360, 640, 360, 144, Assets.levelFailed);
            break;
        }
        // once the level is cleared, Settings.current_level already names the next one
        if (state != GAME_LEVEL_END) {
            batcher.drawSprite(108, 1244, 216, 72, Assets.level);
            // Each counter sits right of its label along the top row, at y 1244.
            Assets.font.drawText(batcher, "" + Settings.current_level, 234, 1244);
            batcher.drawSprite(396, 1244, 144, 72, Assets.shots);
            Assets.font.drawText(batcher, "" + readyBalls(), 486, 1244);
        }
        batcher.endBatch();

        gl.glDisable(GL10.GL_BLEND);
    }

    private void presentWorld() {
        for (Wall wall : world.walls) {
            batcher.drawSprite(wall.position.x, wall.position.y, Wall.WALL_WIDTH, Wall.WALL_HEIGHT, Assets.wall);
        }
        for (Platform platform : world.platforms) {
            // Widths 1 and 3 have their own image. Any other width gets the five-wide concrete,
            // stretched to the platform's size.
            TextureRegion region = platform.PLATFORM_WIDTH == 1 ? Assets.concrete1
                    : platform.PLATFORM_WIDTH == 3 ? Assets.concrete3 : Assets.concrete5;
            batcher.drawSprite(platform.position.x, platform.position.y, platform.PLATFORM_WIDTH,
                    platform.PLATFORM_HEIGHT, region);
        }
        for (Skull skull : world.skulls) {
            // A hit skull plays its crack once and keeps the last frame; other skulls loop.
            TextureRegion region = skull.state == Skull.SKULL_STATE_HIT
                    ? Assets.skullCrack.getKeyFrame(skull.stateTime, Animation.ANIMATION_NONLOOPING)
                    : Assets.skull.getKeyFrame(skull.stateTime, Animation.ANIMATION_LOOPING);
            batcher.drawSprite(skull.position.x, skull.position.y, Skull.SKULL_WIDTH, Skull.SKULL_HEIGHT, region);
        }
        // ready balls wait inside the gun
        for (Ball ball : world.balls) {
            if (ball.state == Ball.BALL_STATE_READY)
                continue;
            // A ball in BALL_STATE_HIT_8 shows the crack animation; every other state takes its
            // image from ballWear.
            TextureRegion region = ball.state == Ball.BALL_STATE_HIT_8
                    ? Assets.ballCrack.getKeyFrame(ball.stateTime, Animation.ANIMATION_NONLOOPING)
                    : ballWear[ball.state];
            batcher.drawSprite(ball.position.x, ball.position.y, Ball.BALL_WIDTH, Ball.BALL_HEIGHT, region);
        }
        Gun gun = world.gun;
        // The gun shows loaded while any ball waits in it, and it faces the side it was last fired
        // towards.
        boolean loaded = readyBalls() > 0;
        TextureRegion region = gun.facingLeft ? (loaded ? Assets.gunLeftLoaded : Assets.gunLeftEmpty)
                : (loaded ? Assets.gunRightLoaded : Assets.gunRightEmpty);
        batcher.drawSprite(gun.position.x, gun.position.y, Gun.GUN_WIDTH, Gun.GUN_HEIGHT, region);
    }

    @Override
    public void pause() {
        // leaving the app while playing opens the pause menu
        if (state == GAME_RUNNING)
            state = GAME_PAUSED;
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
