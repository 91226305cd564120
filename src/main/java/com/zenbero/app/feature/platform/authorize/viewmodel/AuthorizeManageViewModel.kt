/*
 * Holds the state for the authorize management page. It reads type, order number and state from
 * the navigation arguments and requests the authorization detail once, at construction. Each
 * mutable flow is exposed through a read-only StateFlow. A detail result becomes the records list
 * and a load state of empty or loaded. AuthorizeManageCallback writes into the same records,
 * loadState and items flows, so both paths share them.
 */
package com.zenbero.app.feature.platform.authorize.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uistate.DefaultDeviceState
import uistate.DeviceState
import uistate.EmptyState
import uistate.LoadedState

class AuthorizeManageViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    val loadState = MutableStateFlow<DeviceState>(DefaultDeviceState)
    val loadStateFlow = loadState.asStateFlow()

    val records = MutableStateFlow<List<AuthorizeDeviceEntity>>(emptyList())
    val recordsFlow = records.asStateFlow()

    val processing = MutableStateFlow(false)
    val processingFlow = processing.asStateFlow()

    val busy = MutableStateFlow(false)
    val busyFlow = busy.asStateFlow()

    /** Ids of the ticked authorizations (cancel and add-time send them). */
    val items = MutableStateFlow<List<String>>(emptyList())
    val itemsFlow = items.asStateFlow()

    val selected = MutableStateFlow(false)
    val selectedFlow = selected.asStateFlow()

    /**
     * When an argument is absent, type defaults to "1" and the order number and state default to
     * empty. loadDetail reads their values at the moment of the call and does not observe them as
     * streams.
     */
    val typeArg = savedStateHandle.getStateFlow("type", "1")
    val orderNoArg = savedStateHandle.getStateFlow("orderNo", "")
    val stateArg = savedStateHandle.getStateFlow("state", "")

    /**
     * Kotlin runs this block after the property initializers above it, so the argument flows
     * already exist when the first request is built.
     */
    init {
        loadDetail()
    }

    fun loadDetail() {
        // Sends the behavior, status and no keys with the toast turned off. A null result is
        // treated as an empty list, which stores no records and sets EmptyState.
        NetResultHandler.collectResult(
            scope = viewModelScope,
            flow = pageRepository.authorizeDetail(buildMap {
                put("behavior", typeArg.value)
                put("status", stateArg.value)
                put("no", orderNoArg.value)
            }).toStateFlow(),
            showToast = false,
            onSuccess = { data ->
                loadState.value = data.orEmpty().also { records.value = it }
                    .let { if (it.isEmpty()) EmptyState else LoadedState }
            }
        )
    }

    fun onBackClick() = navigateBack()
}
