/*
 * Holds the server's H5 package upgrade response and exposes null-safe accessors over its nested
 * data, each returning false or an empty string when data is absent. An update is needed only when
 * force_upgrade equals "1" and a download URL is present. The MD5 arrives RSA-encrypted and is
 * decrypted lazily on first read. create builds an instance locally with an already-decoded MD5,
 * so decryption is never attempted for it.
 */
package com.qihoo.miaojie.http.pojo;

import android.text.TextUtils;

import com.melsaria.loan.utils.RSAUtils;
import com.qihoo.tjhybrid_android.model.Data;

/**
 * H5升级信息, 最终由返回的{{data>download_url}}体现
 */

public class H5UpdateInfo implements Data {


    private String msg;
    private String errno;
    private DataEntity data;

    public static H5UpdateInfo create(String version, String md5) {
        H5UpdateInfo instance = new H5UpdateInfo();
        DataEntity dataEntity = new DataEntity();
        dataEntity.decodedMd5 = md5;
        dataEntity.version = version;
        instance.data = dataEntity;
        return instance;
    }

    public boolean isNeed2Update() {
        // Example: force_upgrade "0" with a URL gives false, and "1" with an empty URL also gives
        // false.
        return data != null && TextUtils.equals("1", data.force_upgrade) && !TextUtils.isEmpty(data.download_url);
    }

    public String getUpdateUrl() {
        return data != null && data.download_url != null ? data.download_url : "";
    }

    public String getVersion() {
        return data != null && data.version != null?data.version : "";
    }

    public String getMd5() {
        return data != null && data.getDecodedMd5() != null ? data.getDecodedMd5() : "";
    }

    public static class DataEntity implements Data {
        private String force_upgrade;//"1",
        private String upgrade_desc;//"压缩包有问题，请手动更新",
        private String version;//"v3.6.3",
        private String download_url;//h5 zip包下载地址
        private String md5;//RSA加密后的md5
        private String decodedMd5;

        private String getDecodedMd5() {
            // On a decryption failure decodedMd5 stays null, so the next call tries again; this
            // call returns an empty string.
            if (decodedMd5 == null) {
                try {
                    decodedMd5 = RSAUtils.RSADecodeSection(md5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return decodedMd5 != null ? decodedMd5 : "";
        }
    }
}
