/*
 * Wraps the server's APK upgrade response with null-safe accessors that return false or an empty
 * string when data is missing. Any non-empty download URL means a new version exists, and forcing
 * also requires force_upgrade to equal "1". So "0" with a URL makes the update available but
 * optional.
 */
package com.qihoo.miaojie.http.pojo;

import android.text.TextUtils;

import com.qihoo.tjhybrid_android.model.Data;

/**
 * 升级新包信息
 */

public class PkgUpdateInfo implements Data {


    private String msg;
    private String errno;
    private DataEntity data;

    public boolean isForceUpdate() {

        return data != null && TextUtils.equals("1", data.force_upgrade) && !TextUtils.isEmpty(data.download_url);
    }

    public boolean isNewVersionAvailable() {
        return data != null && !TextUtils.isEmpty(data.download_url);
    }

    public String getUpdateUrl() {
        return data != null && data.download_url != null ? data.download_url : "";
    }

    public String getVersion() {
        return data != null && data.version != null?data.version : "";
    }

    public String getUpgradeDescription() {
        return data != null && data.upgrade_desc != null ? data.upgrade_desc : "";

    }

    public static class DataEntity implements Data {
        private String force_upgrade;//"1",是否强制升级
        private String upgrade_desc;//"新版本更新，优化了性能",升级描述
        private String version;//"v3.6.3", apk新版本
        private String download_url;//apk安装包下载的新url
    }
}
