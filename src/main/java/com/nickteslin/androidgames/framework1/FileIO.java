/*
 * Gives streams for read-only assets and for the app's own readable and writable files, by name.
 * Opening any of them can fail with IOException.
 */
package com.nickteslin.androidgames.framework1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    public InputStream readAsset(String fileName) throws IOException;

    public InputStream readFile(String fileName) throws IOException;

    public OutputStream writeFile(String fileName) throws IOException;
}
