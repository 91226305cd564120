/*
 * Checks the order record list and a row's countdown. The first test makes an unpaid order through
 * the purchase model, finds its row by order number, cancels it through the confirm dialog and
 * waits for the backend status and the row's label to change. The second test runs an
 * OrderExpiryUpdater by itself against a minimal laid-out list and a state flow set in the model's
 * flowsByKey, and checks the shown value stops changing once the updater's job is cancelled.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.orderRecordScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class OrderRecordScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun anUnpaidOrderIsListedUnderBuyAndCancellingItAsksFirst() {
        val nav = session.navController()
        // The order is made before the list is shown, so it must already be in the backend on
        // first load.
        val orderId = runBlocking {
            val purchase = NewUserPurchaseModel()
            // Menu id "202" is set on the model's inputText before the order is created.
            purchase.inputText.value = "202"
            CreateOrderAction(purchase, nav)()
            // Creating the order navigates to the payment route, which holds the new id.
            nav.currentBackStackEntry!!.arguments!!.getString("orderId")!!
        }
        // The row is found by its order number, which differs from the id in the route.
        val orderNo = session.order(orderId)["orderNo"].asString
        rule.setContent { orderRecordScreen(nav) }

        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("订单号: $orderNo")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("待支付").assertExists()
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("确定要取消订单吗？").assertExists()
        rule.onNodeWithText("确定").performClick()
        // After confirming, the backend order's status becomes 2.
        session.await { session.order(orderId)["status"].asInt == 2 }
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("已取消")).fetchSemanticsNodes().isNotEmpty() }
        // No row may still show the unpaid label once the list reloads.
        assertEquals(0, rule.onAllNodes(hasText("待支付")).fetchSemanticsNodes().size)
    }

    /** A visible unpaid row's countdown ends with the effect that started it (OrderItemRenderer restarts it on scrolling). */
    @Test
    fun aRowCountdownStopsWithItsEffect() {
        // A one-item LazyColumn gives the updater a laid-out list state.
        val list = LazyListState()
        rule.setContent { LazyColumn(state = list) { item { Text("row") } } }
        rule.waitForIdle()
        val model = OrderRecordModel()
        val shown = MutableStateFlow<Any>("30")
        // The updater writes the remaining time for key "7" into this flow.
        model.flowsByKey["7"] = shown
        // The expiry lies far in the future, so the countdown keeps running until its job is
        // cancelled.
        val effect = model.viewModelScope.launch { OrderExpiryUpdater(listOf(list), 0, model, "7", 0, "2099-01-01 00:00:00").update() }
        ShadowLooper.idleMainLooper()
        // A single idle pass must already replace the starting "30".
        assertTrue(shown.value != "30")

        effect.cancel()
        // A marker value that any later write by the updater would overwrite.
        shown.value = "stopped"
        // 11 seconds of the main looper's clock pass; "stopped" remaining shows no further writes
        // after the cancel.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        assertEquals("stopped", shown.value)
    }
}
