/*
 * Carries out the shared JavaScript-to-native calls for a web page: it updates the header toolbar,
 * returns location or push ID data to a JS callback, runs network requests and opens other screens
 * or pages. The toolbar and the MiaojieWebViewHandler are both held weakly, so most methods first
 * check that the handler is still alive and do nothing otherwise. Results go back to the page
 * through callJs, using a callback name from the incoming params and a payload built with
 * ParamNativeCallJs success or failure.
 */
package com.qihoo.miaojie.activity.webview.JsPromptHandler;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.qihoo.commonvest.AMapHelper;
import com.qihoo.miaojie.R;
import com.qihoo.miaojie.activity.webview.SafeWebViewActivity;
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity;
import com.qihoo.miaojie.nativeInterface.H5RequestHelper;
import com.qihoo.miaojie.nativeInterface.MiaojieWebViewHandler;
import com.qihoo.miaojie.thirdparty.ZhangzhongHelper;
import com.qihoo.miaojie.utils.PermissionManager;
import com.qihoo.tjhybrid_android.Utils.GsonHelper;
import com.qihoo.tjhybrid_android.Utils.ResHelper;
import com.qihoo.tjhybrid_android.model.ParamsJsCallNative;
import com.qihoo.tjhybrid_android.model.RequestParamsJsCallNative;
import com.qihoo.tjhybrid_android.permissions.PermissionsHelper;
import com.qihoo.tcutils.Callback;
import com.qihoo.tcutils.ParamNativeCallJs;
import com.qihoo.tjhybrid_android.widgets.header.TJToolBarNormal;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;

public class TJCommonJsInterfaceImpl implements TJCommonJsInterface {

    /**
     * Weak references, so this object alone does not keep the toolbar or handler reachable.
     */
    private WeakReference<TJToolBarNormal> toolBarWR;
    private WeakReference<MiaojieWebViewHandler> webViewHandler;

    public TJCommonJsInterfaceImpl(TJToolBarNormal toolBar, MiaojieWebViewHandler webViewHandler) {
        toolBarWR = new WeakReference<>(toolBar);
        this.webViewHandler = new WeakReference<>(webViewHandler);
    }

    @Override
    public void setHeader(ParamsJsCallNative paramsJsCallNative) {
        // A missing data object means no header change at all.
        JsonElement data = paramsJsCallNative.getData();
        //title 页面名称
        //isBack   是否显示返回键 true:显示 false:不显示
        //leftCallback //左按钮绑定的方法
        //leftIcon //左按钮图标
        //leftText //左按钮文字
        //rightCallback //右按钮绑定的方法
        //rightText //右按钮文字
        //rightIcon //右按钮图标
        if (data != null) {
            final String title = GsonHelper.getString(data, "title", "");
            // Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true, while
            // "yes" or a missing key (read as "") gives false.
            final boolean isBack = Boolean.valueOf(GsonHelper.getString(data, "isBack", ""));

            final String leftCallback = GsonHelper.getString(data, "leftCallback", "");
            final String leftIcon = GsonHelper.getString(data, "leftIcon", "");
            final String leftText = GsonHelper.getString(data, "leftText", "");

            final String rightCallback = GsonHelper.getString(data, "rightCallback", "");
            final String rightText = GsonHelper.getString(data, "rightText", "");
            final String rightIcon = GsonHelper.getString(data, "rightIcon", "");

            final TJToolBarNormal toolbar = toolBarWR.get();
            // Both references are checked once here, but each click lambda calls
            // webViewHandler.get() again when it fires.
            if(toolbar != null && webViewHandler.get()!= null ) {
                if (!TextUtils.isEmpty(title)) {
                    toolbar.updateTitle(title, null);
                }
                // Each non-empty field makes its own updateLeft call in the order back arrow,
                // icon, text, so when several are set the text call runs last.
                if (isBack) {
                    toolbar.updateLeft(R.drawable.nav_back_blue, (view)-> webViewHandler.get().handleBackPressed());
                }
                if (!TextUtils.isEmpty(leftIcon)) {
                    toolbar.updateLeft(Uri.parse(leftIcon), (view) ->  webViewHandler.get().callJs(leftCallback));
                }
                if (!TextUtils.isEmpty(leftText)) {
                    toolbar.updateLeft(leftText, (view) -> webViewHandler.get().callJs(leftCallback));
                }
                if (!TextUtils.isEmpty(rightIcon)) {
                    toolbar.updateRight(Uri.parse(rightIcon), (view) ->  webViewHandler.get().callJs(rightCallback));
                }
                if (!TextUtils.isEmpty(rightText)) {
                    toolbar.updateRight(rightText, (view) ->  webViewHandler.get().callJs(rightCallback));
                }
            }
        }
    }


    @Override
    public void getAddressInfo(ParamsJsCallNative paramsJsCallNative) {

        // Returns before any permission prompt if the handler has already been released.
        if (webViewHandler == null || webViewHandler .get()== null) {
            return;
        }

        if (paramsJsCallNative == null) {
            return;
        }

        String callback = paramsJsCallNative.getCallback();
        // The activity and callback name are captured now because the permission callback runs
        // later, outside this call.
        Activity context = webViewHandler.get().getActivityContext();

        // Asks for the permissions returned by PermissionManager.getPermissionsNeededForAMap, with
        // the app name passed as the label; granted leads to onSuccess, refused to onFailure.
        PermissionsHelper.get(webViewHandler.get().getActivityContext())
                .ensurePermissionsAndDo(ResHelper.getString(R.string.app_name),
                        new Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> res) {
                String callbackData;

                // Only the last known location is read; no fresh fix is requested, and a null
                // result is reported as failure with an empty payload.
                AMapLocation location = AMapHelper.INSTANCE.getLastLocation(context);

                if (location == null) {
                    callbackData = ParamNativeCallJs.Companion.failure(json -> Unit.INSTANCE);
                } else {
                    callbackData = ParamNativeCallJs.Companion.success(json -> {
                            // Coordinates become strings by concatenation, so a longitude of 116.4
                            // is sent as "116.4".
                            json.field("longitude", "" + location.getLongitude());
                            json.field("latitude", "" + location.getLatitude());
                            json.field("country", location.getCountry());
                            json.field("city", location.getCity());
                            json.field("province", location.getProvince());
                            json.field("district", location.getDistrict());
                            json.field("addrInfo", location.getAddress());
                            return Unit.INSTANCE;
                    });
                }

                // The handler is checked again because it may have been released while the
                // permission dialog was shown.
                if(webViewHandler != null && webViewHandler.get()!= null) {
                    webViewHandler.get().callJs(callback, callbackData);
                }
            }

            @Override
            public void onFailure(List<String> res) {

                // A refusal sends the same empty failure payload as a missing location.
                String callbackData = ParamNativeCallJs.Companion.failure(json -> Unit.INSTANCE);
                if(webViewHandler!= null && webViewHandler.get() != null) {
                    webViewHandler.get().callJs(callback, callbackData);
                }
            }
        }, PermissionManager.getPermissionsNeededForAMap());

    }

    @Override
    public void request(ParamsJsCallNative paramsJsCallNative) {


        // Only RequestParamsJsCallNative carries the success and fail callback names, so any other
        // params type is ignored.
        if (paramsJsCallNative instanceof RequestParamsJsCallNative && webViewHandler.get() != null) {

            Disposable request = H5RequestHelper.request(webViewHandler.get(),
                    paramsJsCallNative.getData(),
                    ((RequestParamsJsCallNative) paramsJsCallNative).getSuccessCallback(),
                    ((RequestParamsJsCallNative) paramsJsCallNative).getFailCallback());
            // The returned Disposable is given to the handler through addDisposable2Stop, so the
            // handler keeps hold of the running request.
            webViewHandler.get().addDisposable2Stop(request);
        }

    }

    @Override
    public void forward(ParamsJsCallNative paramsJsCallNative) {
        // The url is read before the handler check; a missing key gives "", which then stops the
        // call.
        String url = GsonHelper.getString(paramsJsCallNative.getData(), "url" , "" );

        if(webViewHandler == null || webViewHandler.get() == null){return ;}
        if(TextUtils.isEmpty(url)){return;}
        // Unlike forwardInside, which calls loadInside on the current handler, this passes the url
        // to launchNewWebView.
        webViewHandler.get().launchNewWebView(url);
    }

    @Override
    public void forwardInside(ParamsJsCallNative paramsJsCallNative) {
        String url = GsonHelper.getString(paramsJsCallNative.getData(), "url" , "" );

        if (webViewHandler == null || webViewHandler.get() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webViewHandler.get().loadInside(url);
    }

    @Override
    public void showLaunchView(ParamsJsCallNative paramsJsCallNative) {

        // The params are not read; the intro screen is opened from the handler's activity.
        if (webViewHandler == null || webViewHandler.get() == null) {
            return;
        }

        // The old IntroActivity lives on as the main program's intro screen.
        MiaojieIntroActivity.launch(webViewHandler.get().getActivityContext());
    }

    @Override
    public void getJPushID(ParamsJsCallNative paramsJsCallNative) {

        if (webViewHandler == null || webViewHandler.get() == null) {
            return;
        }

        // An empty registration ID is reported as failure, with registerid set to "".
        String jPushId = JPushInterface.getRegistrationID(webViewHandler.get().getActivityContext());
        String callbackContent ;
        if (!TextUtils.isEmpty(jPushId)) {
            callbackContent = ParamNativeCallJs.Companion.success(json -> { json.field("registerid", jPushId); return Unit.INSTANCE; });
        } else {

            callbackContent = ParamNativeCallJs.Companion.failure(json -> { json.field("registerid", ""); return Unit.INSTANCE; });
        }

        // Both outcomes go to the same callback name, so the page tells them apart by the success
        // or failure payload.
        webViewHandler.get().callJs(paramsJsCallNative.getCallback(), callbackContent);
    }

    @Override
    public void openSafeWindow(ParamsJsCallNative paramsJsCallNative) {

        if (webViewHandler == null || webViewHandler.get() == null) {
            return;
        }

        JsonElement data = paramsJsCallNative.getData();

        // Missing fields become "" and are passed to SafeWebViewActivity.launch unchecked, unlike
        // forward, which skips an empty url.
        String url = GsonHelper.getString(data, "url", "");
        String params = GsonHelper.getString(data, "params", "");
        String type = GsonHelper.getString(data, "type", "");
        SafeWebViewActivity.launch(webViewHandler.get().getActivityContext(), url, params, type);
    }

    @Override
    public void startShandianAuth(ParamsJsCallNative paramsJsCallNative) {

        if (webViewHandler == null || webViewHandler.get() == null) {
            return;
        }

        // An empty url is still passed on to ZhangzhongHelper.launch.
        String url = GsonHelper.getString(paramsJsCallNative.getData(), "url", "");
        ZhangzhongHelper.launch(webViewHandler.get().getActivityContext(), url);
    }

    /**
     * H5页面回退
     */
    @Override
    public void back(ParamsJsCallNative paramsJsCallNative) {
        if (webViewHandler == null || webViewHandler.get() == null) {
            return;
        }

        JsonElement data = paramsJsCallNative.getData();
        String url = GsonHelper.getString(data, "url", "");
        // The "data" key is read into params, and both strings go to the handler's back, with ""
        // for any missing key.
        String params = GsonHelper.getString(data, "data", "");

        webViewHandler.get().back(url, params);
    }
}
