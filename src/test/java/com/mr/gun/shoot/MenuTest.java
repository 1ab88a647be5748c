/*
 * Drives the menus through the started game and checks which screen is current and what the
 * settings file holds. Each test starts from the settings a new process has; helpers read and
 * write the settings file, which holds the sound flag and the level on two lines, as in
 * "true\n1\n". Slides check that lifting a finger off a button leaves it unpressed.
 */
package com.mr.gun.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

/**
 * The menus, tapped on the started game as a player would (GUI frame 720 x 1280).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    final Phone phone = new Phone();

    /** A new process starts with these. */
    @Before
    public void freshProcess() {
        // Settings keeps these in static fields, which outlive a single test, so each test resets
        // them before its game starts.
        Settings.soundEnabled = true;
        Settings.current_level = 1;
    }

    static File settingsFile() {
        // The file Settings.file inside the application's files directory, where the game reads
        // and writes its settings.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), Settings.file);
    }

    static String saved() throws IOException {
        return Files.readString(settingsFile().toPath());
    }

    static void save(String settings) throws IOException {
        Files.writeString(settingsFile().toPath(), settings);
    }

    @Test
    public void startShowsMainMenuWithSavedSettings() throws IOException {
        // Written before start so the game reads it at startup: sound off and level 3.
        save("false\n3\n");
        phone.start().run(0.1);
        assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
        assertFalse(Settings.soundEnabled);
        assertEquals(3, Settings.current_level);
    }

    @Test
    public void soundToggleIsSavedReadBackAndSilencesSounds() throws IOException {
        phone.start();
        int[] clicks = { 0 };
        // Swaps the click sound for a counter so the test can see which taps play it.
        Assets.clickSound = volume -> clicks[0]++;
        // (72, 72) is the sound toggle; the first tap turns sound off and saves at once.
        phone.tap(72, 72);
        assertEquals("false\n1\n", saved());
        phone.tap(72, 72);
        // Of the two taps only the first, made while sound was still on, clicked; the second was
        // made with sound off.
        assertEquals("the click before turning sound on is silent", 1, clicks[0]);
        phone.tap(72, 72);

        // Resets the statics as a new process would, so the false that follows can only come from
        // the saved file.
        freshProcess();
        new Phone().start();
        assertFalse(Settings.soundEnabled);
    }

    @Test
    public void leavingSavesSettingsAndComingBackReloadsTextures() throws Exception {
        phone.start().run(0.1);
        // Changed in memory only; the file shows it after leaving, so leaving saves the settings.
        Settings.soundEnabled = false;
        phone.leave();
        assertEquals("false\n1\n", saved());
        assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
        // RecordingGL counts texture ids up from 1, so id 2 means the texture was generated a
        // second time after coming back.
        assertEquals("items.png loaded again under a new id", 2, phone.gpu.textures);
        // The second argument of glBindTexture is the texture id, so drawing binds the new id 2.
        assertTrue(phone.gpu.calls.stream().anyMatch(call -> call.name().equals("glBindTexture") && call.args()[1].equals(2)));
    }

    @Test
    public void aboutAndItsOk() {
        // (360, 398) on the main menu opens About; OK sits at (648, 72).
        phone.start().tap(360, 398);
        AboutScreen about = (AboutScreen) phone.game.getCurrentScreen();
        phone.slide(648, 72, 360, 1200);
        assertEquals("a finger slid off OK leaves it unpressed", 0, about.state);
        phone.tap(648, 72);
        assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void helpAndItsOk() {
        phone.start().tap(360, 506);
        assertTrue(phone.game.getCurrentScreen() instanceof HelpScreen);
        phone.tap(648, 72);
        assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void newGameAsksAndStartsAtLevelOne() throws IOException {
        save("true\n3\n");
        // Presses New Game at y = 614 and lifts the finger off it.
        phone.start().slide(360, 614, 360, 1200);
        assertEquals("a finger slid off a button leaves it unpressed", 0, ((MainMenuScreen) phone.game.getCurrentScreen()).state);
        phone.tap(360, 614);
        ConfirmScreen confirm = (ConfirmScreen) phone.game.getCurrentScreen();
        phone.slide(360, 506, 360, 1200);
        assertEquals(0, confirm.state);
        // y = 398 on the confirm screen goes back to the main menu without touching the saved
        // level, while y = 506 below starts a new game.
        phone.tap(360, 398);
        assertTrue(phone.game.getCurrentScreen() instanceof MainMenuScreen);
        assertEquals(3, Settings.current_level);

        phone.tap(360, 614);
        phone.tap(360, 506);
        assertTrue(phone.game.getCurrentScreen() instanceof GameScreen);
        // Confirming a new game saves level 1 over the saved 3 and opens GameScreen.
        assertEquals("true\n1\n", saved());
    }

    @Test
    public void continuePlaysTheSavedLevel() throws IOException {
        save("true\n2\n");
        // Continue plays the saved level 2; it opens in the ready state and waits for a tap.
        phone.start().tap(360, 722);
        GameScreen screen = (GameScreen) phone.game.getCurrentScreen();
        assertEquals("level2.txt has 4 balls", 4, screen.world.balls.size());
        assertEquals(GameScreen.GAME_READY, screen.state);
    }
}
