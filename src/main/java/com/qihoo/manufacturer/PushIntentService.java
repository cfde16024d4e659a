/*
 * Receives push events as start intents and sends each one to a single overridable hook, chosen by
 * the message type carried in the intent. PushMessageManager builds those intents from a
 * PushMessageModel. Here PushMessageModel.readFrom rebuilds the model, the hook runs on the main
 * thread, and the service then stops itself. All hooks are empty, so a subclass overrides only the
 * ones it needs.
 */
package com.qihoo.manufacturer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push callbacks. The app subclasses it, declares it in the manifest and registers it
 * with PushClientAgent.registerPushIntentService; each push event starts it once.
 */
public abstract class PushIntentService extends Service {
    /**
     * The only type name shared as a constant; the other types are literals in onStartCommand.
     */
    public static final String KEY_NOTIFICATION_CLICKED = "key_notification_clicked";

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            PushMessageModel model = PushMessageModel.readFrom(intent);
            // A null type becomes "", which matches no case; a switch on a null String would
            // throw.
            String type = model.messageType == null ? "" : model.messageType;
            switch (type) {
                case "key_receive_through_message":
                    onReceivePassThroughMessage(this, model);
                    break;
                case "key_notification_arrived":
                    onNotificationArrived(this, model);
                    break;
                case KEY_NOTIFICATION_CLICKED:
                    onNotificationClicked(this, model);
                    break;
                case "key_on_connected":
                    onConnected(this);
                    break;
                case "key_on_disconnected":
                    onDisconnected(this);
                    break;
                case "key_on_set_alias":
                    onAlias(this, model.alias, model.aliasSuccess);
                    break;
                default:
                    break;
            }
        }
        // stopSelf(startId) stops only if no newer start has arrived since, so a later event's
        // intent is not cut off. A null intent also ends up here.
        stopSelf(startId);
        // Not sticky: if the process dies, the system does not restart the service with a null
        // intent.
        return START_NOT_STICKY;
    }

    public void onReceivePassThroughMessage(Context context, PushMessageModel message) {
    }

    public void onNotificationArrived(Context context, PushMessageModel message) {
    }

    public void onNotificationClicked(Context context, PushMessageModel message) {
    }

    public void onConnected(Context context) {
    }

    public void onDisconnected(Context context) {
    }

    public void onAlias(Context context, String alias, boolean success) {
    }
}
