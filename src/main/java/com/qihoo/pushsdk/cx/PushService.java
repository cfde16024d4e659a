/*
 * Long-running service that owns the single PushClient. The static helpers startPush, stopPush and
 * checkAlive drive it with action intents, and the client calls back through the listener methods.
 * Client messages and connection events are relayed to PushLocalService as intents, whose extras
 * keys pick its branch. With multiplex support on, onCreate starts a MultiplexingManager, and
 * while that manager is missing or inactive the commands and callbacks are ignored. Otherwise
 * onCreate runs the keep-alive setup. The static stopRequested flag records an explicit stop, and
 * onDestroy starts the service again whenever it is false.
 */
package com.qihoo.pushsdk.cx;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.qihoo.manufacturer.ThirdPartyManager;
import com.qihoo.pushsdk.config.ConnectionConfig;
import com.qihoo.pushsdk.keepalive.KeepAliveManager;
import com.qihoo.pushsdk.keepalive.NotificationService;
import com.qihoo.pushsdk.keepalive.account.SyncProvider;
import com.qihoo.pushsdk.listener.PushClientListener;
import com.qihoo.pushsdk.message.MessageDeduplicator;
import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.message.PushMessageEntry;
import com.qihoo.pushsdk.multiplex.MultiplexingListener;
import com.qihoo.pushsdk.multiplex.MultiplexingManager;
import com.qihoo.pushsdk.utils.AppContext;
import com.qihoo.pushsdk.utils.LogUtils;
import com.qihoo.qdas.QDasManager;

public class PushService extends Service implements PushClientListener, MultiplexingListener {
	public static String TAG = "PushService";
	public static String ACTION_START_PUSH = "action_start_push";
	public static String ACTION_STOP_PUSH = "action_stop_push";
	public static String ACTION_CHECK_CONN = "action_check_conn";
	// flag to indicate if push is stopped by user.
	private static boolean stopRequested = true;

	private static PushService instance;
	/**
	 * Static, so the client survives the service being recreated within the same process, and
	 * onStartCommand can reuse it.
	 */
	private static PushClient pushClient;

	private BroadcastReceiver screenReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Screen and user-present broadcasts serve only as a wake-up. A working client ends
			// the handler here. Otherwise PushLocalService restarts the agent, but only if the
			// agent says a restart is needed.
			if(pushClient != null && pushClient.isWorking()) {
				return;
			}
			
			try {
				Intent restartIntent = new Intent(getApplicationContext(), PushLocalService.class);
				restartIntent.putExtra("restart", true);
				startService(restartIntent);
			} catch (Throwable t) {
			}
		}
	};

	/**
	 * 停止推送服务
	 * 
	 * @param context
	 *            上下文
	 */
	public static void stopPush(Context context) {
		try {
			Intent intent = new Intent(context, PushService.class);
			intent.setAction(ACTION_STOP_PUSH);
			context.startService(intent);
		} catch (Throwable t) {
		}
	}

	/**
	 * 开启推送服务
	 * 
	 * @param context
	 *            上下文
	 * @param appId
	 *            appid
	 * @param uid
	 *            用户id
	 */
	public static void startPush(Context context, String appId, String uid) {
		try {
			Intent intent = new Intent(context, PushService.class);
			intent.setAction(ACTION_START_PUSH);
			// onStartCommand reads uid as "device_id" and appId as "app_id", so the names must
			// match there.
			intent.putExtra("device_id", uid);
			intent.putExtra("app_id", appId);
			context.startService(intent);
		} catch (Throwable t) {
		}
	}

	/**
	 * 检查是否链接，若未链接则开启服务
	 * 
	 * @param context
	 *            上下文
	 */
	public static void checkAlive(Context context) {
		try {
			QDasManager.startAliveEvent(context);
			ThirdPartyManager.getInstance().queryPushStatus(context);
			Intent intent = new Intent(context, PushService.class);
			intent.setAction(ACTION_CHECK_CONN);
			context.startService(intent);
		} catch (Throwable t) {
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppContext.setContext(getApplicationContext());
		// Set before keep-alive starts, so SyncProvider uses an authority built from this app's
		// package name.
		SyncProvider.authority = getApplicationContext().getPackageName()+".cx.accounts.syncprovider";
		if(PushClientConfig.isSupportMultiplex(this)) {
			multiplexingManager = new MultiplexingManager(this, "360sdk_plugin_kill_push_service_tag", "Service");
			multiplexingManager.start();
		} else {
			startKeepAlive();
		}
	}

	@Override
	public void onDestroy() {
		if(PushClientConfig.isSupportMultiplex(this)) {
			if (multiplexingManager != null) {
				multiplexingManager.release();
			}
		}
		try {
			// In multiplex mode the receiver was never registered here, so this call throws, and
			// the catch absorbs it.
			unregisterReceiver(screenReceiver);
			KeepAliveManager.getInstance(this).stop();
		} catch (Throwable t) {
		}

		// Unless a stop was requested, the service starts itself again with an intent that has no
		// action. That intent matches no branch in onStartCommand, so it only re-runs onCreate's
		// setup, and the static client is kept.
		if (!stopRequested) {
			// we should try restart
			try {
				Intent intent = new Intent(this, PushService.class);
				startService(intent);
			} catch (Throwable t) {
			}
		}
		// Cleared so InnerService no longer promotes a destroyed instance.
		instance = null;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(PushClientConfig.isSupportMultiplex(this)) {
			if(multiplexingManager == null || multiplexingManager.isInactive()) {
				return START_STICKY;
			}
		}

		try {
			// A null intent means a sticky restart by the system. A working client is left alone,
			// and otherwise a restart goes through PushLocalService.
			if (intent == null) {
				if (pushClient != null && pushClient.isWorking()) {
					return START_STICKY;
				}
				Intent restartIntent = new Intent(getApplicationContext(), PushLocalService.class);
				restartIntent.putExtra("restart", true);
				startService(restartIntent);
				return START_STICKY;
			}
			String action = intent.getAction();
			if (ACTION_START_PUSH.equals(action)) {
				// Cleared first, so a later destruction leads to an automatic restart.
				PushService.stopRequested = false;
				String appId = intent.getStringExtra("app_id");
				ConnectionConfig.getInstance().setAppId(appId);
				String uid = intent.getStringExtra("device_id");
				// A new client is built when there is none, when the uid changed, or when the old
				// one stopped working. The old client is stopped before being replaced. A working
				// client with the same uid is kept, and start is still called on it below.
				if (pushClient == null) {
					pushClient = new PushClient(uid, this);
				} else if (!TextUtils.equals(uid, pushClient.getUid())) {
					pushClient.stop();
					pushClient = new PushClient(uid, this);
				} else if (!pushClient.isWorking()) {
					pushClient.stop();
					pushClient = new PushClient(uid, this);
				} else {
					if (pushClient == null) {
						return START_STICKY;
					}
					LogUtils.d(TAG, "onStartCommand，mPushClient start");
				}
				pushClient.start();
			} else if (ACTION_STOP_PUSH.equals(action)) {
				// Set before the client is dropped, so the coming onDestroy does not restart the
				// service.
				PushService.stopRequested = true;
				if (pushClient != null) {
					pushClient.stop();
					pushClient = null;
				}
			} else if (ACTION_CHECK_CONN.equals(action)) {
				if (pushClient != null && pushClient.isWorking()) {
					return START_STICKY;
				}
				Intent restartIntent = new Intent(getApplicationContext(), PushLocalService.class);
				restartIntent.putExtra("restart", true);
				startService(restartIntent);
			} else if ("action_command".equals(action)) {
				// Commands are forwarded only to an existing client. Without one they are silently
				// ignored.
				String cmd = intent.getStringExtra("action_command");
				String commandContent = intent.getStringExtra("action_command_content");

				if (pushClient != null) {
					pushClient.sendCommand(cmd, commandContent);
				}
			}
		} catch (Throwable t) {
		}
		return START_STICKY;
	}

	/**
	 * 保活逻辑
	 */
	private void startKeepAlive() {
		try {
			// InnerService is started only below API 24. It then tries to put this service in the
			// foreground.
			if(Build.VERSION.SDK_INT < 24) {     
				startService(new Intent(this,InnerService.class));
			}

			// One receiver is registered once per action. Each onRequestKeepAlive call runs this
			// method again and adds another registration.
			registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
			registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
			registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));			
			KeepAliveManager.getInstance(this).setJobEnabled(KeepAliveManager.jobKeepLive);
			KeepAliveManager.getInstance(this).start();
			// From API 26 on, the account keep-alive is always off, whatever PushClientConfig set.
			if (Build.VERSION.SDK_INT >= 26) {
				KeepAliveManager.getInstance(this).setAccountEnabled(false);
			} else {
				KeepAliveManager.getInstance(this).setAccountEnabled(KeepAliveManager.accountKeepLive);
			}	
			if (Build.VERSION.SDK_INT >= 18) {
				startService(new Intent(this,NotificationService.class));
			}

		} catch (Throwable e) {
		}
	}

	@Override
	public void onRequestKeepAlive() {
		startKeepAlive();
	}

	@Override
	public boolean onMessageReceived(PushMessage message) {	
		 if(PushClientConfig.isSupportMultiplex(this)) {
			if(multiplexingManager == null || multiplexingManager.isInactive()) {
				// An inactive multiplex manager reports success without delivering anything.
				return true;
			}
		} 
		boolean success = true;
		try {
			// Each entry becomes its own PushLocalService intent. Entries the deduplicator has
			// already seen are skipped, so the same id is delivered only once.
			for (PushMessageEntry entry : message.getEntries()) {
				if(MessageDeduplicator.getInstance().isDuplicate(entry.getId())){
					continue;//去重
				}
				Intent intent = new Intent(getApplicationContext(), PushLocalService.class);
				intent.putExtra("message", new String(entry.getPayload()));
				intent.putExtra("message_id", entry.getId());
				startService(intent);
			}
		} catch (Throwable t) {
			// A failure part-way reports false, but the entries already sent stay delivered.
			success = false;
		}
		return success;
	}

	@Override
	public void onStopRequested() {
		// Marked as a requested stop before stopSelf, so onDestroy does not restart the service.
		stopRequested = true;
		stopSelf();
	}

	@Override
	public void onBindSuccess() {
		if(PushClientConfig.isSupportMultiplex(this)) {
			// Like the other callbacks, the event is dropped while multiplexing is on and its
			// manager is missing or inactive.
			if(multiplexingManager == null || multiplexingManager.isInactive()) {
				return;
			}
		}
		try {
			Intent intent = new Intent(getApplicationContext(), PushLocalService.class);
			intent.putExtra("bindSuccess", true);
			startService(intent);
		} catch (Throwable t) {
		}
	}

	@Override
	public void onConnectCanceled() {
		if(PushClientConfig.isSupportMultiplex(this)) {
			if(multiplexingManager == null || multiplexingManager.isInactive()) {
				return;
			}
		}
		try {
			Intent intent = new Intent(getApplicationContext(), PushLocalService.class);
			intent.putExtra("connectCanceled", true);
			startService(intent);
		} catch (Throwable t) {
		}
	}
	
	public static class InnerService extends Service{

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
		@Override
		public void onCreate() {
			super.onCreate();
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			try {
				// instance is null once PushService is destroyed. In that case this service just
				// keeps running.
				if (instance != null) {
					instance.promoteToForeground(instance, this);

				}
			} catch (Exception e) {
			}
			return super.onStartCommand(intent, flags, startId);
		} 

		@Override
		public void onDestroy() {
			super.onDestroy();
		}
	}

	/**
	 * 提权
	 */
	public void promoteToForeground(Service service,Service source) {
		try {
			// Below API 18, service enters the foreground with an empty notification, and source
			// is then stopped if given. On API 18 to 20 with a source, source leaves the
			// foreground with its notification removed and then stops. On API 21 and above, or
			// with no source on 18 and up, nothing happens and source keeps running. For example,
			// on API 19 with InnerService as source, both calls run, then source.stopSelf().
			if(service != null){
				if(Build.VERSION.SDK_INT<18){
					//18以下直接startForeground
					service.startForeground(1, new NotificationCompat.Builder(PushService.this).build());
					if(source == null){
						return;
					}
				}else{
					if(source == null || Build.VERSION.SDK_INT >= 21){
						return;
					}
					// 18-20：两个服务使用同一通知id进入前台，再由source关闭前台并停止
					service.startForeground(1, new NotificationCompat.Builder(PushService.this).build());
					source.startForeground(1, new NotificationCompat.Builder(PushService.this).build());
					source.stopForeground(true);

				}
				source.stopSelf();
			}
		} catch (Throwable t) {
		}
	}
	
	/**
	 * Stays null when multiplex support is off, because only onCreate assigns it and only in that
	 * case.
	 */
	private MultiplexingManager multiplexingManager;
}
