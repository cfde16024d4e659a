/*
 * Shows a short toast using the application context.
 */
package com.qihoo.miaojie.utils;

import android.widget.Toast;

import com.qihoo.miaojie.config.MiaojieGlobal;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MiaojieGlobal.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

}
