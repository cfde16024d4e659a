package com.qihoo.tjhybrid_android.webview;

/**
 * Single-method contract that maps one URL string to a returned URL string.
 */
public interface UrlRedirector{
    String redirect(String url);
}
