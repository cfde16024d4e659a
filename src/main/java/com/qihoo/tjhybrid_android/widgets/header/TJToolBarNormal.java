/*
 * A horizontal bar built in code: the constructor adds six children, the title takes all free
 * width by weight, and the others stay hidden until an update shows them. Each update method fills
 * one slot and calls show, which makes that form visible, hides its twin and attaches the click
 * listener; the close button finishes the hosting activity.
 */
package com.qihoo.tjhybrid_android.widgets.header;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Web page header: a left button (image or text), a close button, the title and a right button
 * (image or text). Each button shows one form at a time.
 */
public class TJToolBarNormal extends LinearLayout {
    private final ImageView ivLeft;
    private final TextView tvLeft;
    private final ImageView ivClose;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;

    /**
     * The two-argument constructor is the one that layout inflation calls.
     */
    public TJToolBarNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The order of the add calls is the on-screen order: left image, left text, close, title,
        // right text, right image.
        ivLeft = addImage();
        tvLeft = addText(0);
        ivClose = addImage();
        tvTitle = addText(1);
        tvTitle.setGravity(Gravity.CENTER);
        tvRight = addText(0);
        ivRight = addImage();
        // Finishes only when the view's context is the Activity itself; inside any other context a
        // click does nothing.
        ivClose.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    private ImageView addImage() {
        // 44 dp converted to pixels, e.g. 88 px at density 2.0, and used as both the width and the
        // height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        ImageView view = new ImageView(getContext());
        // CENTER_INSIDE shrinks large images to fit and never enlarges small ones.
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(size, size));
        return view;
    }

    /**
     * A weight above zero marks the title: 18 sp, visible, and width 0 so the weight hands it all
     * the space left. The side texts get 15 sp, wrap_content width and start hidden.
     */
    private TextView addText(float weight) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, weight > 0 ? 18 : 15);
        view.setSingleLine();
        view.setVisibility(weight > 0 ? VISIBLE : GONE);
        addView(view, new LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void updateTitle(String title, View.OnClickListener listener) {
        tvTitle.setText(title);
        // A null listener removes any click handler set earlier.
        tvTitle.setOnClickListener(listener);
    }

    public void updateLeft(int imageRes, View.OnClickListener listener) {
        ivLeft.setImageResource(imageRes);
        show(ivLeft, tvLeft, listener);
    }

    public void updateLeft(Uri image, View.OnClickListener listener) {
        // Glide loads asynchronously, so the image can appear after the slot is already visible.
        Glide.with(getContext()).load(image).into(ivLeft);
        show(ivLeft, tvLeft, listener);
    }

    public void updateLeft(String text, View.OnClickListener listener) {
        tvLeft.setText(text);
        show(tvLeft, ivLeft, listener);
    }

    public void updateRight(Uri image, View.OnClickListener listener) {
        Glide.with(getContext()).load(image).into(ivRight);
        show(ivRight, tvRight, listener);
    }

    public void updateRight(String text, View.OnClickListener listener) {
        tvRight.setText(text);
        show(tvRight, ivRight, listener);
    }

    /**
     * Shows the close button with this image; it closes the screen.
     */
    public void showCloseButton(int imageRes) {
        // The click handler was set in the constructor, so only the image and the visibility
        // change here, and no method hides the button again.
        ivClose.setImageResource(imageRes);
        ivClose.setVisibility(VISIBLE);
    }

    /**
     * shown and hidden are the two forms of one slot, e.g. updateLeft with text after an image
     * hides the image and moves the click to the text.
     */
    private static void show(View shown, View hidden, View.OnClickListener listener) {
        shown.setVisibility(VISIBLE);
        hidden.setVisibility(GONE);
        shown.setOnClickListener(listener);
    }
}
