/*
 * Checks how a prompt message from a page is split into a bridge method name and its argument, and
 * how a quoted JSON argument is unwrapped before a field is read from it.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.qihooloannavigation.webview.data.JsCallNativeBundle
import com.qihoo.tcutils.MoshiHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridgeArgumentRulesTest {
    @Test
    fun promptMessageNamesTheMethodAndItsArgument() {
        // Surrounding spaces are tolerated and the argument comes back without its single quotes;
        // text without the call scheme gives an invalid bundle.
        val bundle = JsCallNativeBundle.parse(" call://getStorage('{\"callback\":\"cb\"}') ")
        assertEquals("getStorage", bundle.methodName)
        assertEquals("{\"callback\":\"cb\"}", bundle.params)
        assertFalse(JsCallNativeBundle.parse("prompt text").isBundleValid)
    }

    @Test
    fun quotedArgumentIsUnescapedAndAMalformedOneKeepsTheDefault() {
        val bridge = object : CommonJsInterfaceImpl() {}
        // A JSON object wrapped in double quotes with its inner quotes escaped; after
        // filterDoubleQuotes, extractString can read callback from it, while truncated JSON such
        // as "[1," yields the given default.
        val raw = "\"{\\\"callback\\\":\\\"cb\\\"}\""
        assertEquals("cb", MoshiHelper.extractString(bridge.filterDoubleQuotes(raw), "", "callback"))
        assertEquals("dflt", MoshiHelper.extractString("[1,", "dflt", "callback"))
    }
}
