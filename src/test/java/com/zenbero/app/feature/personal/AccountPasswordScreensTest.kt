/*
 * Repeats password flows through the rendered pages: the SMS-code change on UpdatePwdCodeScreen
 * and the forgotten-password reset on ForgetPasswordScreen. Text fields are found by their
 * set-text action and addressed by index in on-screen order, so adding or reordering fields shifts
 * every index used here. Success is judged by the password stored on the account, read afresh
 * through password().
 */
package com.zenbero.app.feature.personal

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pages.PayHandlerHolder
import password.UpdatePwdCodeScreens
import com.zenbero.app.feature.auth.viewmodel.ForgetPasswordViewModel
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AccountPasswordScreensTest {
    private val compose = createComposeRule()

    @get:Rule
    val host = withComposeHost(compose)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    private fun password() = session.account("13800000001")["password"].asString

    @Test
    fun changingThePasswordWithAnSmsCodeThroughThePage() {
        val vm = UpdatePwdCodeViewModel(session.appState, session.repository, session.navigator)
        compose.setContent { UpdatePwdCodeScreens.UpdatePwdCodeScreen(vm) }
        compose.onNodeWithText("138****0001").assertExists()
        compose.onNodeWithText("获取验证码").performClick()
        // Waits until a code has been issued before reading it into the first field.
        session.await { session.backend.lastSmsCode("13800000001") != null }
        // On this page the fields are, in order, the code, the new password and its confirmation.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(session.backend.lastSmsCode("13800000001"))
        fields[1].performTextReplacement("newpass123")
        // A confirmation that differs is refused before any request.
        fields[2].performTextReplacement("newpass124")
        compose.onNodeWithText("确定").performClick()
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast())
        // Still the seeded password, so the mismatch sent nothing.
        assertEquals("abc12345", password())

        fields[2].performTextReplacement("newpass123")
        compose.onNodeWithText("确定").performClick()
        // The stored password is awaited before the toast, so both the change and its feedback are
        // confirmed.
        session.await { password() == "newpass123" }
        session.await { ShadowToast.getTextOfLatestToast() == "修改成功" }
    }

    @Test
    fun resettingAForgottenPasswordThroughThePage() {
        val vm = ForgetPasswordViewModel(session.appState, session.repository, session.navigator)
        // The NavHostController is built directly from the application context with no graph; it
        // is only passed through to the screen.
        compose.setContent { PayHandlerHolder.ForgetPasswordScreen(NavHostController(ApplicationProvider.getApplicationContext()), vm) }
        // Here the order is phone, code, new password and confirmation.
        val fields = compose.onAllNodes(hasSetTextAction())
        // The phone must be filled in before the code is requested, as the code is sent for that
        // number.
        fields[0].performTextReplacement("13800000001")
        compose.onNodeWithText("获取验证码").performClick()
        session.await { session.backend.lastSmsCode("13800000001") != null }
        fields[1].performTextReplacement(session.backend.lastSmsCode("13800000001"))
        fields[2].performTextReplacement("forgot123")
        fields[3].performTextReplacement("forgot123")
        compose.onNodeWithText("确定").performClick()
        session.await { password() == "forgot123" }
    }
}
