/*
 * Holds process-wide app state in one lazily created instance: the application context, a
 * main-thread Handler, cached server module versions, and helpers that build cache directory paths
 * and read or write string preferences. setApplicationContext is meant to run first. Until it
 * does, the path and preference helpers fall back to the context held by QiHooLoanLib.
 */
package com.melsaria.hybirdLibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melsaria.hybirdLibrary.db.FinanceDBController;
import com.melsaria.hybirdLibrary.entity.ModuleInfo;
import com.melsaria.hybirdLibrary.utils.SharedPreferencesUtil;

import java.util.HashMap;

public class AppGlobal {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AppGlobal sInstance;
    private HashMap<String, String> h5DataMap = new HashMap<>();
    private Context applicationContext;
    private Handler handler;
    private String baseUrl;
    private HashMap<String, ModuleInfo> serverModulesVersion;

    private AppGlobal() {

    }

    public static AppGlobal getInstance() {

        if (sInstance == null) {
            synchronized (AppGlobal.class) {
                if (sInstance == null) {
                    sInstance = new AppGlobal();
                }
            }
        }
        return sInstance;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
        // The Handler is bound to the main looper, so work posted through getHandler runs on the
        // UI thread; getHandler returns null until this method has been called.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public boolean isFirstLaunch() {
        String isFirstLaunch = FinanceDBController.getInstance().getFinanceConfigDao().getConfig("first_launch");
        // A missing config value parses as false, so a fresh install reports true until
        // setLaunched stores "true".
        return !Boolean.parseBoolean(isFirstLaunch);
    }

    public void setLaunched() {
        FinanceDBController.getInstance().getFinanceConfigDao().updateConfig("first_launch", Constant.TRUE);
    }

    public Handler getHandler() {
        return handler;
    }

    public String getCachePath() {
        if (applicationContext == null) {
            applicationContext = QiHooLoanLib.getInstance().getApplicationContext();
        }
        return applicationContext.getFilesDir().getAbsolutePath() + "/" + Constant.CACHE_DIR;
    }

    public String getWebroot() {
        return getCachePath() + "/" + Constant.WEBROOT;
    }

    public String getFileWebroot() {
        return "file://" + getWebroot();
    }

    public String getCacheTempPath() {
        return getCachePath() + "/" + Constant.TEMP;
    }

    public void cacheServerModulesVersion(HashMap<String, ModuleInfo> updateInfo) {
        this.serverModulesVersion = updateInfo;
    }

    public boolean setData(String key, String value) {
        if (applicationContext == null) {
            applicationContext = QiHooLoanLib.getInstance().getApplicationContext();
        }
        return SharedPreferencesUtil.setValue(applicationContext, "360loan", key, value);

    }
    public String getData(String key) {
        if (applicationContext == null) {
            applicationContext = QiHooLoanLib.getInstance().getApplicationContext();
        }
        return (String) SharedPreferencesUtil.getValue(applicationContext, "360loan", key, "");
    }
}
