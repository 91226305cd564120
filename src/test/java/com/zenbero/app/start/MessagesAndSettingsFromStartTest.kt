package com.zenbero.app.start

import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Home notices and the settings page's account switch and transparency, reached from the app's start. */
@RunWith(AndroidJUnit4::class)
class MessagesAndSettingsFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    private fun signIn() {
        PreferenceManager.getDefaultSharedPreferences(rule.activity).edit()
            .putString("domain_config_url", backend.domainXmlUrl()).commit()
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText(await("我的")).performClick()
        rule.onNodeWithText(await("登录/注册")).performClick()
        await("忘记密码")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000001")
        fields[1].performTextReplacement("abc12345")
        rule.onNodeWithText("登录").performClick()
        rule.onNodeWithText("同意").performClick()
        await("用户名：13800000001")
    }

    /** The Me tab's settings icon (after the notices icon). */
    private fun openSettings() = rule.onAllNodes(hasClickAction())[1].performClick()

    @Test
    fun theHomeNoticeIsMarkedReadAndTheNextOneShown() {
        signIn()
        rule.onNodeWithText("首页").performClick()
        await("系统维护通知")
        rule.onNodeWithText("我知道了").performClick()
        await("新人专享")
        val notice = backend.table("notices").map { it.asJsonObject }.first { it["noticeId"].asString == "9001" }
        assertTrue(notice["readBy"].asJsonObject.has("1"))
    }

    @Test
    fun switchingToTheSavedAccountSignsItInAgain() {
        signIn()
        openSettings()
        rule.onNodeWithText(await("切换账号")).performClick()
        rule.onNodeWithText(await("13800000001")).performClick()
        awaitDone { ShadowToast.getTextOfLatestToast() == "登录成功" }
    }

    @Test
    fun theChosenTransparencyShowsOnTheSettingsPage() {
        signIn()
        openSettings()
        rule.onNodeWithText(await("悬浮球透明度")).performClick()
        rule.onNodeWithText(await("半透明")).performClick()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        await("半透明")
        assertEquals(1, texts().count { it == "悬浮球透明度" })
    }

    private fun await(text: String): String {
        awaitDone { texts().any { it == text } }
        return text
    }

    private fun awaitDone(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not done; shown: ${texts()}" }
            // The notice rotation waits 500 ms on the main looper's clock.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun texts() = rule.onAllNodes(isRoot().not(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
}
