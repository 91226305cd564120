/*
 * Checks that picking the new-user trial package and buying creates its order and opens the
 * payment page. The page loads its packages from the StubSession backend; the newest orders row
 * must be the trial package and match the id in the payment route.
 */
package com.zenbero.app.me.buy

import androidx.compose.ui.test.hasText
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.util.NewUserPurchaseScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class NewUserPurchaseScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun choosingTheTrialPackageAndBuyingCreatesItsOrderAndOpensThePayment() {
        val nav = session.navController()
        rule.setContent { NewUserPurchaseScreen(nav, NewUserPurchaseModel()) }
        // Robolectric's main looper only runs queued work when idled, so each poll idles it before
        // looking for the loaded package; the wait gives up after 20 seconds.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("新人体验 6小时")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("新人体验 6小时").performClick()
        // The total shown for the picked trial package.
        rule.onNodeWithText("总金额: 0.1元").assertExists()
        rule.onNodeWithText("立即购买").performClick()
        session.await { nav.currentDestination?.route == "PaymentOrder/{orderId}" }

        // The newest row is the order this purchase just made.
        val order = session.backend.rows("orders").last()
        assertEquals("209", order["deviceMenuId"].asString)
        assertEquals(order["id"].asString, nav.currentBackStackEntry!!.arguments!!.getString("orderId"))
    }
}
