/*
 * Renders the renewal device selection screen with RenewalSelectionDeviceModel and checks both
 * outcomes of its next button. With no device ticked, a toast refuses. With one device ticked, the
 * nav controller moves to the MobileRenewal route, which carries the device's menu id, user id and
 * name as arguments.
 */
package com.zenbero.app.me.buy

import androidx.compose.ui.test.hasText
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose.AuthButtonComposables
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
class RenewalSelectionDeviceScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun aTickedPhoneGoesOnToItsRenewalAndNoneIsRefused() {
        // The controller starts at "start" and knows the MobileRenewal route pattern, so the
        // screen's navigate call can fill in its three query arguments.
        val nav = session.navController("start", "MobileRenewal?deviceMenuId={deviceMenuId}&deviceUserId={deviceUserId}&devicesNames={devicesNames}")
        rule.setContent { AuthButtonComposables.AuthButtonDetailScreen(nav, RenewalSelectionDeviceModel()) }

        // The label joins name and user id as 挂机一号(1001); the arguments asserted below get these
        // parts split into devicesNames "挂机一号" and deviceUserId "1001".
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("挂机一号(1001)")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("下一步").performClick()
        session.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先选择设备", ShadowToast.getTextOfLatestToast())

        rule.onNodeWithText("挂机一号(1001)").performClick()
        rule.onNodeWithText("下一步").performClick()
        // Reading arguments from currentBackStackEntry works only because the click above has
        // already navigated to the renewal route.
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("101", args.getString("deviceMenuId"))
        assertEquals("1001", args.getString("deviceUserId"))
        assertEquals("挂机一号", args.getString("devicesNames"))
    }
}
