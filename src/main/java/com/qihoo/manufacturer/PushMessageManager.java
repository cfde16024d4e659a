/*
 * Two directions pass through this singleton. sendCommand wraps a command type and its content in
 * an intent to PushService. sendMessage hands a PushMessageModel to the app's service, whose class
 * name registerPushIntentService saved. Registration must come first: until then appIntent returns
 * null and sendMessage logs and drops the event.
 */
package com.qihoo.manufacturer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.pushsdk.cx.PushService;
import com.qihoo.pushsdk.utils.LogUtils;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;

/** The hub between push and the app: events go to the app's PushIntentService, commands to PushService. */
public class PushMessageManager {
    private static final String TAG = "PushMessageManager";
    /**
     * Preference key under which the app's service class name is saved.
     */
    private static final String KEY_SERVICE = "push_intent_service";
    private static final PushMessageManager instance = new PushMessageManager();

    public static PushMessageManager getInstance() {
        return instance;
    }

    /** Kept in preferences, so a push restarted in a new process still finds it. */
    public <T extends PushIntentService> void registerPushIntentService(Context context, Class<T> serviceClass) {
        SharePreferenceUtils.getInstance(context).putString(KEY_SERVICE, serviceClass.getName());
    }

    public void sendCommand(Context context, String type, String params) {
        Intent intent = new Intent(context, PushService.class);
        intent.setAction("action_command");
        intent.putExtra("action_command", type);
        intent.putExtra("action_command_content", params);
        // The command type and its content travel as extras of this one action intent.
        context.startService(intent);
    }

    public void sendMessage(Context context, PushMessageModel model) {
        Intent intent = appIntent(context, model);
        if (intent == null) {
            LogUtils.d(TAG, "no PushIntentService registered, dropped " + model.messageType);
            return;
        }
        // Any error from starting the service is logged and swallowed, so the caller never sees
        // it.
        try {
            context.startService(intent);
        } catch (Throwable t) {
            LogUtils.e(TAG, "sendMessage", t);
        }
    }

    /** The intent that hands model to the registered PushIntentService, or null when none is. */
    public Intent appIntent(Context context, PushMessageModel model) {
        String service = SharePreferenceUtils.getInstance(context).getString(KEY_SERVICE);
        // An empty or absent saved name means no service was registered.
        if (TextUtils.isEmpty(service)) {
            return null;
        }
        Intent intent = new Intent();
        // An explicit component in this app's own package, built from the saved name; writeTo
        // copies the model's fields in as extras.
        intent.setClassName(context.getPackageName(), service);
        model.writeTo(intent);
        return intent;
    }
}
