/*
 * Sets an image resource on a view and does nothing when the view is null.
 */
package com.qihoo.tjhybrid_android.Utils;

import android.widget.ImageView;

public class ViewHelper {
    public static void setImage(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
