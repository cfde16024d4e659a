/*
 * Header bar inflated from XML whose child views are found by name once inflation finishes.
 * onHeader stores the page's left and right callback strings and fills the views. The click
 * listeners set up in onFinishInflate read those fields at tap time, so each tap passes the
 * callback from the latest onHeader. A single OnTitleBarClickListener receives all four taps, and
 * with none set, taps are ignored.
 */
package com.melsaria.loan.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaria.loan.MResource;

/**
 * A page's header: back button (or the page's left icon), title, and a right text or icon. The
 * page sets it with onHeader; taps go to the OnTitleBarClickListener with the page's callbacks.
 */
public class HeadView extends RelativeLayout {

    /**
     * The right text and the right icon both receive rightCallback, because onHeader stores only
     * one callback for the right side.
     */
    public interface OnTitleBarClickListener {
        void onClickLeftButton(String callback);

        void onClickRightText(String callback);

        void onClickTitleText();

        void onClickRightIcon(String callback);
    }

    private OnTitleBarClickListener listener;
    /**
     * Null until onHeader runs, and passed to the listener as it is.
     */
    private String leftCallback;
    private String rightCallback;
    private ImageView backButton;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightIcon;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child ids are resolved by name in the host's resources; the type parameter lets each call
     * assign straight to its own view type.
     */
    private <T extends View> T find(String name) {
        return findViewById(MResource.getIdByName(getContext(), "id", name));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist; the layout must contain all four named views, because
        // each one gets a click listener right after.
        backButton = find("back_btn");
        titleText = find("center_title_loan_textview");
        rightText = find("loan_head_right_text");
        rightIcon = find("loan_head_right_icon");
        backButton.setOnClickListener(v -> {
            if (listener != null) listener.onClickLeftButton(leftCallback);
        });
        titleText.setOnClickListener(v -> {
            if (listener != null) listener.onClickTitleText();
        });
        rightText.setOnClickListener(v -> {
            if (listener != null) listener.onClickRightText(rightCallback);
        });
        rightIcon.setOnClickListener(v -> {
            if (listener != null) listener.onClickRightIcon(rightCallback);
        });
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    public OnTitleBarClickListener getOnTitleBarClickListener() {
        return listener;
    }

    public void setTitle(String title) {
        // Works only after inflation, since titleText is set in onFinishInflate.
        titleText.setText(title);
    }

    /** isBack "true" shows the back button; icons are file urls; empty parts are hidden. */
    public void onHeader(String title, String isBack, String leftCallback, String rightText, String data,
                         String leftIcon, String rightIcon, String rightCallback) {
        this.leftCallback = leftCallback;
        this.rightCallback = rightCallback;
        setTitle(title);
        // Only the exact string "true" shows the button; "True", "1" or null hide it.
        backButton.setVisibility("true".equals(isBack) ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(leftIcon)) {
            // A custom left icon replaces the back button's image but keeps its click handling.
            backButton.setImageURI(Uri.parse(leftIcon));
        }
        this.rightText.setText(rightText);
        this.rightText.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        // The text and the icon are shown independently, so both may appear at once, and both pass
        // rightCallback.
        this.rightIcon.setVisibility(TextUtils.isEmpty(rightIcon) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(rightIcon)) {
            this.rightIcon.setImageURI(Uri.parse(rightIcon));
        }
    }
}
