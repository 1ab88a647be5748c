/*
 * Plays level 1 through the real Activity by tapping the phone stub: the setup reaches a running
 * game, then each test drives a win, a loss, the pause menu or leaving the app and checks the
 * screen state, the world's lists and the saved settings. Each tap also plays 1.1 s of frames, so
 * timed effects such as cracking skulls and worn-out balls move on between taps.
 */
package com.mr.gun.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/**
 * Playing level 1 (three balls; skulls at (4.5, 12.278), (1.5, 16.278) and (8.5, 16.278)) on the
 * started game. A world point (x, y) is tapped at (72x, 72y) in the GUI frame.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    final Phone phone = new Phone();
    GameScreen screen;

    @Before
    public void continueIntoLevelOne() {
        Settings.soundEnabled = true;
        Settings.current_level = 1;
        // (360, 722) is the Continue button, the same tap MenuTest uses to reach GameScreen; the
        // next tap, in the ready state, starts play.
        phone.start().tap(360, 722);
        screen = (GameScreen) phone.game.getCurrentScreen();
        phone.tap(360, 300);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
    }

    @Test
    public void shotSkullsCrackAndTheLevelGoesOnOnce() throws IOException {
        // 324 / 72 = 4.5 and 884 / 72 = 12.278, so this aims at the skull at (4.5, 12.278).
        phone.tap(324, 884);
        Skull middle = screen.world.skulls.get(2);
        assertEquals(Skull.SKULL_STATE_HIT, middle.state);
        assertTrue(screen.world.gun.facingLeft);
        // 108 / 72 = 1.5, 612 / 72 = 8.5 and 1172 / 72 = 16.278: the two remaining skulls.
        phone.tap(108, 1172);
        phone.tap(612, 1172);
        phone.run(1.5);
        assertEquals(GameScreen.GAME_LEVEL_END, screen.state);
        assertEquals(0, screen.world.skulls.size());
        assertEquals(2, Settings.current_level);
        // The cleared level is written at once as the sound flag line and the level line.
        assertEquals("true\n2\n", MenuTest.saved());

        phone.tap(360, 640);
        assertEquals(GameScreen.GAME_READY, screen.state);
        assertEquals("level2.txt has 4 balls", 4, screen.world.balls.size());
        // Still 2 after the touch, so the level counter moved only once for the cleared level.
        assertEquals(2, Settings.current_level);
    }

    @Test
    public void wornOutBallsFailTheLevelAndATouchReplaysIt() {
        // (0, 360) is world point (0, 5), far from every skull, so all three balls are spent
        // without a hit.
        for (int i = 0; i < 3; i++)
            phone.tap(0, 360);
        phone.run(7.5);
        assertEquals(GameScreen.GAME_LEVEL_FAILED, screen.state);
        assertEquals(3, screen.world.skulls.size());

        phone.tap(360, 640);
        assertEquals(GameScreen.GAME_READY, screen.state);
        assertEquals(3, screen.world.balls.size());
        assertEquals(1, Settings.current_level);
    }

    @Test
    public void pauseMenuResumesRestartsAndQuits() {
        // Fires one ball, so there is a moving ball whose position can be watched while paused.
        phone.tap(324, 884);
        // (684, 1208) is world point (9.5, 16.778), the pause button.
        phone.tap(684, 1208);
        assertEquals(GameScreen.GAME_PAUSED, screen.state);
        Ball ball = screen.world.balls.get(0);
        float y = ball.position.y;
        phone.run(0.3);
        // A delta of 0 demands the ball did not move at all during 0.3 s of frames while paused.
        assertEquals(y, ball.position.y, 0);

        // Presses Quit at y = 520 and lifts the finger at y = 1000, off the button.
        phone.slide(360, 520, 360, 1000);
        assertEquals("a finger slid off Quit leaves it unpressed", 0, screen.pressed);
        // y = 760 is Resume, y = 640 Restart and y = 520 Quit in the pause menu, as the following
        // steps show.
        phone.tap(360, 760);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
        phone.tap(684, 1208);
        phone.tap(360, 640);
        assertEquals(GameScreen.GAME_READY, screen.state);
        assertEquals(Ball.BALL_STATE_READY, screen.world.balls.get(0).state);

        phone.tap(360, 300);
        phone.tap(684, 1208);
        phone.tap(360, 520);
        assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void leavingWhilePlayingPauses() throws InterruptedException {
        phone.leave();
        assertEquals(GameScreen.GAME_PAUSED, screen.state);
    }
}
