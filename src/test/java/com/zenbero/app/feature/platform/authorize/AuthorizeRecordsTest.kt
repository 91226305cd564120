/*
 * Tests the authorization record and manage view models against the stub backend's seed. The tests
 * drive view-model actions, the *Action and *Ref objects, and check three outcomes: navigation
 * events collected into events, toasts through ShadowToast, and the backend's authorization row
 * read back by lent(). manage() opens the manage page for the seeded lent order in state 1 and
 * waits until its first load has finished. The session, and so the backend rows, are built again
 * for each test, so one test's changes to hours or status do not reach another.
 */
package com.zenbero.app.feature.platform.authorize

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.authorize.view.AllCheckedAction
import com.zenbero.app.feature.platform.authorize.view.AuthorizeManageRef
import com.zenbero.app.feature.platform.authorize.view.AuthorizeSwitchPageRef
import com.zenbero.app.feature.platform.authorize.view.CancelAuthorizeAction
import com.zenbero.app.feature.platform.authorize.view.CancelDialogAction
import com.zenbero.app.feature.platform.authorize.view.DurationAuthorizeAction
import com.zenbero.app.feature.platform.authorize.view.ShowDurationDialogAction
import com.zenbero.app.feature.platform.authorize.view.UpdateCheckStateAction
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel
import com.zenbero.app.navigation.NavigateBack
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.launch
import uistate.EmptyState
import uistate.LoadedState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AuthorizeRecordsTest {
    /**
     * Signed in as seed account 1, the lending side of authorization 8001.
     */
    private val session = StubSession()
    private val events = mutableListOf<NavigationRoutes>()

    @After
    fun stop() = session.stop()

    // The seed lends phone 1002 from account 1 to account 2 under order 202408010001 (authorization 8001).
    private fun lent() = session.backend.rows("authorizations").single { it["id"].asString == "8001" }

    /**
     * The saved state matches the route the records page builds in the first test: type 1, the
     * seeded order number, state 1.
     */
    private fun manage() = AuthorizeManageViewModel(SavedStateHandle(mapOf("type" to "1", "orderNo" to "202408010001", "state" to "1")),
        session.appState, session.repository, session.navigator).also { vm ->
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        // Leaving DefaultDeviceState means the first fetch finished, whether loaded or empty;
        // callers then assert which one.
        session.await { vm.loadState.value != uistate.DefaultDeviceState }
    }

    @Test
    fun recordsListTheLentOrderAndOpenItsManagePage() {
        // An empty SavedStateHandle opens the records page with its defaults, where tab 0 lists
        // the orders this account has lent out.
        val vm = AuthorizeRecordViewModel(SavedStateHandle(), session.appState, session.repository, session.navigator)
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        session.await { vm.tabLoadings[0].value != uistate.DefaultDeviceState }
        val row = vm.tabRecords[0].value.single()
        assertEquals("202408010001", row.no)
        assertEquals("13800000002", row.phone)

        // Invoked with the row's order number and type "1", it emits the manage route checked
        // below.
        AuthorizeManageRef(vm)(row.no, "1")
        session.await { events.isNotEmpty() }
        assertEquals("authorize/manage?type=1&orderNo=202408010001&state=1", (events.single() as NavigateToRoute).route)

        // The other side's records (lent to me): account 1 holds none.
        AuthorizeSwitchPageRef(vm)()
        // Switching sides reloads tab 0, and it ends in EmptyState because nothing is lent to
        // account 1.
        session.await { vm.tabLoadings[0].value == EmptyState }
        assertTrue(vm.tabRecords[0].value.isEmpty())
    }

    @Test
    fun addingHoursToATickedPhoneExtendsItsLoan() {
        val vm = manage()
        assertEquals(LoadedState, vm.loadState.value)
        // Ticking works by authorization id; the wait below ends once 8001 is in the ticked items.
        UpdateCheckStateAction(vm)("8001")
        session.await { vm.items.value.isNotEmpty() }
        ShowDurationDialogAction(vm)()
        // Opening the duration dialog raises busy, and a successful extension lowers it again, as
        // checked after the event.
        assertTrue(vm.busy.value)
        DurationAuthorizeAction(vm)("3")
        session.await { events.isNotEmpty() }

        assertEquals("授权加时成功", ShadowToast.getTextOfLatestToast())
        assertTrue(events.single() is NavigateBack)
        assertFalse(vm.busy.value)
        // The seed lends 24 hours, as the next test shows unchanged, so adding 3 gives 27.
        assertEquals(27, lent()["hours"].asInt)
    }

    @Test
    fun addTimeRefusesANonNumberAndCancelNeedsAPhone() {
        val vm = manage()
        // Nothing is ticked yet, so opening the cancel dialog only toasts and processing stays
        // false.
        CancelDialogAction(vm)()
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast())
        assertFalse(vm.processing.value)

        UpdateCheckStateAction(vm)("8001")
        session.await { vm.items.value.isNotEmpty() }
        // "05" is refused like a non-number, and the loan keeps its seeded 24 hours.
        DurationAuthorizeAction(vm)("05")
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast())
        assertEquals(24, lent()["hours"].asInt)
    }

    @Test
    fun cancellingAllEndsTheLoanAndReloadsTheOrder() {
        val vm = manage()
        // Ticks every listed authorization; the seeded order has only 8001.
        AllCheckedAction(vm)()
        session.await { vm.items.value == listOf("8001") }
        CancelDialogAction(vm)()
        // The cancel dialog raises processing, which stays up until the delayed reload at the end
        // finishes.
        assertTrue(vm.processing.value)
        CancelAuthorizeAction(vm)()
        session.await { vm.items.value.isEmpty() }
        // The backend marks the cancelled authorization with status 2.
        assertEquals(2, lent()["status"].asInt)

        // The order is fetched again two seconds later; with state=1 it has no running loan left.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        session.await { vm.loadState.value == EmptyState }
        assertFalse(vm.processing.value)
    }
}
