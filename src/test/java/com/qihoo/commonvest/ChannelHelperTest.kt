/*
 * Checks that ChannelHelper.getChannel takes the channel from the entry names of the APK at
 * applicationInfo.sourceDir; apkWith writes a zip of empty entries with the given names.
 */
package com.qihoo.commonvest

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ChannelHelperTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun apkWith(vararg entries: String): String {
        // The entry count in the file name keeps the two APKs of one test from overwriting each
        // other.
        val apk = File(tmp.root, "app${entries.size}.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            entries.forEach { zip.putNextEntry(ZipEntry(it)); zip.closeEntry() }
        }
        return apk.absolutePath
    }

    @Test
    fun channelIsTheNameOfTheApksChannelEntryAfterItsFirstUnderscore() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.sourceDir = apkWith("classes.dex", "META-INF/channel_market_a")
        // "META-INF/channel_market_a" yields the part after the first underscore; with no such
        // entry the channel is the empty string.
        assertEquals("market_a", ChannelHelper.getChannel(app))

        app.applicationInfo.sourceDir = apkWith("classes.dex")
        assertEquals("", ChannelHelper.getChannel(app))
    }
}
