/*
 * Holds the push SDK's process-wide settings in static fields, which the rest of the SDK reads
 * through static getters, so any value must be set before the code that reads it runs. Some
 * getters fall back between sources: the app key takes manifest meta-data first and the code-set
 * product id second, while the app secret does the reverse. Other settings are not stored here at
 * all. Timeouts go to the ConnectionConfig singleton, keep-alive switches to static
 * KeepAliveManager fields and log switches to LogUtils. The parse, open-API and multiplex flags go
 * to SharePreferenceUtils instead of memory, which is why their accessors need a Context.
 */
package com.qihoo.pushsdk.cx;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.pushsdk.config.ConnectionConfig;
import com.qihoo.pushsdk.keepalive.KeepAliveManager;
import com.qihoo.pushsdk.utils.AndroidUtils;
import com.qihoo.pushsdk.utils.AppContext;
import com.qihoo.pushsdk.utils.LogUtils;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;

import java.io.File;

public class PushClientConfig {
	private static final String TAG = "PushClientConfig";
	private static final String version = "2.2.18";
	private static String API_SECRET = "aa123456";
	private static String APP_SECRET;
	private static String MIUI_APP_ID;
	private static String MIUI_APP_KEY;
	private static String MEIZU_APP_ID;
	private static String MEIZU_APP_KEY;
	private static String OPPO_APP_KEY;
	private static String OPPO_APP_SECRET;
	private static boolean isTestServer = false;
	private static String alphaIconName;
	private static String mProductId;
	private static boolean useSigStrToKeepAlive;
	private static String mUserId;
	private static int mMaxNotificationNumber;
	/**
	 * Starts as an empty string rather than null, so callers get "" until a layout name is set.
	 */
	private static String mUserDefinedLayoutName = "";
	
	public static String getDeviceId(Context context) {
		// The code-set user id wins. Only when it is null or empty does the id come from
		// AndroidUtils.getDeviceM2, so setUserId("") also falls back.
		String id = getUserId();
		if(TextUtils.isEmpty(id)) {
			id = AndroidUtils.getDeviceM2(context);
		}
		return id;
	}

	public static String getApiSecret() {
		return API_SECRET;
	}

	public void setApiSecret(String apiSecret) {
		this.API_SECRET = apiSecret;
	}

	/**
	 * 获取appkey，优先取ApplicationMetaData中配置的数据，如果没有则取通过代码配置的产品id
	 * 
	 * @param context
	 *            上下文
	 * 
	 * @return appkey
	 */
	public static final String getAppKey(Context context) {
		// Meta-data is read through the application context. A missing or empty "APP_KEY" falls
		// back to the product id, which is still null if setProductId was never called.
		String appkey =  AndroidUtils.getMetaData(context.getApplicationContext(), "APP_KEY");
		if(TextUtils.isEmpty(appkey)){
			appkey = getProductId();
		}
		return appkey;
	}

	/**
	 * 获取app_secret，优先从PushClientConfig中获取，如果没有则从ApplicationMetaData获取
	 * 
	 * @param context 上下文
	 * 
	 * @return app_secret
	 */
	public static final String getAppSecret(Context context) {
		// The order is the opposite of getAppKey: a secret set in code wins, and meta-data
		// "APP_SECRET" is read only when the field is null or empty.
		if(TextUtils.isEmpty(APP_SECRET)) {
			return AndroidUtils.getMetaData(context.getApplicationContext(), "APP_SECRET");
		}
		return APP_SECRET;
	}
	
	/**
	 * 获取ApplicationMetaData中配置的ApiSecret
	 * @param context
	 * @return ApiSecret
	 */
	public static String getApiSecret(Context context){
		// Unlike the no-argument getApiSecret, this reads only the manifest and ignores the static
		// field.
		return AndroidUtils.getMetaData(context, "API_SECRET");
	}

	/**
	 * 获取SDK版本号
	 * 
	 * @return sdk version
	 */
	public static String getSDKVersion() {
		return version;
	}

	/**
	 * 设置debug log 开关
	 * 
	 * @param bDebug
	 *            true打开debug日志，反之关闭
	 */
	public static void setLogcatLog(boolean bDebug) {
		LogUtils.setLogcatLog(bDebug);
	}

	/**
	 * 设置File log 开关
	 * 
	 * @param bFile
	 *            true打开File日志，反之关闭
	 */
	public static void setFileLog(boolean bFile) {
		Log.d(TAG,"setFileLog:"+bFile);
		// The file log is initialised on every call, even when turning it off. AppContext is
		// filled in PushService.onCreate, so calling this earlier uses whatever context AppContext
		// held at that time.
		LogUtils.initFileLog(AppContext.getContext());
		LogUtils.setFileLog(bFile);
	}

	/**
	 * 设置log文件的路径
	 * 
	 * @param filePath
	 *            日志文件存放的路径
	 */
	public static void setFileLogPath(File filePath) {
		LogUtils.setFileLogPath(filePath);
	}

	public static boolean isTestServer() {
		return isTestServer;
	}

	public static void setTestServer(boolean testServer) {
		isTestServer = testServer;
	}
	
	/**
	 * 图标名
	 * @return the alphaIconName
	 */
	public static String getAlphaIconName() {
		return alphaIconName;
	}

	/**
	 * 图标名
	 * @param iconName
	 *            the alphaIconName to set
	 */
	public static void setAlphaIconName(String iconName) {
		alphaIconName = iconName;
	}

	/**
	 * 
	 * @param timeout
	 */
	public static void setHeartBeatTimeOut(long timeout) {
		// One value is applied to all three timeouts, the heartbeat, read and write, in the unit
		// ConnectionConfig expects.
		ConnectionConfig.getInstance().setHeartbeatTimeout(timeout);
		ConnectionConfig.getInstance().setReadTimeout(timeout);
		ConnectionConfig.getInstance().setWriteTimeout(timeout);
	}

	public static String getProductId() {
		return mProductId;
	}

	public static void setProductId(String productId) {
		PushClientConfig.mProductId = productId;
	}
	
	public static boolean getCloseSdkParseMessage(Context context) {
		// Stored through SharePreferenceUtils, and PushLocalService reads it for every incoming
		// message to decide whether to forward the raw text.
		return SharePreferenceUtils.getInstance(context).getCloseSdkParseMessage();
	}

	public static void setCloseSdkParseMessage(Context context, boolean closeSdkParseMessage) {
		SharePreferenceUtils.getInstance(context).setCloseSdkParseMessage(closeSdkParseMessage);
	}

	public static boolean isUseSigStrToKeepAlive() {
		return useSigStrToKeepAlive;
	}

	public static void setUseSigStrToKeepAlive(boolean useSigStrToKeepAlive) {
		PushClientConfig.useSigStrToKeepAlive = useSigStrToKeepAlive;
	}

	public static String getUserId() {
		return mUserId;
	}

	public static void setUserId(String userId) {
		PushClientConfig.mUserId = userId;
	}

	public static int getMaxNotificationNumber() {
		return mMaxNotificationNumber;
	}

	public static void setMaxNotificationNumber(int maxNotificationNumber) {
		PushClientConfig.mMaxNotificationNumber = maxNotificationNumber;
	}

	public static String getUserDefinedLayoutName() {
		return mUserDefinedLayoutName;
	}

	public static void setUserDefinedLayoutName(String userDefinedLayoutName) {
		PushClientConfig.mUserDefinedLayoutName = userDefinedLayoutName;
	}

	public static void setBootKeepLive(boolean bootKeepLive) {
		// PushService.startKeepAlive reads jobKeepLive and accountKeepLive when it runs, so these
		// switches must be set before that. On API 26 and above the account switch is overridden
		// to false anyway.
		KeepAliveManager.bootKeepLive = bootKeepLive;
	} 

	public static void setJobKeepLive(boolean jobKeepLive) {
		KeepAliveManager.jobKeepLive = jobKeepLive;
	} 

	public static void setAccountKeepLive(boolean accountKeepLive) {
		KeepAliveManager.accountKeepLive = accountKeepLive;
	}
	
	public static String getMiuiAppId() {
		return MIUI_APP_ID;
	}

	public static void setMiuiAppId(String miuiAppId) {
		MIUI_APP_ID = miuiAppId;
	}

	public static String getMiuiAppKey() {
		return MIUI_APP_KEY;
	}

	public static void setMiuiAppKey(String miuiAppKey) {
		MIUI_APP_KEY = miuiAppKey;
	}

	public static String getMeizuAppId() {
		return MEIZU_APP_ID;
	}

	public static void setMeizuAppId(String meizuAppId) {
		MEIZU_APP_ID = meizuAppId;
	}

	public static String getMeizuAppKey() {
		return MEIZU_APP_KEY;
	}

	public static String getOppoAppKey() {
		return OPPO_APP_KEY;
	}

	public static void setOppoAppKey(String oppoAppKey) {
		OPPO_APP_KEY = oppoAppKey;
	}

	public static String getOppoAppSecret() {
		return OPPO_APP_SECRET;
	}

	public static void setOppoAppSecret(String oppoAppSecret) {
		OPPO_APP_SECRET = oppoAppSecret;
	}

	public static void setMeizuAppKey(String meizuAppKey) {
		MEIZU_APP_KEY = meizuAppKey;
	}
	
	public static void setAppSecret(String appSecret) {
		APP_SECRET = appSecret;
	}
	
	/**
	 * 是否支持新的推送服务
	 * @return true
	 */
	public static boolean isSupportNewQs() {
		// Fixed answer, independent of any setting or context.
		return true;
	}
	
	public static boolean isSupportOpenApi(Context context) {
		return SharePreferenceUtils.getInstance(context).getSupportOpenApi();
	}
	
	/**
	 * 设置是否支持OpenApi
	 * @param context
	 * @param supportOpenApi
	 */
	public static void setSupportOpenApi(Context context, boolean supportOpenApi) {
		SharePreferenceUtils.getInstance(context).setSupportOpenApi(supportOpenApi);
	}
	
	public static boolean isSupportMultiplex(Context context) {
		// PushService checks this flag in onCreate, onDestroy, onStartCommand and each client
		// callback, but creates the MultiplexingManager only in onCreate. Set it before the
		// service starts, or the callbacks will see no manager and drop events.
		return SharePreferenceUtils.getInstance(context).getSupportMultiplex();
	}
	
	/**
	 * 是否支持多路复用
	 * @param context
	 * @param supportMultiplex
	 */
	public static void setSupportMultiplex(Context context, boolean supportMultiplex) {
		SharePreferenceUtils.getInstance(context).setSupportMultiplex(supportMultiplex);
	}
}
