/*
 * Reads a whole file into memory and decodes it as text.
 */
package com.melsaria.hybirdLibrary.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /** The whole file as UTF-8 text. */
    public static String readFileToString(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read blocks until at least one byte arrives or returns -1 at end of file, so the > 0
            // test stops only at the end.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoding happens once at the end, so a multi-byte character split across two
            // 8192-byte chunks stays intact.
            return out.toString("UTF-8");
        }
    }
}
