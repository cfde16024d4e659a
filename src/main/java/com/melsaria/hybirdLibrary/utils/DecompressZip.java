package com.melsaria.hybirdLibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip (a file or a stream) into a folder, replacing files of the same name.
 */
public class DecompressZip {
    private final String zipPath;
    private final InputStream zipStream;
    private final String targetPath;

    public DecompressZip(String zipPath, String targetPath) {
        this.zipPath = zipPath;
        this.zipStream = null;
        this.targetPath = targetPath;
    }

    public DecompressZip(InputStream zipStream, String targetPath) {
        this.zipPath = null;
        this.zipStream = zipStream;
        this.targetPath = targetPath;
    }

    public void unzip() throws IOException {
        try (ZipInputStream zip = new ZipInputStream(zipStream != null ? zipStream : new FileInputStream(zipPath))) {
            byte[] buf = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(targetPath, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = zip.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
