/*
 * Drives the payment screen in Compose for an order made through CreateOrderAction. Paying must be
 * refused while the agreement is unticked. Once it is ticked, the chosen channel is written to the
 * server's order and the status stays at 5. The rule chain from withComposeHost wraps the compose
 * rule, and the StubSession is stopped after each test.
 */
package com.zenbero.app.me.buy

import androidx.compose.ui.test.hasText
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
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
class PaymentOrderScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun theOrderIsShownAndPayingWaitsForTheAgreementThenCommitsTheChannel() {
        // The order is created inside runBlocking so its id can be read from the back stack before
        // the screen is composed.
        val orderId = runBlocking {
            val purchase = NewUserPurchaseModel()
            purchase.inputText.value = "202"
            val nav = session.navController()
            CreateOrderAction(purchase, nav)()
            nav.currentBackStackEntry!!.arguments!!.getString("orderId")!!
        }
        val model = PaymentOrderModel()
        rule.setContent { PaymentOrderScreen(session.navController(), orderId, model) }
        // Each poll idles the Robolectric main looper so that posted work can run before the node
        // check; the order name showing up means the detail has loaded.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("标准型 月卡")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("¥45.0").assertExists()

        // Without the agreement ticked the page refuses, and nothing reaches the server.
        rule.onNodeWithText("确认支付").performClick()
        rule.waitForIdle()
        assertEquals("请先阅读示例应用服务协议", ShadowToast.getTextOfLatestToast())
        // No paymentChannel on the server's order shows that the refusal came before any commit
        // request.
        assertEquals(false, session.order(orderId).has("paymentChannel"))

        // Alipay (channel 0), agreement read: the order is committed; the SDK answers unpaid, the order stays unpaid.
        rule.onNodeWithText("支付宝").performClick()
        rule.onNodeWithText("购买前请阅读").performScrollTo().performClick()
        rule.onNodeWithText("确认支付").performClick()
        // The commit shows up as the paymentChannel field appearing on the order; the status check
        // that follows shows that an unpaid answer leaves it at 5.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); session.order(orderId).has("paymentChannel") }
        assertEquals(0, session.order(orderId)["paymentChannel"].asInt)
        assertEquals(5, session.order(orderId)["status"].asInt)
    }
}
