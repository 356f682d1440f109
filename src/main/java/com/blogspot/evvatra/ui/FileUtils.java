/*
 * Makes sure a file exists on disk with content by copying an asset into it, and supplies the
 * stream helpers for that copy. ensureFile first removes a directory or an empty file at the path;
 * then, if nothing remains there, it creates the parent directories and copies the asset through
 * copyStream, which closes both streams through closeQuietly.
 */
package com.blogspot.evvatra.ui;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * fileName is used as a path exactly as given, not resolved against the app's files directory.
     */
    public static void ensureFile(Context context, String assetPath, String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            if (file.isDirectory()) {
                Log.e(TAG, "File " + fileName + " is directory. Deleting...");
                file.delete();
            } else if (file.isFile()) {
                // A zero-length file counts as missing and is recopied; a non-empty file is kept
                // whatever its content.
                if (file.length() == 0) {
                    Log.e(TAG, "File " + fileName + " has 0 length. Deleting...");
                    file.delete();
                }
            }
        }
        if (!file.exists()) {
            Log.e(TAG, "File " + fileName + " file does not exist. Copying...");
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
                // copyStream closes both the asset stream and the output stream, even when the
                // copy fails.
                copyStream(context.getAssets().open(assetPath), new FileOutputStream(file));
                Log.e(TAG, "File " + assetPath + " was copied from assets to " + fileName + ". File size: " + file.length());
            } catch (IOException e) {
                // Removes a partly written file so a later call finds no file and copies again,
                // then rethrows the error unchecked.
                file.delete();
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Copies all bytes from the input stream to the output stream, then flushes and closes
     * both streams.
     *
     * @param from input stream to read from
     * @param to   output stream to write to
     * @throws IOException if an I/O error occurs
     */
    public static void copyStream(InputStream from, OutputStream to) throws IOException {
        try {
            // Copies in chunks of at most 1024 bytes; read returns -1 only at end of stream.
            byte[] buf = new byte[1024];
            int r;
            while ((r = from.read(buf, 0, buf.length)) != -1) {
                to.write(buf, 0, r);
            }
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    /**
     * Flushes before closing when the object supports it; an IOException is logged, not thrown,
     * and a null argument does nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                if (closeable instanceof Flushable) {
                    ((Flushable) closeable).flush();
                }
                closeable.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }
}
