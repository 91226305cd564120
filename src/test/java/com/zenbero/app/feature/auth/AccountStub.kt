package com.zenbero.app.feature.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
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
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.stub.backend.BackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The account tests' app stack against the backend stand-in, wired as SwitchingProvider builds it. */
class AccountStub {
    val backend: BackendStub = BackendStub.start(0)
    val authSource = AuthStoreDataSourceImpl()
    val authStore = AuthStoreRepository(authSource)
    val appState: AuthSessionStore
    val repository: PageRepository
    val navigator = NavigationEventHolder()

    init {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", backend.baseUrl(), "")))
        ResourceUtils.initClient()
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(authSource)).build()
        val api = Retrofit.Builder().baseUrl(ApiEnvConfig.getBaseUrl()).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ApiService::class.java)
        repository = PageRepository(AccountRemoteDataSourceImpl(api))
        appState = AuthSessionStore(authStore, UserInfoStoreRepository(UserStoreImpl()),
            DeviceConfigRepository(com.zenbero.app.core.data.imp.LazyDataSource()), CoroutineScope(Dispatchers.IO))
    }

    /** Runs the main looper (where viewModelScope and the toasts run) until [done] holds or 10 s pass. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Signs [phone] in (by SMS code when no password is given) as the login page leaves it: auth and user saved in the session. */
    fun signIn(phone: String, password: String = "") = kotlinx.coroutines.runBlocking {
        val params = if (password.isNotEmpty()) mapOf("phone" to phone, "passwd" to password, "loginType" to "5")
        else mapOf("phone" to phone, "phoneCode" to repository.getVerifyCode(phone).first().let { backend.lastSmsCode(phone) }, "loginType" to "1")
        val auth = repository.onLogin(params).first().data!!
        com.zenbero.app.currentAccount = auth.token
        appState.saveAuth(auth)
        appState.saveUser(repository.getUserinfo().first().data!!)
    }

    fun account(phone: String) = backend.table("accounts").map { it.asJsonObject }.first { it["phone"].asString == phone }
}
