/*
 * Loading dialog built from the host's loan_custom_progress layout, whose loan_progress_message
 * text shows the message or is hidden.
 */
package com.melsaria.loan.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.melsaria.loan.MResource;

/**
 * A loading dialog: a spinner and, when given, a message.
 */
public class CustomProgress extends Dialog {
    public CustomProgress(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MResource.getIdByName(context, "layout", "loan_custom_progress"));
        // The views are found by name, so the host layout must contain loan_progress_message, or
        // text is null below.
        TextView text = findViewById(MResource.getIdByName(context, "id", "loan_progress_message"));
        if (TextUtils.isEmpty(message)) {
            // GONE takes the text out of the layout, so an empty message uses no space.
            text.setVisibility(TextView.GONE);
        } else {
            text.setText(message);
        }
    }
}
