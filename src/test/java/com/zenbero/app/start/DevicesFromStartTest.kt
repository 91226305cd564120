package com.zenbero.app.start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.feature.main.view.MainActivity
import com.zenbero.app.video.view.VePhoneActivity
import com.google.gson.JsonParser
import com.zenbero.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Device jobs from the app's start: terms, sign-in on the Me tab, then home or the tools. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicesFromStartTest {
    private var backend = BackendStub.start(0)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = backend.stop()

    @Test
    fun theHomeCardOpensTheDevicePageWithItsTimeLeftAndRebootsIt() {
        rule.signIn(backend)
        rule.click("首页")
        rule.click("我知道了")
        rule.onAllNodes(hasText(rule.await("挂机一号")))[0].performClick()
        rule.await("剩余29天")
        rule.click("重启设备")
        rule.click("确定")
        rule.await("全部设备(4)")
        assertEquals(1, backend.table("devices")[0].asJsonObject["rebootCount"].asInt)
    }

    @Test
    fun theDevicePagesScreenshotTakesANewPictureOfThePhoneAndSavesIt() {
        rule.signIn(backend)
        rule.click("首页")
        rule.click("我知道了")
        rule.onAllNodes(hasText(rule.await("挂机一号")))[0].performClick()
        rule.await("剩余29天")
        // 截屏 asks third/server/screenshot for a new picture and saves the bitmap its URL gives.
        rule.click("截屏")
        rule.until(100) { ShadowToast.getTextOfLatestToast() == "截屏已保存到相册" }
        rule.until(100) { "截屏中" !in rule.texts() }
    }

    @Test
    fun theGridModesTilesShowEveryVisiblePhonesPictureAndOpenItsPageOrThePhone() {
        // The stand-in refuses a batch of pictures that holds an expired phone: here 过期四号 is renewed.
        backend.stop()
        val seed = JsonParser.parseString(listOf("stubs/backend/seed.json", "../stubs/backend/seed.json").map(::File).first { it.exists() }.readText()).asJsonObject
        seed.getAsJsonArray("devices").map { it.asJsonObject }.single { it["id"].asString == "1004" }.addProperty("expireTime", "+5d")
        backend = BackendStub.start(0, seed.toString())
        rule.signIn(backend)
        rule.click("首页")
        rule.click("我知道了")
        rule.await("挂机一号")
        val nodes = rule.onAllNodes(hasClickAction())
        nodes[nodes.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.run { left + top } }.index].performClick()
        rule.click("显示模式")
        rule.click("中图模式")
        // The grid asks for the pictures of all the tiles it shows, not only the first one's.
        // (await idles the composition too: the request is launched from the grid's effect.)
        rule.await { backend.rows("devices").count { it.has("screenshotCount") } == 4 }
        // A tile's strip (time left, settings) opens the phone's page; the tile itself enters the phone.
        rule.onAllNodes(hasText(rule.await("剩余29天")))[0].performClick()
        rule.await("设备ID 1001")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onAllNodes(hasText(rule.await("游戏二号")))[0].performClick()
        val intent = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(VePhoneActivity::class.java.name, intent.component?.className)
        assertEquals("1002", DeviceJsonUtils.fromJson(intent.getStringExtra("deviceData")!!).id)
    }

    @Test
    fun thePickerListsPhonesByNameAndHandsTheTickedOneBack() {
        rule.signIn(backend)
        rule.click("云手机授权")
        rule.click("选择云手机")
        rule.click("挂机一号")
        rule.await("过期四号")
        rule.click("1")
        rule.await("选择云手机（1台）")
    }

    @Test
    fun theMenusSearchShowsTheMatchingPhone() {
        rule.signIn(backend)
        rule.click("首页")
        rule.click("我知道了")
        val nodes = rule.onAllNodes(hasClickAction())
        nodes[nodes.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.run { left + top } }.index].performClick()
        rule.click("搜索设备")
        rule.onNode(hasSetTextAction()).performTextReplacement("旗舰")
        rule.click("搜索")
        rule.await("旗舰三号")
        assertFalse("挂机一号" in rule.texts())
    }

    @Test
    fun thePreviewIntervalSetIsShownBack() {
        rule.signIn(backend)
        rule.click("云手机设置")
        rule.onNodeWithText(rule.await("预览图设置")).performScrollTo().performClick()
        rule.click("10秒")
        rule.click("确定")
        rule.await("10秒 >")
    }

    @Test
    fun aNewUsersEmptyFirstCardClaimsTheFreeTrialPhone() {
        rule.signIn(backend, "13800000005", code = true)
        rule.click("首页")
        rule.click("我知道了")
        rule.await("全部设备(0)")
        // With no phones the pager's first card is the trial's; the largest clickable is that card.
        val nodes = rule.onAllNodes(hasClickAction())
        nodes[nodes.fetchSemanticsNodes().withIndex().maxBy { it.value.size.width * it.value.size.height }.index].performClick()
        rule.await("云手机0001")
        assert(backend.rows("devices").any { it.has("trial") && it["nick"].asString == "云手机0001" })
    }

    @Test
    fun theHomeFetchesTheShownPhonesPreviewEachInterval() {
        rule.signIn(backend)
        rule.click("首页")
        rule.click("我知道了")
        rule.await("挂机一号")
        // The preview timer asks the stand-in for the shown phone's screenshot (setting17 seconds, 3 by default).
        rule.until(4_000) { backend.table("devices")[0].asJsonObject.has("screenshotCount") }
    }
}
