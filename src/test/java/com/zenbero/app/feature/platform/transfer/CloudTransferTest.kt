/*
 * Tests CloudTransferViewModel without UI. viewModel() feeds a device-picker result for phone 1003
 * through CloudTransferDataCollector, collects navigator events and waits until the items are
 * filled. Each test then sets the receiver account, the security code and the agreement, and
 * submits through the Ref action objects. A correct code moves phone 1003 to account "2" and
 * navigates back. A wrong one shows the server's refusal and leaves the owner at "1".
 */
package com.zenbero.app.feature.platform.transfer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.transfer.view.AgreeRef
import com.zenbero.app.feature.platform.transfer.view.SubmitRef
import com.zenbero.app.feature.platform.transfer.view.UpdateGiveAccountRef
import com.zenbero.app.feature.platform.transfer.view.UpdatePasswordRef
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferDataCollector
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class CloudTransferTest {
    private val session = StubSession()
    private val events = mutableListOf<NavigationRoutes>()

    @After
    fun stop() = session.stop()

    /**
     * Two collectors share the view model's scope: one records navigation, the other applies the
     * picked devices from the SavedStateHandle.
     */
    private fun viewModel() = CloudTransferViewModel(session.appState, session.repository, session.navigator).also { vm ->
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        // The device picker hands the chosen phones back in the saved state's "data".
        vm.viewModelScope.launch { CloudTransferDataCollector(SavedStateHandle(mapOf("data" to listOf(DeviceEntity(id = "1003")))), vm) }
        // Submitting before this point could find no device chosen.
        session.await { vm.items.value.isNotEmpty() }
    }

    /**
     * Reads the backend on each call, so it shows the owner at the moment of the assertion.
     */
    private fun owner() = session.backend.rows("devices").first { it["id"].asString == "1003" }["userId"].asString

    @Test
    fun transferringAPhoneHandsItToTheReceiver() {
        val vm = viewModel()
        UpdateGiveAccountRef(vm)("13800000002")
        UpdatePasswordRef(vm)("123456")
        AgreeRef(vm)(true)
        SubmitRef(vm)()
        // Success is marked by the back navigation rather than by the toast.
        session.await { events.isNotEmpty() }

        assertEquals("转移成功", ShadowToast.getTextOfLatestToast())
        assertTrue(events.single() is NavigateBack)
        assertEquals("2", owner())
    }

    @Test
    fun aWrongSecurityCodeIsRefusedByTheServerAndThePhoneStays() {
        val vm = viewModel()
        UpdateGiveAccountRef(vm)("13800000002")
        UpdatePasswordRef(vm)("000000")
        AgreeRef(vm)(true)
        SubmitRef(vm)()
        // A refused transfer emits no event, so the wait is for any toast to appear.
        session.await { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("安全码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(events.isEmpty())
        // The owner is still "1", which shows the server refused the transfer before changing
        // anything.
        assertEquals("1", owner())
    }
}
