package com.zenbero.app.start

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

/** Replace and transfer from the start: sign in, 我的's tool grid, the device picker's answer, the records page. */
@RunWith(AndroidJUnit4::class)
class DeviceChangeFromStartTest {
    private val backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    private fun open(tool: String) {
        rule.signIn(backend)
        rule.onNodeWithText(tool).performClick()
        // The device picker: tick the first phone (挂机一号) and confirm.
        rule.click("选择云手机")
        rule.await("0")
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.click("1")
    }

    private fun type(vararg values: String) = values.forEachIndexed { i, v -> rule.onAllNodes(hasSetTextAction())[i].performTextReplacement(v) }

    private fun device() = backend.rows("devices").single { it["id"].asString == "1001" }

    @Test
    fun replacingThePickedPhone() {
        open("云手机更换")
        rule.onNodeWithText(rule.await("挂机一号")).assertExists()
        val oldPad = device()["cloudDev"].asString
        rule.onNodeWithText("选择VIP类型").performClick()
        rule.click("安卓12")
        rule.onNodeWithText("普通会员").performClick()
        rule.onNodeWithText("确定").performClick()
        rule.click("选择更换原因")
        rule.click("云手机卡顿/故障")
        rule.onAllNodesWithText("确定").onLast().performClick()
        rule.onNodeWithText("确定更换").performClick()
        rule.await("确定更换挂机一号？")
        rule.onAllNodesWithText("确定").onLast().performClick()
        rule.await("用户名：13800000001")
        assertEquals("12", device()["roomVersionId"].asString)
        assert(device()["cloudDev"].asString != oldPad)
    }

    @Test
    fun transferringThePickedPhoneThenItsRecord() {
        open("云手机转移")
        rule.await("挂机一号")
        type("13800000002", "123456")
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("确定转移").performClick()
        rule.click("云手机转移")
        assertEquals("2", device()["userId"].asString)
        rule.click("转移记录")
        val no = backend.rows("transfers").last()["no"].asString
        rule.await("单号：$no")
        rule.await("1台设备 → 13800000002")
    }
}
