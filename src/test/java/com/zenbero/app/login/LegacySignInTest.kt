/*
 * Tests the older login page model's sign-in paths without rendering it: QQ's activity result and
 * bind token, one-click sign-in with and without a token, the SMS code check and cooldown, and
 * WeChat's refresh receiver. Each test launches a request in the model's viewModelScope whose
 * callback stores its result in answer, then awaits answer. Toasts are read after idling the main
 * looper, since they are posted there. Clearing the ViewModelStore ends the model, which the last
 * test uses to check its receiver is unregistered.
 */
package com.zenbero.app.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import com.zenbero.app.currentAccount
import com.zenbero.app.feature.platform.StubSession
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The older login page's sign-in SDK paths (LoginPage): QQ, one-click and WeChat's registration. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class LegacySignInTest {
    /**
     * Created per test instance and stopped after each test.
     */
    private val session = StubSession()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = ViewModelStore()
    /**
     * The factory ignores modelClass and always builds a LoginPageModel from the session's app
     * state and navigator; getting it through the provider ties it to store, so store.clear() runs
     * its onCleared.
     */
    private val model = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginPageModel(session.appState, session.navigator) as T
    })[LoginPageModel::class.java]
    /**
     * Holds whatever the callback passes: a String token for QQ, a Boolean for one-click; null
     * means no answer yet, which the awaits poll on.
     */
    private var answer: Any? = null

    @After
    fun stop() = session.stop()

    @Test
    fun qqLoginOfAnAccountWithoutPhoneHandsOnTheBindToken() {
        // The page's model grants QQ its privacy consent; QQLoginActivity answers with the access token.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = Tencent.QQ_PACKAGE })
        // setup() takes the activity through its lifecycle; it finishes itself once it has a
        // result.
        val qq = Robolectric.buildActivity(QQLoginActivity::class.java, Intent(context, QQLoginActivity::class.java)).setup()
        session.await { qq.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(qq.get()).resultCode)
        // !! fails the test if the result has no access_token.
        val accessToken = shadowOf(qq.get()).resultIntent.getStringExtra("access_token")!!

        model.viewModelScope.launch { QqLoginRequest(accessToken, model) { answer = it } }
        session.await { answer != null }
        // Status 1: the token goes on to BindPhoneScreen/{token}.
        assertTrue((answer as String).length == 32)
        // The loading flag must be back to false once the answer arrives.
        assertTrue(!model.loading.value)
    }

    @Test
    fun oneClickLoginSignsInAndSavesTheAccount() {
        // Reset so the non-empty check below shows that this sign-in saved the account.
        currentAccount = null
        model.viewModelScope.launch { OneKeyLoginAction("sim-token-1", model) { answer = it }.process() }
        session.await { answer != null }
        assertEquals(true, answer)
        // Runs the queued main-looper work so the success toast is shown before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(currentAccount!!.isNotEmpty())
    }

    @Test
    fun oneClickTokenListenerSignsInWithTheHelpersToken() {
        currentAccount = null
        // The SIM is marked ready before the helper is asked for a token.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        // The listener gets the model and the answer callback; it sets answer to true after
        // signing in with the helper's token.
        val helper = PhoneNumberAuthHelper.getInstance(context, OneKeyTokenListener(model) { answer = it })
        helper.setAuthSDKInfo("ALIYUN_AUTH_SDK_INFO_PLACEHOLDER")
        model.phoneAuthHelper = helper
        helper.getLoginToken(context, 3000)
        session.await { answer != null }
        assertEquals(true, answer)
        assertTrue(currentAccount!!.isNotEmpty())
    }

    @Test
    fun smsCodeIsSentOnlyForAnElevenDigitPhoneAndStartsTheCooldown() {
        model.phoneInput.value = "1380000"
        // session.await(job) waits for the launched send to finish.
        session.await(model.viewModelScope.launch { sendCodeCoroutine(model, model.phoneInput) })
        ShadowLooper.idleMainLooper()
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast())
        // tabIndex still 0 means no cooldown started for the seven-digit number.
        assertEquals(0, model.tabIndex.value)

        model.phoneInput.value = "13800000001"
        session.await(model.viewModelScope.launch { sendCodeCoroutine(model, model.phoneInput) })
        // After an eleven-digit number, tabIndex holds the 60 of the cooldown.
        assertEquals(60, model.tabIndex.value)
        assertNotNull(session.backend.lastSmsCode("13800000001"))
    }

    @Test
    fun oneClickRefusalShowsTheServersMessage() {
        // An empty token is refused by the server, and the callback gets false.
        model.viewModelScope.launch { OneKeyLoginAction("", model) { answer = it }.process() }
        session.await { answer != null }
        assertEquals(false, answer)
        assertEquals("一键登录失败，请使用其他方式登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wechatsRefreshBroadcastRegistersTheAppAgainUntilThePageIsCleared() {
        // initSdk registers the refresh receiver before wxApi is replaced, so the broadcast
        // reaches the proxy set next.
        model.initSdk(context)
        var registered = 0
        // The proxy counts registerApp calls and returns true from every boolean method, null from
        // the rest.
        model.wxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, _ ->
            if (m.name == "registerApp") registered++
            if (m.returnType == Boolean::class.javaPrimitiveType) true else null
        } as IWXAPI
        context.sendBroadcast(Intent(ConstantsAPI.ACTION_REFRESH_WXAPP))
        ShadowLooper.idleMainLooper()
        // One broadcast leads to exactly one registration.
        assertEquals(1, registered)

        // Clearing the store ends the model; no SdkReceiver may remain registered with the
        // application afterwards.
        store.clear()
        assertTrue(shadowOf(context as Application).registeredReceivers.none { it.broadcastReceiver is SdkReceiver })
    }
}
