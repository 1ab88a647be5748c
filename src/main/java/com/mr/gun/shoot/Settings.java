package com.mr.gun.shoot;

import com.nickteslin.androidgames.framework1.FileIO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The player's choices, kept in the app's files as two lines: sound on or off, and the level.
 */
public class Settings {
    public static boolean soundEnabled = true;
    public static int current_level = 1;
    public final static String file = ".gunshoot";

    /**
     * Without a readable file the values stay as they are.
     */
    public static void load(FileIO files) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readFile(file)))) {
            soundEnabled = Boolean.parseBoolean(in.readLine());
            current_level = Integer.parseInt(in.readLine());
        } catch (IOException | NumberFormatException e) {
            // a missing or broken file keeps the defaults
        }
    }

    public static void save(FileIO files) {
        try (Writer out = new OutputStreamWriter(files.writeFile(file))) {
            out.write(soundEnabled + "\n" + current_level + "\n");
        } catch (IOException e) {
            // the settings are kept for this run only
        }
    }

    public static void addLevel(int levels) {
        current_level += levels;
    }
}
