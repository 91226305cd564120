/*
 * Drives the Compose login screen itself rather than calling the view model. loginScreen is shown
 * with a NavController and a LoginViewModel built on StubSession, both text fields are filled, and
 * buttons are tapped by their text. Before each login, Robolectric's main looper is idled inside
 * waitUntil so posted work and toasts run. The init block registers ComponentActivity as a
 * launcher activity so the compose rule has a host to start. The two tests cover agreeing through
 * the privacy dialog and then logging in, and a wrong password that leaves the screen showing.
 */
package com.zenbero.app.feature.auth

import android.content.ComponentName
import org.robolectric.shadows.ShadowLooper
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.loginScreen
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.platform.StubSession
import event.UnitResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import viewstate.InitViewState

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class LoginScreenTest {
    init {
        // The app's manifest has no host for a bare composable: register ComponentActivity as the launcher.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = ComponentName(context, ComponentActivity::class.java)
        shadowOf(context.packageManager).run {
            addActivityIfNotPresent(activity)
            addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @get:Rule
    val compose = createComposeRule()
    private val stub = StubSession(phone = null)
    private val vm = LoginViewModel(stub.authStore, stub.repository, stub.navigator, stub.appState)

    @After
    fun stop() = stub.stop()

    private fun typeAccount(password: String) {
        // The compose rule allows setContent only once per test, so each test calls typeAccount a
        // single time.
        compose.setContent { loginScreen(rememberNavController(), vm) }
        // The phone field may come prefilled with the last saved account: its text is replaced.
        val fields = compose.onAllNodes(hasSetTextAction())
        // The phone is the first field with a set-text action and the password is the second, by
        // their order in the semantics tree.
        fields[0].performTextReplacement("13800000001")
        fields[1].performTextReplacement(password)
    }

    @Test
    fun passwordLoginThroughTheScreenAfterAgreeingInTheDialog() {
        typeAccount("abc12345")
        // Tapping login before agreeing opens the privacy dialog instead of sending the login.
        compose.onNodeWithText("登录").performClick()
        // Not agreed yet: the dialog asks first, agreeing goes on with the login.
        compose.onNodeWithText("同意").performClick()
        // Each poll idles the main looper, then reads uiState on the idle UI thread. UnitResult
        // marks a completed login, and the wait gives up after 20 seconds.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.runOnIdle { vm.uiState.value is UnitResult } }

        assertTrue(stub.appState.loggedIn.value)
        assertEquals("13800000001", stub.appState.user.value?.phone)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        typeAccount("wrong999")
        // Ticking the agreement first means no dialog appears. performScrollTo brings each node
        // into view before the click.
        compose.onNodeWithText("已阅读并同意").performScrollTo().performClick()
        compose.onNodeWithText("登录").performScrollTo().performClick()
        // After the refusal, uiState falls back to InitViewState.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); compose.runOnIdle { vm.uiState.value == InitViewState } }

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(stub.appState.loggedIn.value)
        // The login button is still present, so the screen was not left.
        compose.onNodeWithText("登录").assertExists()
    }
}
