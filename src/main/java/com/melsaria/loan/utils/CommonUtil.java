/*
 * Static helpers for screens: page transitions found by name, hiding the keyboard, a foreground
 * check and a short toast.
 */
package com.melsaria.loan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.melsaria.loan.MResource;

import java.util.List;

public class CommonUtil {
    /** The transition of going back: the page below comes in from the left, this one leaves right. */
    public static void leftInRightOut(Activity activity) {
        // Takes effect only right after startActivity or finish; an animation name the host lacks
        // gives 0, which means no animation for that side.
        activity.overridePendingTransition(MResource.getIdByName(activity, "anim", "loan_left_in"),
                MResource.getIdByName(activity, "anim", "loan_right_out"));
    }

    /** The transition of going forward: the new page comes in from the right. */
    public static void rightInLeftOut(Activity activity) {
        activity.overridePendingTransition(MResource.getIdByName(activity, "anim", "loan_right_in"),
                MResource.getIdByName(activity, "anim", "loan_left_out"));
    }

    public static void closeSoftKeyboard(Activity activity) {
        // The window token comes from the focused view; with nothing focused, no call is made.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** True while one of this app's processes is in the foreground. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list is treated as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches only the process whose name equals the package name and requires
            // IMPORTANCE_FOREGROUND; a visible but not foreground process counts as background.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static void tip(Context context, String msg) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
