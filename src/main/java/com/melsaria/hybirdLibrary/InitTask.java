/*
 * Runs library start-up on a background thread: it wires the database controller to the
 * main-thread handler, loads the modules configuration and unpacks pre-installed modules. It
 * reports 0 for success or 1 for failure to the listener.
 */
package com.melsaria.hybirdLibrary;

import com.melsaria.hybirdLibrary.db.FinanceDBController;
import com.melsaria.hybirdLibrary.listener.InitStatuListener;
import com.melsaria.hybirdLibrary.network.ModulesManager;

public class InitTask extends Thread {

    private InitStatuListener mInitStatuListener;

    private String[] midArray;

    public InitTask(InitStatuListener initStatuListener) {
        this(initStatuListener, "");
    }

    public InitTask(InitStatuListener initStatuListener, String... midArray) {
        this.mInitStatuListener = initStatuListener;
        this.midArray = midArray;
    }

    @Override
    public void run() {
        try {
            // The handler is set before the first getInstance call; AppGlobal returns a null
            // handler unless setApplicationContext ran earlier.
            FinanceDBController.setHandler(AppGlobal.getInstance().getHandler());
            FinanceDBController.getInstance();

            boolean isSuccess = QiHooLoanLib.initModulesConfig();
            if (!isSuccess) {
                // The listener is called on this worker thread, once on each path.
                mInitStatuListener.onInitCompleted(1);
                return;
            }
            ModulesManager.getInstance().decompressPreInstalledModule();
            mInitStatuListener.onInitCompleted(0);
        }
        catch (Exception e) {
            e.printStackTrace();
            mInitStatuListener.onInitCompleted(1);
        }


    }
}
