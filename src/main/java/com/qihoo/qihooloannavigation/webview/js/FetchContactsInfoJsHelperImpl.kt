package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Activity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class FetchContactsInfoJsHelperImpl @Inject constructor() : FetchContactsInfoJsHelper {
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var phonePersonalInfoHelper: PhonePersonalInfoHelper

    override fun fetchContactsInfo(activity: Activity, callback: Callback<List<Map<String, String>>>) {
        permissionHelper.doWithPermissions(activity, callback, Manifest.permission.READ_CONTACTS) {
            phonePersonalInfoHelper.getContacts()
        }
    }
}
