/*
 * Drives HomeViewModel without any UI through the handler objects of the view package
 * (RefreshDataFunction, GroupItemClickFunction, SortItemClickAction and others), each wrapping the
 * model and invoked like a function. model() creates a StubSession either signed in or not, a
 * fresh NavigationEventHolder whose routes are recorded, and then the view model. Because session
 * is lateinit and stop() reads it, every test must call model() first.
 */
package com.zenbero.app.feature.home

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.feature.home.view.GroupItemClickFunction
import com.zenbero.app.feature.home.view.OnDeviceItemClickFunction
import com.zenbero.app.feature.home.view.RefreshDataFunction
import com.zenbero.app.feature.home.view.SearchValueChangeRef
import com.zenbero.app.feature.home.view.SortItemClickAction
import com.zenbero.app.feature.home.view.ToSearchAction
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.platform.StubSession
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class HomeViewModelTest {
    /**
     * Assigned only in model(); a test that skipped it would make stop() throw for an
     * uninitialised property.
     */
    private lateinit var session: StubSession
    private val routes = mutableListOf<String>()
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        session.stop()
    }

    private fun model(loggedIn: Boolean): HomeViewModel {
        // takeIf yields "13800000001" when loggedIn is true and null otherwise, giving a
        // signed-out session.
        session = StubSession("13800000001".takeIf { loggedIn })
        val navigator = NavigationEventHolder()
        // Every event is cast to NavigateToRoute, so only route events may be sent through this
        // navigator.
        scope.launch { navigator.events.collect { routes.add((it as NavigateToRoute).route) } }
        // Idled so the collector is subscribed before the view model exists and can emit.
        ShadowLooper.idleMainLooper()
        return HomeViewModel(session.appState, session.repository, navigator)
    }

    @Test
    fun refreshLoadsGroupsAndDevicesThenGroupSortAndSearchReload() {
        val vm = model(loggedIn = true)
        RefreshDataFunction(vm)()
        session.await { vm.deviceListState.value.size == 4 && vm.groupListState.value.size == 4 }
        // The group menu starts with the management entry, followed by all devices and authorised
        // devices, so real groups begin at index 3.
        assertEquals(listOf("分组管理", "全部设备", "被授权设备", "挂机组"), vm.groupListState.value.map { it.nick })
        assertEquals(listOf("1001", "1002", "1003", "1004"), vm.deviceListState.value.map { it.id })
        // Device 1004 has expired: the renew badge shows.
        assertTrue(vm.hasExpiredState.value)

        // Index 3 is "挂机组": only device 1001 remains and the title gains its count, "挂机组(1)".
        GroupItemClickFunction(vm)(3)
        session.await { vm.deviceListState.value.map { it.id } == listOf("1001") }
        assertEquals("挂机组(1)", vm.groupNameState.value)

        GroupItemClickFunction(vm)(1)
        // Index 1 returns to all devices, then sort option 3 sets ascState to "desc"; the names
        // are sorted in the assertion, so only which devices came back and ascState are checked,
        // not the order.
        SortItemClickAction(vm)(3)
        session.await { vm.deviceListState.value.size == 4 }
        assertEquals(listOf("过期四号", "游戏二号", "旗舰三号", "挂机一号"), vm.deviceListState.value.map { it.nick }.sortedDescending())
        assertEquals("desc", vm.ascState.value)

        SearchValueChangeRef(vm)("游戏")
        ToSearchAction(vm)()
        session.await { vm.deviceListState.value.map { it.id } == listOf("1002") }

        // The group-management entry opens the group pages; a card's info strip opens its detail.
        GroupItemClickFunction(vm)(0)
        OnDeviceItemClickFunction(vm)(vm.deviceListState.value[0], "http://shot/1.png", 0)
        session.await { routes.size == 2 }
        assertEquals("device/group", routes[0])
        assertTrue(routes[1].startsWith("device/control?screenshot=http%3A%2F%2Fshot%2F1.png&deviceData=%7B"))
    }

    @Test
    fun loggedOutRefreshShowsTheDefaultGroupAndEmptySearchIsRefused() {
        val vm = model(loggedIn = false)
        RefreshDataFunction(vm)()
        // Checked right after the call with no wait: signed out, the menu is filled at once with a
        // default group and no devices.
        assertEquals(listOf("分组管理", "默认分组"), vm.groupListState.value.map { it.nick })
        assertTrue(vm.deviceListState.value.isEmpty())

        // An empty search term is refused synchronously with a toast.
        ToSearchAction(vm)()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        // Choosing a group while signed out leads to the login route instead.
        GroupItemClickFunction(vm)(1)
        session.await { routes.isNotEmpty() }
        assertEquals("auth/login", routes[0])
    }
}
