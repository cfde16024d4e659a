/*
 * Builds the library's two dialog types with their cancel behaviour already set; showing them is
 * left to the caller.
 */
package com.melsaria.loan.utils;

import android.app.Activity;
import android.content.Context;

import com.melsaria.loan.MResource;
import com.melsaria.loan.view.CustomDialog;
import com.melsaria.loan.view.CustomProgress;

public class CustomDialogFactory {
    /** A dialog that shows a download's progress in its tv_progress text; it cannot be cancelled. */
    public static CustomDialog createProgressTip(Activity activity) {
        // The layout is found by name, so the host must provide loan_progress_tip, or an id of 0
        // reaches setContentView.
        CustomDialog dialog = new CustomDialog(activity, MResource.getIdByName(activity, "layout", "loan_progress_tip"));
        dialog.setCancelable(false);
        return dialog;
    }

    /** A loading dialog with an optional message. */
    public static CustomProgress createProgressDialog(Context context, String message, boolean cancelable) {
        CustomProgress progress = new CustomProgress(context, message);
        // cancelable false blocks both the back key and taps outside the dialog.
        progress.setCancelable(cancelable);
        return progress;
    }
}
