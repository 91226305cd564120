/*
 * Holds the plan upgrade screen state: chosen device IDs, titles, loading flags, and the selected
 * room version and spec IDs. Device IDs come from the "data" entry of SavedStateHandle through
 * loadDeviceIds. Each new device list resets the plan type title, version and spec.
 */
package com.zenbero.app.feature.platform.combo.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlanUpgradeViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    val deviceIdsState = MutableStateFlow(emptyList<String>())



    //套餐标题
    private val _title = MutableStateFlow("选择云手机");
    val title = _title.asStateFlow()

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState

    val refreshingState = MutableStateFlow(false)

    //套餐类型标题
    internal val _planTypeTitle = MutableStateFlow("套餐类型");
    val planTypeTitle = _planTypeTitle.asStateFlow()

    //版本号
    val roomVersionIdState = MutableStateFlow("")
    //规格Id
    val specIdState = MutableStateFlow("")


    /**
     * Suspends for as long as the calling coroutine lives, because collecting a StateFlow does not
     * complete. When "data" is absent, the first emission is an empty list.
     */
    internal suspend fun loadDeviceIds(savedStateHandle: SavedStateHandle) {
        savedStateHandle
            .getStateFlow("data", emptyList<DeviceEntity>())
            .collect { devices ->
                updateDeviceIds(devices.map { it.id })
            }
    }

    /**
     * A new device list clears any earlier plan choice, so title, spec and version are reset
     * together.
     */
    fun updateDeviceIds(ids: List<String>) {
        deviceIdsState.value = ids
        _planTypeTitle.value = "套餐类型"
        specIdState.value = ""
        roomVersionIdState.value = ""

    }

}
