/*
 * Handles JPush broadcasts and acts only when a notification is opened. It reads the
 * notification's extra JSON into a PushEntity. Then it either relaunches the app's launcher
 * activity or opens the entity's url in the web page screen. A missing bundle, an empty extra or
 * unparseable JSON only logs, and no screen opens.
 */
package com.qihoo.miaojie.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melsaria.loan.utils.LogController;
import com.qihoo.miaojie.utils.Navigator;
import com.qihoo.tjhybrid_android.Utils.GsonHelper;
import com.qihoo.tjhybrid_android.model.Data;

public class MiaojiePushReceiver extends BroadcastReceiver {
    /**
     * Boolean extra set on the relaunch intent, so the started activity can tell it was opened
     * from a notification.
     */
    public static final String PARAMS_KEY_IS_FROM_PUSH = "params_key_is_from_push";

    private static final String TAG = "MiaojiePushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogController.d(TAG, "onReceive - " + intent.getAction());
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                LogController.d(TAG, "on push clicked, none extra data, jump nowhere!");
                return;
            }
            String pushExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (TextUtils.isEmpty(pushExtra)) {
                LogController.d(TAG, "on push clicked, none extra_extra data, jump nowhere!");
                return;
            }

            // A parse failure is logged and swallowed, leaving entity null, so neither branch
            // below runs.
            PushEntity entity = null;
            try {
                entity = GsonHelper.fromJson(pushExtra, PushEntity.class);
            } catch (Exception e) {
                LogController.d(TAG, "on push clicked, cannot parse PushEntity, extra_extra is :" + pushExtra);
            }
            // page "index" takes priority: an entity with both page "index" and p set relaunches
            // the app and ignores the url.
            if (entity != null && entity.getPage() != null && entity.getPage().equals("index")) {
                launchApp(context);
            } else if (entity != null && entity.getUrl() != null) {
                // The new-task flag is needed because a receiver's context is not an Activity, and
                // Android refuses to start an activity from it without that flag.
                Navigator.navTo(context, entity.getUrl(), true);
            }
        }
    }

    /**
     * Gson fills these fields by name, so the JSON keys must be "p" for the url and "page".
     */
    public static class PushEntity implements Data {

        /**
         * 跳转的url（JSON字段名为p）
         */
        private String p;
        private String page;

        public String getUrl() {
            return p;
        }

        public String getPage() {
            return page;
        }
    }


    public void launchApp(Context context) {
        //打开启动Activity
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            LogController.d(TAG, "handleMessage(): cannot find app: " + context.getPackageName());
        } else {
            intent.setPackage(null);
            //关键的一步，设置启动模式
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(PARAMS_KEY_IS_FROM_PUSH, true);
            context.startActivity(intent);

            LogController.d(TAG, "handleMessage(): lunach app: " + context.getPackageName());
        }
    }

}
