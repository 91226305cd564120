/*
 * Loads DeviceSelectionViewModel, whose device menus are grouped by VIP level, one tab per level.
 * filterDevices returns the phones of the current tab. Ticking one phone and submitting navigates
 * back with the chosen devices placed as a list under "data" in the result. Navigation events are
 * collected from the view model's scope before the submit so that the NavigateBack is recorded.
 */
package com.zenbero.app.feature.device

import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.device.view.SubmitRef
import com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.feature.device.viewmodel.ToggleSelectedDeviceAction
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DeviceSelectionTest {
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun pickingAPhoneHandsItBackAsData() {
        val vm = DeviceSelectionViewModel(session.appState, session.repository, session.navigator)
        val events = mutableListOf<NavigationRoutes>()
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        // The first tab (普通会员, spec 101 on Android 10) loads its phones.
        session.await { vm.filterDevices().isNotEmpty() }
        assertEquals(listOf("普通会员", "VIP", "SVIP"), vm.deviceMenus.value.map { it.vipName })
        // The first tab holds 1001 and 1004.
        assertEquals(listOf("1001", "1004"), vm.filterDevices().map { it.id })

        // Called inside runBlocking, so the toggle completes before the selection state is
        // checked.
        runBlocking { vm.ToggleSelectedDeviceAction("1001") }
        // One of the tab's two phones is picked, so the tab is not fully selected but the
        // selection has a match.
        assertTrue(!vm.allSelected.value && vm.hasMatchingSelection.value)
        SubmitRef(vm)()
        session.await { events.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val data = (events.single() as NavigateBack).result!!["data"] as List<DeviceEntity>
        assertEquals(listOf("1001"), data.map { it.id })
    }
}
