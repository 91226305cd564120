/*
 * Builds the cloud-phone view models directly from a StubSession's repository, navigator and app
 * state, without any activity. Each test calls one device action with a callback that appends its
 * boolean result to a list, and waits with session.await until the callback has run. The results
 * are then checked against the recorded values, the view model's fields and the session backend's
 * devices table. The plain Application in @Config means the app's own Application class is not
 * created for these tests.
 */
package com.zenbero.app.video

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chat.ChatOptionsBuilder
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.video.viewmodel.VePhoneViewModel
import com.zenbero.app.video.viewmodel.VideoPlayNewViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The cloud-phone players' view models as VePhoneActivity and the legacy players call them. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class CloudPhoneSessionTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    /**
     * Reads a fresh copy of one device row each call, so counters seen here are current at that
     * moment.
     */
    private fun device(id: String) = session.backend.rows("devices").single { it["id"].asString == id }

    @Test
    fun volcenginePhoneGetsItsVouchersOnceThePodRuns() {
        val vm = VePhoneViewModel(session.repository, session.navigator, session.appState, ChatOptionsBuilder("", session.appState))
        val ready = mutableListOf<Boolean>()
        // switchDevice: a dataSource-1 phone fetches its STS vouchers, then polls the pod state.
        vm.getTempVouchers("PAD7A3F000003") { ready += it }
        session.await { ready.isNotEmpty() }
        // Comparing the whole list also fails if the callback ran twice or reported false.
        assertEquals(listOf(true), ready)
        assertEquals("PAD7A3F000003", vm.tempVouchers.value.podId)
        // Polling must have stopped once the vouchers were delivered.
        assertEquals(false, vm.isPolling)
    }

    @Test
    fun legacyPlayersRebootTheOpenPhone() {
        val vm = VideoPlayNewViewModel(session.repository, session.navigator, session.appState, ChatOptionsBuilder("", session.appState))
        // The device is added by hand and selected, so the reboot has a selected phone without
        // loading a group list.
        vm.devices += DeviceEntity(id = "1001", cloudDev = "PAD7A3F000001")
        vm.selectedDeviceId = "1001"
        val done = mutableListOf<Boolean>()
        vm.serverReboot { done += it }
        session.await { done.isNotEmpty() }
        assertEquals(listOf(true), done)
        // Each reboot request adds one to the row's rebootCount, so 1 ties the first call to this
        // device.
        assertEquals(1, device("1001")["rebootCount"].asInt)

        // The older player sends the same request through its own OkHttp helper.
        val old = VideoPlayViewModel(session.appState, session.repository, session.navigator)
        old.devices += DeviceEntity(id = "1001", cloudDev = "PAD7A3F000001")
        old.selectedDeviceId = "1001"
        old.collectCloudDevices { done += it }
        // The list now holds both callbacks' results, so the wait is on its size rather than on
        // emptiness.
        session.await { done.size == 2 }
        assertEquals(listOf(true, true), done)
        // The count of 2 shows the older model's request reached the same device row.
        assertEquals(2, device("1001")["rebootCount"].asInt)
    }

    @Test
    fun screenshotIsSavedToTheGallery() {
        val vm = VideoPlayNewViewModel(session.repository, session.navigator, session.appState, ChatOptionsBuilder("", session.appState))
        vm.takeScreenshot(ApplicationProvider.getApplicationContext(), "PAD7A3F000001")
        // The screenshot is only observable through its completion toast, so the wait polls
        // ShadowToast.
        session.await { ShadowToast.getTextOfLatestToast() == "已保存到相册" }
    }
}
