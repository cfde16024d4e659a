/*
 * Receives a page's header settings and gives back the URL of the page shown.
 */
package com.melsaria.loan.view;

/**
 * What a page's header asks of the screen that shows it.
 */
public interface HeaderListener {
    void onHeader(String title, String isBack, String backCallback, String data);

    String getUrl();
}
