/*
 * Runs a self-upgrade through one shared instance that listens to both its HTTP requests, told
 * apart by an Integer tag set with setData. checkUpgrade sends a GET to the configured check URL.
 * onHttpFinish RSA-decodes the reply and parses it as JSON, using "safe360" or else "data" against
 * the current foreground activity. On Wi-Fi the APK download starts at once; otherwise it starts
 * after the user confirms a dialog. The file is saved under external storage's download folder as
 * app_name.apk, and the installer view opens only if its MD5 matches. md5 and mActivity carry
 * state between these steps.
 */
package com.melsaria.loan.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.melsaria.hybirdLibrary.AppGlobal;
import com.melsaria.hybirdLibrary.SDKXMLConfig;
import com.melsaria.hybirdLibrary.http.HttpConnector;
import com.melsaria.hybirdLibrary.http.HttpRequest;
import com.melsaria.hybirdLibrary.http.HttpResponse;
import com.melsaria.hybirdLibrary.http.action.HttpActionRequest;
import com.melsaria.hybirdLibrary.http.action.HttpActionResponse;
import com.melsaria.hybirdLibrary.http.download.HttpDownloadRequest;
import com.melsaria.hybirdLibrary.http.download.HttpDownloadResponse;
import com.melsaria.hybirdLibrary.http.listener.HttpProgressListener;
import com.melsaria.hybirdLibrary.utils.FileUtil;
import com.melsaria.hybirdLibrary.utils.MD5;
import com.melsaria.loan.utils.ActivityHolder;
import com.melsaria.loan.utils.CommonUtil;
import com.melsaria.loan.utils.CustomDialogFactory;
import com.melsaria.loan.utils.DeviceInfoUtils;
import com.melsaria.loan.utils.LogController;
import com.melsaria.loan.utils.RSAUtils;
import com.melsaria.loan.view.CustomDialog;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 升级管理类
 *
 */
public class AppUpgradeManager implements HttpProgressListener {

    /**
     * Request codes for startActivityForResult when opening the installer, chosen by
     * mIsForceUpdate. The host activity's onActivityResult receives them.
     */
    public static final int REQUEST_INSTALL_TYPE_FORCE = 163382;
    public static final int REQUEST_INSTALL_TYPE_NOT_FORCE = 163383;
    private static final String TAG = "AppUpgradeManager";
    private static AppUpgradeManager mInstance;
    /**
     * Expected hash taken from the last downloadAPK call and compared by checkApk. A second
     * download started before the first finishes replaces it.
     */
    private String md5;

    /**
     * Set in parseUpgradeInfo from ActivityHolder, then reused for the dialog, toasts and the
     * installer launch.
     */
    private Activity mActivity;

    private AppUpgradeManager() {
    }

    private boolean mIsInitiative;

    /**
     * Creation happens under the class lock, so concurrent first calls still share one instance.
     */
    public static AppUpgradeManager getInstance() {
        synchronized (AppUpgradeManager.class) {
            if (mInstance == null) {
                mInstance = new AppUpgradeManager();
            }
        }
        return mInstance;
    }

    /**
     * 检查是否需要升级
     */
    public void checkUpgrade(boolean isInitiative) {
        mIsInitiative = isInitiative;
        String url = SDKXMLConfig.getConfig("url_apk_check_upgrade");

        HttpActionRequest mHttpActionRequest = new HttpActionRequest(url, "get");
        // Both timeouts are 20 seconds; the download request uses the same values.
        mHttpActionRequest.setConnectTimeOut(20000);
        mHttpActionRequest.setReadTimeOut(20000);
        // setTag
        mHttpActionRequest.setData(REQUEST_TYPE_APP_CHECK_UPGRADE);
        // The Integer tag set just above is unboxed by onHttpBegin, onProgress and onHttpFinish to
        // route each callback.
        mHttpActionRequest.setHttpListener(AppUpgradeManager.this);

        HttpConnector.sendHttpRequest(mHttpActionRequest);
    }

    /**
     * The response data goes through String.valueOf, so null data becomes the text "null". A
     * decrypt failure leaves upgradeInfo null, and parseUpgradeInfo then does nothing.
     */
    private void DecodeRequestInfo(HttpActionResponse upgreadeResponse) {
        String upgradeInfo = null;
        try {
            String RSAInfo = String.valueOf(upgreadeResponse.getResponseData());
            LogController.i(TAG, "得到升级加密信息" + RSAInfo);
            upgradeInfo = RSAUtils.RSAUpgradeDecodeSection(RSAInfo);
        } catch (Exception e) {
            LogController.w(TAG, "RSA解密异常");
            e.printStackTrace();
        }

        parseUpgradeInfo(upgradeInfo);
    }

    private void parseUpgradeInfo(String upgradeInfo) {
        JSONObject UpgradeJson;
        if (!TextUtils.isEmpty(upgradeInfo)) {
            try {

                UpgradeJson = new JSONObject(upgradeInfo);

                // Prefers "safe360" and falls back to "data". If neither object exists, no dialog
                // or download follows.
                JSONObject OfficalInfo = UpgradeJson.optJSONObject("safe360");
                if (null == OfficalInfo) {
                    OfficalInfo = UpgradeJson.optJSONObject("data");
                }
                // The activity is captured at parse time; if it is null or finishing, the flow
                // stops here.
                mActivity = ActivityHolder.getInstance().currentActivity();
                if (mActivity != null && !mActivity.isFinishing() && OfficalInfo != null) {
                    showTipDialog(mActivity, OfficalInfo);
                }

            } catch (Exception e) {
                LogController.w(TAG, "JSON文件解析错误");
                e.printStackTrace();
            }
        }
    }

    private void showTipDialog(final Activity mActivity, final JSONObject upgradeInfo) {
        // 当前网络状态为WIFI时，就自动下载,不弹出对话框
        String netWorkType = DeviceInfoUtils.getNetWorkType(mActivity);
        // Network type is compared case-insensitively with "WIFI". Only then is the download
        // started with no prompt.
        if (netWorkType.equalsIgnoreCase("WIFI")) {
            downloadAPK(upgradeInfo);
        } else {

            // Dialog creation is posted to the activity's UI thread.
            mActivity.runOnUiThread(new Runnable() {
                // Kept in the Runnable so both button listeners can dismiss the same dialog.
                private CustomDialog mDialog = null;

                @Override
                public void run() {

                    String msg = String.format("当前为非WIFI环境，即将下载%s(大小%s)", "360借条APP", "3.5MB");
                    String leftTitle = "取消";
                    String rightTitle = "立即下载";

                    mDialog = CustomDialogFactory.twoButtonNoticeDialog(mActivity, msg, leftTitle, rightTitle, "",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Cancel only dismisses; no download is started.
                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }
                                }

                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }
                                    // Download starts after the dialog is dismissed.
                                    downloadAPK(upgradeInfo);
                                }
                            });
                    mDialog.show();
                }
            });
        }

    }

    private void setUpgradeProgress(int progress) {
        // TODO 设置升级进度
    }

    private void showUpgrade() {
        // TODO 显示升级条
    }

    private void closeDownloadDialog() {
        // TODO 关闭升级对话框
    }

    private void downloadAPK(JSONObject data) {
        String updateUrl = data.optString("updateUrl");
        md5 = data.optString("md5");
        // Without an md5 or updateUrl the method returns silently, so checkApk never runs against
        // an empty expected hash.
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(updateUrl)) {
            return;
        }
        AppGlobal mAppGlobal = AppGlobal.getInstance();
        StringBuffer filePath = new StringBuffer();
        filePath.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator);
        filePath.append("download");
        // A previous app_name.apk is removed first so an old file is not mistaken for the new
        // download. A delete failure is only logged.
        File deleteApk = new File(filePath.toString() + File.separator + SDKXMLConfig.getConfig("app_name") + ".apk");
        if (deleteApk.exists()) {
            if(!deleteApk.delete()) {
                LogController.w(TAG, "删除apk文件失败");
            }
        }
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    CommonUtil.tip(mActivity, "正在下载“360借条”");
                }

            });
        }
        HttpDownloadRequest mHttpDownloadRequest = new HttpDownloadRequest(mAppGlobal.getApplicationContext(),
                updateUrl, filePath.toString());

        LogController.i(TAG, updateUrl);
        mHttpDownloadRequest.setHttpListener(this);
        // Same file name as the one deleted above, so the saved path lines up with that check.
        mHttpDownloadRequest.setSaveFileName(SDKXMLConfig.getConfig("app_name") + ".apk");
        // setTag

        mHttpDownloadRequest.setData(REQUSST_TYPE_APP_DOWNLOAD_APK);
        // The download is tagged REQUSST_TYPE_APP_DOWNLOAD_APK so its callbacks take the download
        // branches.
        mHttpDownloadRequest.setConnectTimeOut(20000);
        mHttpDownloadRequest.setReadTimeOut(20000);
        HttpConnector.sendHttpRequest(mHttpDownloadRequest);
    }


    private void onDownloadFinish(String apkPath) {
        boolean isDownApk = checkApk(apkPath);
        Intent intent;

        // The installer view opens only when checkApk passes and the captured activity is still
        // alive. NEW_TASK is set on the intent.
        if (isDownApk && mActivity != null && !mActivity.isFinishing()) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The APK is passed as a file Uri with the package-archive MIME type.
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            if (mIsForceUpdate) {

                mActivity.startActivityForResult(intent, REQUEST_INSTALL_TYPE_FORCE);

            } else {

                mActivity.startActivityForResult(intent, REQUEST_INSTALL_TYPE_NOT_FORCE);
            }

        } else {
            // Reached on MD5 mismatch, a missing file, or a gone or finishing activity.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtil.tip(mActivity, "APP下载失败!");
                }
            });

        }
    }

    /**
     * Returns false for an empty path, a missing file, a hash mismatch or an IOException. The MD5
     * is computed over the whole file read through FileUtil.
     */
    private boolean checkApk(String apkPath) {

        if (!TextUtils.isEmpty(apkPath)) {
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                LogController.i(TAG, (new StringBuffer()).append("apk下载到了:").append(apkPath).toString());
                // TODO 检查签名

                // 检查MD5
                try {
                    String fileMd5 = MD5.GetMD5Code(FileUtil.readStream(FileUtil.readFile(apkPath)));
                    // Comparison is exact and case-sensitive: an upper-case hex value from the
                    // server would not match a lower-case computed one.
                    if(md5.equals(fileMd5)){
                        return true;
                    } else {
                        LogController.e(TAG, "MD5不匹配");
                        LogController.d(TAG, "file md5=====" + fileMd5);
                        LogController.d(TAG, "this.md5" + md5);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                LogController.e(TAG, "找不到下载的apk文件");
            }
        }
        return false;
    }

    private final static int REQUEST_TYPE_APP_CHECK_UPGRADE = 0;
    private final static int REQUSST_TYPE_APP_DOWNLOAD_APK = 1;

    private boolean mIsForceUpdate;

    @Override
    public void onHttpBegin(HttpRequest request) {
        // Casts to Integer, so every request routed here must carry an Integer tag.
        int requestType = (Integer) request.getData();
        switch (requestType) {
            case REQUSST_TYPE_APP_DOWNLOAD_APK:
                showUpgrade();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(HttpRequest request, float percent, long excuteLength, long sumLength) {
        int requestType = (Integer) request.getData();
        switch (requestType) {
            case REQUSST_TYPE_APP_DOWNLOAD_APK:
                // Float percent is rounded to an int: 42.5 gives 43.
                setUpgradeProgress(Math.round(percent));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpFinish(HttpResponse response) {
        // The tag picks the branch. Check responses are decoded; download responses yield the
        // saved file path.
        int requestData = (Integer) response.getHttpRequest().getData();
        switch (requestData) {
            case REQUEST_TYPE_APP_CHECK_UPGRADE:
                HttpActionResponse upgreadeResponse = null;
                upgreadeResponse = (HttpActionResponse) response;
                DecodeRequestInfo(upgreadeResponse);
                break;
            case REQUSST_TYPE_APP_DOWNLOAD_APK:
                HttpDownloadResponse appDownloadResponse = null;
                appDownloadResponse = (HttpDownloadResponse) response;
                // TODO 处理App下载
                String savedFilePath = appDownloadResponse.getFilePath();
                closeDownloadDialog();
                // The saved path goes straight to the MD5 check and install step.
                onDownloadFinish(savedFilePath);
                LogController.i(TAG, savedFilePath);
                break;
            default:
                break;
        }
    }
}
