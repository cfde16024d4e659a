/*
 * Keeps one push connection alive: start() asks ConfigDispatcher for a config, onConfigLoad opens
 * a PushConnection to the configured host and port, onConnected sends a bind, and a successful
 * bind ack starts a ping/pong heartbeat. Sends and the connect step run as tasks on a single
 * scheduled thread, and the callbacks coming back through ChannelListener drive each next step. A
 * connect, bind-ack or pong timeout, or a failed config load other than code 1, ends in
 * onDisconnected, which closes the channel and schedules reconnect with a delay that doubles per
 * attempt. The PushConnection object also serves as the response-timeout manager. stop() sets
 * isStop, which start, reconnect, bind, the public send path and onConfigLoad check before doing
 * work.
 */
package com.qihoo.pushsdk.cx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.channel.ChannelCodec;
import com.qihoo.pushsdk.channel.ChannelListener;
import com.qihoo.pushsdk.config.ConfigDispatcher;
import com.qihoo.pushsdk.config.DispatchList;
import com.qihoo.pushsdk.config.PushConfig;
import com.qihoo.pushsdk.config.StackConfig;
import com.qihoo.pushsdk.connection.PushConnection;
import com.qihoo.pushsdk.message.PushMessage;
import com.qihoo.pushsdk.message.PushMessageFactory;
import com.qihoo.pushsdk.observer.PushMessageListener;
import com.qihoo.pushsdk.observer.PushMessageObserver;
import com.qihoo.pushsdk.request.BindRequest;
import com.qihoo.pushsdk.timeout.ResponseTimeOutManager;
import com.qihoo.pushsdk.timeout.SendErrorCallback;
import com.qihoo.pushsdk.timeout.TimeOutEvent;
import com.qihoo.pushsdk.utils.AppContext;
import com.qihoo.pushsdk.utils.LogUtils;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PushClient implements ConfigDispatcher.ConfigLoadListener,PushMessageListener<PushMessage> {
	private static final String TAG = "PushClient";
	/**
	 * Sent as the device id in each bind request; stop() sets it to null.
	 */
	public String mDeviceId;
	private PushMessageObserver pushMessageObserver;

	private final StackConfig mStackConfig;

	/**
	 * Exponent of the reconnect backoff; reset to 0 by start() and by a successful bind ack.
	 */
	private int  mReconnectCount;
	private boolean isStop=false;
	/**
	 * Updated on any received message, pong or successful bind ack; isConnected treats the link as
	 * dead once it is older than the heartbeat interval plus 10 s.
	 */
	private long lastRecvTimestamp;
	/**
	 * Future of the latest scheduled ping, kept so sendPing does not queue a second ping while one
	 * is still waiting.
	 */
	private ScheduledFuture<?> mSendPingFuture;
	private ScheduledFuture<?> mReconnectingFuture;

	private SocketChannel mSocketChannel;
	private PushConnection mConnection;
	/**
	 * Set in startConnect to the same object as mConnection, so a new connection always comes with
	 * its own timeout bookkeeping.
	 */
	private ResponseTimeOutManager mResponseTimeOutEventManager;

	/**
	 * One thread, so the connect task and all sends run one at a time in scheduling order.
	 */
	private ScheduledExecutorService mScheduleExecutorService;
	private ConfigDispatcher mConfigDispatcher;
	private PushConfig mUsedPushConfig;
	private Context mContext;
	/**
	 * True from start() or the reconnect task until onConnected, onDisconnected or a failed config
	 * load clears it; isWorking uses it to block parallel attempts.
	 */
	private boolean isConnecting;

	/**
	 * The observer must be both a PushMessageObserver and a Context, otherwise one of the casts
	 * throws ClassCastException.
	 */
	public <T> PushClient(String deviceId, T observer) {
		this.mDeviceId = deviceId;
		this.mScheduleExecutorService = Executors.newScheduledThreadPool(1);
		mConfigDispatcher = ConfigDispatcher.getInstance(AppContext.getContext());
		mStackConfig = StackConfig.getInstance();

		pushMessageObserver= (PushMessageObserver) observer;
		mContext=(Context)observer;
	}

	public String getUid(){
		return mDeviceId;
	}

	public synchronized boolean isConnected() {
		// Example: with a heartbeat interval of 240000 ms the link counts as connected only if
		// something was received within the last 250000 ms.
		boolean connected = (mSocketChannel != null
				&& mSocketChannel.isConnected()
				&& mUsedPushConfig != null
				&& (System.currentTimeMillis() - lastRecvTimestamp) < (10000L + mUsedPushConfig.getHeartbeatInterval()));

		LogUtils.d(TAG, "isConnected:" + connected);

		return connected;
	}


	public boolean isWorking(){
		return isConnected()||isConnecting;
	}

	private void setConnecting(boolean connecting){
		LogUtils.d(TAG, "setConnecting:" + connecting);

		isConnecting = connecting;
	}

	private long getNextLoadConfigPending() {
		// Example: count 0 gives 1000 ms, count 3 gives 8000 ms.
		long pending = (long)(1000 * Math.pow(2, mReconnectCount));

		LogUtils.d(TAG, "getNextLoadConfigPending mGetDispatchListFailedCount:" + mReconnectCount);

		return pending;
	}

	/**
	 * Synchronized so two failure callbacks cannot both schedule a reconnect; a still-pending
	 * reconnect future also makes later calls return.
	 */
	private synchronized void reconnect() {
        if(isStop) {
            return;
        }

		if(isWorking()){
			return;
		}

		if(mReconnectingFuture!=null && !mReconnectingFuture.isDone()){
			return;
		}

		//调度连接
		disconnect();
		long pendingTime = getNextLoadConfigPending();

		LogUtils.d(TAG, "[======= reconnect =======] pendingTime:"+pendingTime);

		// Incremented after the delay is computed, so the first reconnect waits 1000 ms and the
		// second 2000 ms.
		mReconnectCount++;
		mReconnectingFuture = mScheduleExecutorService.schedule(new Runnable() {
			@Override
			public void run() {
				// Checked again inside the task because stop() or start() may have run during the
				// delay.
				if(PushClient.this.isStop){
					return;
				}

				if(PushClient.this.isWorking()){
					return;
				}

				// Marks the client as connecting before the load so isWorking blocks other
				// attempts; the result comes back through onConfigLoad.
				setConnecting(true);
				mConfigDispatcher.loadConfig(PushClient.this,true);
			}
		}, pendingTime, TimeUnit.MILLISECONDS);
	}

	/**
	 * Fire-and-forget path for alias and manufacturer-token messages: no timeout event is
	 * registered, and a send failure is only reported through sendErrorCallback.
	 */
	private void sendMessage(PushMessage message) {
		try {
			if (mScheduleExecutorService == null) {
				return;
			}

			mScheduleExecutorService.schedule(new Runnable() {
				@Override
				public void run() {
					try {
						mConnection.send(mSocketChannel, message);
					} catch (Exception e) {
						if(message!=null&&mContext!=null) {
							sendErrorCallback(mContext,message);
						}
					}
				}
			}, 0L, TimeUnit.MILLISECONDS);
		} catch(Exception ex){

		}
    }

	/**
	 * Sends after delay ms on the single executor thread, so sends keep their scheduling order.
	 * The timeout event is registered just before the send, so a fast reply finds it. Nothing is
	 * sent while there is no channel.
	 */
	public void sendMessage(final PushMessage message, long delay, final TimeOutEvent timeOutEvent, final SendErrorCallback errorCallback) throws IOException{
		if(isStop){
			return;
		}

		ScheduledFuture<?> future = mScheduleExecutorService.schedule(new Runnable() {
			@Override
			public void run() {
				if(isStop){
					return;
				}
				// With no connection yet the task does nothing and no error callback runs.
				if (mConnection != null) {
					if (mSocketChannel == null) {
						return;
					}
					try {
						if (timeOutEvent != null) {
							LogUtils.d(TAG,"=== >mResponseTimeOutEventManager.addResponseTimeOutEvent ==== >");
							if(mResponseTimeOutEventManager!=null) {
								mResponseTimeOutEventManager.addTimeOutEvent(timeOutEvent);
							}
						}

						mConnection.send(mSocketChannel, message);
					} catch (Exception ex) {
						if(errorCallback!=null) {
							errorCallback.onSendError(ex);
						}
					}
				}
			}
		}, delay, TimeUnit.MILLISECONDS);

		// Only pings are tracked, so sendPing can see whether a heartbeat is already scheduled.
		if(message.getType()== PushMessage.PING){
			mSendPingFuture=future;
		}
    }

	/**
	 * Casts to PushMessage, so any other object throws ClassCastException before scheduling.
	 */
	public void sendMessage(Object message,long delay, TimeOutEvent timeOutEvent,SendErrorCallback errorCallback) throws IOException{
		sendMessage((PushMessage)message,delay,timeOutEvent,errorCallback);
	}


	/**
	 * Returns true in every path, including when nothing is started because the client is stopped
	 * or already working.
	 */
	public boolean start() {
        if(isStop) {
            return true;
        }

        if(isWorking()){
			return true;
		}

		setConnecting(true);

		//停止上次调度
		if(mReconnectingFuture != null && ! mReconnectingFuture.isDone()) {
			mReconnectingFuture.cancel(true);
		}

		disconnect();

		//重置重连次数，重新连接
		mReconnectCount = 0;
		// Backoff restarts from 1000 ms for failures after this explicit start.
		mConfigDispatcher.loadConfig(this,true);

		return true;
	}

	//通道断开处理
	private synchronized void disconnect() {
		LogUtils.d(TAG, "[disconnect]");

		// Closes the connection, then the socket channel, then clears the pending timeout events
		// registered for the old link.
		if(mConnection != null) {
			mConnection.close();
		}

		if(mSocketChannel != null) {
			try {
				LogUtils.d(TAG, "mSocketChannel!=null,try to close");
				mSocketChannel.close();
			}catch(Exception e) {

			}
			mSocketChannel = null;
		}

		if(mResponseTimeOutEventManager!=null) {
			mResponseTimeOutEventManager.clear();
		}
	}

    /**
     * One-way: isStop is never reset, so after stop() a later start() returns true without
     * connecting.
     */
    public void stop(){
        if(isStop) {
            return;
        }

        isStop=true;

        if(mResponseTimeOutEventManager!=null) {
            mResponseTimeOutEventManager.clear();
            mResponseTimeOutEventManager=null;
        }

		if(mScheduleExecutorService!=null) {
			// shutdownNow drops queued tasks and interrupts the running one; the field is then
			// null, which the private sendMessage checks.
			mScheduleExecutorService.shutdownNow();
			mScheduleExecutorService=null;
		}

        mConfigDispatcher=null;
		pushMessageObserver=null;
		mDeviceId=null;
		disconnect();
    }

	private void bind() {
        if(isStop) {
            return;
        }

        // Without a connected channel or a config there is nothing to bind on, so the whole
        // connect cycle is restarted.
        if(mSocketChannel == null || !mSocketChannel.isConnected()) {
			LogUtils.d(TAG, "onTermNeedBind mSocketChannel is not connected,so need to connect to server");
			reconnect();
			return;
		}

		if(mUsedPushConfig == null) {
			LogUtils.d(TAG, "bind mUsedPushConfig is null");
            reconnect();
			return;
		}

		LogUtils.d(TAG, "bind mDeviceId:" + mDeviceId);

		BindRequest bindRequest = new BindRequest();
		bindRequest.setAppId(mStackConfig.getAppId());
		bindRequest.setDeviceId(mDeviceId);

		PushMessage bindMessage = PushMessageFactory.createBind(bindRequest, mUsedPushConfig);

		try {
			// The bind is sent at once with a bind timeout; if no ack resolves it in time the link
			// is dropped and reconnect runs.
			sendMessage(bindMessage, 0, new TimeOutEvent(bindMessage, mStackConfig.getBindTimeout(), new TimeOutEvent.TimeOutCallback() {
                @Override
                public void onTimeOut(String eventId, boolean canceled) {
                    LogUtils.d(TAG, "bind ack timeout eventId:" + eventId);

                    //直接重连
                    onDisconnected();
                }
			}),null);
		} catch (Exception e) {
			LogUtils.e(TAG, e.getLocalizedMessage(),e);
		}
	}


	@Override
	public void onRecvMessage(PushMessage message) {
		// Any received message counts as proof of life for isConnected.
		lastRecvTimestamp = System.currentTimeMillis();
		boolean isSendMessageToApp = false;
		
		String ack = message.getField("ack");

		PushMessage msgAck = null;

		if(pushMessageObserver !=null){
			isSendMessageToApp = pushMessageObserver.onMessage(message);
		}
		
		// An ack is returned only when the message carries an "ack" field and the observer
		// reported it as delivered to the app.
		if(!TextUtils.isEmpty(ack)&&isSendMessageToApp){
			msgAck=PushMessageFactory.createAck(ack);// 回执
			
			try {
				sendMessage(msgAck, 0, null,null);
			} catch (Exception e) {
				LogUtils.e(TAG, e.getLocalizedMessage(),e);
			}
		}else{
			LogUtils.e(TAG,String.format("the ack is null and isSendMessageToApp:%b,please check", isSendMessageToApp));
		}
	}


	@Override
	public void onRecvPong(PushMessage pong) {
        if(mUsedPushConfig == null) {
            LogUtils.v(TAG, "onRecvPong mUsedPushConfig is null");
            return;
        }

		lastRecvTimestamp = System.currentTimeMillis();

		// onResponse resolves the pending ping timeout, then the next ping is scheduled, which
		// keeps the heartbeat loop going.
		try {
			if(mResponseTimeOutEventManager!=null) {
				mResponseTimeOutEventManager.onResponse(pong);
			}
			sendPing();
		} catch (Exception e) {

		}

	}

	/**
	 * Type matching ignores case; "set_alias" and "unset_alias" go straight out,
	 * "manufacturer_token" goes through the daily throttle, and any other type is ignored.
	 */
	public void sendCommand(String type ,String params){
		if(!"set_alias".equalsIgnoreCase(type)&&!"unset_alias".equalsIgnoreCase(type)){

			if("manufacturer_token".equalsIgnoreCase(type)){
				sendManufacturerDeviceToken(params);
			}
			return;
		}
		sendMessage(PushMessageFactory.createAliasMessage(params));
	}

	// 上报厂商token，距上次成功上报不足一天则跳过
	private void sendManufacturerDeviceToken(String token){
        // An empty token means "resend the stored one", as onRecvBindAck does after each
        // successful bind.
        if(TextUtils.isEmpty(token)) {
            token = SharePreferenceUtils.getInstance(AppContext.getContext()).getManufacturerDeviceToken();
            if(TextUtils.isEmpty(token)) {
                return;
            }
        }

        String ts=SharePreferenceUtils.getInstance(AppContext.getContext()).getSendTokenLastTime();
        if(!TextUtils.isEmpty(ts)) {
            // Example: a stored time 3 h ago gives a difference below 86400000 ms, so nothing is
            // sent; Math.abs makes a stored time in the future skip too. An unparsable value is
            // caught and the token is sent.
            try{
                Long timestamp = Long.valueOf(ts);
                long sub = Math.abs(timestamp-System.currentTimeMillis());
                if(sub<24*3600*1000){
                    return;
                }
            } catch(Exception ex){

            }
        }

        sendMessage(PushMessageFactory.createManufacturerToken(token));
    }


	/**
	 * Clears isConnecting first so a null channel's onDisconnected can schedule a reconnect.
	 */
	@Override
	public void onConnected(SocketChannel socketChannel) {
		setConnecting(false);

		LogUtils.d(TAG, "PushClient onConnected ");

		if(socketChannel == null) {
			onDisconnected();
			return;
		}

		mSocketChannel = socketChannel;

		if(mResponseTimeOutEventManager != null) {
			// Removes the connect timeout registered in startConnect under CONNECT_EVENT_ID, since
			// the connect succeeded.
			mResponseTimeOutEventManager.removeTimeOutEvent(TimeOutEvent.CONNECT_EVENT_ID + "");
		}

		//bind
		bind();
	}


	@Override
	public void onSendPing(PushMessage ping, boolean canceled) {

	}

    @Override
    public void onRecvManufacturerTokenAck(PushMessage msg) {
        // The throttle time is stored only when the server acks, so a lost token send is retried
        // after the next bind.
        SharePreferenceUtils.getInstance(AppContext.getContext()).setSendTokenLastTime(""+System.currentTimeMillis());
    }

    @Override
	public void onSendBind(PushMessage bind, boolean canceled) {
	}

	@Override
	public void onRecvBindAck(PushMessage bindAck) {
		LogUtils.d(TAG, "PushClient onRecvBindAck");

        if(mUsedPushConfig == null) {
            LogUtils.v(TAG, "onRecvBindAck mUsedPushConfig is null");
            return;
        }

		String recvResult = bindAck.getField("r");

		// Any "r" other than "0" returns early without calling onResponse, so the bind's timeout
		// event stays registered.
		boolean bindSuccess = "0".equals(recvResult);
		if(!bindSuccess) {
			LogUtils.d(TAG, "onRecvBindAck bind result server tell client r:0 success\uff0cr:1 fail");
			return;
		}

		// Resetting here, not on connect, keeps the backoff growing for links that connect but
		// never bind.
		mReconnectCount=0;
		lastRecvTimestamp = System.currentTimeMillis();
		//bind ack处理代码
		try {
			if(pushMessageObserver !=null){
				pushMessageObserver.onBindSuccess();
			}

			if(mResponseTimeOutEventManager != null) {
				mResponseTimeOutEventManager.onResponse(bindAck);
			}

            // Empty token makes sendManufacturerDeviceToken fall back to the stored token.
            sendManufacturerDeviceToken("");

			sendPing();
		} catch (Exception e) {
			LogUtils.e(TAG, "onRecvBindAck exception ", e);
		}

	}

	/**
	 * Common failure path for timeouts, connect errors and a null channel: close everything, then
	 * try again with backoff.
	 */
	@Override
	public void onDisconnected() {
		LogUtils.d(TAG, "PushClient onDisconnected ");

		setConnecting(false);

		disconnect();

		reconnect();
	}


	@Override
	public void onRecvAliasAck(PushMessage aliasAck) {
		try {
			// Reports the result to PushLocalService: "f" equal to "0" means success, and an empty
			// "sa" is reported as an unset.
			if (mContext != null && aliasAck != null && aliasAck.getType() == PushMessage.ALIAS) {
				Intent intent = new Intent(mContext.getApplicationContext(), PushLocalService.class);

				String sa = aliasAck.getField("sa");
				boolean aliasSuccess = TextUtils.equals(aliasAck.getField("f"), "0");

				intent.putExtra("set_alias_success", aliasSuccess);

				if (TextUtils.isEmpty(sa)) {
					intent.putExtra("unset_alias", "");
				} else {
					intent.putExtra("set_alias", sa);
				}

				mContext.startService(intent);
			}
		}catch (Throwable throwable){

		}
	}



	@Override
	public void onRecvUnbindAck(PushMessage unbind) {
		// Tells the observer the link is gone and resolves the pending unbind timeout, without
		// closing or reconnecting here.
		if(pushMessageObserver !=null){
			pushMessageObserver.onDisconnected();
		}

		if(mResponseTimeOutEventManager != null) {
			mResponseTimeOutEventManager.onResponse(unbind);
		}
	}

	/**
	 * Only alias messages (PushMessage.ALIAS) report a failure to the app; an empty "sa" is reported with an
	 * empty alias.
	 */
	private void sendErrorCallback(Context context,PushMessage msg){
		if(msg.getType()==PushMessage.ALIAS){
			String sa = msg.getField("sa");
			if (TextUtils.isEmpty(sa)) {
				PushMessageModel model=new PushMessageModel();
				model.messageSource = "qihoo";
				model.messageType = "key_on_set_alias";
				model.alias = "";
				model.aliasSuccess = false;
				PushMessageManager.getInstance().sendMessage(context,model);
			} else {
				PushMessageModel model=new PushMessageModel();
				model.messageSource = "qihoo";
				model.messageType = "key_on_set_alias";
				model.alias = sa;
				model.aliasSuccess = false;
				PushMessageManager.getInstance().sendMessage(context,model);
			}
		}
	}

	@Override
	public void onSendUnBind(PushMessage unbind, boolean canceled) {

	}

	@Override
	public void onSendMsgAck(PushMessage ack, boolean canceled) {

	}

	@Override
	public void onConfigLoad(DispatchList dispatchList, PushConfig pushConfig, boolean force, int errorCode, boolean fromCache) {
        if(isStop) {
            return;
        }

        // Only a forced load with both a config and a dispatch list starts a connection; any other
        // result drops the stored config.
        if(force && pushConfig != null && dispatchList != null) {
			mUsedPushConfig = pushConfig;

			startConnect();
		} else {
			setConnecting(false);

			LogUtils.d(TAG, "onConfigLoad failed ,try again reason:" + errorCode);
			mUsedPushConfig = null;

			switch (errorCode){
                // 1: network is not connected
                case 1:
                    {
                        LogUtils.d(TAG, "onConfigLoad failed!!! network is not connected!!!,don't try to reconnect");

						if(pushMessageObserver !=null){
							pushMessageObserver.onDisconnected();
						}

						break;
                    }

				default:

					LogUtils.d(TAG, "onConfigLoad failed!!!");
                    // Every other error code retries through reconnect with the growing delay.
                    reconnect();

					break;

			}
		}
	}

	private void startConnect() {
		if(isStop) {
            return;
        }
        if(mUsedPushConfig == null) {
            LogUtils.d(TAG, "startConnect mUsedPushConfig is null");
            return;
        }

		// A fresh connection is built for each attempt; disconnect() has already closed the
		// previous one.
		mConnection = new PushConnection(new ChannelListener(this), new ChannelCodec());
		mResponseTimeOutEventManager = mConnection;

		//连接
		final InetSocketAddress address = new InetSocketAddress(mUsedPushConfig.getHost(), mUsedPushConfig.getPort());
		mScheduleExecutorService.schedule(new Runnable() {

			@Override
			public void run() {
				try {
					LogUtils.d(TAG, "[PushStackAgent try connecting remote]");

					mConnection.connect(address);

					// The connect timeout is registered after connect() returns; its callback
					// reconnects only when invoked with canceled true.
					mResponseTimeOutEventManager.addTimeOutEvent(new TimeOutEvent(TimeOutEvent.CONNECT_EVENT_ID + "", mStackConfig.getConnectTimeout(), new TimeOutEvent.TimeOutCallback() {
						@Override
						public void onTimeOut(String eventId, boolean canceled) {
							if(canceled){
								LogUtils.d(TAG,"onEvent connecting timeout");

								onDisconnected();
							}
						}
					}));

				} catch (IOException e) {
					// A connect IOException goes straight to the failure path without waiting for
					// the timeout.
					onDisconnected();
				}
			}
		}, 0, TimeUnit.MILLISECONDS);
	}

	/**
	 * The ping is sent 15 s before the heartbeat interval ends, e.g. 240000 gives 225000 ms. A
	 * negative result is run at once by the executor. A missing pong drops the link and reconnects.
	 */
	private void sendPing() throws IOException{
		// A ping whose delay has already run out does not block a new one, so a ping that is due
		// or being sent can be followed by the next.
		if(mSendPingFuture!=null &&! mSendPingFuture.isDone() && mSendPingFuture.getDelay(TimeUnit.MILLISECONDS) > 0){
			LogUtils.d(TAG, "Schedule to send ping, but has ping in schedule already\uff01");
			return;
		}

		PushMessage ping = PushMessageFactory.createPing();

		// mUsedPushConfig is read without a null check; both callers, onRecvPong and
		// onRecvBindAck, return early when it is null.
		sendMessage(ping, (mUsedPushConfig.getHeartbeatInterval() - 15 * 1000), new TimeOutEvent(ping, mStackConfig.getPongTimeout(), new TimeOutEvent.TimeOutCallback() {
			@Override
			public void onTimeOut(String eventId, boolean canceled) {
				LogUtils.d(TAG,"pong timeout eventId:"+eventId);

				onDisconnected();
			}
		}),null);

	}
}
