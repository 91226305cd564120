package com.zenbero.app.start

import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Device jobs from the app's start: terms, sign-in on the Me tab, then home or the tools. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicesFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    /** Terms, the Me tab and the login page, with the password or (codeFor) SMS-code way. */
    private fun signIn(phone: String = "13800000001", codeFor: Boolean = false) {
        PreferenceManager.getDefaultSharedPreferences(rule.activity).edit()
            .putString("domain_config_url", backend.domainXmlUrl()).commit()
        click("同意")
        click("我的")
        click("登录/注册")
        if (codeFor) click("验证码登录") else await("忘记密码")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(phone)
        if (codeFor) {
            click("获取验证码")
            await("60s")
        }
        fields[1].performTextReplacement(if (codeFor) backend.lastSmsCode(phone) else "abc12345")
        click("登录")
        click("同意")
        await("用户名：$phone")
    }

    @Test
    fun theHomeCardOpensTheDevicePageWithItsTimeLeftAndRebootsIt() {
        signIn()
        click("首页")
        click("我知道了")
        rule.onAllNodes(hasText(await("挂机一号")))[0].performClick()
        await("剩余29天")
        click("重启设备")
        click("确定")
        await("全部设备(4)")
        assertEquals(1, backend.table("devices")[0].asJsonObject["rebootCount"].asInt)
    }

    @Test
    fun thePickerListsPhonesByNameAndHandsTheTickedOneBack() {
        signIn()
        click("云手机授权")
        click("选择云手机")
        click("挂机一号")
        await("过期四号")
        click("1")
        await("选择云手机（1台）")
    }

    @Test
    fun theMenusSearchShowsTheMatchingPhone() {
        signIn()
        click("首页")
        click("我知道了")
        val nodes = rule.onAllNodes(hasClickAction())
        nodes[nodes.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.run { left + top } }.index].performClick()
        click("搜索设备")
        rule.onNode(hasSetTextAction()).performTextReplacement("旗舰")
        click("搜索")
        await("旗舰三号")
        assertFalse("挂机一号" in texts())
    }

    @Test
    fun thePreviewIntervalSetIsShownBack() {
        signIn()
        rule.onNodeWithText(await("云手机设置")).performClick()
        rule.onNodeWithText(await("预览图设置")).performScrollTo().performClick()
        click("10秒")
        click("确定")
        await("10秒 >")
    }

    @Test
    fun aNewUsersEmptyFirstCardClaimsTheFreeTrialPhone() {
        signIn("13800000005", codeFor = true)
        click("首页")
        click("我知道了")
        await("全部设备(0)")
        // With no phones the pager's first card is the trial's; the largest clickable is that card.
        val nodes = rule.onAllNodes(hasClickAction())
        nodes[nodes.fetchSemanticsNodes().withIndex().maxBy { it.value.size.width * it.value.size.height }.index].performClick()
        await("云手机0001")
        assert(backend.table("devices").map { it.asJsonObject }.any { it.has("trial") && it["nick"].asString == "云手机0001" })
    }

    @Test
    fun theHomeFetchesTheShownPhonesPreviewEachInterval() {
        signIn()
        click("首页")
        click("我知道了")
        await("挂机一号")
        // The preview timer asks the stand-in for the shown phone's screenshot (setting17 seconds, 3 by default).
        val end = System.currentTimeMillis() + 20_000
        while (!backend.table("devices")[0].asJsonObject.has("screenshotCount")) {
            check(System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
            Thread.sleep(100)
        }
    }

    private fun click(text: String) = rule.onNodeWithText(await(text)).performClick()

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
