/*
 * Each test starts one of LoginViewModel's one-click, QQ or WeChat sign-ins and follows the answer
 * back into the app. For QQ, the QQLoginActivity the page started is run, and its result is handed
 * back to the page. For WeChat, WeChatSdk.wxApi is replaced by a java.lang.reflect.Proxy of IWXAPI
 * that records the sent request; the answer then comes through WXEntryActivity.onResp or the
 * static authCallback. Navigation events from the shared navigator are collected into routes, and
 * bindRoute reads the single NavigateToRoute. wxApi is global, so it is cleared after every test
 * along with the session.
 */
package com.zenbero.app.feature.auth

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.login.QQLoginActivity
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationRoutes
import com.zenbero.app.wxapi.WXEntryActivity
import event.UnitResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import wechat.WeChatSdk

/** One-click, QQ and WeChat sign-in of the login page (auth/login) against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ThirdPartyLoginTest {
    private val stub = StubSession(phone = null)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val vm = LoginViewModel(stub.authStore, stub.repository, stub.navigator, stub.appState)
    private val routes = mutableListOf<NavigationRoutes>()

    init {
        // Collection starts in the constructor, before any test action, so every route emitted
        // afterwards is recorded.
        vm.viewModelScope.launch { stub.navigator.events.collect { routes += it } }
    }

    @After
    fun stop() {
        // When wxApi is null, the real opensdk path is used, as the last part of
        // wechatRefusesAnAnswerWithAnotherStateAndNeedsWechat relies on.
        WeChatSdk.wxApi = null
        stub.stop()
    }

    /**
     * Null when there is no route, more than one, or a route of another type, so each test expects
     * exactly one navigation.
     */
    private fun bindRoute() = (routes.singleOrNull() as? NavigateToRoute)?.route

    @Test
    fun qqLoginOfAnAccountWithoutPhoneGoesToBindMobile() {
        // Installing a package under Tencent.QQ_PACKAGE makes QQ appear installed to the package
        // manager.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = Tencent.QQ_PACKAGE })
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        vm.toggleAgreement()
        vm.qqLogin(page)

        // The intent the page started is read from its shadow, and QQLoginActivity is then built
        // with that same intent, as if the system had launched it.
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(QQLoginActivity::class.java.name, started.intent.component?.className)
        val qq = Robolectric.buildActivity(QQLoginActivity::class.java, started.intent).setup()
        // The QQ activity finishes itself once it has its answer, and the test waits for that.
        stub.await { qq.get().isFinishing }
        val answer = shadowOf(qq.get())
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        // Hands the result back to the page the way the system would, which lets the view model go
        // on with the login.
        shadowOf(page).receiveResult(started.intent, answer.resultCode, answer.resultIntent)

        stub.await { bindRoute() != null }
        assertTrue(bindRoute()!!.startsWith("auth/bindMobile?token="))
        // The route carries a non-empty token after token=.
        assertTrue(bindRoute()!!.length > "auth/bindMobile?token=".length)
    }

    @Test
    fun qqNeedsTheAgreement() {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The agreement is not ticked, so the login stops at a toast and no activity is started.
        vm.qqLogin(page)
        assertEquals("请阅读并同意协议内容", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivityForResult)
    }

    @Test
    fun wechatLoginWithTheRequestsStateGoesToBindMobile() {
        var sent: SendAuth.Req? = null
        // The proxy reports WeChat as installed and keeps the SendAuth.Req passed to sendReq.
        // Other methods that return a primitive boolean answer false, because returning null for a
        // primitive return type would throw.
        WeChatSdk.wxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            when (m.name) {
                "isWXAppInstalled" -> true
                "sendReq" -> { sent = args[0] as SendAuth.Req; true }
                else -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as IWXAPI
        vm.toggleAgreement()
        vm.wechatLogin(context)
        // The state generated for the request; the answer must echo it back to be accepted.
        val state = sent!!.state
        assertEquals("snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact", sent!!.scope)

        // WeChat answers through the app's entry activity.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // The answer's URL carries a code and the same state. Handling it finishes the entry
        // activity and leads to bindMobile.
        entry.onResp(SendAuth.Resp().apply { code = "wx-code-1"; url = "wxapp://oauth?code=wx-code-1&state=$state" })
        assertTrue(entry.isFinishing)
        stub.await { bindRoute() != null }
        assertTrue(bindRoute()!!.startsWith("auth/bindMobile?token="))
    }

    @Test
    fun wechatRefusesAnAnswerWithAnotherStateAndNeedsWechat() {
        WeChatSdk.wxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, _ ->
            if (m.name == "isWXAppInstalled" || m.name == "sendReq") true else null
        } as IWXAPI
        vm.toggleAgreement()
        vm.wechatLogin(context)
        // Calls the registered callback directly with a state that does not match the request. The
        // login is refused with a toast and no route.
        WXEntryActivity.authCallback!!.invoke("wx-code-2", "wxapp://oauth?code=wx-code-2&state=forged")
        assertEquals("授权失败，校验不通过", ShadowToast.getTextOfLatestToast())
        assertTrue(routes.isEmpty())

        // The real opensdk finds no WeChat on this device.
        WeChatSdk.wxApi = null
        WXEntryActivity.authCallback = null
        vm.wechatLogin(context)
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // Without WeChat, no callback is registered for an answer.
        assertNull(WXEntryActivity.authCallback)
    }

    @Test
    fun wechatAnswerWithoutACodeIsAFailedLogin() {
        var sent: SendAuth.Req? = null
        WeChatSdk.wxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent = args[0] as SendAuth.Req
            // The proxy both records the request and answers true for the two calls the login
            // makes.
            if (m.name == "isWXAppInstalled" || m.name == "sendReq") true else null
        } as IWXAPI
        vm.toggleAgreement()
        vm.wechatLogin(context)

        // A cancelled or denied login comes back with the request's state and no code.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // The URL has the matching state but no code parameter.
        entry.onResp(SendAuth.Resp().apply { url = "wxapp://oauth?state=${sent!!.state}" })
        assertTrue(entry.isFinishing)
        stub.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("授权失败，请重试", ShadowToast.getTextOfLatestToast())
        assertTrue(routes.isEmpty() && !stub.appState.loggedIn.value)
    }

    @Test
    fun oneClickLoginSignsInWithTheSimsNumber() {
        // With the SIM ready, one-click login signs in as 13800000001.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        vm.toggleAgreement()
        vm.oneKeyLogin()
        stub.await { vm.uiState.value is UnitResult }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals("13800000001", stub.appState.user.value?.phone)
    }

    @Test
    fun oneClickWithoutSimShowsTheFailure() {
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        vm.toggleAgreement()
        vm.oneKeyLogin()
        stub.await { ShadowToast.getTextOfLatestToast() != null }
        // The failure text is shown as the toast exactly as it was raised.
        assertEquals("environment not supported: no SIM ready", ShadowToast.getTextOfLatestToast())
        assertTrue(!stub.appState.loggedIn.value)
    }
}
