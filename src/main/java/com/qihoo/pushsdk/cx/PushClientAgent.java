/*
 * Process-wide singleton through which the app starts and stops push. start checks that a product
 * id, a user id and, unless the open API is supported, an app secret are present, then starts
 * PushService followed by the manufacturer push, QDas and a third-party push status query. Alias
 * set and unset are forwarded as commands through PushMessageManager and share one 5 s throttle.
 */
package com.qihoo.pushsdk.cx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushIntentService;
import com.qihoo.manufacturer.PushManufactureManager;
import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.ThirdPartyManager;
import com.qihoo.pushsdk.keepalive.DaemonService;
import com.qihoo.pushsdk.utils.AndroidUtils;
import com.qihoo.qdas.QDasManager;

public class PushClientAgent {
    private static final String TAG = "PushClientAgent";
    public static final String APP_KEY = "APP_KEY";
    public static final String APP_SECRET = "APP_SECRET";

    private static PushClientAgent instance;

    /**
     * Shared by setAlias and unsetAlias, so a set followed by an unset within 5 s is rejected;
     * starting at 0 lets the first call through.
     */
    private Long lastAliasTime = 0L;
    /**
     * Only read and written through the getter and setter shown; it starts as true.
     */
    private boolean needRestart = true;

    public static PushClientAgent getInstance() {
        if (instance == null) {
            synchronized (PushClientAgent.class) {
                if (instance == null) {
                    instance = new PushClientAgent();
                }
            }
        }
        return instance;
    }

    /**
     * Starts DaemonService with the current process name; an empty name skips it, and any
     * Throwable from startService is ignored.
     */
    public void activeStatistics(Context context) {
        if (context == null) {
            return;
        }
        String currentProcess = AndroidUtils.getCurrentProcessName();
        if ( TextUtils.isEmpty(currentProcess)) {
            return;
        }
        try {
            Intent intent = new Intent(context, DaemonService.class);
            intent.putExtra("process", currentProcess);
            context.startService(intent);
        } catch (Throwable e) {

        }

    }


    public boolean getNeedRestart() {
        return needRestart;
    }

    /**
     * 注册push服务回调
     * @param context 应用上下文
     * @param tClass 回调自定义的PushIntentService子类
     */
    public <T extends PushIntentService> void registerPushIntentService(Context context, Class<T> tClass){
        PushMessageManager.getInstance().registerPushIntentService(context, tClass);
    }

    /**
     * 设置别名
     * @param context 应用上下文
     * @param alias 别名
     * @return 设置结果
     */
    public boolean setAlias(Context context, String alias){

        // Returns false for a null context, an empty alias or a throttled call; true only means
        // the command was passed to PushMessageManager.
        if(context == null||TextUtils.isEmpty(alias)) {
            return false;
        }

        //限制设置【取消频率】
        Long now = System.currentTimeMillis();
        // Example: a call at 10000 ms after one at 7000 ms gives 3000 < 5000, so it is rejected
        // and lastAliasTime stays 7000.
        if(now-lastAliasTime<5000){
            return false;
        }

        lastAliasTime = now;

        PushMessageManager.getInstance().sendCommand(context, "set_alias", alias);

        return true;
    }

    /**
     * 取消设置别名
     * @param context 应用上下文
     * @return 取消别名结果
     */
    public boolean unsetAlias(Context context){

        if(context == null) {
            return false;
        }

        //限制设置【取消频率】
        Long now = System.currentTimeMillis();
        if(now-lastAliasTime<5000){
            return false;
        }

        lastAliasTime=now;

        // An empty alias parameter marks the command as an unset.
        PushMessageManager.getInstance().sendCommand(context,"unset_alias","");

        return true;
    }

    public void setNeedRestart(boolean need) {
        this.needRestart = need;
    }

    public void start(final Context context) throws Exception {
        if(context==null){

            throw new Exception("Context is Empty");
        }

        // The manifest meta-data value is preferred; PushClientConfig is only the fallback.
        String productId = AndroidUtils.getMetaData(context, PushClientAgent.APP_KEY);

        if(TextUtils.isEmpty(productId)) {

            productId = PushClientConfig.getProductId();
        }

        String userId;

        // A configured user id is preferred over the one from AndroidUtils.getDeviceM2.
        userId=PushClientConfig.getUserId();

        if(TextUtils.isEmpty(userId)){
            userId=AndroidUtils.getDeviceM2(context);
        }

        if(TextUtils.isEmpty(productId)) {

            throw new Exception("APP_KEY is Empty");
        }

        if(TextUtils.isEmpty(userId)) {
            throw new Exception("userId is Empty");
        }

        // All checks throw before anything is started, so a failed start leaves no service
        // running.
        if(!PushClientConfig.isSupportOpenApi(context)&&TextUtils.isEmpty(PushClientConfig.getAppSecret(context))){
            throw new Exception("APP_SECRET is Empty");
        }

        // Push is started first, then the manufacturer channel is looked up, registered and
        // switched on, all with the application context.
        PushService.startPush(context, productId, userId);

        //厂商推送
        PushManufactureManager.getInstance().getPushManufacturer(context.getApplicationContext());
        PushManufactureManager.getInstance().register(context.getApplicationContext());
        PushManufactureManager.getInstance().turnOnPush(context.getApplicationContext());

        //qDas
        QDasManager.init(context.getApplicationContext());

        //查询第三方推送状态
        ThirdPartyManager.getInstance().queryPushStatus(context.getApplicationContext());
    }

    /**
     * Only PushService is stopped; a null context throws NullPointerException.
     */
    public void stop(Context context) {
        PushService.stopPush(context.getApplicationContext());
    }
}
