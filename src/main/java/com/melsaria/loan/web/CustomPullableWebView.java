/*
 * Joins the hybrid WebView to the pull-to-refresh layout. The layout asks canPullDown and
 * canPullUp before starting a pull, and the view answers by combining its own switches with
 * whether the page can still scroll that way. The constructor installs a CustomWebViewClient, and
 * the two listener setters fill in that client's fields.
 */
package com.melsaria.loan.web;

import android.content.Context;
import android.util.AttributeSet;

import com.jingchen.pulltorefresh.Pullable;
import com.melsaria.hybirdLibrary.webview.BaseWebView;

/**
 * The loan screens' WebView inside a PullToRefreshLayout: a pull down may start at the page's top
 * and a pull up at its bottom, each while switched on (both are by default).
 */
public class CustomPullableWebView extends BaseWebView implements Pullable {
    private final CustomWebViewClient client;
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    public CustomPullableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The client is kept so the listener setters can reach its fields later; both setters
        // write into this one instance.
        client = new CustomWebViewClient(context, this);
        setWebViewClient(client);
    }

    public void setPullModule(boolean canPullDown, boolean canPullUp) {
        this.canPullDown = canPullDown;
        this.canPullUp = canPullUp;
    }

    public void setOnPageFinishedListener(CustomWebViewClient.OnPageFinishedListener listener) {
        client.onPageFinishedListener = listener;
    }

    public void setOnReceivedTitleListener(CustomWebViewClient.OnReceivedTitleListener listener) {
        client.onReceivedTitleListener = listener;
    }

    @Override
    public boolean canPullDown() {
        // canScrollVertically(-1) is false only at the top, for example when the page is scrolled
        // 0 px down. A pull down starts only there; anywhere else the page scrolls instead.
        return canPullDown && !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        // Same test at the bottom edge: a pull up needs its switch on and no room left to scroll
        // down.
        return canPullUp && !canScrollVertically(1);
    }
}
