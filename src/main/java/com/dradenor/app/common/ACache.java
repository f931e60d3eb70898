/*
 * Stores strings on disk, one file per key, in an "ACache" folder under the app's cache directory.
 * get makes that folder and returns a fresh instance over it. put overwrites the key's file with
 * the value's UTF-8 bytes, and getAsString reads it back whole.
 */
package com.dradenor.app.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * String cache kept as one file per key under the app's cache directory "ACache".
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // mkdirs does nothing when the folder already exists, so get can be called repeatedly.
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        // The file is named by the key's hashCode, so key "a" is stored as file "97". A null key
        // throws.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            // A null value throws here. An IOException is only logged, and the caller is not told.
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        // The buffer is sized to the file's length. The loop is needed because a single read may
        // return fewer bytes than asked.
        byte[] data = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                // A read of -1 ends the loop early, and only the bytes actually read are decoded.
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            // A read error returns null, the same as a missing key.
            e.printStackTrace();
            return null;
        }
    }
}
