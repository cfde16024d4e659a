/*
 * Builds and posts one notification from a model: it ensures the channel, picks an icon, and
 * attaches a tap intent that PushMessageManager builds for the model marked as clicked.
 */
package com.qihoo.pushsdk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushIntentService;
import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.cx.PushClientConfig;

/** Shows a notification message; tapping it hands the message to the app as "clicked". */
public class NotificationUtil {
    private static final String CHANNEL_ID = "qpush";

    public static void showNotification(Context context, PushMessageModel model) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a channel is required; creating one that already exists keeps its user
            // settings, so this runs on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = 0;
        if (!TextUtils.isEmpty(PushClientConfig.getAlphaIconName())) {
            icon = context.getResources().getIdentifier(PushClientConfig.getAlphaIconName(), "drawable", context.getPackageName());
        }
        // getIdentifier returns 0 when no such drawable exists, so an unset or unknown alpha icon
        // falls back to the app icon.
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }
        // Equal message ids give the same notification id, so a resent message replaces its
        // earlier notification; a null id shares 0.
        int id = model.messageId == null ? 0 : model.messageId.hashCode();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(model.title)
                .setContentText(model.description)
                .setAutoCancel(true);

        String type = model.messageType;
        // The type is swapped only while building the click intent and restored afterwards, so the
        // caller's model keeps its own type.
        model.messageType = PushIntentService.KEY_NOTIFICATION_CLICKED;
        Intent click = PushMessageManager.getInstance().appIntent(context, model);
        model.messageType = type;
        if (click != null) {
            // The notification id doubles as the request code so each message gets its own
            // PendingIntent; UPDATE_CURRENT refreshes the extras when an id repeats.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getService(context, id, click, flags));
        }
        manager.notify(id, builder.build());
    }
}
