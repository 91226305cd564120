/*
 * Renders HomeScreen over a HomeViewModel and checks the device cards shown after loading, the
 * group menu's navigation and that a FlowEvents emission reloads the list. Each test shares one
 * StubSession and a main-dispatcher scope that stop() cancels before stopping the session. Routes
 * are gathered by a collector the first test launches on that scope, and every wait idles the main
 * looper so queued work runs.
 */
package com.zenbero.app.feature.home

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.home.view.HomeScreen
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.core.utils.MmkvStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    private val session = StubSession()
    /**
     * Owns collectors launched by tests; cancelled in stop() so none survive into the next test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        session.stop()
    }

    @Test
    fun homeShowsTheSignedInUsersDevicesAndTheGroupMenuOpensGroupManagement() {
        // Grid mode (中图) shows every card at once.
        MmkvStore.store.encode("selectDisplayModeTypeKey", 1)
        val model = HomeViewModel(session.appState, session.repository, session.navigator)
        val routes = mutableListOf<String>()
        // Every navigation event is cast to NavigateToRoute; any other event type would make the
        // collector throw.
        scope.launch { session.navigator.events.collect { routes.add((it as NavigateToRoute).route) } }
        compose.setContent { HomeScreen(model) }

        // Resuming the screen loads the groups and the devices from the stand-in.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); model.deviceListState.value.size == 4 }
        compose.onNodeWithText("挂机一号").assertIsDisplayed()
        compose.onNodeWithText("过期四号").assertIsDisplayed()

        // The title opens the group menu; its first entry leads to group management.
        compose.onNodeWithText("全部设备(4)").performClick()
        // The entry's label carries a count, here (0); clicking it should emit one route.
        compose.onNodeWithText("分组管理(0)").performClick()
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); routes.isNotEmpty() }
        assertEquals("device/group", routes[0])
    }

    @Test
    fun anOlderPagesLogoutEventReloadsTheHome() {
        val model = HomeViewModel(session.appState, session.repository, session.navigator)
        compose.setContent { HomeScreen(model) }
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); model.deviceListState.value.size == 4 }
        // Renames device 1001 through the repository directly; first() blocks until the call
        // returns, and the screen is not told about it.
        runBlocking { session.repository.deviceUpdateNick(mapOf("id" to "1001", "nick" to "改名一号")).first() }
        // What an older page sends on a 401 (FlowEvents) makes the home load again, with no resume.
        FlowEvents.emitEvent()
        // The new nick showing up proves the list was fetched again after the event.
        compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); model.deviceListState.value.any { it.nick == "改名一号" } }
    }
}
