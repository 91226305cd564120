package com.zenbero.app.me.buy

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.model.entity.DomainConfig
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.DomainConfigStore
import com.zenbero.app.currentAccount
import com.zenbero.stub.backend.BackendStub
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowLooper

/** The backend stand-in as the app reaches it (api_primary), signed in as the seed's first account. */
object BuyBackend {
    fun start(): BackendStub {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        ResourceUtils.initClient()
        ResourceUtils.pageCache.clear()
        val stub = BackendStub.start(0)
        DomainConfigStore.updateDomainConfigs(listOf(DomainConfig("api_primary", stub.baseUrl(), "")))
        val body = """{"loginType":"5","phone":"13800000001","passwd":"abc12345"}""".toRequestBody("application/json".toMediaType())
        val text = OkHttpClient().newCall(Request.Builder().url(stub.baseUrl() + "login").post(body).build()).execute().body!!.string()
        currentAccount = ResourceUtils.gson.fromJson(text, JsonObject::class.java).getAsJsonObject("data").get("token").asString
        return stub
    }

    fun order(stub: BackendStub, id: String): JsonObject =
        stub.table("orders").map { it.asJsonObject }.first { it.get("id").asString == id }

    /** A NavController with the routes the buying screens go to. */
    fun navController(): NavHostController {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable("main") {}
            composable("PaymentOrder/{orderId}") {}
        }
        return nav
    }

    /** Keeps the main looper (this test's thread) running until [done] holds, for up to 10 s. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }
}
