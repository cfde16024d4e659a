/*
 * Checks that PrefHelperImpl keeps its values in storage rather than in the helper object: a
 * second instance on the same application reads back what the first one wrote, whether it was
 * written through the indexing set operator or through the put methods.
 */
package com.qihoo.qihooloannavigation.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefHelperImplTest {
    @Test
    fun valuesLiveInTheirOwnFileAndOutliveTheHelper() {
        val app = RuntimeEnvironment.getApplication()
        val prefs: PrefHelper = PrefHelperImpl(app)
        prefs["pref_key_agreement_has_been_approved"] = true
        prefs.putBoolean("android.permission.CAMERA", true, "pref_name_permissions_prompted")
        prefs.putString("pref_key_safe_statistic_url", "http://127.0.0.1/up")

        val again: PrefHelper = PrefHelperImpl(app)
        assertTrue(again.getBoolean("pref_key_agreement_has_been_approved", false))
        assertTrue(again.getBoolean("android.permission.CAMERA", false, "pref_name_permissions_prompted"))
        // Without the third argument the read goes to the default file, where the camera key was
        // never written, so the default false comes back.
        assertFalse(again.getBoolean("android.permission.CAMERA", false))
        assertEquals("http://127.0.0.1/up", again.getString("pref_key_safe_statistic_url", ""))
        // The statistic URL was written to the default file, so reading it from the named file
        // yields the given default.
        assertEquals("none", again.getString("pref_key_safe_statistic_url", "none", "pref_name_permissions_prompted"))
    }
}
