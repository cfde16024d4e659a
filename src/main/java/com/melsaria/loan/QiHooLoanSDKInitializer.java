/*
 * Keeps one shared instance that starts the hybrid library's resource initialisation and passes
 * the outcome on to the caller's listener. `initialize` stores the activity, listener and
 * application context, then registers this object as the callback for `initRecouseTask`. The
 * library later calls `onInitCompleted` with a code, so `initialize` must run first or the
 * listener is still null. Code 1 marks resources as modified, reports `initComplete(0)` and sends
 * a "fail" event. Code 0 either completes with 1 or hands the listener to `ModuleResourceUpdater`,
 * depending on the `isUpdateResource` config.
 */
package com.melsaria.loan;

import android.app.Activity;
import android.content.Context;

import com.melsaria.hybirdLibrary.AppGlobal;
import com.melsaria.hybirdLibrary.ModuleResourceUpdater;
import com.melsaria.hybirdLibrary.QiHooLoanLib;
import com.melsaria.hybirdLibrary.SDKXMLConfig;
import com.melsaria.hybirdLibrary.listener.BaseStatuListener;
import com.melsaria.hybirdLibrary.listener.InitStatuListener;
import com.melsaria.loan.report.Reporter;
import com.melsaria.loan.utils.ActivityHolder;
import com.melsaria.loan.utils.LogController;
import com.melsaria.loan.utils.PluginUtil;

import java.util.HashMap;

public class QiHooLoanSDKInitializer implements InitStatuListener {

	private static QiHooLoanSDKInitializer qiHooLoanSDKInitializer;
	public final String TAG = "QiHooLoanSDKInitializer";
	private BaseStatuListener mBaseStatuListener;
	private Activity mActivity;
	private Context applicationContext;
	
	private QiHooLoanSDKInitializer() {
	}

	/**
	 * Synchronized lazy creation, so concurrent first callers still share a single instance.
	 */
	public static synchronized QiHooLoanSDKInitializer getInstance() {
		if (qiHooLoanSDKInitializer == null) {
			qiHooLoanSDKInitializer = new QiHooLoanSDKInitializer();
		}
		return qiHooLoanSDKInitializer;
	}

	/**
	 * Before `initialize` has run the field is null, so the library's global context is returned
	 * instead.
	 */
	public Context getApplicationContext() {
		return applicationContext == null ? AppGlobal.getInstance()
				.getApplicationContext() : applicationContext;
	}

	public void initialize(Activity activity, BaseStatuListener monSkipListener) {
		this.mActivity = activity;
		this.mBaseStatuListener = monSkipListener;
		// The application context is kept so the context outlives the activity that started
		// initialisation.
		this.applicationContext = activity.getApplicationContext();
		// Passes this object as the callback, so the result arrives in `onInitCompleted`.
		QiHooLoanLib.getInstance().initRecouseTask(this);
	}

	public void exitQiBuLoan(){
		LogController.d(TAG, "....exitQiBuLoan()");
		// Finishes every activity the holder tracks, which closes the whole flow.
		ActivityHolder.getInstance().finishAllActivity();
	}
	
	@Override
	public void onInitCompleted(int code) {
		LogController.d(TAG, "onInitCompleted: " + code);
		switch (code) {
		case 1:
			QiHooLoanLib.getInstance().setResourceModified(true);
			mBaseStatuListener.initComplete(0);
			HashMap<String, String> eventMap = new HashMap<String, String>();
			eventMap.put("sdkVersion", PluginUtil.getSdkVersion());
			eventMap.put("result", "fail");
			Reporter.onEvent(mActivity, "010501", eventMap);
			Reporter.onEventToLPS(mActivity, "010501", eventMap);
			break;
		case 0:
			// Only the literal "false", in any case, skips updating; a missing or different value
			// falls through to the updater.
			if ("false".equalsIgnoreCase((SDKXMLConfig
					.getConfig("isUpdateResource")))) {
				mBaseStatuListener.initComplete(1);
			} else {
				ModuleResourceUpdater recouseUpdater = new ModuleResourceUpdater(
						mActivity);
				// The updater receives the caller's listener and reports completion itself, so
				// this branch does not call `initComplete`.
				recouseUpdater.update(mBaseStatuListener);
			}
			break;
		default:
			break;
		}
	}
}
