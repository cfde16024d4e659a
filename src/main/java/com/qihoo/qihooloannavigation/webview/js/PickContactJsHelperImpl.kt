package com.qihoo.qihooloannavigation.webview.js

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.activity.base.MiaojieWebInterface
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.statistic.PhonePersonalInfoHelper
import com.qihoo.tcutils.Callback
import javax.inject.Inject

@MiaojieCoreAppScope
class PickContactJsHelperImpl @Inject constructor() : PickContactJsHelper {
    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var phonePersonalInfoHelper: PhonePersonalInfoHelper

    private val requestCodePick = 31204

    override fun pickContact(webInterface: MiaojieWebInterface, callback: Callback<Map<String, String>>) {
        permissionHelper.ensurePermissionsAndDo(webInterface.activity, object : Callback<List<String>> {
            override fun onSuccess(res: List<String>) {
                webInterface.addActivityResultCase(object : ActivityResultCaseDelegate {
                    override fun getRequestCode(): Int = requestCodePick

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        val uri = data?.data
                        when {
                            resultCode != Activity.RESULT_OK -> callback.onFailure(emptyMap())
                            uri == null -> callback.onFailure(null)
                            else -> phonePersonalInfoHelper.getContact(uri)
                                ?.let { callback.onSuccess(it) } ?: callback.onFailure(null)
                        }
                    }
                })
                webInterface.activity.startActivityForResult(
                    Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), requestCodePick)
            }

            override fun onFailure(res: List<String>?) {
                callback.onFailure(null)
            }
        }, Manifest.permission.READ_CONTACTS)
    }
}
