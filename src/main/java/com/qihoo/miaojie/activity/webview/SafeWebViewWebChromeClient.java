/*
 * Extends the hybrid chrome client for SafeWebViewActivity: shows page titles in the toolbar, asks
 * the user before a page gets location, and answers page file inputs with a chooser offering a
 * camera shot or a content picker. The openFileChooser overloads store a single-Uri callback under
 * request code 1; onShowFileChooser requests permissions and stores an array callback under
 * request code 2; both go through startFileIntent. The hosting activity must forward
 * onActivityResult, which matches the request code, hands the picked or captured Uri to the stored
 * callback and clears it on success. The context must be an Activity.
 */
package com.qihoo.miaojie.activity.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.qihoo.miaojie.R;
import com.qihoo.tcutils.Callback;
import com.qihoo.tjhybrid_android.Utils.ResHelper;
import com.qihoo.tjhybrid_android.permissions.PermissionsHelper;
import com.qihoo.tjhybrid_android.webview.TJJsPromptHandler;
import com.qihoo.tjhybrid_android.webview.TJWebChromeClient;
import com.qihoo.tjhybrid_android.widgets.header.TJToolBarNormal;

import java.io.File;
import java.util.List;

public class SafeWebViewWebChromeClient extends TJWebChromeClient {

    public interface OnLoadProgressChangeListener{
        void onProgressChange(int progress);
    }

    private OnLoadProgressChangeListener mLoadProgressChangeListener;
    /**
     * Request codes that tell onActivityResult which stored callback to answer: 1 for the
     * single-Uri path, 2 for the array path.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    public static final int FILE_CHOOSER_REQUEST_CODE_FOR_ANDROID_5 = 2;
    /**
     * Pending single-Uri upload callback from openFileChooser; cleared once an OK result is
     * delivered.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Target file for the camera shot; replaced on each chooser launch and returned when an OK
     * result carries no data Uri.
     */
    private Uri mCapturedImageURI;



    protected Context context;

    private TJToolBarNormal toolBarNormal;

    public SafeWebViewWebChromeClient(TJJsPromptHandler jsPromptHandler, Context context, TJToolBarNormal toolBarNormal) {
        super(jsPromptHandler);
        this.context = context;
        this.toolBarNormal = toolBarNormal;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The listener, if any, sees progress before the base class does.
        if(mLoadProgressChangeListener != null){
            mLoadProgressChangeListener.onProgressChange(newProgress);
        }
        super.onProgressChanged(view,newProgress);
    }

    // 文件选择采用点按钮的形式，直接通过Intent调用来完成
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType) {
        // A null or empty acceptType lets the picker offer any file type.
        openFileChooserImpl(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooserImpl(uploadMsg, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        // capture is ignored; the camera is always offered beside the picker.
        openFileChooserImpl(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     final ValueCallback<Uri[]> uploadMsg,
                                     final FileChooserParams fileChooserParams) {
        // CAMERA and WRITE_EXTERNAL_STORAGE are requested first, with the app name as the label;
        // the chooser opens only from onSuccess.
        PermissionsHelper.get(context).ensurePermissionsAndDo(ResHelper.getString(R.string.app_name), new Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                openFileChooserImplForAndroid5(uploadMsg, fileChooserParams);
            }

            @Override
            public void onFailure(List<String> data) {
                // the WebView waits for an answer before it opens another chooser
                if (uploadMsg != null) {
                    uploadMsg.onReceiveValue(null);
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // True tells the WebView this client owns uploadMsg and will answer it, on both the
        // success and the failure path.
        return true;
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        startFileIntent(acceptType, FILE_CHOOSER_REQUEST_CODE);
    }

    private void startFileIntent(String acceptType, int requestCode) {
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            imageStorageDir = new File(imageStorageDir.getAbsolutePath() + File.separator + "browser-photos");
            imageStorageDir.mkdirs();
            String fileName = imageStorageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

            // Saved before launch so onActivityResult can fall back to it when the result has no
            // data Uri.
            mCapturedImageURI = Uri.fromFile(new File(fileName));
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

            Intent contentSelectionIntent = new Intent(
                    Intent.ACTION_GET_CONTENT);
            contentSelectionIntent
                    .addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent
                    .setType(TextUtils.isEmpty(acceptType) ? "*/*"
                            : acceptType); // 文件类型

            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
            ((Activity) context).startActivityForResult(Intent.createChooser(chooserIntent, "File Chooser"), requestCode);
        } catch (Exception exception) {
            exception.printStackTrace();
            // no chooser will answer: the page's pending upload gets nothing
            onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
    }

    @SuppressLint("NewApi")
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        mUploadMessageForAndroid5 = uploadMsg;

        String acceptType = "";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            acceptType = fileChooserParams.getAcceptTypes()[0];
        }
        startFileIntent(acceptType, FILE_CHOOSER_REQUEST_CODE_FOR_ANDROID_5);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes are ignored, as are results with no pending callback.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == mUploadMessage) {
                return;
            }
            // Any result other than RESULT_OK, such as the user backing out, answers null.
            if (resultCode != Activity.RESULT_OK) {// RESULT_OK = -1
                mUploadMessage.onReceiveValue(null);
            } else {
                // A picked file comes back as the intent's data; with no data Uri the captured
                // file Uri is sent instead, e.g. after a camera shot.
                Uri result = (intent == null) ? null : intent.getData();
                if (result == null) {
                    mUploadMessage.onReceiveValue(mCapturedImageURI);
                } else {
                    mUploadMessage.onReceiveValue(result);
                }

                mUploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            if (resultCode != Activity.RESULT_OK) {// RESULT_OK = -1
                mUploadMessageForAndroid5.onReceiveValue(null);
            } else {
                Uri result = (intent == null) ? null : intent.getData();

                // The array path wraps the single Uri, so at most one file is returned.
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{mCapturedImageURI});
                }
                mUploadMessageForAndroid5 = null;
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles are shown only when a toolbar was given.
        if(toolBarNormal != null) {
            toolBarNormal.updateTitle(title,null);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        // Every prompt shows a dialog: OK grants, Cancel or dismissal denies, and retain false
        // means the answer is not remembered, so the next request prompts again.
        new AlertDialog.Builder(context)
                .setMessage(origin + " wants to use your location")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
