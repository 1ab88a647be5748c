/*
 * Checks World's rules on levels given as text: a helper builds a World whose generateLevel reads
 * the given string as level1.txt, and another places moving balls straight into its list. The
 * tests then call update with set time steps and check positions, velocities, the lists and the
 * world state. A level's first line is its ball count; each letter of a later row places an
 * object, column i at x = i + 0.5.
 */
package com.mr.gun.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nickteslin.androidgames.framework1.FileIO;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of World on levels given as text; row i of a level stands at y = 17.278 - i.
 */
public class WorldTest {

    @Before
    public void quietLevelOne() {
        // The helper's readAsset demands level1.txt, so current_level must be 1 when generateLevel
        // runs.
        Settings.soundEnabled = false;
        Settings.current_level = 1;
    }

    /**
     * Set by the close of the level stream, so a test can check that generateLevel closed what it
     * opened.
     */
    static boolean levelClosed;

    static World world(String level) {
        // No Game is passed; generateLevel gets its file access from the FileIO below.
        World world = new World(null);
        world.generateLevel(new FileIO() {
            @Override
            public InputStream readAsset(String fileName) throws FileNotFoundException {
                assertEquals("level1.txt", fileName);
                // A null level stands for a missing file.
                if (level == null)
                    throw new FileNotFoundException(fileName);
                return new ByteArrayInputStream(level.getBytes()) {
                    @Override
                    public void close() {
                        levelClosed = true;
                    }
                };
            }

            @Override
            public InputStream readFile(String fileName) {
                // Levels come only from assets, so these two throw to fail any test that reaches
                // them.
                throw new UnsupportedOperationException();
            }

            @Override
            public OutputStream writeFile(String fileName) {
                throw new UnsupportedOperationException();
            }
        });
        return world;
    }

    static Ball shoot(World world, float x, float y, float vx, float vy) {
        // Puts a ball into play with the given velocity without firing the gun.
        Ball ball = new Ball(x, y);
        ball.ballVelocity.set(vx, vy);
        ball.state = Ball.BALL_STATE_MOVING;
        world.balls.add(ball);
        return ball;
    }

    @Test
    public void eachLetterAndAShortFile() {
        // Row 0 holds one of each letter at x = 0.5, 1.5 and on; row 1 ".W" is shorter than ten
        // letters and places a wall at y = 17.278 - 1 = 16.278.
        World world = world("2\nWSXVACEGIK\n.W");
        assertEquals(2, world.walls.size());
        assertEquals(0.5f, world.walls.get(0).position.x, 0);
        assertEquals(17.278f, world.walls.get(0).position.y, 1e-4);
        assertEquals(16.278f, world.walls.get(1).position.y, 1e-4);
        int[] skullTypes = { Skull.SKULL_TYPE_STATIC, Skull.SKULL_TYPE_MOVING_HORIZ, Skull.SKULL_TYPE_MOVING_VERT };
        for (int i = 0; i < 3; i++) {
            assertEquals(skullTypes[i], world.skulls.get(i).type);
            assertEquals(1.5f + i, world.skulls.get(i).position.x, 0);
        }
        float[] widths = { 1, 3, 5, 1, 3, 5 };
        for (int i = 0; i < 6; i++) {
            Platform platform = world.platforms.get(i);
            assertEquals(widths[i], platform.PLATFORM_WIDTH, 0);
            assertEquals(i < 3 ? Platform.PLATFORM_VELOCITY : -Platform.PLATFORM_VELOCITY, platform.velocity.x, 0);
        }
        assertEquals(2, world.balls.size());
        assertEquals(5, world.balls.get(1).position.y, 0);
        assertEquals(5, world.gun.position.x, 0);
    }

    @Test
    public void aMissingOrBrokenFileGivesAnEmptyLevelThatCountsAsCleared() {
        // null gives no file, and "many" is no ball count, so even the four S letters after it
        // place nothing.
        for (String level : new String[] { null, "many\nSSSS" }) {
            Settings.current_level = 1;
            levelClosed = false;
            World world = world(level);
            // A stream is closed only when one was opened, that is for the broken file.
            assertEquals(level != null, levelClosed);
            assertEquals(0, world.balls.size() + world.skulls.size() + world.walls.size());
            world.update(0.1f);
            // With no skulls the empty level counts as cleared.
            assertEquals(World.WORLD_STATE_NEXT_LEVEL, world.state);
        }
    }

    @Test
    public void ballsWearOutAndLeaveAndNoBallsLeftFailsTheLevel() {
        World world = world("0\nS");
        Ball ball = shoot(world, 5, 5, 10, 0);
        // Each ballHits moves the state one step, from 2 up to 8.
        for (int bounce = 2; bounce <= 8; bounce++) {
            ball.ballHits();
            assertEquals(bounce, ball.state);
        }
        // After the eighth hit the ball has stopped moving sideways.
        assertEquals(0, ball.ballVelocity.x, 0);
        world.update(1f);
        // The worn ball is still in play after 1 s.
        assertEquals(World.WORLD_STATE_RUNNING, world.state);
        world.update(0.2f);
        // Gone 0.2 s later, and with no ball left the level fails.
        assertEquals(0, world.balls.size());
        assertEquals(World.WORLD_STATE_LEVEL_FAILED, world.state);
    }

    @Test
    public void theBallAndSkullAfterOneThatLeavesStillMove() {
        World world = world("0\nSS");
        // A spent ball with stateTime 2 is removed in this update; the ball after it must still be
        // updated.
        Ball spent = shoot(world, 5, 5, 0, 0);
        spent.state = Ball.BALL_STATE_HIT_8;
        spent.stateTime = 2;
        Ball next = shoot(world, 5, 5, 0, 0);
        Skull cracked = world.skulls.get(0);
        cracked.state = Skull.SKULL_STATE_HIT;
        cracked.stateTime = 1;
        world.update(0.1f);
        assertEquals(1, world.balls.size());
        // 0.1 is exactly this update's step, so the second ball was not skipped when the first
        // left the list.
        assertEquals(0.1f, next.stateTime, 1e-6);
        assertEquals(1, world.skulls.size());
        // Likewise the skull after the removed cracked one advanced by 0.1.
        assertEquals(0.1f, world.skulls.get(0).stateTime, 1e-6);
    }

    @Test
    public void ballsBounceOffTheEdgesAndTheFaceTheyMeet() {
        // Row 8 "...WW" puts walls at x = 3.5 and 4.5 with y = 17.278 - 8 = 9.278.
        World world = world("0\nS" + "\n".repeat(7) + "...WW");
        Ball edge = shoot(world, 9.7f, 5, 10, 0);
        Ball top = shoot(world, 3.6f, 10.9f, 0, -10);
        world.update(0.01f);
        // 9.7 + 10 * 0.01 = 9.8 passes the right edge, so the ball is put back at 9.75 and turned.
        assertEquals(9.75f, edge.position.x, 0);
        assertEquals(-10, edge.ballVelocity.x, 0);
        // Falling onto the wall at 3.5, the ball is lifted to 11.028, 1.75 above the row's y, and
        // sent up.
        assertEquals(11.028f, top.position.y, 1e-4);
        assertEquals(10, top.ballVelocity.y, 0);

        world.balls.clear();
        Ball side = shoot(world, 5.2f, 10.3f, -10, 0);
        world.update(0.01f);
        // Moving left into the wall at 4.5 from its right, the ball is pushed out to 5.25 = 4.5 +
        // 0.75 and turned right.
        assertEquals(5.25f, side.position.x, 1e-4);
        assertEquals(10, side.ballVelocity.x, 0);

        world.balls.clear();
        // Moving down and left onto the wall at 4.5; its left side touches the wall at 3.5.
        Ball covered = shoot(world, 4.2f, 10.5f, -10, -10);
        world.update(0.01f);
        assertEquals("the wall beside covers that side, so the top face answers", 11.028f, covered.position.y, 1e-4);
        assertEquals(-10, covered.ballVelocity.x, 0);
        assertEquals(10, covered.ballVelocity.y, 0);
    }

    @Test
    public void ballsBounceOffPlatformsTopAlongTheirLengthAndSidesBeyondTheirEnds() {
        // Row 10 puts a 3-wide platform C in column 4; the expectations use the platform's
        // position because it moves during the update.
        World world = world("0\nS" + "\n".repeat(9) + "....C");
        Platform platform = world.platforms.get(0);
        // Above the platform's length, so the top face turns this ball.
        Ball top = shoot(world, 5.3f, 8.8f, 0, -10);
        // At x = 6.2, past the platform's end, so its side face turns this ball.
        Ball side = shoot(world, 6.2f, 8.3f, -10, 0);
        world.update(0.01f);
        assertEquals(platform.position.y + 0.75f, top.position.y, 1e-4);
        assertEquals(10, top.ballVelocity.y, 0);
        assertEquals(platform.position.x + 1.75f, side.position.x, 1e-4);
        assertEquals(10, side.ballVelocity.x, 0);
    }

    @Test
    public void wallsTurnPlatformsAndSkulls() {
        // Row 0 has walls at x = 0.5 and 9.5 around a horizontal skull at 7.5; row 2 has a
        // vertical skull at 0.5 below that first wall, a platform at 4.5 and a wall at 9.5.
        World world = world("0\nW......X.W\n\nV...C....W");
        // 64 steps of 0.05 s give 3.2 s, enough for each mover to reach a wall and turn.
        for (int i = 0; i < 64; i++)
            world.update(0.05f);
        assertEquals(-Skull.SKULL_VELOCITY, world.skulls.get(0).velocity.x, 0);
        assertEquals(-Skull.SKULL_VELOCITY, world.skulls.get(1).velocity.y, 0);
        assertEquals(-Platform.PLATFORM_VELOCITY, world.platforms.get(0).velocity.x, 0);
        // Turned by the wall at 9.5, the platform has come back to x 7.5 or less.
        assertTrue(world.platforms.get(0).position.x <= 7.5f);
    }

    @Test
    public void aHitSkullCracksAndLeavesAndTheLevelEnds() {
        World world = world("1\n....S");
        Skull skull = world.skulls.get(0);
        // Placed on the skull at (4.5, 17.278) with no velocity, so the first update hits it.
        Ball hitter = shoot(world, 4.5f, 17.278f, 0, 0);
        world.update(0.01f);
        assertEquals(Skull.SKULL_STATE_HIT, skull.state);
        // Removing the ball keeps it from touching the skull again while it cracks.
        world.balls.remove(hitter);
        world.update(0.5f);
        // Still there 0.5 s after the hit; gone after a further 0.5 s.
        assertEquals(1, world.skulls.size());
        world.update(0.5f);
        assertEquals(0, world.skulls.size());
        assertEquals(World.WORLD_STATE_NEXT_LEVEL, world.state);
        // Clearing the level moves the current level on to 2.
        assertEquals(2, Settings.current_level);
    }
}
