/*
 * Renders PersonalCenterScreen and checks the nickname dialog and account deletion end to end. The
 * view model is built at field initialisation from the same session; account() reads the accounts
 * table by phone and returns null once the row is deleted. Each step clicks through the page, then
 * waits on appState or the stored row.
 */
package com.zenbero.app.feature.personal

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.util.PersonalCenterScreen
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class PersonalCenterScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val host = withComposeHost(compose)
    private val session = StubSession()
    private val vm = PersonalCenterViewModel(session.appState, session.repository, session.navigator)

    @After
    fun stop() = session.stop()

    private fun account() = session.backend.rows("accounts").firstOrNull { it["phone"].asString == "13800000001" }

    @Test
    fun nicknameAndAccountDeletionThroughThePage() {
        compose.setContent { PersonalCenterScreen(rememberNavController(), vm) }
        // The user must be loaded before the nickname can be shown.
        session.await { session.appState.user.value != null }
        compose.onNodeWithText("测试用户").assertExists()

        compose.onNodeWithText("昵称").performClick()
        // An empty nickname is refused (TextInputClickAction 3) and the dialog stays.
        compose.onNode(hasSetTextAction()).performTextReplacement("")
        compose.onNodeWithText("确定").performClick()
        session.await { ShadowToast.getTextOfLatestToast() == "请输入新昵称" }
        // The refused empty nickname leaves the stored one unchanged.
        assertEquals("测试用户", account()!!["nick"].asString)
        compose.onNode(hasSetTextAction()).performTextReplacement("新昵称")
        compose.onNodeWithText("确定").performClick()
        session.await { session.appState.user.value?.nick == "新昵称" }
        assertEquals("新昵称", account()!!["nick"].asString)

        // The deletion code comes from user/deleteCode; confirm opens only once it is typed back.
        compose.onNodeWithText("注销账号").performClick()
        // Waits for vm.phoneNumber to be filled, then types that exact value into the field;
        // before that the confirm button is checked to be disabled.
        session.await { vm.phoneNumber != null }
        compose.onNodeWithText("确定注销").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement(vm.phoneNumber!!)
        compose.onNodeWithText("确定注销").performClick()
        // Success signs the user out and removes the account row.
        session.await { !session.appState.loggedIn.value }
        assertTrue(account() == null)
    }
}
