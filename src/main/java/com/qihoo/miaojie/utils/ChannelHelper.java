/*
 * Finds the distribution channel name from an empty marker file packed into the installed APK. It
 * scans the APK's zip entries for a file whose name starts with "channel" and returns the part
 * after the first underscore.
 */
package com.qihoo.miaojie.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {

    public static String getChannel(Context context){
        // Both operands are fixed literals that never match, so the result always comes from
        // getChannelFromEmptyMETA.
        return "official".equals("360") ? "360" : getChannelFromEmptyMETA(context);
    }

    //APP在各个市场打Channel号方式就是改一个空文件名就能完成
    public static String getChannelFromEmptyMETA(Context context) {
        String ret = "";
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                String filename = entryName;
                // Only the last path segment is tested, so a marker in any folder counts. The
                // first match in entry order wins.
                if (filename.contains("/")) {
                    int lastDividerIndex = filename.lastIndexOf("/");
                    filename = filename.substring(lastDividerIndex + 1, filename.length());
                }
                if (filename.startsWith("channel")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: entry "META-INF/channel_alpha" splits to ["META-INF/channel", "alpha"], and the
        // substring after "META-INF/channel_" gives "alpha". "channel_a_b" gives "a_b". No match
        // leaves ret "", which splits to one element and returns "".
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            return ret.substring(split[0].length() + 1);
        }
        return "";
    }

}
