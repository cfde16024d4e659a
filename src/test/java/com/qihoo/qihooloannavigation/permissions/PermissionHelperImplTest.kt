/*
 * Checks that the permission helper runs one request at a time. A missing permission first shows
 * an explanation dialog, then its OK button starts TCPermissionsRequestActivity, and the system
 * result finishes that activity. A request made while another is open is held back even when its
 * permission is already granted. Held requests are then answered in the order they were made, on
 * the main thread. The `callback` objects write every answer into `answers`, and the final
 * assertion compares that list against the expected order.
 */
package com.qihoo.qihooloannavigation.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.qihoo.miaojie.appScope.MiaojieApplication
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieAgreementActivity
import com.qihoo.qihooloannavigation.freshAppGraph
import com.qihoo.qihooloannavigation.waitFor
import com.qihoo.tcutils.Callback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MiaojieApplication::class)
class PermissionHelperImplTest {
    /** What each caller got back: its name, success or failure, the permissions, and whether on the main thread. */
    private val answers = ArrayList<List<Any?>>()

    /**
     * Each answer records four things: the caller's name, true on success or false on failure, the
     * permission list, and whether the main looper ran it. The list given to `onFailure` may be
     * null.
     */
    private fun callback(name: String) = object : Callback<List<String>> {
        override fun onSuccess(res: List<String>) { answers.add(listOf(name, true, res, Looper.myLooper() == Looper.getMainLooper())) }
        override fun onFailure(res: List<String>?) { answers.add(listOf(name, false, res, Looper.myLooper() == Looper.getMainLooper())) }
    }

    @Test
    fun explanationThenSystemRequestThenTheResultReachesEachCallerInTurn() {
        val app = RuntimeEnvironment.getApplication()
        val helper = freshAppGraph().permissionHelper()
        val page = Robolectric.buildActivity(MiaojieAgreementActivity::class.java).setup().get()
        // Granting network state up front leaves CAMERA as the only permission that needs the
        // dialog and the system request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)

        helper.ensurePermissionsAndDo(page, callback("camera"), Manifest.permission.CAMERA)
        // a second request waits until the first is done
        helper.ensurePermissionsAndDo(page, callback("network"), Manifest.permission.ACCESS_NETWORK_STATE)
        // Only the camera request opens a dialog; the network request is still waiting behind it.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.contains(Permission2ApplyDesc.Camera.description))
        dialog.findViewById<View>(R.id.tv_ok).performClick()

        val ask = shadowOf(app).nextStartedActivity
        assertEquals(TCPermissionsRequestActivity::class.java.name, ask.component!!.className)
        val request = Robolectric.buildActivity(TCPermissionsRequestActivity::class.java, ask).setup().get()
        // Only CAMERA reaches the system request, because ACCESS_NETWORK_STATE was granted before
        // it.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(request).lastRequestedPermission.requestedPermissions.toList())
        // The shadow grant is set before the result arrives, so the system state and the result
        // array both report CAMERA as granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        request.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(request.isFinishing)

        // a request made while the queued one waits its turn waits as well
        assertTrue(waitFor { answers.size == 1 })
        // This call comes after the camera answer but while the network request is still waiting,
        // so it is answered third.
        helper.ensurePermissionsAndDo(page, callback("camera again"), Manifest.permission.CAMERA)
        assertTrue(waitFor { answers.size == 3 })
        // All three calls succeed on the main thread, in the order camera, network, camera again.
        assertEquals(listOf(listOf("camera", true, listOf(Manifest.permission.CAMERA), true),
            listOf("network", true, listOf(Manifest.permission.ACCESS_NETWORK_STATE), true),
            listOf("camera again", true, listOf(Manifest.permission.CAMERA), true)), answers)
    }
}
