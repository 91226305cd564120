package com.zenbero.app.me.file

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.DomainConfig
import com.zenbero.app.core.net.interceptor.AuthInterceptor
import com.zenbero.app.core.repository.AuthStoreRepository
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.service.ApiService
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.DomainConfigStore
import com.zenbero.app.currentAccount
import com.zenbero.stub.backend.BackendStub
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The backend stand-in, the app pointed at it (api_primary) and user 13800000001 signed in for both generations. */
class DriveBackend(files: String = "[]") {
    val stub: BackendStub = BackendStub.start(0, seed(files))
    val context: Context = ApplicationProvider.getApplicationContext()
    val authSource = AuthStoreDataSourceImpl()

    init {
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        ResourceUtils.initClient()
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", stub.baseUrl(), "")))
        val token = await {
            httpRequestCall(HttpMethod.POST, ApiEnvConfig.getBaseUrl(), "login",
                mapOf("loginType" to "5", "phone" to "13800000001", "passwd" to "abc12345"), path = "data")
        }.getOrThrow()["token"] as String
        currentAccount = token
        runBlocking { AuthStoreRepository(authSource).saveAuth(Auth(token, 0)) }
    }

    /** The Retrofit stack as SwitchingProvider builds it. */
    fun repository(): PageRepository {
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(authSource)).build()
        val api = Retrofit.Builder().baseUrl(ApiEnvConfig.getBaseUrl()).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ApiService::class.java)
        return PageRepository(AccountRemoteDataSourceImpl(api))
    }

    /** The stand-in's own seed with [files] (a JSON array) as the drive's contents. */
    private fun seed(files: String): String {
        val text = listOf("stubs/backend/seed.json", "../stubs/backend/seed.json").map(::File).first { it.exists() }.readText()
        return JsonParser.parseString(text).asJsonObject.apply { add("files", JsonParser.parseString(files)) }.toString()
    }

    fun files() = stub.table("files")

    fun stop() = stub.stop()

    /** Runs the main looper (toasts, Main-dispatched work) until [done] holds, for up to 20 s. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        until { result.isCompleted }
        return runBlocking { result.await() }
    }
}
