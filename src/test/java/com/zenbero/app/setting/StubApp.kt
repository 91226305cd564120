package com.zenbero.app.setting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
import com.zenbero.app.core.model.entity.DomainConfig
import com.zenbero.app.core.net.interceptor.AuthInterceptor
import com.zenbero.app.core.repository.AuthStoreRepository
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.service.ApiService
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.DomainConfigStore
import com.zenbero.app.currentAccount
import com.zenbero.stub.backend.BackendStub
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The app pointed at the backend stand-in through api_primary (as the domain download sets it), with
 * the Retrofit stack SwitchingProvider builds; [signIn] logs a seed account in and stores its token
 * where both generations read it (currentAccount and the auth store).
 */
class StubApp {
    val backend: BackendStub = BackendStub.start(0)
    val context: Context = ApplicationProvider.getApplicationContext()
    private val authSource: AuthStoreDataSourceImpl
    val api: ApiService

    init {
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        ResourceUtils.initClient()
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", backend.baseUrl(), "")))
        authSource = AuthStoreDataSourceImpl()
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(authSource)).build()
        api = Retrofit.Builder().baseUrl(ApiEnvConfig.getBaseUrl()).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true; isLenient = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ApiService::class.java)
    }

    val repository: PageRepository by lazy { PageRepository(AccountRemoteDataSourceImpl(api)) }

    fun signIn(phone: String = "13800000001", password: String = "abc12345") = runBlocking {
        val auth = api.onAppLogin(mapOf("phone" to phone, "passwd" to password, "loginType" to "5")).data!!
        AuthStoreRepository(authSource).saveAuth(auth)
        currentAccount = auth.token
    }

    fun stop() {
        currentAccount = null
        backend.stop()
    }

    /** Runs the main looper until [done] holds (viewModelScope work and toasts run there). */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }
}
