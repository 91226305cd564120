package com.zenbero.app.feature.platform

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import java.io.File
import java.util.concurrent.TimeUnit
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
 * The app pointed at the backend stand-in (api_primary, as the domain download sets it), with the Retrofit
 * stack built as SwitchingProvider 10..16 builds it, and signed in with a seed account as the login page
 * leaves it (auth and user saved; [phone] null: signed out). [seed] replaces seed tables (name to a JSON array).
 */
class StubSession(phone: String? = "13800000001", password: String = "abc12345", seed: Map<String, String> = emptyMap()) {
    val backend: BackendStub = BackendStub.start(0, seeded(seed))
    val context: Context = ApplicationProvider.getApplicationContext()
    private val authSource = AuthStoreDataSourceImpl()
    val authStore = AuthStoreRepository(authSource)
    val api: ApiService
    val repository: PageRepository
    val appState: AuthSessionStore
    val navigator = NavigationEventHolder()

    init {
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        ResourceUtils.initClient()
        ResourceUtils.pageCache.clear()
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", backend.baseUrl(), "")))
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(authSource)).build()
        api = Retrofit.Builder().baseUrl(ApiEnvConfig.getBaseUrl()).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true; isLenient = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(ApiService::class.java)
        repository = PageRepository(AccountRemoteDataSourceImpl(api))
        appState = AuthSessionStore(authStore, UserInfoStoreRepository(UserStoreImpl()),
            DeviceConfigRepository(LazyDataSource()), CoroutineScope(Dispatchers.IO))
        if (phone != null) signIn(phone, password)
    }

    /** Signs [phone] in (by the SMS code the server sent when no password is given): auth and user saved. */
    fun signIn(phone: String, password: String = "") = runBlocking {
        val params = if (password.isNotEmpty()) mapOf("phone" to phone, "passwd" to password, "loginType" to "5")
        else mapOf("phone" to phone, "phoneCode" to api.getVerifyCode(phone).let { backend.lastSmsCode(phone) }, "loginType" to "1")
        val auth = api.onAppLogin(params).data!!
        appState.saveAuth(auth)
        currentAccount = auth.token
        appState.saveUser(api.getUserInfo().data!!)
    }

    fun account(phone: String) = backend.rows("accounts").first { it["phone"].asString == phone }

    fun order(id: String): JsonObject = backend.rows("orders").first { it["id"].asString == id }

    /** A NavController over empty [routes] starting at the first (by default the routes the buying screens go to). */
    fun navController(vararg routes: String = arrayOf("start", "main", "PaymentOrder/{orderId}")) = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = routes[0]) { routes.forEach { composable(it) {} } }
    }

    fun stop() {
        currentAccount = null
        backend.stop()
    }

    /** Runs the main looper (toasts, viewModelScope and Main-dispatched work) until [done] holds, for up to 20 s. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    fun await(job: Job) = await { job.isCompleted }

    /** The stand-in's own seed with the tables in [edits] replaced. */
    private fun seeded(edits: Map<String, String>): String {
        val text = listOf("stubs/backend/seed.json", "../stubs/backend/seed.json").map(::File).first { it.exists() }.readText()
        return JsonParser.parseString(text).asJsonObject.apply { edits.forEach { (k, v) -> add(k, JsonParser.parseString(v)) } }.toString()
    }
}
