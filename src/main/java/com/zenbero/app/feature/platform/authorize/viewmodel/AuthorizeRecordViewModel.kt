/*
 * Drives the authorize record page, which has one tab per AuthorizeAction entry. Each tab has its
 * own page number, loaded flag, load state, records, status and refreshing flow, held in parallel
 * lists indexed by the entry's position. loadTab fetches a tab only while its loaded flag is
 * false, and the search and type-switch handlers clear every flag and reload the selected tab.
 * loadList builds the query from the type switch, the tab's action and the search text. It cancels
 * that tab's previous job and hands success to AuthorizeRecordCallback with kind 0.
 */
package com.zenbero.app.feature.platform.authorize.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import authorize.AuthorizeAction
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uistate.DefaultDeviceState
import uistate.DeviceState
import uistate.DeviceStatus
import uistate.LoadError

class AuthorizeRecordViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    val typeSwitch = MutableStateFlow(false)
    val typeSwitchFlow = typeSwitch.asStateFlow()

    val selectedTab = MutableStateFlow(0)
    val selectedTabFlow = selectedTab.asStateFlow()

    val refreshing = MutableStateFlow(false)
    val refreshingFlow = refreshing.asStateFlow()

    /** A tab tap started the pager's scroll; page changes wait for NotifyAnimationCompletedRef. */
    val isTabAnimating = MutableStateFlow(false)

    /**
     * These lists are sized by AuthorizeAction.entries and pages start at 1. Any index passed to
     * loadList or loadTab must lie in entries.indices, or these lookups throw
     * IndexOutOfBoundsException.
     */
    val pageNumbers = AuthorizeAction.entries.map { 1 }.toMutableList()
    val tabLoaded = AuthorizeAction.entries.map { false }.toMutableList()
    val tabLoadings = AuthorizeAction.entries
        .map { MutableStateFlow<DeviceState>(DefaultDeviceState) }
        .toMutableList()
    val tabLoadingFlows = tabLoadings.map { it.asStateFlow() }.toMutableList()

    val tabRecords = AuthorizeAction.entries
        .map { MutableStateFlow<List<AuthorizeDeviceEntity>>(emptyList()) }
        .toMutableList()
    val tabRecordFlows = tabRecords.map { it.asStateFlow() }.toMutableList()

    val tabStatuses = AuthorizeAction.entries
        .map { MutableStateFlow(DeviceStatus.IDLE) }
        .toMutableList()
    val tabStatusFlows = tabStatuses.map { it.asStateFlow() }.toMutableList()

    val tabRefreshing = AuthorizeAction.entries
        .map { MutableStateFlow(false) }
        .toMutableList()
    val tabRefreshingFlows = tabRefreshing.map { it.asStateFlow() }.toMutableList()

    val searchValue = MutableStateFlow("")

    // Each tab's last list request; a newer one (such as the next search keystroke) cancels it.
    private val listJobs = arrayOfNulls<Job>(AuthorizeAction.entries.size)
    val searchValueFlow = searchValue.asStateFlow()

    init {
        // A "tab" argument that is missing, non-numeric or out of range is ignored and tab 0 stays
        // selected. For example, "1" selects the second entry and "5" is dropped.
        savedStateHandle.get<String>("tab")
            ?.toIntOrNull()
            ?.takeIf { it in AuthorizeAction.entries.indices }
            ?.let { selectedTab.value = it }
        // Only the starting tab loads eagerly; the others wait for their own loadTab call.
        loadTab(selectedTab.value)
    }

    fun loadList(index: Int) {
        // A retry of the first page after a failure sets LoadError back to DefaultDeviceState. A
        // failed later page keeps its current load state.
        if (tabStatuses[index].value == DeviceStatus.FAILED &&
            pageNumbers[index] == 1
        ) {
            tabLoadings[index].value = DefaultDeviceState
        }
        val action = AuthorizeAction.entries[index]
        val request = pageRepository.authorizeList(
            buildMap {
                put("behavior", if (typeSwitch.value) "2" else "1")
                // AUTHORIZE sends status "1" and RETURNED sends "2". The when has no else branch,
                // so adding an entry to AuthorizeAction fails to compile until it gets a code
                // here.
                put("status", when (action) {
                    AuthorizeAction.AUTHORIZE -> "1"
                    AuthorizeAction.RETURNED -> "2"
                })
                // The search text is sent as deviceId and is empty when nothing has been searched.
                put("deviceId", searchValue.value)
            }
        ).toStateFlow()
        // The tab's previous job is cancelled before the new one starts, so a slower, older
        // response cannot overwrite the newer results.
        listJobs[index]?.cancel()
        // On error, only page 1 switches to LoadError. The status becomes FAILED, which lets the
        // next first-page load reset the state, and the tab's refresh indicator stops.
        listJobs[index] = NetResultHandler.collectResult(
            scope = viewModelScope,
            flow = request,
            showToast = false,
            onSuccess = AuthorizeRecordCallback(this, index, 0),
            onError = {
                if (pageNumbers[index] == 1) tabLoadings[index].value = LoadError
                tabStatuses[index].value = DeviceStatus.FAILED
                tabRefreshing[index].value = false
            }
        )
    }

    // Loads a tab only once until its loaded flag is reset
    fun loadTabData(index: Int) = loadTab(index)

    /**
     * The flag is set before the request starts, so repeated calls while it is in flight send
     * nothing more. A tab whose load failed stays flagged until a handler clears the flags.
     */
    fun loadTab(index: Int) {
        if (!tabLoaded[index]) {
            tabLoaded[index] = true
            loadList(index)
        }
    }
}
