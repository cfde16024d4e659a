// Stand-in for the Weibo share SDK (3.x, "api.share"), which no registry serves. There is no Weibo
// client here: sendRequest answers the way the client does, with an intent of action
// ACTION_SDK_REQ_ACTIVITY sent back to the app, which the app hands to handleWeiboResponse. The answer
// reports the request: its transaction and text, errCode 0 when the post holds text, 2 otherwise.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class WeiboShareSDK {
    public static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";
    static final String EXTRA_TEXT = "_weibo_message_text";

    public static IWeiboShareAPI createWeiboAPI(Activity activity, String appKey) {
        return new Api(appKey);
    }

    private static class Api implements IWeiboShareAPI {
        private final String appKey;
        private boolean registered;

        Api(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            registered = !TextUtils.isEmpty(appKey);
            return registered;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            if (!registered || request == null) {
                return false;
            }
            String text = request.multiMessage == null || request.multiMessage.textObject == null
                    ? null : request.multiMessage.textObject.text;
            boolean hasText = !TextUtils.isEmpty(text);
            Intent answer = new Intent(ACTION_SDK_REQ_ACTIVITY)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setPackage(activity.getPackageName())
                    .putExtra(EXTRA_ERR_CODE, hasText ? 0 : 2)
                    .putExtra(EXTRA_ERR_MSG, hasText ? "" : "text is empty")
                    .putExtra(EXTRA_TRANSACTION, request.transaction)
                    .putExtra(EXTRA_TEXT, text);
            activity.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !ACTION_SDK_REQ_ACTIVITY.equals(intent.getAction())
                    || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
            handler.onResponse(response);
            return true;
        }
    }
}
