/*
 * Holds the replacement form's state as MutableStateFlows, most paired with a read-only
 * asStateFlow view for the UI. In init it seeds the device id, name and specId from the "id",
 * "name" and "specId" navigation arguments in the SavedStateHandle. ReplacementDataCollector can
 * overwrite these later from the device picker's answer. setOverlayVisible opens the confirm
 * overlay only once a device, a VIP type and a reason are set. refresh and onBackClick leave the
 * screen through BaseViewModel navigation.
 */
package com.zenbero.app.feature.platform.replace.viewmodel

import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.navigation.NavigationEventHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReplacementViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    /**
     * Stays empty until the "specId" argument or ReplacementDataCollector sets it from the picked
     * device.
     */
    var specId: String = ""
    /**
     * A plain field rather than a flow, so changing it triggers no recomposition; only
     * setOverlayVisible reads it, and only when showing the overlay.
     */
    var reasonSelected: Boolean = false

    val selectedIds = MutableStateFlow<List<String>>(emptyList())

    /**
     * Internal so ReplacementDataCollector can write the picked device's nick, or its id when the
     * nick is empty; the initial text is the placeholder shown before any pick.
     */
    internal val _selectedDeviceName = MutableStateFlow("选择云手机")

    val selectedDeviceName = _selectedDeviceName.asStateFlow()


    val isChecked = MutableStateFlow(false)


    val changeReason = MutableStateFlow<String>("选择更换原因")

    val changeReasonString = changeReason.asStateFlow()

    /** Index of the reason ticked in the reason dialog (LoginProviderType entries). */
    val retryCount = MutableStateFlow(0)


    //私有，提供给ReplacementViewModel 内使用
    val vipType = MutableStateFlow<String>("")

    /**
     * Starts as a placeholder label until a VIP type name is written.
     */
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

    init {
        // Only .value is read, once, so later changes to these keys are not observed here; an
        // absent key yields the "" default.
        val deviceId = savedStateHandle.getStateFlow("id", "")
        val deviceName = savedStateHandle.getStateFlow("name", "")
        val specIdFlow = savedStateHandle.getStateFlow("specId", "")

        // An empty id keeps the default empty list, and a blank id such as " " also leaves the
        // selection empty; any other id becomes a one-item list.
        if (deviceId.value.isNotEmpty()) {
            if (deviceId.value.isNotBlank()) {
                selectedIds.value = listOf(deviceId.value)
            } else {
                selectedIds.value = emptyList()
            }
        }

        // An empty name keeps the placeholder label.
        if (deviceName.value.isNotEmpty()) {
            _selectedDeviceName.value = deviceName.value
        }

        if (specIdFlow.value.isNotEmpty()) {
            specId = specIdFlow.value
        }
    }


    /**
     * Hiding always succeeds. Showing checks the device, then the VIP type, then the reason, and
     * stops at the first gap: with a device chosen but vipType "", only the VIP-type toast appears
     * and the overlay stays hidden.
     */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) {

            if (selectedIds.value.isEmpty()) {
                toast("请选择云手机")
                return
            }

            if (vipType.value.isEmpty()) {
                toast("请选择VIP类型")
                return
            }

            if (!reasonSelected) {
                toast("请选择更换原因")
                return
            }
        }

        overlayVisibleAsState.value = visible

    }

    /**
     * Shows a short toast through ApiEnvConfig.appContext(), so no Activity reference is needed
     * here.
     */
    private fun toast(text: String) = Toast.makeText(ApiEnvConfig.appContext(), text, Toast.LENGTH_SHORT).show()

    fun onBackClick() = navigateBack()

    /** After a replacement: back to the list, which reloads. */
    fun refresh() = navigateBackWithResult(mapOf("refresh" to true))

}
