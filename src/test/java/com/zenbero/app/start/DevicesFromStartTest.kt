package com.zenbero.app.start

import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** Device jobs driven from the app's start: terms, sign-in on the Me tab, then the home list or the tools. */
@RunWith(AndroidJUnit4::class)
class DevicesFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    private fun signIn() {
        PreferenceManager.getDefaultSharedPreferences(rule.activity).edit()
            .putString("domain_config_url", backend.domainXmlUrl()).commit()
        click("同意")
        click("我的")
        click("登录/注册")
        await("忘记密码")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("13800000001")
        fields[1].performTextReplacement("abc12345")
        click("登录")
        click("同意")
        await("用户名：13800000001")
    }

    @Test
    fun theHomeCardOpensTheDevicePageWithItsRemainingTimeAndRebootsIt() {
        signIn()
        click("首页")
        click("我知道了")
        rule.onAllNodes(hasText("挂机一号"))[0].performClick()
        // The expiry time arrives URL-encoded ("+" for the space) and is decoded again.
        await("剩余29天")
        click("重启设备")
        click("确定")
        await("全部设备(4)")
        assertEquals(1, backend.table("devices").map { it.asJsonObject }.first { it["id"].asString == "1001" }["rebootCount"].asInt)
    }

    @Test
    fun thePickerOfTheAuthorizePageListsThePhonesByNameAndHandsTheTickedOneBack() {
        signIn()
        click("云手机授权")
        click("选择云手机")
        click("挂机一号")
        await("过期四号")
        click("1")
        await("选择云手机（1台）")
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
