/*
 * Opens the third-party web activity from the SDK with a url, by default the fixed auth page. The
 * result is delivered to the caller's onActivityResult under request code 2001.
 */
package com.qihoo.miaojie.thirdparty;

import android.app.Activity;
import android.content.Intent;

import com.weshare.android.sdk.facerecognition.fppactivity.ZZkdsWebActivity;

public class ZhangzhongHelper {
    public static final String URL_AUTH = "https://tzzsjo.weshare.com.cn/iridium/html/newlist.html?u=YOUR_USER_ID&t=YOUR_TOKEN&c=2&vt=YOUR_VT&lendCount=0&ga=-1&backType=0";

    public static void launch(Activity activity) {
        launch(activity, URL_AUTH);
    }

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, ZZkdsWebActivity.class);
        intent.putExtra("url", url);
        // Callers must match 2001 in onActivityResult to pick up this activity's result.
        activity.startActivityForResult(intent, 2001);
    }
}
