/*
 * Tests DeviceControlViewModel without UI against StubSession. model() loads a device through the
 * repository and passes it in as JSON with a URL-encoded screenshot. It gives the view model its
 * own NavigationEventHolder, counts the NavigateBack events in backs, and waits until the device
 * is set. The first test checks that the screenshot is refreshed and that a rename, a reboot and a
 * reset each reach the server, with the reboot and the reset each navigating back once. The second
 * checks that an empty nick is refused and the shown nick stays. scope is cancelled before the
 * session stops.
 */
package com.zenbero.app.feature.device

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.feature.device.view.RebootRequestAction
import com.zenbero.app.feature.device.view.ResetRequestRef
import com.zenbero.app.feature.device.view.UpdateDeviceNickRef
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DeviceControlViewModelTest {
    private val session = StubSession()
    /**
     * Main-thread scope for the navigation collectors; cancelling it in stop ends them with the
     * test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Counts NavigateBack events; a reboot then a reset take it to 1 and then 2.
     */
    private var backs = 0

    @After
    fun stop() {
        scope.cancel()
        session.stop()
    }

    private fun stubDevice(id: String): JsonObject =
        session.backend.rows("devices").first { it["id"].asString == id }

    private fun model(deviceId: String): DeviceControlViewModel {
        // The device as the home list hands it over (device/control?screenshot=&deviceData=).
        val device = runBlocking {
            session.repository.deviceList(com.zenbero.app.core.model.request.DeviceParam()).first().data!!
        }.first { it.id == deviceId }
        // A separate holder, rather than session.navigator, so that only this view model's back
        // events are counted.
        val navigator = NavigationEventHolder()
        scope.launch { navigator.events.collect { if (it is NavigateBack) backs++ } }
        val vm = DeviceControlViewModel(SavedStateHandle(mapOf("deviceData" to DeviceJsonUtils.toJson(device),
            "screenshot" to "http%3A%2F%2Fshot%2F1.png")), session.appState, session.repository, navigator)
        // Runs the work the constructor posted to the main looper before the wait starts.
        ShadowLooper.idleMainLooper()
        session.await { vm.device.value != null }
        return vm
    }

    @Test
    fun renameRebootAndResetReachTheServer() {
        val vm = model("1001")
        // The page's argument (http://shot/1.png) gives way to a fresh picture from third/server/screenshot.
        val cloudDev = stubDevice("1001")["cloudDev"].asString
        // The refreshed URL is built from the device's cloudDev with a t= query, so finding it
        // shows the argument was replaced.
        session.await { "/shot/$cloudDev.png?t=" in vm.currentScreenshot.value }

        // The ref is invoked as a function with the device id and the new nick.
        UpdateDeviceNickRef(vm)("1001", "改名一号")
        session.await { vm.device.value?.nick == "改名一号" }
        assertEquals("改名一号", stubDevice("1001")["nick"].asString)

        RebootRequestAction(vm)()
        // Reboot navigates back once the server accepts it; the server-side counter is checked
        // next.
        session.await { backs == 1 }
        assertEquals(1, stubDevice("1001")["rebootCount"].asInt)

        ResetRequestRef(vm)()
        session.await { backs == 2 }
        assertEquals(1, stubDevice("1001")["resetCount"].asInt)
    }

    @Test
    fun anEmptyNickIsRefusedAndTheShownNickStays() {
        val vm = model("1004")
        // An empty nick is sent for device 1004.
        UpdateDeviceNickRef(vm)("1004", "")
        // The expired phone's screenshot is refused too, and that toast may come after this one.
        session.await { ShadowToast.showedToast("名称不能为空") }
        // The nick stays the name 1004 was seeded with.
        assertEquals("过期四号", vm.device.value?.nick)
    }
}
