package com.zenbero.app.feature.platform

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
import com.zenbero.app.core.data.imp.LazyDataSource
import com.zenbero.app.core.data.imp.UserStoreImpl
import com.zenbero.app.core.data.state.AuthSessionStore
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
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.stub.backend.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The app pointed at the backend stand-in (api_primary, as the domain download sets it) and signed in
 * with a seed account, with the Retrofit stack built as SwitchingProvider 10..16 builds it.
 */
class StubSession(phone: String = "13800000001", password: String = "abc12345") {
    val backend: BackendStub = BackendStub.start(0)
    val api: ApiService
    val repository: PageRepository
    val appState: AuthSessionStore
    val navigator = NavigationEventHolder()

    init {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        ResourceUtils.initClient()
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", backend.baseUrl(), "")))
        val authSource = AuthStoreDataSourceImpl()
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(authSource)).build()
        api = Retrofit.Builder().baseUrl(ApiEnvConfig.getBaseUrl()).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true; isLenient = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ApiService::class.java)
        repository = PageRepository(AccountRemoteDataSourceImpl(api))
        appState = AuthSessionStore(AuthStoreRepository(authSource), UserInfoStoreRepository(UserStoreImpl()),
            DeviceConfigRepository(LazyDataSource()), CoroutineScope(Dispatchers.IO))
        runBlocking {
            val auth = api.onAppLogin(mapOf("phone" to phone, "passwd" to password, "loginType" to "5")).data!!
            appState.saveAuth(auth)
            currentAccount = auth.token
        }
    }

    fun stop() = backend.stop()

    /** Runs the main looper until [done] holds (toasts and viewModelScope work run there). */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    fun await(job: Job) = await { job.isCompleted }
}
