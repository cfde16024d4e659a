package com.qihoo.qihooloannavigation.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper

/**
 * A see-through screen that asks the system for permissions. What stays denied after the system
 * dialog is taken to the app's settings page; the permissions still missing on return are reported
 * to the permission helper as a failure, otherwise all of them as a success.
 */
class TCPermissionsRequestActivity : Activity() {
    companion object {
        private const val KEY_PERMISSIONS = "key_permissions"
        private const val REQUEST_PERMISSIONS = 1
        private const val REQUEST_SETTINGS = 2

        fun start(context: Context, permissions: Array<String>) {
            val intent = Intent(context, TCPermissionsRequestActivity::class.java)
                    .putExtra(KEY_PERMISSIONS, permissions)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val permissions by lazy { intent.getStringArrayExtra(KEY_PERMISSIONS) ?: emptyArray() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (missing().isEmpty()) {
            report()
        } else {
            startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", packageName, null)), REQUEST_SETTINGS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        report()
    }

    private fun missing() = permissions.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }

    private fun report() {
        val denied = missing()
        AppInjectHelper.getInstance(this).appComponent.permissionHelper().onManualRequestResult(
                if (denied.isEmpty()) PermissionResultSuccess(permissions.toList()) else PermissionResultFail(denied))
        finish()
    }
}
