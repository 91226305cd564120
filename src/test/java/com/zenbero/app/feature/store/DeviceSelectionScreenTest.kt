/*
 * Renders DeviceSelectionScreen in renew mode and taps the first spec group's Android 10 version.
 * It then ticks phone 挂机一号 and taps renew. The expected result is a single navigation to the
 * renewal route. That route's deviceResult argument must be the JSON of the ticked phones,
 * including id 1001. The view model gets its mode from a SavedStateHandle, and navigation events
 * are collected from the session's navigator before the screen is set.
 */
package com.zenbero.app.feature.store

import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.feature.store.view.DeviceSelectionComposables
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DeviceSelectionScreenTest {
    private val rule = createComposeRule()

    @get:Rule
    val chain = withComposeHost(rule)
    private val session = StubSession()

    @After
    fun stop() = session.stop()

    @Test
    fun tickingAPhoneOfTheChosenVersionOpensItsRenewal() {
        val events = mutableListOf<NavigationRoutes>()
        // isRenewDevice=true is what makes the confirm button lead to the renewal route checked at
        // the end.
        val vm = DeviceSelectionViewModel(SavedStateHandle(mapOf("isRenewDevice" to true)), session.appState, session.repository, session.navigator)
        vm.viewModelScope.launch { session.navigator.events.collect { events += it } }
        rule.setContent { DeviceSelectionComposables.DeviceSelectionScreen(rememberNavController(), vm) }

        // The first spec group's Android 10, then its phones from device/user/renew/list.
        session.await { rule.onAllNodes(hasText("Android 10")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Android 10").performClick()
        // The phone list loads only after a version is chosen, so it is awaited separately.
        session.await { rule.onAllNodes(hasText("挂机一号")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("挂机一号").performClick()
        // Lets the tick settle in composition before the renew button is tapped.
        rule.waitForIdle()
        rule.onNodeWithText("立即续费").performClick()
        session.await { events.isNotEmpty() }

        // The route holds the selection as URL-encoded JSON, so it is decoded before matching
        // text.
        val route = Uri.decode((events.single() as NavigateToRoute).route)
        // The route is passed as the assertion message, so a failure shows what was actually
        // emitted.
        assertTrue(route, route.startsWith("device/renew?deviceResult=[") && "\"id\":\"1001\"" in route)
    }
}
