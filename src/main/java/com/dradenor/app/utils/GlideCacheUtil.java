package com.dradenor.app.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Empties Glide's picture caches, so a picture is fetched again.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The memory cache at once (on the main thread), the disk cache on a worker thread, waited for:
     * callers load the picture next, and a load that writes while the cache is cleared fails.
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        }
        Thread clear = new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        });
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
