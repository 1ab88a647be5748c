/*
 * Maps FileIO to the app's asset manager and to files in its private files folder.
 */
package com.nickteslin.androidgames.framework1.impl;

import android.content.Context;

import com.nickteslin.androidgames.framework1.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets come from the app's package; files live in the app's own files folder.
 */
public class AndroidFileIO implements FileIO {
    final Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readAsset(String fileName) throws IOException {
        return context.getAssets().open(fileName);
    }

    @Override
    public InputStream readFile(String fileName) throws IOException {
        // A missing file fails with FileNotFoundException, an IOException, which Settings.load
        // treats as keeping its defaults.
        return new FileInputStream(new File(context.getFilesDir(), fileName));
    }

    @Override
    public OutputStream writeFile(String fileName) throws IOException {
        // Creates the file, or empties an existing one before writing.
        return new FileOutputStream(new File(context.getFilesDir(), fileName));
    }
}
