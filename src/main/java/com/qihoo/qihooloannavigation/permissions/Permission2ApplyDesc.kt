/*
 * Pairs Android permission names with the Chinese text shown to explain why each is requested.
 * Position and CoarsePosition share one description. Unknown pairs the literal "unknown" with a
 * generic description.
 */
package com.qihoo.qihooloannavigation.permissions

import android.Manifest

enum class Permission2ApplyDesc(val permission: String, val description: String) {
    Camera(Manifest.permission.CAMERA, "使用你的相机，获取认证所需要的图像信息"),
    Position(Manifest.permission.ACCESS_FINE_LOCATION, "访问位置信息，为您推荐更适合的产品"),
    CoarsePosition(Manifest.permission.ACCESS_COARSE_LOCATION, "访问位置信息，为您推荐更适合的产品"),
    ReadContacts(Manifest.permission.READ_CONTACTS, "读取通信录，方便您使用更多产品服务"),
    ReadCallLog(Manifest.permission.READ_CALL_LOG, "读取通话记录，方便您使用更多产品服务"),
    ReadPhoneState(Manifest.permission.READ_PHONE_STATE, "读取手机状态，来保证提供服务的安全性"),
    UseBluetooth(Manifest.permission.BLUETOOTH, "使用蓝牙，方便您使用更多产品服务"),
    NetworkState(Manifest.permission.ACCESS_NETWORK_STATE, "读取网络状态，来保证提供服务的安全性"),
    WriteExternalStorage(Manifest.permission.WRITE_EXTERNAL_STORAGE, "获得存储空间，为您储存个人信息"),
    /**
     * REQUEST_INSTALL_PACKAGES is granted through the install-unknown-apps setting rather than a
     * runtime dialog.
     */
    InstallApp(Manifest.permission.REQUEST_INSTALL_PACKAGES, "安装应用"),

    Unknown("unknown", "使用必要的权限")
}
