// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (share to QQ and Qzone), which no
// registry serves. As in the SDK, a share opens AssistActivity for a result (request codes 10103 QQ,
// 10104 Qzone) and the app hands that result to onActivityResultData, which calls the IUiListener.
// A request without app id, target URL or title fails at once through the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.tencent.connect.common.AssistActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        String missing = TextUtils.isEmpty(appId) ? "appId"
                : TextUtils.isEmpty(params.getString("targetUrl")) ? "targetUrl"
                : TextUtils.isEmpty(params.getString("title")) ? "title" : null;
        if (missing != null) {
            listener.onError(new UiError(-6, "param error: " + missing + " is empty", null));
            return;
        }
        Intent intent = new Intent(activity, AssistActivity.class)
                .putExtras(params)
                .putExtra("appid", appId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra(AssistActivity.KEY_RESPONSE);
        try {
            JSONObject json = new JSONObject(response == null ? "" : response);
            if (json.optInt("ret", -1) == 0) {
                listener.onComplete(json);
            } else {
                listener.onError(new UiError(json.optInt("ret", -1), json.optString("msg"), response));
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }
}
