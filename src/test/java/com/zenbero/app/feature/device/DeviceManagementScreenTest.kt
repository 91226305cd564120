/*
 * Renders DeviceManagementScreen and works through its tabs. listStates, checkedStates and
 * detailStates are indexed by tab: 0 is the first tab and 1 the due tab. open waits until the
 * first tab lists four devices. The first test ticks two devices and batch-renames them, and the
 * server stores numbered names while a third device keeps its own. The second opens the due tab,
 * selects all, unticks the expired phone and reboots. It expects the success toast, the ticks
 * cleared and only 1002 rebooted.
 */
package com.zenbero.app.feature.device

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.device.viewmodel.DeviceManagementViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import screens.DeviceScreens

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceManagementScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /**
     * Reads a device row from the backend's devices table.
     */
    private fun device(id: String) = session.backend.rows("devices").first { it["id"].asString == id }

    private fun open(): DeviceManagementViewModel {
        val vm = DeviceManagementViewModel(session.appState, session.repository, session.navigator)
        compose.setContent { DeviceScreens.DeviceManagementScreen(vm) }
        // The first tab must show all four devices before the test interacts with the screen.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.listStates[0].value.size == 4 }
        return vm
    }

    @Test
    fun batchRenameNumbersTheTickedDevicesOnTheServer() {
        val vm = open()
        // Tapping a device's name ticks it.
        compose.onNodeWithText("挂机一号").performClick()
        compose.onNodeWithText("游戏二号").performClick()
        compose.onNodeWithText("修改名称").performClick()
        // The dialog starts from the first ticked device's name.
        compose.onNode(hasSetTextAction()).assertExists().performTextReplacement("批量")
        compose.onNodeWithText("确定").performClick()

        // The list reloads after the rename; seeing the second numbered name shows the update has
        // arrived.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.listStates[0].value.any { it.nick == "批量-2" } }
        // 1001 gets suffix -1 and 1002 gets -2.
        assertEquals("批量-1", device("1001")["nick"].asString)
        assertEquals("批量-2", device("1002")["nick"].asString)
        // 1003 was not ticked and keeps its name.
        assertEquals("旗舰三号", device("1003")["nick"].asString)
    }

    @Test
    fun rebootOnTheDueTabSendsTheTickedDeviceAndClearsTheTicks() {
        val vm = open()
        // The due tab lists the seed account's phones that expire within three days, or have expired.
        compose.onNodeWithText("即将到期", substring = true).performClick()
        // The due tab holds two devices.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.listStates[1].value.size == 2 }
        // Select-all ticks both; the expired one is then unticked (the server refuses expired phones).
        compose.onNodeWithText("全选（已选0台）").performClick()
        // checkedStates[1] becomes true once every device on the due tab is ticked.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.checkedStates[1].value }
        compose.onNodeWithText("过期四号").performClick()
        // Unticking one leaves 1 in the label.
        compose.onNodeWithText("全选（已选1台）").assertExists()
        compose.onNodeWithText("重启").performClick()
        compose.onNodeWithText("确定").performClick()

        // The due tab's ticked set becomes empty after a successful submit.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.detailStates[1].value.isEmpty() }
        assertEquals("任务提交成功", ShadowToast.getTextOfLatestToast())
        // A row never rebooted may have no rebootCount, which is read as 0. 1001 is not on the due
        // tab, and 1004 was unticked.
        assertEquals(listOf(1, 0, 0), listOf("1002", "1004", "1001").map { device(it)["rebootCount"]?.asInt ?: 0 })
    }
}
