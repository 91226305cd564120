package com.zenbero.app.feature.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
import com.zenbero.app.core.data.imp.LazyDataSource
import com.zenbero.app.core.data.imp.UserStoreImpl
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.DomainConfig
import com.zenbero.app.core.net.interceptor.AuthInterceptor
import com.zenbero.app.core.repository.AuthStoreRepository
import com.zenbero.app.core.repository.DeviceConfigRepository
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.repository.UserInfoStoreRepository
import com.zenbero.app.core.service.ApiService
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.DomainConfigStore
import com.zenbero.app.currentAccount
import com.zenbero.stub.backend.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The device area's tests: the backend stand-in reached through api_primary, and the app's Retrofit stack. */
class DeviceBackend {
    val stub: BackendStub = BackendStub.start(0)
    private val authSource = AuthStoreDataSourceImpl()
    val repository: PageRepository

    init {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", stub.baseUrl(), "")))
        ResourceUtils.initClient()
        // The Retrofit stack as the app's singleton graph builds it (SwitchingProvider).
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(authSource)).build()
        val api = Retrofit.Builder().baseUrl(ApiEnvConfig.getBaseUrl()).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ApiService::class.java)
        repository = PageRepository(AccountRemoteDataSourceImpl(api))
    }

    /** Signs in by password, as the login screen does, and returns the session the ViewModels read. */
    fun login(phone: String = "13800000001", password: String = "abc12345"): AuthSessionStore {
        val store = session()
        val auth = runBlocking {
            repository.onLogin(mapOf("loginType" to "5", "phone" to phone, "passwd" to password))
                .let { flow -> var a: Auth? = null; flow.collect { a = it.data }; a!! }
        }
        runBlocking { store.saveAuth(auth) }
        currentAccount = auth.token
        return store
    }

    fun session() = AuthSessionStore(AuthStoreRepository(authSource), UserInfoStoreRepository(UserStoreImpl()),
        DeviceConfigRepository(LazyDataSource()), CoroutineScope(Dispatchers.IO))

    fun stop() {
        currentAccount = null
        stub.stop()
    }

    companion object {
        /** Runs the main looper (where viewModelScope works) until [done] holds. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
            assertTrue("timed out", done())
        }
    }
}
