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
class FetchInfoLogsJsHelperImpl @Inject constructor() : FetchInfoLogsJsHelper {
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var phonePersonalInfoHelper: PhonePersonalInfoHelper

    override fun fetchInfoLogs(activity: Activity, callback: Callback<List<Map<String, String>>>) {
        permissionHelper.doWithPermissions(activity, callback, Manifest.permission.READ_CALL_LOG) {
            phonePersonalInfoHelper.getCallLogs()
        }
    }
}
