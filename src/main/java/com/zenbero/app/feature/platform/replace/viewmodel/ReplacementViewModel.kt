package com.zenbero.app.feature.platform.replace.viewmodel

import androidx.compose.runtime.x1_2
import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReplacementViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    var specId: String = ""
    var reasonSelected: Boolean = false

    private val _selectedDeviceId = MutableStateFlow<List<String>>(emptyList())

    private val _selectedDeviceName = MutableStateFlow("选择云手机")

    val selectedDeviceName = _selectedDeviceName.asStateFlow()


    val isChecked = MutableStateFlow(false)


    private val _changeReason = MutableStateFlow<String>("选择更换原因")

    val changeReasonString = _changeReason.asStateFlow()


    //私有，提供给ReplacementViewModel 内使用
    private val _vipTypeId = MutableStateFlow<String>("")

    val _vipTypeName = MutableStateFlow<String>("选择VIP类型")

    val vipTypeNameString = _vipTypeName.asStateFlow()


    val requestRemark = MutableStateFlow("")


    val confirmVisible = MutableStateFlow(false)

    //确认更换弹框可见
    val confirmVisibleString = confirmVisible.asStateFlow()


    val retentionDays = MutableStateFlow(0)

    val retentionDaysState = retentionDays.asStateFlow()


    val overlayVisibleAsState = MutableStateFlow(false)

    val overlayVisible = overlayVisibleAsState.asStateFlow()


    val isChecked1 = MutableStateFlow(false)

    val isChecked1State = isChecked1.asStateFlow()

    /**
     * Arguments are read once here; later changes to the saved state do not reach these fields. An
     * empty argument keeps the placeholder label or empty list.
     */
    init {
        val deviceId = savedStateHandle.getStateFlow("id", "")
        val deviceName = savedStateHandle.getStateFlow("name", "")
        val specIdFlow = savedStateHandle.getStateFlow("specId", "")

        // A whitespace-only id passes the empty check but not the blank check, so it still leaves
        // no device selected.
        if (deviceId.value.isNotEmpty()) {
            if (deviceId.value.isNotBlank()) {
                _selectedDeviceId.value = listOf(deviceId.value)
            } else {
                _selectedDeviceId.value = emptyList()
            }
        }

        if (deviceName.value.isNotEmpty()) {
            _selectedDeviceName.value = deviceName.value
        }

        if (specIdFlow.value.isNotEmpty()) {
            specId = specIdFlow.value
        }
    }


    /**
     * Opening checks device, then VIP type, then reason, and stops at the first failure, so only
     * one message shows. Closing skips every check.
     */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) {

            if (_selectedDeviceId.value.isEmpty()) {
                x1_2.u("请选择云手机")
                return
            }

            if (_vipTypeId.value.isEmpty()) {
                x1_2.u("请选择VIP类型")
                return
            }

            if (!reasonSelected) {
                x1_2.u("请选择更换原因")
                return
            }
        }

        x1_2.x(visible, overlayVisibleAsState, null)

    }

}
