/*
 * Drives the lending screen and the authorization records screen in Compose. The first test stores
 * the account phone in MmkvStore, so typing that same number is refused as lending to oneself. A
 * second number then passes the 安全提醒 confirmation and is recorded. The second test loads the
 * records, swaps the list with 切换, and expects the empty state.
 */
package com.zenbero.app.me.change

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.AuthorizationRecordScreen
import app.compose.DevicesAuthorizeScreen
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DevicesAuthorizeScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /**
     * Reads the rows anew on each call, so it reflects what a submit added after the test began.
     */
    private fun lent() = session.backend.rows("authorizations").filter { it["deviceId"].asString == "1003" }

    // The older lend page (DevicesAuthorize?nick=&id=): lending to oneself is refused, then the confirmation submits.
    @Test
    fun lendingAPhoneThroughTheOlderPage() {
        // Stored before setContent so the screen can compare the typed receiver against this
        // account's phone.
        MmkvStore.putString("userAccountPhoneKey", "13800000001")
        compose.setContent { DevicesAuthorizeScreen(rememberNavController(), isAnonymous = false, nick = "云手机3", id = "1003") }
        // The text fields in composition order: index 0 is the receiver phone and index 1 is the
        // security code.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000001")
        fields[1].performTextReplacement("123456")
        compose.onNodeWithText("我已阅读并同意").performClick()
        compose.onNodeWithText("确认授权").performClick()
        session.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("不能给自己授权", ShadowToast.getTextOfLatestToast())
        assertTrue(lent().isEmpty())

        // Only the receiver changes; the security code and the ticked agreement from the first
        // attempt are kept.
        fields[0].performTextReplacement("13800000002")
        compose.onNodeWithText("确认授权").performClick()
        compose.onNodeWithText("安全提醒").assertIsDisplayed()
        compose.onNodeWithText("确定").performClick()
        session.await { ShadowToast.getTextOfLatestToast() == "授权成功" }
        assertEquals("2", lent().single()["toUserId"].asString)
    }

    // The older records page (AuthorizationRecord): the seed's lent phone under 授权中; the swap shows phones lent to this account.
    @Test
    fun authorizationRecordsAndTheSwapToLentToMe() {
        val model = AuthorizationRecordModel()
        compose.setContent { AuthorizationRecordScreen(rememberNavController(), model) }
        // waitForIdle runs inside each check so recomposition keeps pace while records[0] is still
        // null.
        session.await { compose.waitForIdle(); model.records[0] != null }
        compose.onNodeWithText("单号：202408010001").assertIsDisplayed()

        compose.onNodeWithContentDescription("切换").performClick()
        // The swap is done once submitting has stopped and slot 0 holds an empty list, because
        // nothing is lent to this account.
        session.await { compose.waitForIdle(); !model.isSubmitting.value && (model.records[0] as List<*>).isEmpty() }
        compose.onNodeWithText("被授权记录").assertIsDisplayed()
        compose.onNodeWithText("暂无数据").assertIsDisplayed()
    }
}
