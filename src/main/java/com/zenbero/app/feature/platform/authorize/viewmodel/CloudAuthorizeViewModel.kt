/*
 * Holds the state for the cloud-phone authorize page. This covers a quantity that starts at 1 and
 * is changed by the plus, minus and text handlers, the selected phone ids, a title and several
 * flags. At construction it seeds the selection from an "id" argument and replaces the default
 * title with a non-empty "name" argument. collectSavedStateResult suspends for the view model's
 * life to read the picker's answer. onAuthorizeSuccess ends the flow with a toast and a back
 * navigation.
 */
package com.zenbero.app.feature.platform.authorize.viewmodel

import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CloudAuthorizeViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    val inputValue = MutableStateFlow("")
    val inputValueFlow = inputValue.asStateFlow()
    val nameValue = MutableStateFlow("")
    val nameValueFlow = nameValue.asStateFlow()
    val quantity = MutableStateFlow(1)
    val quantityFlow = quantity.asStateFlow()
    val selectedIds = MutableStateFlow<List<String>>(emptyList())

    val title = MutableStateFlow("选择云手机")
    val titleFlow = title.asStateFlow()

    /** Phones came back from the device picker (DeviceActionHandler.collectData). */
    val showPicker = MutableStateFlow(false)
    val showPickerFlow: StateFlow<Boolean> = showPicker
    val confirming = MutableStateFlow(false)
    val confirmingFlow: StateFlow<Boolean> = confirming
    val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()
    /** The authorization agreement is ticked (AgreeSetter); submitting needs it. */
    val agreed = MutableStateFlow(false)

    init {
        val idFlow = savedStateHandle.getStateFlow("id", "")
        val nameStateFlow = savedStateHandle.getStateFlow("name", "")
        // An empty id leaves the selection untouched. A whitespace-only id sets an empty
        // selection: " " gives emptyList(), while "42" gives listOf("42").
        idFlow.value.takeIf { it.isNotEmpty() }
            ?.let { if (it.isBlank()) emptyList() else listOf(it) }
            ?.let { selectedIds.value = it }
        // Any non-empty name replaces the title, including one made only of spaces.
        nameStateFlow.value.takeIf { it.isNotEmpty() }
            ?.let { title.value = it }
    }

    /** Follows the device picker's answer on [handle] until the view model ends. */
    suspend fun collectSavedStateResult(handle: SavedStateHandle): Nothing = handle.collectData(this)

    /** The server took the authorization: say so and leave the page. */
    fun onAuthorizeSuccess() {
        Toast.makeText(ApiEnvConfig.appContext(), "授权成功", Toast.LENGTH_SHORT).show()
        navigateBack()
    }
}
