/*
 * Hosts the loan module's home web page and steers app start-up. onCreate first sends the user to
 * an intro or splash screen. doInit then sets up the views, loads the index page and checks for
 * APK and H5 updates; in this code doInit runs from onActivityResult. H5 download progress and
 * completion arrive as EventBus events or as handler messages, and both paths drive the single
 * progress dialog held in mDialog, which cancelDialog clears. Page-finish callbacks become delayed
 * handler messages that report the page name. The back key is taken over in onKeyUp so that
 * exiting needs a second press.
 */
package com.melsaria.loan.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.melsaria.hybirdLibrary.Constant;
import com.melsaria.hybirdLibrary.ModulesScanner;
import com.melsaria.hybirdLibrary.utils.SharedPreferencesUtil;
import com.melsaria.loan.MResource;
import com.melsaria.loan.report.Reporter;
import com.melsaria.loan.utils.ActivityHolder;
import com.melsaria.loan.utils.CommonUtil;
import com.melsaria.loan.utils.CustomDialogFactory;
import com.melsaria.loan.utils.LogController;
import com.melsaria.loan.utils.LoginManager;
import com.melsaria.loan.utils.UrlUtils;
import com.melsaria.loan.web.CustomPullableWebView;
import com.melsaria.loan.web.CustomWebViewClient;
import com.melsaria.loan.web.js.ModuleJsInterfaceManager;
import com.qihoo.miaojie.BuildConfig;
import com.qihoo.miaojie.EventBus.H5UpdateEvent;
import com.qihoo.miaojie.R;
import com.qihoo.miaojie.activity.intro.SplashActivity;
import com.qihoo.miaojie.config.MiaojieConfigs;
import com.qihoo.miaojie.http.download.ApkUpdateHelper;
import com.qihoo.miaojie.http.download.H5UpdateHelper;
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity;
import com.qihoo.qihooloannavigation.debug.DebugSettingActivity;
import com.qihoo.tjhybrid_android.Utils.ArgumentHelper;
import com.qihoo.tjhybrid_android.Utils.CacheViewAccessor;
import com.qihoo.tjhybrid_android.Utils.ResHelper;
import com.weshare.android.sdk.facerecognition.fppactivity.FacePPApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QHloanHomeActivity extends BaseWebActivity {
    private static final String TAG = "QHloanHomeActivity";
    private Dialog mDialog;
    private TextView mTvProgress;
    /**
     * Count and time of the previous back press; handleBackKey reads and updates both to decide
     * whether this press exits.
     */
    private int backKeyClickCount = 0;
    private long backKeyTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.getInstance().addActivity(this);
        // Registration must come before any update event can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // isNeedToLaunchSplash returns true, so onCreate ends in the intro or splash branch and
        // never reaches doInit here.
        if (isNeedToLaunchIntro()) {
            MiaojieIntroActivity.launch(this);
        } else if (isNeedToLaunchSplash()) {
            SplashActivity.launch(this);
        } else {
            doInit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the index page only when the push flag is set; any other intent
        // leaves the current page as it is.
        boolean isFromPush = ArgumentHelper.getBoolean(intent, "params_key_is_from_push", false);
        if (isFromPush) {
            loadFirstWebPage();
        }
    }

    /**
     * 本次启动需不需要跳转介绍页
     */
    private boolean isNeedToLaunchIntro() {
        return MiaojieConfigs.isCurrentVersionLaunchForTheFirstTime();
    }

    /**
     * 本次启动需不需要跳转splash页
     */
    private boolean isNeedToLaunchSplash() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5DownloadProgressEvent(H5UpdateEvent.DownloadProgressEvent event) {
        // The dialog is created only while this window has focus; without focus the progress is
        // not shown. cancelDialog nulls mDialog, so a later download gets a new one.
        if (mDialog == null && hasWindowFocus()) {
            mDialog = CustomDialogFactory.createProgressTip(this);
            mTvProgress = mDialog.findViewById(R.id.tv_progress);
            mDialog.show();
        }
        if (mDialog != null && mDialog.isShowing()) {
            // A total size of -1 means the server gave no length, so a text message is shown
            // instead of a percentage.
            if (event.getTotalSize() != -1) {
                // Doubles avoid integer division, which would give 0 until the download completed;
                // e.g. 512 of 2048 bytes gives 512.0 / 2048.0 * 100 = 25.0, shown as "25%".
                int percentage = (int) (event.getDownloadedSize() * 1.0 / (event.getTotalSize() * 1.0) * 100);
                mTvProgress.setText(String.format("%d%%", percentage));
            } else { // 没有返回文件总大小
                mTvProgress.setText("下载中...");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5UpdateFinishEvent(H5UpdateEvent.FinishEvent event) {
        // mWebView is set only in initViews, so the event is ignored until doInit has run, and
        // then the dialog also stays up.
        if (mWebView != null) {
            mWebView.clearCache(false);// 清除缓存
            loadFirstWebPage();// 重加载html
            cancelDialog();
        }
    }

    private void doInit() {
        // 人脸识别SDK初始化
        FacePPApplication.init((Application) getApplicationContext(), this, BuildConfig.ZZ_ENV, "zzsdk_360taocaiand_miaojie");
        // isNameNotFoundException comes from BaseWebActivity; when it is set, no views are bound
        // and no page is loaded.
        if (!isNameNotFoundException) {
            sListActivity.add(this);
            // initViews must come first because initWeb and callJSDirectly both use the mWebView
            // it looks up.
            initViews();
            initWeb();
            SharedPreferencesUtil.setValue(this, "360loan", "launchShow", true);
            mWebView.callJSDirectly("onAppReady", "");
            // The update check starts after the page load has been requested, so its dialogs
            // appear over the home page.
            checkUpdates();
        }
    }

    private void checkUpdates() {
        if (BuildConfig.IS_OPEN_APK_CHECK_UPGRADE) {
            // An H5 update check runs only when no APK dialog is shown: when there is no new
            // version, when APK checking is off, or when the info request fails.
            ApkUpdateHelper.getApkUpdateInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pkgUpdateInfo -> {
                        if (pkgUpdateInfo.isForceUpdate()) { // 如果是强制升级的情况
                            ApkUpdateHelper.showForceUpgradeDialog(QHloanHomeActivity.this, pkgUpdateInfo);
                        } else {
                            if (pkgUpdateInfo.isNewVersionAvailable()) { // 有新版本可提示升级
                                ApkUpdateHelper.showUpdateOrIgnoreDialog(QHloanHomeActivity.this, pkgUpdateInfo);
                            } else { // 没有可用新版本
                                H5UpdateHelper.updateFromServerIfNeeded();
                            }
                        }
                    }, throwable -> H5UpdateHelper.updateFromServerIfNeeded());
        } else {
            H5UpdateHelper.updateFromServerIfNeeded();
        }
    }

    private void initWeb() {
        loadFirstWebPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResID() {
        // The layout id is resolved by name at run time, not through the R class.
        return MResource.getIdByName(getApplication(), "layout",
                "loan_home_activity");
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        pullToRefreshLayout = findViewById(MResource.getIdByName(getApplication(), "id",
                "loan_home_web_content"));
        mWebView = findViewById(MResource.getIdByName(getApplication(), "id",
                "home_content_view"));
        mWebView.setPullModule(false, false);
        ModuleJsInterfaceManager.setMainJs(this, mWebView);

        mWebView.setOnPageFinishedListener(new CustomWebViewClient.OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                // isDestroy is set in onDestroy, so pages that finish after that point post
                // nothing.
                if (!isDestroy) {
                    // The report is delayed 200 ms, and only while the activity is alive. It is
                    // handled as message HOME_WORK_DELAY_FLAG below.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = Constant.Flag.HOME_WORK_DELAY_FLAG;
                            // The "url:" prefix stays in the report unless the URL has a "?"; see
                            // the HOME_WORK_DELAY_FLAG branch of handleMessage.
                            message.obj = "url:" + url;
                            mHandler.sendMessage(message);
                        }
                    }, 200);
                }
            }
        });
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down and pull-up are forwarded to the page's JavaScript as 'down' and 'up';
                // the native side does no refreshing itself.
                mWebView.loadUrl("javascript:$$.EventListener.pullRefresh('down')");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                mWebView.loadUrl("javascript:$$.EventListener.pullRefresh('up')");
            }
        });
        // The home page is the root screen, so its back button is hidden.
        getAccessor().setVisibility(R.id.back_btn, View.GONE);
        // In debug builds only, tapping the title opens the debug settings screen.
        if (MiaojieConfigs.isDebug()) {
            getAccessor().setOnClickListener(R.id.center_title_loan_textview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QHloanHomeActivity.this, DebugSettingActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private CacheViewAccessor accessor;

    /**
     * Created lazily over the decor view on first use and reused afterwards.
     */
    private CacheViewAccessor getAccessor() {
        if (accessor == null) {
            accessor = CacheViewAccessor.create(getWindow().getDecorView());
        }
        return accessor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any exception from the branches below is caught and printed, so a bad message cannot
        // crash the handler.
        try {
            if (msg.what == Constant.Flag.HOME_UPDATE_PROGRESS_FLAG) {
                if (mDialog == null && hasWindowFocus()) {
                    mDialog = CustomDialogFactory.createProgressTip(this);
                    mTvProgress = mDialog.findViewById(R.id.tv_progress);
                    mDialog.show();
                }
                if (mDialog != null && mDialog.isShowing()) {
                    // For message HOME_UPDATE_PROGRESS_FLAG, arg1 holds the percentage.
                    mTvProgress.setText(msg.arg1 + "%");
                }
            } else if (msg.what == Constant.Flag.HOME_UPDATE_OVER_FLAG) {
                // Unlike the EventBus path, this reloads the current page rather than the index
                // page, and only when arg1 is 1 and the inherited isUpdate flag is set.
                if (msg.arg1 == 1 && mWebView != null && isUpdate) {
                    mWebView.clearCache(false);// 清除缓存
                    mWebView.reload();// 重加载html
                }
                // The dialog is cancelled whether or not a reload happened.
                cancelDialog();
            } else if (msg.what == Constant.Flag.HOME_WORK_DELAY_FLAG) {
                HashMap<String, String> map = new HashMap<String, String>();
                String url = msg.obj.toString();
                try {
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                        url = url.substring(url.lastIndexOf("/") + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("page", url);
                map.put("from", "native");

                // The same map is sent to both reporters under the same event id.
                Reporter.onEvent(this, "1000000000", map);
                Reporter.onEventToLPS(this, "1000000000", map);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getModuleId() {
        return "qihooloan";
    }

    @Override
    public void onClickRightText(String callback) {
        super.onClickRightText(callback);
    }

    @Override
    public void onClickRightIcon(String callback) {
        super.onClickRightIcon(callback);
    }

    @Override
    public void onClickLeftButton(String callback) {
        // The left header button closes the whole plugin, not just this page.
        exitPlugin();
    }

    /**
     * 加载第一个页面
     */
    private void loadFirstWebPage() {
        // The inherited url field is updated, so it holds the last index path loaded.
        url = UrlUtils.computePath(this, getModuleId(), Constant.INDEX_HTML);
        mWebView.loadUrl(url);
        LogController.d(TAG, "loadUrl:" + url);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so that no event is delivered while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The dialog's window belongs to this activity, so it is dismissed before the activity
        // goes away.
        cancelDialog();
        isDestroy = true;
        sListActivity.remove(this);
        // Clears WebActivity's shared static back URL along with this root page.
        WebActivity.sLastBackUrl = null;
        ActivityHolder.getInstance().removeActivity(this);
    }

    private void exitPlugin() {
        // Closes this page, clears login state, closes the module scanner and then finishes every
        // activity ActivityHolder tracks.
        finish();
        LoginManager.clear();
        ModulesScanner.getInstance().close();
        ActivityHolder.getInstance().finishAllActivity();
    }

    private void cancelDialog() {
        // The show check avoids dismissing a dialog that is not showing; mDialog is nulled in
        // every case so the next progress update builds a new dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog.cancel();
        }
        mDialog = null;
    }

    /**
     * Left empty on purpose: onKeyUp consumes KEYCODE_BACK and handles it there, so the default
     * back action never runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    private void handleBackKey() {
        long time = System.currentTimeMillis();
        // Trace: the first press sees backKeyTime 0, so the gap exceeds 5000 ms; count becomes 1
        // and the tip shows. A second press 2000 ms later finds count 1 and exits, while one 6000
        // ms later starts over.
        if (time - backKeyTime > 5000) {
            backKeyClickCount = 1;
            CommonUtil.tip(QHloanHomeActivity.this, ResHelper.getString(R.string.press_again_to_exit));
        } else {
            // Count is 0 here only after an exit reset it; a press within 5 s then counts as the
            // first of a new pair.
            if (backKeyClickCount > 0) {
                backKeyClickCount = 0;
                exitPlugin();
            } else {
                backKeyClickCount++;
                CommonUtil.tip(QHloanHomeActivity.this, ResHelper.getString(R.string.press_again_to_exit));
            }
        }
        // Each press, including one that exits, restarts the 5-second window.
        backKeyTime = time;
    }

    /**
     * Header settings sent by the page are ignored on the home screen.
     */
    @Override
    public void onHeader(String title, String isBack, String backCallback, String data) {
    }

    @Override
    public boolean useTransHeader() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1001 and 1002 both run doInit; 2001 tells the page's onBack handler
        // "auth"; any other code goes to the base class.
        switch (requestCode) {
            case 1001:
                doInit();
                break;
            case 1002:
                doInit();
                break;
            case 2001:
                getWebView().callJSDirectly("onBack", "auth");
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
