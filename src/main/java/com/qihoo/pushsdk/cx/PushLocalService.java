/*
 * Turns intents sent by PushService into PushMessageModel events and passes them to
 * PushMessageManager. The extras bundle picks one branch by key, checked in this order: "message",
 * "restart", "bindSuccess", "connectCanceled", "set_alias", "unset_alias". The first key present
 * wins. A message must pass PushMessageVerify first. It is then either forwarded as raw text, when
 * SDK parsing is switched off, or parsed by type into a pass-through event or a notification event
 * that is also shown. Every path returns START_STICKY.
 */
package com.qihoo.pushsdk.cx;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.safe.PushMessageVerify;
import com.qihoo.pushsdk.utils.NotificationUtil;
import com.qihoo.qdas.QDasManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将推送消息与连接事件分发给应用的本地服务
 * 
 */
public class PushLocalService extends Service {
	private static final String TAG = "PushLocalService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent arrives when the system restarts this sticky service, and there is nothing
		// to dispatch.
		if (intent == null) {
			return START_STICKY;
		}

		Bundle data = intent.getExtras();
		if (data == null) {
			return START_STICKY;
		}

		if (data.containsKey("message")) {

			String msg = data.getString("message");
			// getLong yields 0 when "message_id" is absent, so such messages carry the id "0".
			Long messageId = data.getLong("message_id");

			// A message that fails verification is dropped without any event.
			if (!PushMessageVerify.qpushMessageVerify(msg)) {
				return START_STICKY;
			}
			if(PushClientConfig.getCloseSdkParseMessage(this)) {
				// With SDK parsing closed, the whole raw message becomes pass-through content
				// without checking its type, so notification messages also reach the app as
				// pass-through.
				PushMessageModel pushMessageModel = new PushMessageModel();
				pushMessageModel.messageId = String.valueOf(messageId);
				pushMessageModel.messageType = "key_receive_through_message";
				pushMessageModel.messageSource = "qihoo";
				pushMessageModel.content = msg;
				pushMessageModel.passThrough = 1;
				PushMessageManager.getInstance().sendMessage(this, pushMessageModel);
				return START_STICKY;
			}
			String messageType = PushMessage.getMessageType(msg);
			PushMessageModel pushMessageModel = null;

			// Only "transmission" and "notification" are handled. Any other type, or null, falls
			// through and the message is dropped.
			if (TextUtils.equals(messageType, "transmission")) { // 透传消息
				String content;
				try {
					JSONObject params = new JSONObject(msg);
					// getJSONObject throws when "transmission" is missing or is not an object. The
					// catch below then drops the message.
					JSONObject transmission = params.getJSONObject("transmission");
					if (transmission != null) {
						// optString returns "" when "content" is absent, so an empty pass-through
						// is still delivered.
						content = transmission.optString("content");
					} else {
						return START_STICKY;
					}

					pushMessageModel = new PushMessageModel();
					pushMessageModel.messageId = String.valueOf(messageId);
					pushMessageModel.content = content;
					pushMessageModel.messageSource = "qihoo";
					pushMessageModel.passThrough = 1;
					pushMessageModel.messageType = "key_receive_through_message";
					PushMessageManager.getInstance().sendMessage(this, pushMessageModel);
				} catch (JSONException e) {					
					e.printStackTrace();
				}

			} else if (TextUtils.equals(messageType, "notification")) { // 通知消息
				String messageContent;
				try {
					JSONObject params = new JSONObject(msg);
					if (params != null) {
						// optString returns a nested object as its JSON text. That text is what
						// parseNotification receives, and an absent or empty value drops the
						// message.
						messageContent = params.optString("notification");
						if(TextUtils.isEmpty(messageContent)) {
							return START_STICKY;
						}
					} else {
						return START_STICKY;
					}
					pushMessageModel = new PushMessageModel();
					pushMessageModel.parseNotification(messageContent);
					pushMessageModel.messageId = String.valueOf(messageId);
					pushMessageModel.messageType = "key_notification_arrived";
					pushMessageModel.messageSource = "qihoo";
					pushMessageModel.passThrough = 0;
					// The app's arrival event is sent before the notification is shown and the
					// event is recorded, so a listener sees the message even if showing it fails
					// later.
					PushMessageManager.getInstance().sendMessage(this, pushMessageModel);
					NotificationUtil.showNotification(this.getApplicationContext(), pushMessageModel);
					QDasManager.notificationEnableEvent(this.getApplicationContext(), pushMessageModel);	
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} else if (data.containsKey("restart")) {
			// A restart happens only when PushClientAgent reports one is needed. Errors while
			// starting are swallowed, so the intent always finishes normally.
			if (PushClientAgent.getInstance().getNeedRestart()) {
				try {
					PushClientAgent.getInstance().start(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (data.containsKey("bindSuccess")) {

			PushMessageModel pushMessageModel = new PushMessageModel();
			pushMessageModel.messageSource = "qihoo";
			pushMessageModel.messageType = "key_on_connected";
			PushMessageManager.getInstance().sendMessage(this, pushMessageModel);
		} else if (data.containsKey("connectCanceled")) {

			PushMessageModel pushMessageModel = new PushMessageModel();
			pushMessageModel.messageSource = "qihoo";
			pushMessageModel.messageType = "key_on_disconnected";
			PushMessageManager.getInstance().sendMessage(this, pushMessageModel);
		} else if(data.containsKey("set_alias")){
			PushMessageModel pushMessageModel = new PushMessageModel();
			pushMessageModel.messageSource = "qihoo";
			pushMessageModel.messageType = "key_on_set_alias";
			pushMessageModel.alias = data.getString("set_alias");
			pushMessageModel.aliasSuccess = data.getBoolean("set_alias_success");
			PushMessageManager.getInstance().sendMessage(this, pushMessageModel);
		}  else if(data.containsKey("unset_alias")) {
			// Unsetting reuses the set-alias event type with an empty alias, and reads success
			// from the same "set_alias_success" key. Receivers can tell it apart only by the empty
			// alias.
			PushMessageModel pushMessageModel = new PushMessageModel();
			pushMessageModel.messageSource = "qihoo";
			pushMessageModel.messageType = "key_on_set_alias";
			pushMessageModel.alias = "";
			pushMessageModel.aliasSuccess = data.getBoolean("set_alias_success");
			PushMessageManager.getInstance().sendMessage(this, pushMessageModel);
		}
		return START_STICKY;
	}
}
