/*
 * Renders deviceRenewScreen for two phones passed as raw JSON under the "deviceResult" route
 * argument. It picks the month-card package and taps pay. The expected result is a renewal order
 * in the backend for both phone ids, with menu 202, and a navigation event to that order's payment
 * route. Navigation events are collected from the session's navigator in the view model's scope
 * before the screen is set.
 */
package com.zenbero.app.feature.store

import androidx.compose.ui.test.hasText
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.compose.deviceRenewScreen
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationRoutes
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DeviceRenewScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun renewingTwoPhonesWithAMonthCardCreatesTheRenewalOrderAndOpensItsPayment() {
        // As the renewal list passes them: raw JSON of the chosen phones (both of spec 101).
        val deviceResult = """[{"id":"1001","nick":"挂机一号","specId":"101"},{"id":"1004","nick":"过期四号","specId":"101"}]"""
        val events = mutableListOf<NavigationRoutes>()
        val vm = DeviceRenewViewModel(SavedStateHandle(mapOf("deviceResult" to deviceResult)), session.appState, session.repository, session.navigator)
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        rule.setContent { deviceRenewScreen(vm) }

        // Idles the Robolectric main looper on each poll, so main-thread work posted by the loads
        // runs; gives up after 20 seconds.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText("标准型 月卡", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Each phone is listed as nick followed by its id in parentheses.
        rule.onNodeWithText("挂机一号(1001)").assertExists()
        rule.onNodeWithText("标准型 月卡", substring = true).performClick()
        // The total must already reflect both phones once the package is selected.
        rule.onNodeWithText("总金额: ￥90.00").assertExists()
        rule.onNodeWithText("立即支付").performClick()
        session.await { events.isNotEmpty() }

        // last() is the order this payment just created.
        val order = session.backend.rows("orders").last()
        assertEquals("202", order["deviceMenuId"].asString)
        // deviceIds keep the order in which the phones were passed in.
        assertEquals(listOf("1001", "1004"), order["deviceIds"].asJsonArray.map { it.asString })
        // The payment route is built from the new order's id.
        assertEquals("PaymentOrder/${order["id"].asString}", (events.single() as NavigateToRoute).route)
    }
}
