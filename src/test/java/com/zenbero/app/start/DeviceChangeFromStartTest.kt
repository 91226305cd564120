package com.zenbero.app.start

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.stub.backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Replace, transfer and lending from the start: sign in, 我的's tool grid, the device picker's answer, the records page;
 * the older replace and lend pages and their picker (SelectDevices?pageType=).
 */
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

    /** Signed in, then the older [route], sent as the older pages' callers send it (nothing on 我的 opens those pages). */
    private fun older(route: String) {
        rule.signIn(backend)
        runBlocking { rule.activity.appNavigator.events.emit(NavigateToRoute(route)) }
    }

    private fun pick(nick: String) = rule.onAllNodesWithText(rule.await(nick)).onLast().performClick()

    @Test
    fun theOlderReplacePickerTakesPhonesOfOnePackageOnly() {
        older("DeviceReplacement")
        rule.await("更换云手机")
        rule.onAllNodesWithText("更换设备").onLast().performClick()
        pick("挂机一号")
        rule.await("确定(1)")
        // 游戏二号 is of another package (spec 102): refused, the selection stays.
        pick("游戏二号")
        rule.until { ShadowToast.getTextOfLatestToast() == "不支持不同类型的套餐同时更换，请选择相同类型的套餐" }
        rule.await("确定(1)")
        pick("过期四号")
        rule.click("确定(2)")
        rule.await("挂机一号,过期四号")
    }

    @Test
    fun theOlderLendPickersSelectAllFollowsTheTicks() {
        older("DevicesAuthorize?nick=&id=")
        rule.click("选择云手机")
        pick("挂机一号")
        rule.await("确定(1)")
        // 全选 ticks the others too; a phone ticked before is not taken twice.
        rule.click("全选")
        rule.await("确定(4)")
        pick("游戏二号")
        rule.await("确定(3)")
        // One phone unticked turns 全选 off, so the next tap ticks all again instead of clearing.
        rule.click("全选")
        rule.click("确定(4)")
        rule.await("挂机一号,旗舰三号,过期四号,游戏二号")
    }

    // 我的 -> 云手机授权: lend 挂机一号 for 2 hours, then 记录 -> 授权管理> -> 增加时长. Back on the records the end time
    // is the one loaded before (nothing reloads the list on return); a pull reloads it.
    @Test
    @Config(qualifiers = "h900dp") // the lend page's 确定授权 sits below the default screen
    fun lendingAPhoneThenAddingHoursFromItsRecords() {
        rule.signIn(backend)
        rule.click("云手机授权")
        rule.click("选择云手机")
        rule.click("挂机一号")
        rule.click("1")
        rule.await("选择云手机（1台）")
        type("13800000002", "2", "123456")
        rule.onNode(isToggleable()).performClick()
        rule.click("确定授权")
        rule.until { backend.rows("authorizations").any { it["deviceId"].asString == "1001" } }
        rule.await { "确定授权" !in it }
        rule.click("云手机授权")
        rule.click("记录")
        val lent = { backend.rows("authorizations").single { it["deviceId"].asString == "1001" } }
        rule.await("结束时间：${lent()["expireTime"].asString}")
        rule.onAllNodesWithText("授权管理>")[0].performClick()
        rule.await("增加时长")
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.click("增加时长")
        rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("3")
        rule.onAllNodesWithText("确定").onLast().performClick()
        rule.await("授权管理>")
        assertEquals(5, lent()["hours"].asInt)
        rule.onAllNodesWithText("授权管理>")[0].performTouchInput { swipeDown(centerY, centerY + 800f, 600) }
        rule.await("结束时间：${lent()["expireTime"].asString}")
    }
}
