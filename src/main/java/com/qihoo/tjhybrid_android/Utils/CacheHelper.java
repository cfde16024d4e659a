/*
 * Maps a URL and a folder name to a cache file, downloads images into that file as PNG, and opens
 * it again for reading. The file name is the 32-character hex MD5 of the URL's UTF-8 bytes, so the
 * same URL in two folders gives two different files.
 */
package com.qihoo.tjhybrid_android.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qihoo.tjhybrid_android.base.TJActivityManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Files cached under the app's cache folder dir, each named by the MD5 of its URL.
 */
public class CacheHelper {

    private static File cacheFile(String url, String dir) {
        File folder = new File(TJActivityManager.getApplicationContext().getCacheDir(), dir);
        // Runs on every lookup; mkdirs does nothing when the folder already exists.
        folder.mkdirs();
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(folder, name.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isFileCached(String url, String dir) {
        return cacheFile(url, dir).isFile();
    }

    /**
     * Downloads the image at url on the calling thread and stores it as PNG; false when it cannot
     * be fetched or decoded.
     */
    public static boolean cacheImagePngSync(String url, String dir) {
        File target = cacheFile(url, dir);
        // The image is written to a .tmp file and renamed into place, so the target path never
        // holds a half-written file.
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            Bitmap bitmap;
            // For a 4xx or 5xx answer, getInputStream throws IOException, which ends in the catch
            // and returns false.
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(temp)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return temp.renameTo(target);
        } catch (Exception e) {
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static InputStream getCacheInputStream(String url, String dir) {
        try {
            // Returns null when the file is missing; the caller must close the stream.
            return new FileInputStream(cacheFile(url, dir));
        } catch (Exception e) {
            return null;
        }
    }
}
