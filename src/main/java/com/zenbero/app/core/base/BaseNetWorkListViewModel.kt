/*
 * Keeps a paged list for a screen. load asks the subclass's requestPage for one response. It
 * replaces the list on page 1 or appends on later pages, then sets a full-screen load state and a
 * footer status from the result. The page counter is the shared state: it moves on only after a
 * full page arrives, so a failed or short page is asked for again at the same number. loadMore
 * appends a list it is given instead.
 */
package com.zenbero.app.core.base

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.navigation.NavigationEventHolder
import app.net.response.NetworkPageData
import app.net.response.NetworkResponse
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uistate.DefaultDeviceState
import uistate.DeviceState
import uistate.DeviceStatus
import uistate.EmptyState
import uistate.LoadError
import uistate.LoadedState

abstract class BaseNetWorkListViewModel<T> (
    appState: AuthSessionStore,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    /**
     * Starts at 1; setting it back to 1 before load makes the next reply replace the list rather
     * than extend it.
     */
    var page = 1
    protected val pageSize = 10

    private val loadState = MutableStateFlow<DeviceState>(DefaultDeviceState)
    val loadStateFlow = loadState.asStateFlow()

    private val items = MutableStateFlow<List<T>>(emptyList())
    val itemsFlow = items.asStateFlow()

    val footerState = MutableStateFlow(DeviceStatus.IDLE)
    val footerStateFlow = footerState.asStateFlow()

    val refreshing = MutableStateFlow(false)
    val refreshingFlow = refreshing.asStateFlow()

    abstract fun requestPage(): Flow<NetworkResponse<NetworkPageData<T>>>

    fun load() {
        // After the first page failed, a retry first puts the screen state back to its default.
        if (footerState.value == DeviceStatus.FAILED && page == 1) {
            loadState.value = DefaultDeviceState
        }
        NetResultHandler.collectResult(
            viewModelScope,
            requestPage().toStateFlow(),
            false,
            onSuccess = { data ->
                val newList: List<T> = data?.records.orEmpty()
                if (page == 1) {
                    // Replacing on page 1 drops any rows from before, which is how a refresh
                    // clears stale records.
                    items.value = newList
                } else {
                    items.value = items.value + newList
                }
                if (items.value.isEmpty()) {
                    // Only when the combined list is empty, so an empty later page after earlier
                    // rows goes to the next branch as LoadedState with NO_MORE.
                    loadState.value = EmptyState
                    footerState.value = DeviceStatus.NO_MORE
                } else if (newList.size < pageSize) {
                    // A short page ends paging. For example, 7 records against pageSize 10 gives
                    // NO_MORE with page unchanged.
                    loadState.value = LoadedState
                    footerState.value = DeviceStatus.NO_MORE
                } else {
                    // A full page of 10 moves page from 1 to 2 and leaves the footer idle for the
                    // next load.
                    page++
                    loadState.value = LoadedState
                    footerState.value = DeviceStatus.IDLE
                }

            },
            onError = {
                if (page == 1) loadState.value = LoadError
                footerState.value = DeviceStatus.FAILED
            },
            // A pull-to-refresh ends with its request, whatever the answer.
            onFinally = { refreshing.value = false }
        )
    }

    // Shows the footer loading state for a short moment before appending the next page
    fun loadMore(newList: List<T>, hasNextPage: Boolean) {
        // Does not touch page, so a later load still requests the number that load last reached.
        viewModelScope.launch {
            footerState.value = DeviceStatus.LOADING
            delay(400L)
            items.value = items.value + newList
            footerState.value = if (hasNextPage) DeviceStatus.IDLE else DeviceStatus.NO_MORE
        }
    }

}
