/*
 * Decides which of several apps running this push component keeps its push channel: the one whose
 * manager was created earliest wins. start() registers this object for a kill-action broadcast and
 * a TCP-status broadcast, broadcasts its own start time, then polls about once a second through
 * the handler. Each instance that receives another's start time either answers with its own
 * earlier time or shuts itself down. An instance that has not exited 15 seconds after construction
 * starts push. The fields startTime, exited and active are shared between the broadcast paths and
 * the check loop.
 */
package com.qihoo.pushsdk.multiplex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushManufactureManager;
import com.qihoo.pushsdk.utils.LogUtils;

///////////////////////////////////////////////////////////////////////////
////////////////////////推送多路复用检测//////////////////////////
////////////////////////检测本推送service 是否启动的比别的推送service早////////
///////////////////////////////////////////////////////////////////////////
public class MultiplexingManager extends BroadcastReceiver  {
    private static final String TAG = "MultiplexingManager";

    private Context context = null;
    private MultiplexCallback callback = null;
    private String packageName = null;
    /**
     * Static, so every manager in the process shares it; tcpStatusReceiver writes it and
     * sendKillBroadcast attaches it to outgoing kill broadcasts.
     */
    public static String tcpStatusMessage;
    /**
     * Set at construction and compared in onReceive, where the smaller value wins arbitration;
     * zero after release().
     */
    private long startTime = 0;
    /**
     * Set by shutdownPush and read by the check task, which stops polling and skips startPush once
     * it is true.
     */
    private boolean exited = false;
    private boolean active = true;
    /**
     * The same action is used both to register and to send, so this instance also receives its own
     * broadcast; onReceive recognises that echo by the matching start time.
     */
    private String killAction = null;
    private String logPrefix = null;
    private BroadcastReceiver tcpStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if ("360sdk_plugin_push_tcp_status".equals(intent.getAction())) {
                String pkName = null;
                String tcpLog = null;
                try {
                    pkName = intent.getStringExtra("360sdk_plugin_push_tcp_status_pkname_key");
                    tcpLog = intent.getStringExtra("360sdk_plugin_push_tcp_status_str_key");
                } catch (Exception e) {
                    LogUtils.d(TAG, "mTCPStatusReceiver try to receive bad data");
                    return;
                }
                LogUtils.d(TAG, "mTCPStatusReceiver-packname:" + (TextUtils.isEmpty(pkName) ? "null" : pkName) + " , status: " + (TextUtils.isEmpty(tcpLog) ? "null" : tcpLog));
                // Reset first so a message from an earlier broadcast is not carried over; with
                // both extras empty it stays "", and sendKillBroadcast then omits the tcp-log
                // extra.
                tcpStatusMessage = "";
                if (!TextUtils.isEmpty(pkName)) {
                   tcpStatusMessage = "TCP消息来自：【" + pkName + "】";
                }
                if (!TextUtils.isEmpty(tcpLog)) {
                    tcpStatusMessage += tcpLog;
                }
            }

        }
    };

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * manager; a message with what == 1 re-posts checkTask one second later.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg != null && msg.what == 1) {
                scheduleCheck();
            }
        }
    };
    Runnable checkTask = null;
    
    boolean retryCheck = true;

    /**
     * target must be both a Context and a MultiplexCallback, otherwise a cast throws; with a null
     * target every field stays null and later calls return early or shut down.
     */
    public <T> MultiplexingManager(T target, String killAction, String logPrefix) {
        if (null == target) return;
        this.context = (Context)target;
        this.callback = (MultiplexCallback)target;
        this.killAction = killAction;
        this.logPrefix = logPrefix + "-(" + context.getPackageName() + ")：";
        // The 15-second window in startCheckLoop counts from this moment, not from start().
        startTime = System.currentTimeMillis();
        exited = false;
        active = true;
        packageName = context.getPackageName();
    }
    
    /**
     * 注册【push service 自杀广播】接收器
     */
    private void registerKillReceiver() {
        // Without a context no receiver can be registered, so this instance treats itself as
        // having lost arbitration.
        if(context == null) {
            shutdownPush();
            return;
        }
        try {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：注册【push service 自杀广播】接收器 ");
            IntentFilter filter = new IntentFilter();
            filter.addAction(killAction);
            // Registering this object means onReceive below handles both other instances' kill
            // broadcasts and this instance's own.
            context.registerReceiver(this, filter);
        } catch (Throwable e) {
            LogUtils.e(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：多路复用检测异常 registerKillPushServiceReceiver , error：" + e.toString());
    		shutdownPush();
        }
    }
    
    
    private void unregisterKillReceiver() {
        if(context == null) {
            return;
        }
        try {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：注销 XXX【push service 自杀广播】接收器");
            context.unregisterReceiver(this);
        } catch (Throwable e) {
            LogUtils.e(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：多路复用检测异常 unregisterKillPushServiceReceiver , error：" + e.toString());
        }
    }
    
    /**
     * 注册本推送 的tcp 检查广播
     */
    private void registerTcpReceiver() {
        if (null == context) {
            LogUtils.d(TAG, "registerTCPIsSuccessReceiver  , mContext is null.");
            unregisterTcpReceiver();
            return;
        }
        try {
            LogUtils.d(TAG, "：注册【TCP状态通知】接收器 ");
            IntentFilter filter = new IntentFilter();
            filter.addAction("360sdk_plugin_push_tcp_status");
            context.registerReceiver(tcpStatusReceiver, filter);

        } catch (Throwable e) {
            LogUtils.e(TAG, "TCP检测异常 registerTCPIsSuccessReceiver , error：", e);
            unregisterTcpReceiver();
        }
    }
    
    private void unregisterTcpReceiver() {
        if(context == null) {
            return;
        }
        try {
            LogUtils.d(TAG, "注销 XXX【TCP 状态】接收器");
            context.unregisterReceiver(tcpStatusReceiver);
        } catch(Throwable e) {
            LogUtils.e(TAG,  e.toString());
        }
    }

    /**
     * 关闭本推送
     */
    private void shutdownPush() {
    	// exited is set before the callback runs, so a check that is already queued sees it and
    	// does not start push.
    	exited = true;
        if(callback != null) {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：===== 退出 =====");
            callback.onPushExit();
        }
        active = false;
        if(context == null) {
            return;
        }
        // Push is turned off through the application context, so it does not depend on the
        // lifetime of the given context.
        PushManufactureManager.getInstance().unregister(context.getApplicationContext());
        PushManufactureManager.getInstance().turnOffPush(context.getApplicationContext());
    }

    /**
     * 启动本推送
     */
    private void startPush() {
        // Reverses shutdownPush in mirror order: flags and callback first, then register and turn
        // on push through PushManufactureManager.
        exited = false;
        if(callback != null) {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：===== 启动 =====");
            callback.onPushStart();
        }
        active = true;
        if(context == null) {
            return;
        }
        PushManufactureManager.getInstance().getPushManufacturer(context.getApplicationContext());
        PushManufactureManager.getInstance().register(context.getApplicationContext());
        PushManufactureManager.getInstance().turnOnPush(context.getApplicationContext());
    }

    /**
     * 发送自身的push启动时间
     */
    private void sendKillBroadcast() {
        if(context == null) {
        	shutdownPush();
            return;
        }
        try {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：发送【push service 自杀广播】 ");
            Intent intent = new Intent(killAction);
            // Receivers compare this value with their own start time to pick the survivor.
            intent.putExtra("360sdk_plugin_kill_push_service_param_time", startTime);
            intent.putExtra("360sdk_plugin_kill_push_service_param_service_pname", packageName);
            if(!TextUtils.isEmpty(tcpStatusMessage)) {
                intent.putExtra("360sdk_plugin_kill_push_service_param_tcp_log", tcpStatusMessage);
            }
            context.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：多路复用检测异常 sendKillPushServiceBroadcast, error：" + e.toString());
            shutdownPush();
        }
    }

    /**
     * Example: own ST 1000. If comTime is 2000, the sender is younger, so this instance
     * rebroadcasts 1000; the sender then receives 1000 < 2000 and shuts down. If comTime is 500,
     * this instance shuts down. If comTime is 1000, it is this instance's own echo and is ignored.
     */
    @Override
    public void onReceive(Context shellContext, Intent intent) {
        if(shellContext == null) {
        	return;
        }
        if(intent == null) {
			return;
		}
        String startPkName = null;
        String startMsg = null;
        try {
        	startPkName = intent.getStringExtra("360sdk_plugin_kill_push_service_param_service_pname");
        } catch(Exception e) {
        }
        if(TextUtils.isEmpty(startPkName)) {
        	// The fallback text only feeds the log lines below; arbitration uses the time alone.
        	startPkName = "544以下发送的广播无来源";
        }
        try {
        	startMsg = intent.getStringExtra("360sdk_plugin_kill_push_service_param_tcp_log");
        } catch(Exception e) {
        }
        if(TextUtils.isEmpty(startMsg)) {
        	startMsg = "tcp链接状态未知";
        }
        long comTime = 0;
        try {
            comTime = intent.getLongExtra("360sdk_plugin_kill_push_service_param_time", 0);
        } catch (Exception e) {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：解析【push service 自杀广播】参数发生异常, error：" + e.toString());
            return;
        }
        // getLongExtra returns the default 0 when the time extra is missing, so such broadcasts
        // are ignored rather than treated as the earliest start.
        if(comTime == 0) {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：接收到【push service 自杀广播】参数异常 （comTime == 0）");
            return;
        }
        if(comTime == startTime) {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：接收到【push service 自杀广播】启动参数为自己的启动时间，广播来源：" + startPkName + "(" + startMsg + ")");
            return;
        }
        LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：接收到【push service 自杀广播】参数为 comTime：" + comTime + "，广播来源：" + startPkName + "(" + startMsg + ")");
        if(comTime > startTime) {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：" + "发送【push service 自杀广播】的 service 启动时间较晚， 需要关闭发送广播的service。广播来源：" + startPkName + "(" + startMsg + ")");
            this.sendKillBroadcast();
        } else {
            LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：" + "发送【push service 自杀广播】的 service 启动时间较早， 需要关闭当前的service。广播来源：" + startPkName + "(" + startMsg + ")");
            shutdownPush();
        }
    }
    
    /**
     * Does nothing until startCheckLoop has created checkTask; each message with what == 1 in the
     * handler comes back here to keep the loop going.
     */
    private void scheduleCheck() {
		if(handler != null && checkTask != null) {
			handler.postDelayed(checkTask, 1000);
		}
	}
    
    /**
     * 每秒检查一次，启动 15 秒后仍未退出则启动本推送
     */
    private void startCheckLoop() {
    	if(context == null) {
    		return;
    	}
    	if(callback == null) {
    		return;
    	}
    	retryCheck = true;
    	// Runs one second after each schedule. While not exited and under 15 s it sends message 1,
    	// which reschedules it. Example: built at T, start() at T+2s, so push starts around T+15s
    	// unless a kill broadcast arrives first.
    	checkTask = new Runnable() {
            
			public void run() {
				long timeElapsed = System.currentTimeMillis() - startTime;
				if(exited || timeElapsed >= 15 * 1000) {
					retryCheck = false;
					if(!exited) {
			    		if(callback != null) {
			    			// startPush is posted to the handler as its own message rather than
			    			// called directly, so it runs after the current check returns.
			    			handler.post(new Runnable() {
								public void run() {
									startPush();
								}
							});
			    		}
			    	}
				} else {
					// retryCheck becomes false once the loop ends, so a stray run cannot restart
					// the polling.
					if(retryCheck) {
		    			handler.sendEmptyMessage(1);
		    		}
				}
			}
		};
		scheduleCheck();
    }

    /**
     * active starts true and only shutdownPush clears it, so this reports true while arbitration
     * is still in progress.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isInactive() {
        return !active;
    }

    /**
     * Receivers are registered before the broadcast is sent so that replies arriving right after
     * the send are caught.
     */
    public void start() {
        LogUtils.d(TAG, logPrefix + "(TID:" + packageName + ", ST:" + startTime + ")：------------ PUSH 推送多路复用检测开始 ------------");
        registerKillReceiver();
        registerTcpReceiver();
        sendKillBroadcast();
        startCheckLoop();
    }

    /**
     * Once callback is cleared, a check that is still queued does not start push, because its run
     * tests callback first; active goes back to true, as for a fresh manager.
     */
    public void release() {
        unregisterKillReceiver();
        unregisterTcpReceiver();
        context = null;
        callback = null;
        startTime =0;
        packageName = null;
        exited = false;
        active = true;
    }
}
