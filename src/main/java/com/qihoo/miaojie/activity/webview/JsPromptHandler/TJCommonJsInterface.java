package com.qihoo.miaojie.activity.webview.JsPromptHandler;

import com.qihoo.tjhybrid_android.model.ParamsJsCallNative;

/**
 * WebView与通用自定义HeaderBar相关的JS交互
 */

public interface TJCommonJsInterface {
    /**
     * 设置头部信息
     */
    void setHeader(ParamsJsCallNative paramsJsCallNative);

    /**
     * 请求地址信息
     */
    void getAddressInfo(ParamsJsCallNative paramsJsCallNative);

    /**
     * 调用接口
     */
    void request(ParamsJsCallNative paramsJsCallNative);

    /**
     * 处理url转发
     */
    void forward(ParamsJsCallNative paramsJsCallNative);

    /**
     * H5 内部跳转H5
     */
    void forwardInside(ParamsJsCallNative paramsJsCallNative);

    /**
     * 打开启动页
     */
    void showLaunchView(ParamsJsCallNative paramsJsCallNative);

  /**
     * 获取极光推送ID
     */
    void getJPushID(ParamsJsCallNative paramsJsCallNative);

    /**
     * 打开安全窗口页面
     */
    void openSafeWindow(ParamsJsCallNative paramsJsCallNative);

    /**
     * 掌众H5授权
     */
    void startShandianAuth(ParamsJsCallNative paramsJsCallNative);

    /**
     * H5页面回退
     */
    void back(ParamsJsCallNative paramsJsCallNative);
}
