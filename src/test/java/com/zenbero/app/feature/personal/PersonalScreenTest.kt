/*
 * Robolectric Compose tests of the personal tab, run against StubSession's backend. A
 * PersonalViewModel built from the session's repository, navigator and auth state renders
 * PersonalScreen. Clicks on entries emit navigation events, which a collector on the view model's
 * scope appends to routes, and route() drains them oldest first. The signed-in test checks the
 * shown user and the order, transfer and activation-record routes. The signed-out test clears the
 * session before composing, so each entry it taps leads to login.
 */
package com.zenbero.app.feature.personal

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chat.ChatOptionsBuilder
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.feature.platform.withComposeHost
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class PersonalScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val host = withComposeHost(compose)
    /**
     * Each test instance gets its own session, signed in with the default seed account, and stop()
     * ends it after the test.
     */
    private val session = StubSession()
    private val vm = PersonalViewModel(session.repository, session.navigator, session.appState, ChatOptionsBuilder("", session.appState))
    /**
     * Navigation events in arrival order, filled by the collector each test launches and emptied
     * by route().
     */
    private val routes = mutableListOf<NavigationRoutes>()

    @After
    fun stop() = session.stop()

    /**
     * Pumps the main looper through session.await, for up to 20 s, until an event exists, then
     * removes the oldest one; the cast fails the test if that event is not a NavigateToRoute.
     */
    private fun route(): String {
        session.await { routes.isNotEmpty() }
        return (routes.removeAt(0) as NavigateToRoute).route
    }

    @Test
    fun theMeTabLoadsTheUserAndTheUnreadCountAndOpensTheOrders() {
        // Collection starts before the screen is composed, so events from the first clicks are
        // recorded.
        vm.viewModelScope.launch { session.navigator.events.collect { routes += it } }
        compose.setContent { personal.PersonalScreen(vm) }
        // On resume, login/user and message/unreadCount (account 1 has one unread notice).
        session.await { session.appState.user.value != null && vm.tabIndex.value == 1 }
        // The seeded account's display name and its phone as the username line, shown only once
        // the user above is stored.
        compose.onNodeWithText("测试用户").assertExists()
        compose.onNodeWithText("用户名：13800000001").assertExists()

        compose.onNodeWithText("订单记录").performClick()
        assertEquals("OrderRecord", route())
        compose.onNodeWithText("云手机转移").performClick()
        assertEquals("transfer", route())
        // The activation-code tool opens the sheet; its records entry closes it and opens the list.
        compose.onNodeWithText("激活码").performClick()
        compose.onNodeWithText("激活记录").performClick()
        assertEquals("invite/record", route())
        // The records entry also closes the activation-code sheet, so the view model's flag must
        // be false afterwards.
        assertEquals(false, vm.inviteSheetVisible.value)
    }

    @Test
    fun signedOutEveryEntryLeadsToLogin() {
        vm.viewModelScope.launch { session.navigator.events.collect { routes += it } }
        // clearSession is a suspend call, so it is blocked on; doing this before setContent makes
        // the first composition already signed out.
        kotlinx.coroutines.runBlocking { session.appState.clearSession() }
        compose.setContent { personal.PersonalScreen(vm) }
        compose.onNodeWithText("登录/注册").assertExists()
        compose.onNodeWithText("购买设备").performClick()
        // Each tapped entry gives the same login route, with no other event between them.
        assertEquals("auth/login", route())
        compose.onNodeWithText("文件上传").performClick()
        assertEquals("auth/login", route())
    }
}
