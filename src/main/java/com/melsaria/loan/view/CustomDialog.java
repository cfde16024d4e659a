/*
 * A dialog whose whole content is one layout id, with the title bar removed.
 */
package com.melsaria.loan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A plain dialog showing one layout.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int layoutResId) {
        super(context);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
    }
}
