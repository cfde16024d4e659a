/*
 * Eager singleton that routes the host's calls to the shared AppGlobal context and to
 * ModulesScanner; it keeps no state of its own.
 */
package com.melsaria.hybirdLibrary;

import android.content.Context;

/**
 * Entry of the hybrid module library: its context and the module the pages run in.
 */
public class QiHooLoanLib {
    private static final QiHooLoanLib sInstance = new QiHooLoanLib();

    private QiHooLoanLib() {
    }

    public static QiHooLoanLib getInstance() {
        return sInstance;
    }

    public Context getApplicationContext() {
        // BaseHeaderActivity.onCreate stores the application context in AppGlobal, so once a
        // library screen has been created this returns it.
        return AppGlobal.getInstance().getApplicationContext();
    }

    /** Reads the installed module's config (webroot/&lt;moduleId&gt;) and makes it the current module. */
    public void initCurrentModuleConfig(String moduleId) {
        // Must run first; until then the header, transparency and md5 queries of ModulesScanner
        // give only their empty answers.
        ModulesScanner.getInstance().scan(moduleId);
    }

    /** Told when a page loads a module file that differs from the module's record; null stops it. */
    public void setModulesScanListener(ModulesScanner.ScanListener listener) {
        ModulesScanner.getInstance().setScanListener(listener);
    }
}
