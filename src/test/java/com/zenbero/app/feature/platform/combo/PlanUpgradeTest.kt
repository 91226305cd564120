/*
 * Tests the plan-upgrade flow across two view models that share the session's navigator.
 * PlanUpgradeSelectViewModel picks a system version, a group and a plan for the given phones, and
 * it returns the choice as the result of a NavigateBack event. PlanUpgradeViewModel gets that
 * result and the picked phones in its saved state. It then creates an upgrade order on the stub
 * backend and navigates to that order's payment page. The second test checks that submitting with
 * no plan is refused and leaves the orders table unchanged.
 */
package com.zenbero.app.feature.platform.combo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.combo.view.PlanUpgradeSubmitAction
import com.zenbero.app.feature.platform.combo.view.SelectGroupAction
import com.zenbero.app.feature.platform.combo.view.SelectIndexAction
import com.zenbero.app.feature.platform.combo.view.SelectSystemAction
import com.zenbero.app.feature.platform.combo.view.SubmitHandler
import com.zenbero.app.feature.platform.combo.viewmodel.InitLauncher
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeViewModel
import com.zenbero.app.navigation.NavigateBack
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
class PlanUpgradeTest {
    private val session = StubSession()
    private val events = mutableListOf<NavigationRoutes>()

    @After
    fun stop() = session.stop()

    /**
     * Only the upgrade page collects, but events from the select page arrive too, since both use
     * session.navigator.
     */
    private fun upgradePage() = PlanUpgradeViewModel(SavedStateHandle(), session.appState, session.repository, session.navigator).also { vm ->
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
    }

    @Test
    fun upgradingAPhoneToAChosenPlanCreatesTheOrderAndOpensItsPayment() {
        // planUpgrade/select?deviceIds=["1001"]: Android 12 (version 1), its first plan (高配型).
        val select = PlanUpgradeSelectViewModel(SavedStateHandle(mapOf("deviceIds" to "[\"1001\"]")), session.appState, session.repository, session.navigator)
        val page = upgradePage()
        // The wait covers both the plans and more than one system version, because index 1 is
        // selected next.
        session.await { select.menuList.value.isNotEmpty() && select.systemVersions.value.size > 1 }
        SelectSystemAction(select)(1)
        SelectGroupAction(select)(1)
        SelectIndexAction(select)(0)
        assertTrue(select.canConfirm.value)
        PlanUpgradeSubmitAction(select)()
        session.await { events.isNotEmpty() }
        // The result map carries the chosen plan as specId; "102" is the seed's first plan in that
        // group.
        val result = (events.removeAt(0) as NavigateBack).result!!
        assertEquals("102", result["specId"])

        // Back on planUpgrade, whose saved state holds the picked phones ("data", from device/selection)
        // and the select page's result.
        with(InitLauncher(page, SavedStateHandle(result + ("data" to listOf(DeviceEntity(id = "1001")))))) { page.viewModelScope.launchInit() }
        // Submitting before the spec is applied would take the no-plan path tested below, so the
        // wait comes first.
        session.await { page.specIdState.value == "102" }
        SubmitHandler(page)()
        session.await { events.isNotEmpty() }

        // The order just created is the last row, and its id builds the payment route expected
        // below.
        val order = session.backend.rows("orders").last()
        assertEquals("102", order["deviceSpecId"].asString)
        assertEquals("1001", order["deviceIds"].asJsonArray.single().asString)
        assertEquals("PaymentOrder/${order["id"].asString}", (events.single() as NavigateToRoute).route)
    }

    @Test
    fun upgradingWithNoPlanChosenIsRefused() {
        val page = upgradePage()
        // The order count before submitting, which the refused submit must leave as it is.
        val before = session.backend.table("orders").size()
        // The phone is set directly and no plan is chosen, so submit has only the phone.
        page.updateDeviceIds(listOf("1001"))
        SubmitHandler(page)()

        // The refusal happens at once, so the toast is checked without waiting.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast())
        assertEquals(before, session.backend.table("orders").size())
        assertTrue(events.isEmpty())
    }
}
