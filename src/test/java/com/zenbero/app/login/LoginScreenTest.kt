/*
 * Renders the older LoginScreen and checks its password, one-click and WeChat sign-ins end on the
 * right route. Password and one-click tests open LoginPage on top of main, so a finished sign-in
 * must pop back to main and save currentAccount. Every sign-in needs the agreement checkbox ticked
 * first; the password test checks the refusal toast before ticking it. The WeChat test swaps the
 * model's wxApi for a proxy that captures the auth request, then feeds the response through
 * WXEntryActivity with that request's state.
 */
package com.zenbero.app.login

import android.Manifest
import android.app.Application
import android.telephony.TelephonyManager
import androidx.compose.ui.test.hasContentDescription
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zenbero.app.wxapi.WXEntryActivity
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.currentAccount
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Route `LoginPage` (the older login page): the agreement gate, the password and one-click sign-ins. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class LoginScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun passwordSignInNeedsTheAgreementThenSignsInAndGoesBack() {
        currentAccount = null
        // Start destination main plus a LoginPage route; navigating to LoginPage leaves main on
        // the back stack for the sign-in to return to.
        val nav = session.navController("main", "LoginPage")
        rule.runOnIdle { nav.navigate("LoginPage") }
        val model = LoginPageModel(session.appState, session.navigator)
        rule.setContent { LoginScreen(nav, model) }
        // Fields are taken in node order: phone first, password second.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000001")
        fields[1].performTextReplacement("abc12345")
        rule.onNodeWithText("登录").performClick()
        // Runs queued main-looper work so the refusal toast is shown before reading it.
        ShadowLooper.idleMainLooper()
        assertEquals("需要同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())

        // The agreement label is scrolled into view before it is clicked.
        rule.onNodeWithText("已阅读并同意").performScrollTo().performClick()
        rule.onNodeWithText("登录").performClick()
        // Reaching main means the page signed in and popped itself.
        session.await { nav.currentDestination?.route == "main" }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(currentAccount!!.isNotEmpty())
    }

    @Test
    fun oneClickSignInAsksTheHelperForTheTokenAndGoesBack() {
        currentAccount = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The phone-state permission and a ready SIM are set before the one-click button asks the
        // helper for a token.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        val nav = session.navController("main", "LoginPage")
        rule.runOnIdle { nav.navigate("LoginPage") }
        val model = LoginPageModel(session.appState, session.navigator)
        rule.setContent { LoginScreen(nav, model) }
        rule.onNodeWithText("已阅读并同意").performScrollTo().performClick()
        // The one-click button is found by content description rather than visible text.
        rule.onNode(hasContentDescription("一键登录")).performScrollTo().performClick()
        session.await { nav.currentDestination?.route == "main" }
        assertTrue(currentAccount!!.isNotEmpty())
    }

    @Test
    fun wechatSignInOfAnAccountWithoutPhoneGoesToBindPhone() {
        // Starts on LoginPage with the bind-phone route available as a target.
        val nav = session.navController("LoginPage", "BindPhoneScreen/{token}")
        val model = LoginPageModel(session.appState, session.navigator)
        rule.setContent { LoginScreen(nav, model) }
        var sent: SendAuth.Req? = null
        // Replaced after the first composition; the proxy reports WeChat installed, captures the
        // SendAuth.Req, and returns false or null for other calls.
        rule.runOnIdle {
            model.wxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
                when (m.name) {
                    "isWXAppInstalled" -> true
                    "sendReq" -> { sent = args[0] as SendAuth.Req; true }
                    else -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null
                }
            } as IWXAPI
        }
        rule.onNodeWithText("已阅读并同意").performScrollTo().performClick()
        rule.onNode(hasContentDescription("微信登录")).performScrollTo().performClick()
        // WeChat answers through the app's entry activity with the request's state.
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .onResp(SendAuth.Resp().apply { code = "wx-code-1"; url = "wxapp://oauth?code=wx-code-1&state=${sent!!.state}" })
        // The response's url carries the captured request's state; an account without a phone ends
        // on the bind-phone route.
        session.await { nav.currentDestination?.route == "BindPhoneScreen/{token}" }
        // The token route argument has 32 characters, like the QQ bind token in LegacySignInTest.
        assertEquals(32, nav.currentBackStackEntry!!.arguments!!.getString("token")!!.length)
    }
}
