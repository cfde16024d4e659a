/*
 * Holds either a zip path or an already open stream, plus a target folder, and unzip hands the
 * extraction to ZipHelper.
 */
package com.melsaria.hybirdLibrary.utils;

import com.qihoo.qihooloannavigation.utils.ZipHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unpacks a zip (a file or a stream) into a folder, replacing files of the same name.
 */
public class DecompressZip {
    private final String zipPath;
    private final InputStream zipStream;
    private final String targetPath;

    public DecompressZip(String zipPath, String targetPath) {
        this.zipPath = zipPath;
        // Exactly one source is set per constructor; unzip uses the stream when there is one and
        // opens the path otherwise.
        this.zipStream = null;
        this.targetPath = targetPath;
    }

    public DecompressZip(InputStream zipStream, String targetPath) {
        this.zipPath = null;
        this.zipStream = zipStream;
        this.targetPath = targetPath;
    }

    public void unzip() throws IOException {
        // Nothing is read until unzip runs, so a missing zip file only shows up here, as a
        // FileNotFoundException, which is an IOException.
        ZipHelper.INSTANCE.unzip(zipStream != null ? zipStream : new FileInputStream(zipPath), targetPath);
    }
}
