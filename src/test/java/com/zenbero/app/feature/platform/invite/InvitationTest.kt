/*
 * Tests the invitation view models directly, with no UI. The add, renew and record view models are
 * built on a StubSession. Each user action is replayed by calling a view-layer action object, such
 * as InvitationAddValueChange or InvitationAddClick, as a function. Navigation events from the
 * session's navigator are gathered into events, so tests can assert a NavigateBack or its absence.
 * Outcomes are read from ShadowToast, from view-model flags such as inFlight and submitting, and
 * from the backend's coupons and devices rows.
 */
package com.zenbero.app.feature.platform.invite

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.invite.view.InvitationAddClick
import com.zenbero.app.feature.platform.invite.view.InvitationAddSystemSelect
import com.zenbero.app.feature.platform.invite.view.InvitationAddValueChange
import com.zenbero.app.feature.platform.invite.view.InvitationRecordLoadMore
import com.zenbero.app.feature.platform.invite.view.InvitationRenewSubmit
import com.zenbero.app.feature.platform.invite.view.InvitationRenewValueChange
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationAddViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRecordViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.RenewDevicesLoader
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import uistate.DeviceStatus
import uistate.LoadedState

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class InvitationTest {
    private val session = StubSession()
    /**
     * Filled by collectors launched in each view model's scope; tests that expect no navigation
     * assert it stays empty.
     */
    private val events = mutableListOf<NavigationRoutes>()

    @After
    fun stop() = session.stop()

    private fun addViewModel(): InvitationAddViewModel {
        val vm = InvitationAddViewModel(session.appState, session.repository, session.navigator)
        // Launched before any action, so an event emitted by the click is not missed; the
        // collector lives as long as the view model's scope.
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        // Waits for the systems list, so that index-based selection below points at a loaded
        // entry.
        session.await { vm.invitees.value.isNotEmpty() }
        return vm
    }

    private fun coupon(code: String) = session.backend.rows("coupons").first { it["code"].asString == code }

    @Test
    fun activationCodeCreatesAPhoneOnTheChosenSystemAndGoesBack() {
        val vm = addViewModel()
        // Seeded systems in this order, so selecting index 1 below means id "12", which the device
        // check at the end expects.
        assertEquals(listOf("10", "12", "13"), vm.invitees.value.map { it.id })
        // Spaces and newlines around the code are given on purpose; redemption of ZB8K2M4N6P is
        // still expected below.
        InvitationAddValueChange(vm)("  ZB8K2M4N6P \n\n")
        InvitationAddSystemSelect(vm)(1)
        InvitationAddClick(vm)()
        // Both conditions are required: the inFlight guard released, and the navigation event
        // emitted after success.
        session.await { !vm.inFlight.get() && events.isNotEmpty() }

        assertEquals("激活成功", ShadowToast.getTextOfLatestToast())
        // single() also fails if more than one navigation event was emitted.
        assertTrue(events.single() is NavigateBack)
        // submitting is the busy flag the UI sees, and it must be cleared after success too.
        assertFalse(vm.submitting.value)
        val redeemed = coupon("ZB8K2M4N6P")
        assertEquals("1", redeemed["userId"].asString)
        val device = session.backend.rows("devices").first { it["id"].asString == redeemed["deviceUserId"].asString }
        assertEquals("12", device["roomVersionId"].asString)
    }

    @Test
    fun emptyCodeIsRefusedWithoutARequest() {
        val vm = addViewModel()
        InvitationAddValueChange(vm)("")
        // No await follows: the empty-code refusal and its toast are expected to happen
        // synchronously within the click.
        InvitationAddClick(vm)()

        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        // Neither guard was raised, which shows no request was started.
        assertFalse(vm.inFlight.get())
        assertFalse(vm.submitting.value)
    }

    @Test
    fun unknownCodeShowsTheServerRefusalAndReleasesTheButton() {
        val vm = addViewModel()
        InvitationAddValueChange(vm)("NOSUCHCODE")
        InvitationAddClick(vm)()
        // Only inFlight is awaited, because a refused code emits no navigation event.
        session.await { !vm.inFlight.get() }

        // The toast carries the server's refusal text, which includes the rejected code.
        assertEquals("激活码不存在：NOSUCHCODE", ShadowToast.getTextOfLatestToast())
        assertFalse(vm.submitting.value)
        assertTrue(events.isEmpty())
        // The next tap is taken again.
        InvitationAddValueChange(vm)("")
        InvitationAddClick(vm)()
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun renewWithACodeExtendsThePickedPhone() {
        val vm = InvitationRenewViewModel(session.appState, session.repository, session.navigator)
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        // The device picker hands its choice back in the saved state's "data".
        val picked = SavedStateHandle(mapOf("data" to listOf(DeviceEntity(id = "1001", nick = "挂机一号"))))
        // Run inside the view model's scope; hasSelection turns true once the loader has applied
        // the picked device.
        vm.viewModelScope.launch { RenewDevicesLoader(picked, vm).load() }
        session.await { vm.hasSelection.value }
        assertEquals("挂机一号", vm.summary.value)
        // expireTime is compared as a string at the end, so a later time must also sort later as
        // text.
        val before = session.backend.rows("devices").first { it["id"].asString == "1001" }["expireTime"].asString

        InvitationRenewValueChange(vm)("ZB3Q5R7S9T")
        // With a device picked and a code typed, the submit button must already be enabled.
        assertTrue(vm.canSubmit.value)
        InvitationRenewSubmit(vm)()
        // renewing is the renew view model's busy flag; it must be released as the back navigation
        // is emitted.
        session.await { !vm.renewing.value && events.isNotEmpty() }

        assertEquals("续期成功", ShadowToast.getTextOfLatestToast())
        // The coupon row records the renewed device's id in deviceUserId.
        assertEquals("1001", coupon("ZB3Q5R7S9T")["deviceUserId"].asString)
        val after = session.backend.rows("devices").first { it["id"].asString == "1001" }["expireTime"].asString
        assertTrue(after > before)
    }

    @Test
    fun recordsListTheRedeemedCodeAndStopAtTheLastPage() {
        // invite/record: account 1 redeemed ZB1A2B3C4D onto phone 1001 (seed).
        val vm = InvitationRecordViewModel(session.appState, session.repository, session.navigator)
        // The first page has loaded once loadStateFlow holds the LoadedState object.
        session.await { vm.loadStateFlow.value == LoadedState }
        assertEquals(listOf("ZB1A2B3C4D"), vm.itemsFlow.value.map { it.code })
        // The footer is already NO_MORE after the first load, because that page came back short.
        assertEquals(DeviceStatus.NO_MORE, vm.footerStateFlow.value)

        // A short page was the last: load more asks for nothing further.
        InvitationRecordLoadMore(vm)()
        // page stays at 1, which shows load more requested nothing.
        assertEquals(1, vm.page)
        assertEquals(DeviceStatus.NO_MORE, vm.footerStateFlow.value)
    }
}
