/*
 * Holds one current module, built by scan from the module's folder under the webroot and its
 * parsed navigation config, and the page code then queries it. getTitleInfo and useTransHeader
 * reduce a url to its page name and look that name up in the config's mapping object or
 * transparent list. onLoadResource compares a loaded file with the config's md5 record and reports
 * a mismatch to the listener given to setScanListener. Until scan has run, and after close, every
 * query gives its empty answer: "", false, or nothing reported.
 */
package com.melsaria.hybirdLibrary;

import android.text.TextUtils;

import com.melsaria.hybirdLibrary.utils.FileUtil;
import com.melsaria.loan.utils.LogController;
import com.qihoo.tjhybrid_android.Utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The current H5 module: its folder under the webroot and its config file module_navigation.json,
 * which maps pages to their header ("mapping"), lists pages with a transparent header
 * ("transparent") and may record each file's MD5 ("md5": path -&gt; hex).
 */
public class ModulesScanner {
    private static final String TAG = "ModulesScanner";
    /**
     * The shared instance that getInstance returns; the current module and the listener live on
     * it.
     */
    private static final ModulesScanner sInstance = new ModulesScanner();

    public interface ScanListener {
        void onResourceModified(String url);
    }

    /**
     * A module folder paired with its parsed config; scan always passes a non-null config, an
     * empty object when the file is missing or unreadable.
     */
    public static class Module {
        private final File dir;
        private final JSONObject config;

        Module(File dir, JSONObject config) {
            this.dir = dir;
            this.config = config;
        }

        /**
         * Resolves relativePath against the module folder, so folder <webroot>/m1 with "a/b.html"
         * gives <webroot>/m1/a/b.html, made absolute.
         */
        public String getAbsolutePath(String relativePath) {
            return new File(dir, relativePath).getAbsolutePath();
        }
    }

    public Module mCurrentModule;
    private ScanListener scanListener;

    public static ModulesScanner getInstance() {
        return sInstance;
    }

    /**
     * Rebuilds the current module on every call. A missing or unparsable config still yields a
     * module with an empty config, so the queries answer "" and false instead of failing.
     */
    void scan(String moduleId) {
        File dir = new File(AppGlobal.getInstance().getWebroot(), moduleId);
        JSONObject config = new JSONObject();
        File configFile = new File(dir, Constant.Config.NAVIGATION_CONFIG + ".json");
        if (configFile.isFile()) {
            try {
                config = new JSONObject(FileUtil.readFileToString(configFile.getPath()));
            } catch (Exception e) {
                LogController.e(TAG, "bad module config " + configFile + ": " + e);
            }
        }
        // Assigned even when parsing failed, so the previous module is always replaced.
        mCurrentModule = new Module(dir, config);
    }

    void setScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

    public void close() {
        mCurrentModule = null;
    }

    /** The page name of a url: the part after the last '/', without query or fragment. */
    private static String page(String url) {
        // A null url is treated as empty and yields the page name "".
        String page = url == null ? "" : url;
        int cut = page.indexOf('?');
        // '#' is searched only when there is no '?'. For example "x/a.html?q=1" is cut at '?' and
        // "x/a.html#top" at '#', both giving "a.html".
        if (cut < 0) cut = page.indexOf('#');
        if (cut >= 0) page = page.substring(0, cut);
        // With no '/', lastIndexOf gives -1 and +1 gives 0, so the whole string is kept; a url
        // ending in '/' gives "".
        return page.substring(page.lastIndexOf('/') + 1);
    }

    /** The header of the page (JSON with title, leftIcon, rightIcon, rightText), "" when none. */
    public String getTitleInfo(String url) {
        if (mCurrentModule == null) return "";
        // optJSONObject gives null when the key is absent or is not an object, and that falls
        // through to "".
        JSONObject mapping = mCurrentModule.config.optJSONObject(Constant.Json.TITLE_INFO);
        JSONObject header = mapping == null ? null : mapping.optJSONObject(page(url));
        return header == null ? "" : header.toString();
    }

    public boolean useTransHeader(String url) {
        if (mCurrentModule == null) return false;
        JSONArray pages = mCurrentModule.config.optJSONArray(Constant.Json.TRANSPARENT_NAVIGATION);
        // The null check sits in the loop condition, so a missing list ends the loop at once;
        // matching is an exact comparison of page names.
        for (int i = 0; pages != null && i < pages.length(); i++) {
            if (page(url).equals(pages.optString(i))) return true;
        }
        return false;
    }

    /** Checks a loaded module file against its recorded MD5 and tells the listener when they differ. */
    public void onLoadResource(String url) {
        if (mCurrentModule == null || url == null || !url.startsWith("file://")) return;
        String path = url.substring("file://".length());
        // The trailing '/' keeps a sibling folder such as /w/m10 from matching module /w/m1.
        String root = mCurrentModule.dir.getAbsolutePath() + "/";
        JSONObject md5s = mCurrentModule.config.optJSONObject("md5");
        if (md5s == null || !path.startsWith(root)) return;
        // Keys of the md5 object are paths relative to the module folder, "a.js" in the example
        // above; optString gives "" for a file with no record, and such files are skipped.
        String expected = md5s.optString(path.substring(root.length()));
        // With no listener there is no one to tell, so the file is not even read.
        if (TextUtils.isEmpty(expected) || scanListener == null) return;
        try (InputStream in = new FileInputStream(path)) {
            // A false result from FileUtils.checkMD5 against the recorded hex is reported as a
            // modified resource.
            if (!FileUtils.checkMD5(expected, in)) scanListener.onResourceModified(url);
        } catch (Exception e) {
            // A file that cannot be opened or hashed is also reported as modified.
            scanListener.onResourceModified(url);
        }
    }
}
