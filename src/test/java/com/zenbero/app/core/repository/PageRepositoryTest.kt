/*
 * Sends a verification-code request end to end: a local HttpServer answers as the backend,
 * DomainConfigStore points api_primary at it, and a Retrofit ApiService with AuthInterceptor backs
 * PageRepository. NetResultHandler.collectResult reports each call through onSuccess, onError and
 * onFinally, and the test checks the request path, three headers, the decoded data and the toast
 * for both a success body and an error body.
 */
package com.zenbero.app.core.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.DomainConfig
import com.zenbero.app.core.net.interceptor.AuthInterceptor
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.service.ApiService
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.DomainConfigStore
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class PageRepositoryTest {
    /**
     * Port 0 lets the system choose a free port, read back later from server.address; a backlog of
     * 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun verifyCodeGoesThroughRetrofitWithAuthHeadersToApiPrimary() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        val headers = mutableMapOf<String, String?>()
        var path = ""
        // Records the path and three headers, then always answers HTTP 200; only a path ending in
        // /code/13800000000 gets code 200 in the body, any other number gets code 500 with a
        // message.
        server.createContext("/") { exchange ->
            path = exchange.requestURI.path
            listOf("authorization", "m", "channel").forEach { headers[it] = exchange.requestHeaders.getFirst(it) }
            val body = (if (path.endsWith("/code/13800000000")) """{"code":200,"msg":"ok","data":true,"extra":1}"""
            else """{"code":500,"msg":"手机号错误"}""").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The configured URL has no trailing slash, yet the expected path /api/code/13800000000
        // shows the /api prefix survives into the base URL.
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", "http://127.0.0.1:${server.address.port}/api", "")))

        // Signed in with a stored token and a third-party bind token, as the login screens leave it.
        val authSource = AuthStoreDataSourceImpl()
        runBlocking {
            AuthStoreRepository(authSource).saveAuth(Auth("token-1", 1))
            AuthStoreRepository(authSource).saveThirdLoginBindToken("bind-1")
        }
        // The Retrofit stack as the app's singleton graph builds it (SwitchingProvider 11..16).
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(authSource)).build()
        // With ignoreUnknownKeys, body keys the response classes don't declare are skipped instead
        // of failing decoding.
        val api = Retrofit.Builder().baseUrl(ApiEnvConfig.getBaseUrl()).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ApiService::class.java)
        val repository = PageRepository(AccountRemoteDataSourceImpl(api))

        var data: Boolean? = null
        var finalCode = ""
        // collectResult returns the Job that await polls; onFinally receives the body's code as a
        // string, "200" here.
        await(NetResultHandler.collectResult(CoroutineScope(Dispatchers.IO), repository.getVerifyCode("13800000000").toStateFlow(),
            onSuccess = { data = it }, onFinally = { finalCode = it }))
        assertEquals("/api/code/13800000000", path)
        assertEquals(mapOf("authorization" to "token-1", "m" to "bind-1", "channel" to "10006"), headers)
        assertEquals(true, data)
        assertEquals("200", finalCode)

        // Another code reaches onError with the server's message, which is also toasted.
        var error: String? = null
        // data is cleared so the true left by the first call cannot satisfy the assertNull below.
        data = null
        await(NetResultHandler.collectResult(CoroutineScope(Dispatchers.IO), repository.getVerifyCode("1").toStateFlow(),
            onError = { error = it }, onSuccess = { data = it }, onFinally = { finalCode = it }))
        assertNull(data)
        assertEquals("手机号错误", error)
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast())
        assertEquals("500", finalCode)
    }

    // The toast switches to the main thread, which is this test's thread: keep its looper running.
    private fun await(job: kotlinx.coroutines.Job) {
        // Each 5 ms pass runs whatever has been posted to the main looper, such as the toast,
        // until the job completes.
        while (!job.isCompleted) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }
}
