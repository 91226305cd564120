/*
 * Checks the older httpRequestCall helper against a local JDK HttpServer. The server records the
 * authorization header and answers one known URI with a success body, and every other request with
 * code 401 inside the JSON. The test points the api_primary domain at that server and stores a
 * token both in memory and in MMKV. It then calls the helper twice through await, which runs each
 * call on IO while pumping the main looper. The first call checks that the header is sent and the
 * data path is extracted, and the second checks the 401 handling.
 */
package com.zenbero.app.me.file

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.model.entity.DomainConfig
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.DomainConfigStore
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class HttpRequestCallTest {
    /**
     * Port 0 lets the system choose a free port, which is read back later through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun olderHelperSendsTokenWalksDataAndLogsOutOn401() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Storage, the environment config and the shared client are set up before anything reads
        // the base URL or the token.
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        ResourceUtils.initClient()
        var authorization: String? = null
        // The handler sends HTTP status 200 in both branches. The 401 exists only in the JSON code
        // field, so the helper has to judge the body rather than the status.
        server.createContext("/") { exchange ->
            authorization = exchange.requestHeaders.getFirst("authorization")
            val body = (if (exchange.requestURI.toString() == "/api/device/setting/get?id=7")
                """{"code":200,"msg":"ok","data":{"setting8":1}}"""
            else """{"code":401,"msg":"登录已过期"}""").toByteArray()
            // The length is the byte count, not the string length, because the message contains
            // multi-byte characters.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The base URL ends in /api/, so "device/setting/get" with id 7 becomes
        // /api/device/setting/get?id=7, the one URI the handler treats as success.
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", "http://127.0.0.1:${server.address.port}/api/", "")))
        currentAccount = "old-token"
        getMmkv().putString(userKeyCacheKey, "old-token")

        // path = "data" makes the helper return the object under data rather than the whole
        // envelope.
        val ok = await { httpRequestCall(HttpMethod.GET, ApiEnvConfig.getBaseUrl(), "device/setting/get", mapOf("id" to 7), path = "data") }
        assertEquals("old-token", authorization)
        // The number 1 from the JSON comes back as a Double, so the expected map holds 1.0.
        assertEquals(mapOf("setting8" to 1.0), ok.getOrThrow())

        // 401: toast, token dropped from memory and storage, logout event sent.
        val event = CoroutineScope(Dispatchers.Unconfined).async { FlowEvents.eventFlow.first() }
        // The collector above was started eagerly on Unconfined, so it is already waiting for the
        // first event when this call emits one.
        val expired = await { httpRequestCall(HttpMethod.POST, ApiEnvConfig.getBaseUrl(), "device/setting/update", mapOf("setting8" to "0")) }
        assertEquals("登录已过期", expired.exceptionOrNull()?.message)
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast())
        assertNull(currentAccount)
        assertNull(getMmkv().decodeString(userKeyCacheKey))
        // isCompleted is true only after first() has received an event.
        assertTrue(event.isCompleted)
    }

    // The helper toasts on the main thread, which is this test's thread: keep its looper running.
    private fun <T> await(block: suspend () -> T): T {
        // The block runs off the main thread. The loop idles the main looper every 5 ms until the
        // block completes, so main-thread posts such as the toast can run instead of blocking this
        // thread forever.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // getCompleted rethrows the block's exception if it failed, so a failed call surfaces
        // here.
        return result.getCompleted()
    }
}
