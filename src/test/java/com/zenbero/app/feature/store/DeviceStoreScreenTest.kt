/*
 * Renders DeviceStoreScreen, taps the 高配型 月卡 package and waits for the total to update. It then
 * taps buy and expects an order for menu 204 in the backend, plus one navigation to that order's
 * payment route. A rule ordered before the compose rule registers ComponentActivity with the
 * shadow package manager, so the compose rule can start its host. The screen gets a
 * NavHostController built from the application context.
 */
package com.zenbero.app.feature.store

import android.content.ComponentName
import org.robolectric.shadows.ShadowLooper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.store.view.DeviceStoreScreen
import com.zenbero.app.feature.store.viewmodel.DeviceStoreViewModel
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DeviceStoreScreenTest {
    // The ui-test manifest (ComponentActivity) is not merged here: register the host activity first.
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val rule = createComposeRule()
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun choosingAPackageOnTheScreenAndBuyingOpensItsPayment() {
        val events = mutableListOf<NavigationRoutes>()
        val vm = DeviceStoreViewModel(session.appState, session.repository, session.navigator)
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        // A plain NavHostController built outside composition; navigation in this test is observed
        // through the session's navigator instead.
        rule.setContent { DeviceStoreScreen(NavHostController(ApplicationProvider.getApplicationContext()), vm) }

        // Idles the main looper on each poll, so posted main-thread work runs; gives up after 20
        // seconds.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(androidx.compose.ui.test.hasText("高配型 月卡")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("高配型 月卡").performClick()
        // One unit of package 204: the quantity starts at 1, so the total equals the unit price,
        // 120.00.
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); vm.totalPrice.value == "120.00" }
        rule.onNodeWithText("立即购买").performClick()
        session.await { events.isNotEmpty() }

        val order = session.backend.rows("orders").last()
        // The tapped package is menu 204, the same one DeviceStoreTest prices at 120.00 per unit.
        assertEquals("204", order["deviceMenuId"].asString)
        assertEquals("PaymentOrder/${order["id"].asString}", (events.single() as NavigateToRoute).route)
    }
}
