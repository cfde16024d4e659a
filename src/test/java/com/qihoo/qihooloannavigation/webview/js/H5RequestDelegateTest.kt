/*
 * Runs H5RequestDelegateImpl against a BackendServer through the app's WebViewService, with a
 * DebugHelper fake whose getDebugHost returns whatever the test has set. A request is a JSON
 * string naming the success and fail callbacks and the page's data, and its answer arrives through
 * a Callback. The test shows that with a debug host set, a request for the backend.invalid URL
 * still reaches the test server, whose answer carries the method and the query fields it saw.
 */
package com.qihoo.qihooloannavigation.webview.js

import com.qihoo.miaojie.server.BackendServer
import com.qihoo.qihooloannavigation.debug.DebugHelper
import com.qihoo.tcutils.Callback
import com.qihoo.tcutils.MoshiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class H5RequestDelegateTest {
    private val server = BackendServer.start()
    /**
     * Stays null until a test sets it, so by default the fake reports no debug host.
     */
    private var debugHost: String? = null

    private val delegate = H5RequestDelegateImpl().apply {
        webViewService = webViewService(server.baseUrl())
        debugHelper = fake<DebugHelper>(mapOf("getDebugHost" to { _ -> debugHost }))
    }

    @After
    fun stop() = server.close()

    /** "S:<body>" or "F:<message>". */
    private fun request(data: String): String {
        var answer: String? = null
        delegate.request("""{"successCallback":"ok","failCallback":"no","data":$data}""", object : Callback<String> {
            override fun onSuccess(res: String) { answer = "S:$res" }
            override fun onFailure(res: String?) { answer = "F:$res" }
        })
        // awaitMain throws an AssertionError after its rounds run out, so a request that never
        // answers fails the test instead of hanging it.
        awaitMain { answer != null }
        return answer!!
    }

    @Test
    fun debugHostRedirectsThePageRequest() {
        debugHost = server.baseUrl()
        // Only the method and the x=1 from the URL's query are read back; the params value is not
        // checked.
        val answer = request("""{"type":"get","url":"http://backend.invalid/h5/request?x=1","params":"a=2"}""")
        assertEquals("GET", MoshiHelper.extractString(answer.removePrefix("S:"), "", "data", "method"))
        assertEquals("1", MoshiHelper.extractString(answer.removePrefix("S:"), "", "data", "fields", "x"))
    }
}
