/*
 * Drives the older device page and device manager screens under Robolectric against a StubSession
 * backend, and checks the backend rows they change. Each test sets Compose content, clicks or
 * replaces text by visible label, then polls with session.await until the backend row or model
 * state matches. A fresh session is made with each test instance and stopped after every test. The
 * last test skips the UI and calls the picker's search callback on its model directly.
 */
package com.zenbero.app.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bumptech.glide.d_2
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.me.DeviceManagerModel
import com.zenbero.app.me.change.SelectDevicesCallback
import com.zenbero.app.me.change.SelectDevicesModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OlderDeviceTest {
    private val compose = createComposeRule()

    /**
     * The compose rule is registered only through the chain returned by withComposeHost, not as a
     * rule of its own.
     */
    @get:Rule
    val rules: RuleChain = withComposeHost(compose)
    /**
     * JUnit builds a new instance for each test, so each test gets its own session and backend
     * rows.
     */
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /**
     * single() fails unless exactly one row has the id, so a missing or duplicated device fails
     * the test instead of matching one of them.
     */
    private fun device(id: String) = session.backend.rows("devices").single { it["id"].asString == id }

    @Test
    fun renamingAndRebootingOnTheDevicePage() {
        val m = DeviceControlModel()
        compose.setContent {
            // Only two of the positional arguments are checked below: "1001" is the device whose
            // row is read, and "挂机一号" is the nick shown and clicked to rename.
            DeviceActions(rememberNavController(), "1", "auth", "2099-01-01 00:00:00", "", "101", "1001", "PAD7A3F000001", "挂机一号", "{}", m)
        }
        compose.onNodeWithText("挂机一号").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("主力机")
        compose.onNodeWithText("确定").performClick()
        // The backend is awaited first, so the following assertion checks that the page shows the
        // saved nick.
        session.await { device("1001")["nick"].asString == "主力机" }
        compose.onNodeWithText("主力机").assertExists()

        compose.onNodeWithText("重启设备").performClick()
        compose.onNodeWithText("确定").performClick()
        // The device starts with no reboots, so a count of exactly 1 means the confirmed dialog
        // sent one reboot.
        session.await { device("1001")["rebootCount"].asInt == 1 }
    }

    @Test
    fun authorizationPageGetsANickWithRouteCharactersWhole() {
        // The route's nick holds & and #, which would split or end a query string if put in raw,
        // so matching both arguments shows the nick arrived whole and id was not cut off.
        val nav = session.navController("start", "DevicesAuthorize?nick={nick}&id={id}")
        compose.setContent {
            DeviceActions(nav, "1", "auth", "2099-01-01 00:00:00", "", "101", "1001", "PAD7A3F000001", "A&B#1", "{}", DeviceControlModel())
        }
        compose.onNodeWithText("授权管理").performClick()
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("A&B#1", args.getString("nick"))
        assertEquals("1001", args.getString("id"))
    }

    @Test
    fun batchRebootOnDeviceManager() {
        val m = DeviceManagerModel()
        compose.setContent { d_2.h(rememberNavController(), m) }
        // Waits for the first device list before clicking, since the row to select comes from the
        // backend.
        session.await { !m.deviceLists[0].isNullOrEmpty() }
        compose.onNodeWithText("游戏二号").performClick()
        compose.onNodeWithText("重启").performClick()
        compose.onNodeWithText("确定").performClick()
        session.await { device("1002")["rebootCount"].asInt == 1 }
        // Device 1001 staying at 0 shows that only the selected device was rebooted.
        assertEquals(0, device("1001")["rebootCount"].asInt)
        session.await { ShadowToast.getTextOfLatestToast() == "任务提交成功" }
    }

    @Test
    fun searchingInTheOlderPicker() {
        val m = SelectDevicesModel()
        // The model loads on construction; all four stub devices must be present before searching.
        session.await { m.devices.value.size == 4 }
        // The search text matches one nick, leaving only device 1002.
        SelectDevicesCallback(m, 2)("游戏")
        session.await { m.devices.value.size == 1 }
        assertEquals("1002", m.devices.value.single()["id"])
    }
}
