/*
 * Shared onCreate for the library's screens. It records the application context for the rest of
 * the library, registers the screen with TJActivityManager, then inflates the subclass's layout
 * and finds the header in it. A subclass returns its layout id from getLayoutResID and overrides
 * handleMessage to receive messages sent to mHandler. onDestroy drops those messages and
 * unregisters the screen.
 */
package com.melsaria.loan.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.melsaria.hybirdLibrary.AppGlobal;
import com.melsaria.loan.MResource;
import com.melsaria.loan.utils.LogController;
import com.melsaria.loan.view.HeadView;
import com.melsaria.loan.view.HeaderListener;
import com.qihoo.tjhybrid_android.base.TJActivityManager;

/**
 * Base of the library's screens: the layout the subclass names (isNameNotFoundException when the
 * app has none of that name), its header, a main-thread handler that hands messages to
 * handleMessage, and the library's application context.
 */
public abstract class BaseHeaderActivity extends Activity implements HeaderListener {
    private static final String TAG = "BaseHeaderActivity";

    /**
     * When set, nothing was inflated and headView stays null; the subclass's onCreate continues
     * after super returns and has to check this flag.
     */
    protected boolean isNameNotFoundException;
    protected HeadView headView;
    protected InputMethodManager inputMethodManager;
    /**
     * True once onDestroy has run, so delayed work can tell that the screen is gone.
     */
    protected boolean isDestroy;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseHeaderActivity.this.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done first, so library code reached during the rest of setup, such as SDKXMLConfig or
        // the database, finds a context.
        AppGlobal.getInstance().setApplicationContext(getApplicationContext());
        TJActivityManager.add(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        int layoutResID = getLayoutResID();
        // Name lookups give 0 for a layout the app lacks, and setContentView(0) would throw, so
        // the screen is left empty instead.
        if (layoutResID == 0) {
            isNameNotFoundException = true;
            LogController.e(TAG, getClass().getSimpleName() + ": its layout is not in the app");
            return;
        }
        setContentView(layoutResID);
        // A layout without a loan_head_view leaves headView null, and setHeaderTitle tolerates
        // that.
        headView = findViewById(MResource.getIdByName(this, "id", "loan_head_view"));
        // useTransHeader is an overridable method, so a subclass may decide transparency in a way
        // other than the intent extra.
        if (headView != null && useTransHeader()) {
            headView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    protected abstract int getLayoutResID();

    public void handleMessage(Message msg) {
    }

    public void setHeaderTitle(String title) {
        if (headView != null) {
            headView.setTitle(title);
        }
    }

    /** A transparent header, as the opener asked ("useTransHeader" extra). */
    public boolean useTransHeader() {
        return getIntent().getBooleanExtra("useTransHeader", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Pending messages and callbacks are dropped, so those posted before destruction never
        // reach handleMessage.
        mHandler.removeCallbacksAndMessages(null);
        TJActivityManager.remove(this);
    }
}
