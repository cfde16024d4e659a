// Stand-in for the QQ open SDK's com.tencent.connect.common.AssistActivity, which no registry
// serves. There is no QQ client here: it answers a share at once with what the request carried
// (ret 0 and the request's fields), as the JSON response the SDK hands to IUiListener.onComplete.
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistActivity extends Activity {
    public static final String KEY_RESPONSE = "key_response";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            if (request != null) {
                for (String key : request.keySet()) {
                    response.put(key, String.valueOf(request.get(key)));
                }
            }
        } catch (JSONException ignore) {
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESPONSE, response.toString()));
        finish();
    }
}
