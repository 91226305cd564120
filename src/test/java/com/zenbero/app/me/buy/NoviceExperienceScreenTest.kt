/*
 * Checks the novice purchase page refuses to buy until a package is chosen, then creates an order
 * and opens its payment. The orders count is taken before rendering, so an unchanged count shows
 * the refused press wrote nothing. After picking the day-card package and pressing ＋ once, the
 * newest order must hold that package's menu id and a count of 2, and its id must be the payment
 * route's argument.
 */
package com.zenbero.app.me.buy

import androidx.compose.ui.test.hasText
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.util.NoviceExperienceScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class NoviceExperienceScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun buyingIsRefusedUntilAPackageIsChosenThenTheOrderOpensItsPayment() {
        val nav = session.navController()
        // Counted before content is set, so any order the page might create counts against it.
        val before = session.backend.table("orders").size()
        rule.setContent { NoviceExperienceScreen(nav, NoviceExperience()) }

        // Idles the main looper in each poll so the packages loaded from the backend get shown.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("标准型 天卡", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("立即购买").performClick()
        // Waits for any toast, then checks it is the refusal.
        session.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择购的买套餐", ShadowToast.getTextOfLatestToast())
        assertEquals(before, session.backend.table("orders").size())

        rule.onNodeWithText("标准型 天卡", substring = true).performClick()
        // One press of ＋ makes the count 2, as the order check below expects.
        rule.onNodeWithText("＋").performClick()
        rule.onNodeWithText("立即购买").performClick()
        session.await { nav.currentDestination?.route == "PaymentOrder/{orderId}" }

        // The newest row is the order this purchase just made.
        val order = session.backend.rows("orders").last()
        assertEquals("201", order["deviceMenuId"].asString)
        assertEquals(2, order["count"].asInt)
        assertEquals(order["id"].asString, nav.currentBackStackEntry!!.arguments!!.getString("orderId"))
    }
}
