package com.zenbero.app.start

import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** Buying jobs driven from the app's start (terms, sign-in on 我的) against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class CommerceFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    @Test
    fun upgradingAPhoneFromTheMeTabCreatesTheOrderAndShowsItsPayment() {
        PreferenceManager.getDefaultSharedPreferences(rule.activity).edit()
            .putString("domain_config_url", backend.domainXmlUrl()).commit()
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText(await("我的")).performClick()
        rule.onNodeWithText(await("登录/注册")).performClick()
        await("忘记密码")
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("13800000001")
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("abc12345")
        rule.onNodeWithText("登录").performClick()
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText(await("套餐升级")).performScrollTo().performClick()
        // 选择云手机 sits below the top bar; device/selection hands its phones back as "data".
        click("选择云手机")
        // The first phone of 普通会员 (挂机一号, 1001).
        click("挂机一号")
        click("1")
        click("套餐类型")
        click("安卓12")
        click("升级更换")
        click("确认")
        click("立即升级")
        await("升级-高配型")

        val order = backend.table("orders").last().asJsonObject
        assertEquals(listOf(7, 5), listOf(order["orderType"].asInt, order["status"].asInt))
        assertEquals("102", order["deviceSpecId"].asString)
        assertEquals("1001", order["deviceIds"].asJsonArray.single().asString)
    }

    private fun click(text: String) = rule.onAllNodesWithText(await(text))[0].performClick()

    /** Waits, running the main looper, until the text is shown. */
    private fun await(text: String): String {
        val end = System.currentTimeMillis() + 20_000
        while (texts().none { it == text }) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown; shown: ${texts()}" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return text
    }

    private fun texts() = rule.onAllNodes(isRoot().not(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
}
