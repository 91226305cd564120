package com.zenbero.app.start

import android.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** Replace and transfer from the start: sign in, 我的's tool grid, the device picker's answer, the records page. */
@RunWith(AndroidJUnit4::class)
class DeviceChangeFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    private fun open(tool: String) {
        PreferenceManager.getDefaultSharedPreferences(rule.activity).edit()
            .putString("domain_config_url", backend.domainXmlUrl()).commit()
        rule.onNodeWithText("同意").performClick()
        rule.onNodeWithText(await("我的")).performClick()
        rule.onNodeWithText(await("登录/注册")).performClick()
        await("忘记密码")
        type("13800000001", "abc12345")
        rule.onNodeWithText("登录").performClick()
        rule.onNodeWithText("同意").performClick()
        await("用户名：13800000001")
        rule.onNodeWithText(tool).performClick()
        // The device picker: tick the first phone (挂机一号) and confirm.
        rule.onNodeWithText(await("选择云手机")).performClick()
        await("0")
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onNodeWithText(await("1")).performClick()
    }

    private fun type(vararg values: String) = values.forEachIndexed { i, v -> rule.onAllNodes(hasSetTextAction())[i].performTextReplacement(v) }

    private fun device() = backend.table("devices").map { it.asJsonObject }.single { it["id"].asString == "1001" }

    @Test
    fun replacingThePickedPhone() {
        open("云手机更换")
        rule.onNodeWithText(await("挂机一号")).assertExists()
        val oldPad = device()["cloudDev"].asString
        rule.onNodeWithText("选择VIP类型").performClick()
        rule.onNodeWithText(await("安卓12")).performClick()
        rule.onNodeWithText("普通会员").performClick()
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText(await("选择更换原因")).performClick()
        rule.onNodeWithText(await("云手机卡顿/故障")).performClick()
        rule.onAllNodesWithText("确定").onLast().performClick()
        rule.onNodeWithText("确定更换").performClick()
        await("确定更换挂机一号？")
        rule.onAllNodesWithText("确定").onLast().performClick()
        await("用户名：13800000001")
        assertEquals("12", device()["roomVersionId"].asString)
        assert(device()["cloudDev"].asString != oldPad)
    }

    @Test
    fun transferringThePickedPhoneThenItsRecord() {
        open("云手机转移")
        await("挂机一号")
        type("13800000002", "123456")
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("确定转移").performClick()
        rule.onNodeWithText(await("云手机转移")).performClick()
        assertEquals("2", device()["userId"].asString)
        rule.onNodeWithText(await("转移记录")).performClick()
        val no = backend.table("transfers").map { it.asJsonObject }.last()["no"].asString
        await("单号：$no")
        await("1台设备 → 13800000002")
    }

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
