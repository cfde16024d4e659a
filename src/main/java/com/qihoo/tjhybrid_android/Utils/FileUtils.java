/*
 * Checks a stream against an expected MD5 hex string.
 */
package com.qihoo.tjhybrid_android.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
    /**
     * True when the MD5 of the stream, in hex, equals md5 (any case). The stream is read to its end
     * and left open.
     */
    public static boolean checkMD5(String md5, InputStream in) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which stops the loop. Each chunk of up to 8192
        // bytes is fed to the digest.
        for (int n; (n = in.read(buf)) > 0; ) {
            digest.update(buf, 0, n);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        // A null md5 gives false.
        return hex.toString().equalsIgnoreCase(md5);
    }
}
