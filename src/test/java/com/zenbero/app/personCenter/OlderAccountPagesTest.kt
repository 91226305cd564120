/*
 * Drives the v1 account pages one at a time in a compose host. Each test fills text fields by
 * index, taps labelled buttons, and then waits until the backend's accounts row for 13800000001,
 * or a newly bound phone, shows the change. The SMS-code pages share fillCodeForm, which requests
 * a code, reads it back from the backend and fills the last three fields. Tests that need the
 * signed-in phone put it under loginAccountKey in MMKV before the page is composed.
 */
package com.zenbero.app.personCenter

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import app.compose.ChangePasswordScreen
import app.compose.EditPasswordScreen
import app.util3.BindPhoneScreen
import app.util3.SafeCodeEditScreen
import androidx.compose.material3.Text
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import kotlinx.coroutines.runBlocking
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The older (v1) account pages: personal centre, real-name check, password and security-code pages. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OlderAccountPagesTest {
    private val compose = createComposeRule()

    @get:Rule
    val host = withComposeHost(compose)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /**
     * Returns null once the account is deleted, which the deletion test waits for. Elsewhere the
     * !! asserts that the account still exists.
     */
    private fun account() = session.backend.rows("accounts").firstOrNull { it["phone"].asString == "13800000001" }

    @Test
    fun realNameCheckIsSubmittedFromThePage() {
        compose.setContent { RealNameAuthScreen(rememberNavController()) }
        // Fields are found by their set-text action in composition order, so index 0 is the name
        // and index 1 is the ID number.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("张三")
        fields[1].performTextReplacement("11010519491231002X")
        compose.onNodeWithText("确认提交").performClick()
        // The check completes asynchronously, and realNameAuth becomes 1 once the server records
        // it.
        session.await { account()!!["realNameAuth"].asInt == 1 }
    }

    @Test
    fun deletingTheAccountFromThePersonalCentre() {
        val model = PersonCenterModel()
        compose.setContent { PersonCenterScreen(rememberNavController(), model) }
        // A non-empty nickname shows the profile has loaded before the page's buttons are used.
        session.await { model.nickname.value.isNotEmpty() }
        compose.onNodeWithText("注销账号").performClick()
        // After the tap the model exposes a sequence of digits in menuItems. The test types each
        // digit into the box with the same index.
        session.await { model.menuItems.value.isNotEmpty() }
        val boxes = compose.onAllNodes(hasSetTextAction())
        model.menuItems.value.forEachIndexed { i, digit -> boxes[i].performTextInput(digit.toString()) }
        compose.mainClock.advanceTimeBy(5_000)
        // Several nodes carry this label, and [0] picks the first one.
        compose.onAllNodesWithText("确定")[0].performClick()
        session.await { account() == null }
    }

    @Test
    fun changingThePasswordWithTheOldOne() {
        compose.setContent { ChangePasswordScreen(rememberNavController()) }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("abc12345")
        // The first attempt uses a confirmation that does not match, so the stored password must
        // stay abc12345.
        fields[1].performTextReplacement("12345678")
        compose.onNodeWithText("确定").performClick()
        // The read comes straight after the click with no wait, so it checks that the first
        // submission left the password unchanged.
        assertEquals("abc12345", account()!!["password"].asString)
        // Both new-password fields now match, so the second submission goes through.
        fields[1].performTextReplacement("newpass123")
        fields[2].performTextReplacement("newpass123")
        compose.onNodeWithText("确定").performClick()
        session.await { account()!!["password"].asString == "newpass123" }
    }

    /** The last three fields of a code form: code, new value, confirmation (the phone row before them may be read-only). */
    private fun fillCodeForm(new: String) {
        compose.onNodeWithText("获取验证码").performClick()
        session.await { session.backend.lastSmsCode("13800000001") != null }
        val fields = compose.onAllNodes(hasSetTextAction())
        // Counting from the end skips a phone row before the code field, whether that row is
        // editable or not. For example, with 4 fields the code goes to index 1 and the new value
        // to 2 and 3.
        val n = fields.fetchSemanticsNodes().size
        // lastSmsCode is non-null here because of the wait above.
        fields[n - 3].performTextReplacement(session.backend.lastSmsCode("13800000001"))
        fields[n - 2].performTextReplacement(new)
        fields[n - 1].performTextReplacement(new)
        compose.onNodeWithText("确定").performClick()
    }

    @Test
    fun changingThePasswordWithAnSmsCodeToTheSignedInPhone() {
        getMmkv().putString(loginAccountKey, "13800000001")
        compose.setContent { EditPasswordScreen(rememberNavController(), false) }
        // The signed-in phone is shown masked: 13800000001 keeps "138" and "0001", with the four
        // digits between them replaced by asterisks.
        compose.onNodeWithText("138****0001").assertExists()
        fillCodeForm("bycode123")
        session.await { account()!!["password"].asString == "bycode123" }
    }

    @Test
    fun settingTheSecurityCodeWithAnSmsCode() {
        getMmkv().putString(loginAccountKey, "13800000001")
        compose.setContent { SafeCodeEditScreen(rememberNavController()) }
        fillCodeForm("8642")
        session.await { account()!!["secureCode"].asString == "8642" }
    }

    @Test
    fun bindingAPhoneAfterAQqLoginSignsItIn() {
        // A login with loginType 3 and a qqToken returns a token for an account with no phone yet.
        // The bind page takes that token.
        val token = runBlocking { session.api.onAppLogin(mapOf("loginType" to "3", "qqToken" to "qq-open-9")).data!!.token }
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, "bind") {
                composable("bind") { BindPhoneScreen(nav, token) }
                // home is a plain text destination, so the test can see that navigation happened
                // after binding.
                composable("home") { Text("HOME") }
            }
        }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000009")
        compose.onNodeWithText("获取验证码").performClick()
        session.await { session.backend.lastSmsCode("13800000009") != null }
        fields[1].performTextReplacement(session.backend.lastSmsCode("13800000009"))
        compose.onNodeWithText("确定").performClick()
        session.await { compose.onAllNodesWithText("HOME").fetchSemanticsNodes().isNotEmpty() }
        val bound = session.account("13800000009")
        // The qqId from the login is stored on the account that now has phone 13800000009, which
        // shows the phone was bound to that QQ account.
        assertEquals("qq-open-9", bound["qqId"].asString)
    }
}
