// Stand-in for the face-recognition SDK's authorisation web screen (not served by any registry):
// it shows the page given in the "url" extra in a plain WebView and closes with back.
package com.weshare.android.sdk.facerecognition.fppactivity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ZZkdsWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
