/*
 * Runs two view-model tests under Robolectric against a real AuthSessionStore built over
 * MMKV-backed stores. One checks that BaseViewModel.navigateTo swaps a guarded route for the login
 * route until an Auth is saved; the other drives BaseNetWorkListViewModel.load through a queue of
 * scripted page responses and checks the full-screen state, the footer status, the rows and the
 * page numbers requested.
 */
package com.zenbero.app.core.base

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.net.response.NetworkPageData
import app.net.response.NetworkResponse
import com.tencent.mmkv.MMKV
import com.zenbero.app.core.data.imp.AuthStoreDataSourceImpl
import com.zenbero.app.core.data.imp.LazyDataSource
import com.zenbero.app.core.data.imp.UserStoreImpl
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.repository.AuthStoreRepository
import com.zenbero.app.core.repository.DeviceConfigRepository
import com.zenbero.app.core.repository.UserInfoStoreRepository
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.navigation.NavigateToRoute
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.navigation.NavigationRoutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uistate.DeviceStatus
import uistate.EmptyState
import uistate.LoadError
import uistate.LoadedState

/**
 * The plain Application replaces the manifest's application class, so none of the app's own
 * start-up code runs.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class BaseViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val navigator = NavigationEventHolder()
    private val appState: AuthSessionStore

    /**
     * MMKV.initialize must run before any MMKV instance is opened, so it comes first; the
     * Unconfined scope makes the store's coroutines start at once in the calling thread.
     */
    init {
        MMKV.initialize(context)
        ApiEnvConfig.init(context)
        appState = AuthSessionStore(
            AuthStoreRepository(AuthStoreDataSourceImpl()), UserInfoStoreRepository(UserStoreImpl()),
            DeviceConfigRepository(LazyDataSource()), CoroutineScope(Dispatchers.Unconfined),
        )
    }

    private class Screen(appState: AuthSessionStore, navigator: NavigationEventHolder) : BaseViewModel(appState, navigator)

    @Test
    fun navigateToSendsALoggedOutUserToLoginForGuardedRoutesOnly() {
        val routes = mutableListOf<String>()
        /**
         * The collector subscribes at once on this thread, before any navigateTo, so every route
         * event emitted afterwards is recorded.
         */
        CoroutineScope(Dispatchers.Unconfined).launch {
            navigator.events.collect { routes += (it as NavigateToRoute).route }
        }
        val vm = Screen(appState, navigator)
        vm.navigateTo("device/renew/selection?isRenewDevice=false")
        vm.navigateTo("auth/forgetPwd")
        runBlocking { appState.saveAuth(Auth("token-1", 1)) }
        vm.navigateTo("PaymentOrder/12")
        vm.navigateTo("device/renew/selection?isRenewDevice=false")
        ShadowLooper.idleMainLooper()
        /**
         * Four calls give four entries: while logged out the renew route became auth/login and
         * auth/forgetPwd passed unchanged; after saveAuth both guarded routes passed as requested.
         */
        assertEquals(
            listOf("auth/login", "auth/forgetPwd", "PaymentOrder/12", "device/renew/selection?isRenewDevice=false"),
            routes,
        )
    }

    private class Records(appState: AuthSessionStore, navigator: NavigationEventHolder) :
        BaseNetWorkListViewModel<Int>(appState, navigator) {
        val pages = mutableListOf<NetworkResponse<NetworkPageData<Int>>?>()
        val asked = mutableListOf<Int>()
        /**
         * Each collection records the page it was asked for and consumes the next scripted entry;
         * a null entry throws IOException("offline") inside the flow.
         */
        override fun requestPage(): Flow<NetworkResponse<NetworkPageData<Int>>> = flow {
            asked += page
            emit(pages.removeAt(0) ?: throw java.io.IOException("offline"))
        }
    }

    /**
     * Builds a successful response holding the given rows; this test counts ten rows as a full
     * page and fewer as the last one.
     */
    private fun page(vararg rows: Int) = NetworkResponse(NetworkPageData(rows.toMutableList(), 0, 0, 0, 10))

    @Test
    fun listPagingMovesOnOnlyAfterAFullPageAndStopsOnAShortOne() {
        val vm = Records(appState, navigator)
        vm.pages += listOf(null, page(*IntArray(10) { it }), null, page(10, 11), page())
        vm.load() // the first page fails: full-screen error, footer failed
        ShadowLooper.idleMainLooper()
        assertEquals(LoadError, vm.loadStateFlow.value)
        assertEquals(DeviceStatus.FAILED, vm.footerStateFlow.value)
        vm.load() // a full page: rows shown, more to come
        ShadowLooper.idleMainLooper()
        assertEquals(LoadedState, vm.loadStateFlow.value)
        assertEquals(DeviceStatus.IDLE, vm.footerStateFlow.value)
        vm.load() // page 2 fails: rows stay, only the footer fails
        vm.load() // page 2 again: short, so no more
        ShadowLooper.idleMainLooper()
        // The queue is consumed in order: page 1 fails and is retried with ten rows, then page 2
        // fails and is retried with 10 and 11, giving requests 1, 1, 2, 2 and rows 0 through 11.
        assertEquals(listOf(1, 1, 2, 2), vm.asked)
        assertEquals((0..11).toList(), vm.itemsFlow.value)
        assertEquals(LoadedState, vm.loadStateFlow.value)
        assertEquals(DeviceStatus.NO_MORE, vm.footerStateFlow.value)
        // Setting page back to 1 makes the next load a reload, so the empty fifth response
        // replaces the rows instead of appending.
        vm.page = 1
        vm.load() // a reload that comes back empty replaces the rows
        ShadowLooper.idleMainLooper()
        assertEquals(EmptyState, vm.loadStateFlow.value)
        assertEquals(emptyList<Int>(), vm.itemsFlow.value)
    }
}
