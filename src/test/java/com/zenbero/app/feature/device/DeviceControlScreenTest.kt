/*
 * Renders DeviceControlScreen for device 1001 and renames it through the UI. The rename icon opens
 * a dialog with the screen's only text field, and confirming sends the new nick to the server. The
 * test then checks that the server row, the view model and the shown title all carry the new name,
 * and that the dialog has closed. The compose rule runs through the RuleChain built by
 * withComposeHost. GraphicsMode NATIVE makes Robolectric render with native graphics.
 */
package com.zenbero.app.feature.device

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import screens.DeviceControlScreens

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceControlScreenTest {
    /**
     * Not annotated as a rule itself; it runs only through the chain below.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    /**
     * Unlike the auth tests, no phone = null is passed here, and the session has a device list to
     * load.
     */
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /**
     * Reads the nick straight from the backend's devices table, not from the app.
     */
    private fun nickOnServer(id: String) =
        session.backend.rows("devices").first { it["id"].asString == id }["nick"].asString

    @Test
    fun renamingThroughTheDetailPageReachesTheServerAndTheTitle() {
        // The device as the home list hands it over (device/control?screenshot=&deviceData=).
        val device = runBlocking { session.repository.deviceList(DeviceParam()).first().data!! }.first { it.id == "1001" }
        val vm = DeviceControlViewModel(SavedStateHandle(mapOf("deviceData" to DeviceJsonUtils.toJson(device), "screenshot" to "")),
            session.appState, session.repository, session.navigator)
        compose.setContent { DeviceControlScreens.DeviceControlScreen(vm) }

        // Each poll idles the main looper so the view model's loading on the main thread can
        // finish.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.device.value != null }
        compose.onNodeWithText("挂机一号").assertExists()
        compose.onNodeWithText("设备ID 1001").assertExists()

        compose.onNodeWithContentDescription("修改备注").performClick()
        // The rename dialog's field is the only node with a set-text action, so onNode finds
        // exactly one.
        compose.onNode(hasSetTextAction()).performTextReplacement("改名一号")
        compose.onNodeWithText("确定").performClick()

        // The view model's nick changes once the server has accepted the rename.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.device.value?.nick == "改名一号" }
        assertEquals("改名一号", nickOnServer("1001"))
        compose.onNodeWithText("改名一号").assertExists()
        // The confirm button is gone, so the dialog has closed.
        compose.onNodeWithText("确定").assertDoesNotExist()
    }
}
