/*
 * Checks the older mobile renewal screen against a StubSession backend. The screen gets a product
 * id with parallel lists of device ids and names, loads packages, and turns the picked package
 * into a renewal order, then navigates to PaymentOrder with its id. The second test calls
 * createRenewalOrder directly with no package picked and checks that it refuses before writing any
 * order or navigating.
 */
package com.zenbero.app.me.buy

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.util3.MobileRenewalScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MobileRenewalTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun renewalPackagesLoadAndThePickedOneBecomesARenewOrderWhosePaymentOpens() {
        val model = MobileRenewalModel()
        val nav = session.navController()
        // Device ids and names are passed as parallel lists; the header shows one "name(id)" line
        // for each, as the next assertions check.
        rule.setContent { MobileRenewalScreen(nav, "101", listOf("1001", "1004"), listOf("挂机一号", "备用四号"), model) }
        // Waits for the packages to load from the backend before looking for the label.
        session.await { rule.onAllNodes(hasText("标准型 月卡", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("挂机一号(1001)\n备用四号(1004)").assertExists()
        rule.onNodeWithText("标准型 月卡", substring = true).performClick()
        // The order is created in the model's scope, so the payment page opens on the main thread.
        rule.onNodeWithText("立即支付").performClick()
        // The payment route holds the new order's id, which is read back from the backend.
        session.await { nav.currentDestination!!.route == "PaymentOrder/{orderId}" }
        val order = session.order(nav.currentBackStackEntry!!.arguments!!.getString("orderId")!!)
        // The backend order must carry orderType 1 and the amount 90.0 for the picked package and
        // two devices.
        assertEquals(1, order.get("orderType").asInt)
        assertEquals(90.0, order.get("amount").asDouble, 0.0)
    }

    @Test
    fun noPackageChosenIsRefusedBeforeAnyOrder() {
        val model = MobileRenewalModel()
        val nav = session.navController()
        val before = session.backend.table("orders").size()
        // No package is chosen on this fresh model, so the call must stop at the toast.
        runBlocking { createRenewalOrder(model, listOf("1001"), nav) }
        assertEquals("请选择续费设备", ShadowToast.getTextOfLatestToast())
        // Still on start, and the order count unchanged, means no order was made and no page
        // opened.
        assertEquals("start", nav.currentDestination!!.route)
        assertEquals(before, session.backend.table("orders").size())
    }
}
