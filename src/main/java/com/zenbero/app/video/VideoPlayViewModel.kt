/*
 * Holds the player screen's device and group lists and starts the coroutines that fill them, take
 * a screenshot of a cloud device, reboot the selected device and save one device setting. All work
 * is launched in viewModelScope, so it stops when the ViewModel is cleared. Loaders receive this
 * ViewModel itself, and loadDevices also gets items, so the lists are shared mutable state written
 * from those coroutines.
 */
package com.zenbero.app.video

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.net.result.NetResultHandler.collectResult
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.launch
import model.GroupItem
import java.util.ArrayList

class VideoPlayViewModel(
    appState: AuthSessionStore,
    private val pageRepository: PageRepository,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    /**
     * Compared with each device id in collectCloudDevices; if it matches none, an empty id list
     * goes to RebootCloudDevicesAction.
     */
    @JvmField
    var selectedDeviceId: String? = null

    @JvmField
    val devices = arrayListOf<DeviceEntity>()

    /** The group list of the player's group popup. */
    val deviceGroups = arrayListOf<GroupItem>()

    /** The device list of the professional-mode popup. */
    val items = arrayListOf<DeviceEntity>()

    fun applyCloudDevice(context: Context, cloudDev: String) {
        try {
            viewModelScope.launch {
                ScreenshotCoroutine(cloudDev, this@VideoPlayViewModel, context).run()
            }
        } catch (e: Exception) {
        }
    }

    fun collectCloudDevices(complete: (Boolean) -> Unit) {
        // Gathers the cloudDev of every device whose id equals selectedDeviceId; duplicate ids
        // give repeated entries.
        val cloudDeviceIds = ArrayList<String>()
        devices.forEach { device ->
            if (device.id == selectedDeviceId) {
                cloudDeviceIds.add(device.cloudDev)
            }
        }
        viewModelScope.launch {
            RebootCloudDevicesAction(cloudDeviceIds, complete).run()
        }
    }

    /** The groups for the group popup (first one selected); onSuccess after a successful load. */
    fun loadGroups(onSuccess: () -> Any?) {
        viewModelScope.launch { DeviceGroupLoader(this@VideoPlayViewModel) { onSuccess() }.load() }
    }

    /** All the user's devices (group "0") for the professional-mode popup. */
    fun loadDevices() {
        // Group id "0" asks for all devices; results go into items and no callback runs
        // afterwards.
        viewModelScope.launch { DeviceListFetcher("0", this@VideoPlayViewModel, {}, items)() }
    }

    /** One group's devices for the player's device list. */
    fun loadDevicesByGroup(groupId: String, onSuccess: () -> Any?) {
        viewModelScope.launch { DeviceListFetcher(groupId, this@VideoPlayViewModel, { onSuccess() })() }
    }

    fun updateSetting(key: String, value: String, onSuccess: () -> Any?) {

        // A one-entry map, e.g. key k with value v sends {k=v}.
        val map = mutableMapOf<String, String>().apply { put(key, value) }

        // The request becomes a StateFlow that collectResult collects in viewModelScope, with
        // onSuccess as its success handler.
        collectResult(
            viewModelScope,
            pageRepository.updateDeviceSetting(map).toStateFlow(),
            onSuccess = { onSuccess.invoke() }
        )
    }
}
