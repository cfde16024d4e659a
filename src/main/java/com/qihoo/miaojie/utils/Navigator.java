/*
 * Starts WebActivity with the given url and a fixed "mid" extra of "qihooloan". The new-task flag
 * is optional.
 */
package com.qihoo.miaojie.utils;

import android.content.Context;
import android.content.Intent;

import com.melsaria.loan.activity.WebActivity;

public class Navigator {

    public static void navTo(Context context, String url) {
        navTo(context, url, false);
    }

    public static void navTo(Context context, String url, boolean isNewTask){
        Intent intent = new Intent(context, WebActivity.class);
        if (isNewTask) {
            // Required when context is not an Activity, as in the push receiver.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", url);
        intent.putExtra("mid", "qihooloan");
        context.startActivity(intent);
    }
}
