package com.dradenor.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures to the gallery: Pictures/lexianghui on the shared storage, announced to the media
 * scanner.
 */
public class ImgUtils {
    private static File save(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lexianghui");
        File file = new File(dir, fileName);
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * Whether the picture was saved.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        return save(context, bitmap, System.currentTimeMillis() + ".jpg") != null;
    }

    /**
     * The saved file's path, or "" when it was not saved.
     */
    public static String saveImageToGallery2(Context context, Bitmap bitmap) {
        File file = save(context, bitmap, System.currentTimeMillis() + ".jpg");
        return file == null ? "" : file.getAbsolutePath();
    }

    /**
     * Whether the picture was saved under the given file name.
     */
    public static boolean saveImageToGallery2(Context context, Bitmap bitmap, String fileName) {
        return save(context, bitmap, fileName) != null;
    }
}
