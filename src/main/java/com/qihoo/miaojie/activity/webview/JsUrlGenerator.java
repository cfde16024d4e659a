/*
 * Turns a callback name and result into a URL the activity loads.
 */
package com.qihoo.miaojie.activity.webview;

public interface JsUrlGenerator {
    String generateUrl(String callback, String result);
}
