/*
 * Tests DeviceStoreViewModel without UI. openStore() builds the view model, collects navigation
 * events and keeps groupDevicesFlow subscribed. It waits until the selected group's packages have
 * loaded. Tests then select package 204 and change the quantity through the view-layer references,
 * and submit with OnSubmitRef2. The checks cover the computed totalPrice, the order row written to
 * the backend and the PaymentOrder route emitted. Submitting with nothing selected must toast and
 * leave the orders table unchanged.
 */
package com.zenbero.app.feature.store

import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.store.view.BasicClickReference
import com.zenbero.app.feature.store.view.OnNewValueChangeRef
import com.zenbero.app.feature.store.view.OnSubmitRef2
import com.zenbero.app.feature.store.view.PlusReference
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import com.zenbero.app.navigation.NavigateToRoute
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
class DeviceStoreTest {
    private val session = StubSession()
    private val events = mutableListOf<NavigationRoutes>()

    @After
    fun stop() = session.stop()

    /** The store as the screen opens it: spec tree, then the VIP tab's packages. */
    private fun openStore() = DeviceStoreViewModel(session.appState, session.repository, session.navigator).also { vm ->
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        // An empty collector keeps a subscriber on groupDevicesFlow; the wait below reads its
        // current value.
        vm.viewModelScope.launch { vm.groupDevicesFlow.collect {} }
        // getOrNull and the safe calls keep the check false, instead of throwing, while the index
        // is out of range or the packages are still null.
        session.await { vm.groupDevicesFlow.value.getOrNull(vm.selectedIndex.value)?.value?.isNotEmpty() == true }
    }

    private fun orders() = session.backend.rows("orders")

    @Test
    fun buyingTwoOfAPackageCreatesTheOrderAndOpensItsPayment() {
        val vm = openStore()
        // The selected tab at open is the VIP group, whose packages the tests buy from.
        assertEquals("VIP", vm.groupsFlow.value[vm.selectedIndex.value].vipName)

        BasicClickReference(vm)("204")
        // Raises the quantity from 1 to 2: 2 × 120.00 = 240.00.
        PlusReference(vm)()
        assertEquals("240.00", vm.totalPrice.value)
        // Taken before submitting, so the test can check that exactly one order was added.
        val before = orders().size
        OnSubmitRef2(vm)()
        session.await { events.isNotEmpty() }

        val order = orders().last()
        assertEquals(before + 1, orders().size)
        assertEquals("204", order["deviceMenuId"].asString)
        assertEquals(2, order["count"].asInt)
        // roomVersionId comes from the selected group, not from the package.
        assertEquals("12", order["roomVersionId"].asString)
        assertEquals("PaymentOrder/${order["id"].asString}", (events.single() as NavigateToRoute).route)
    }

    @Test
    fun typedQuantityKeepsTheLastWholeNumber() {
        val vm = openStore()
        BasicClickReference(vm)("204")
        OnNewValueChangeRef(vm)("3")
        // "3a" is not a whole number, so the quantity stays at 3 and the total at 3 × 120.00 =
        // 360.00.
        OnNewValueChangeRef(vm)("3a")
        assertEquals(3, vm.quantity.value)
        assertEquals("360.00", vm.totalPrice.value)
    }

    @Test
    fun submittingWithNoPackageChosenIsRefused() {
        val vm = openStore()
        val before = orders().size
        // No package selected: submitting must be refused before any order request.
        OnSubmitRef2(vm)()
        // Only the toast is awaited, because a refused submit emits no navigation event.
        session.await { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("请选择购买的套餐", ShadowToast.getTextOfLatestToast())
        assertEquals(before, orders().size)
        assertTrue(events.isEmpty())
    }
}
