package com.zenbero.app.video.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceConfig
import com.zenbero.app.core.model.entity.DeviceEntity
import kotlinx.coroutines.launch

/**
 * Mode 0 fills the pending device list, mode 1 reloads the devices,
 * any other mode saves a device config.
 */
class DeviceCallback(
    val viewModel: VePhoneViewModel,
    val onDone: () -> Any?,
    val mode: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // The list is cleared even when data is null, which leaves it empty.
                val list = data as List<DeviceEntity>?
                viewModel.pendingDevices.clear()
                if (list != null) {
                    val vePhoneViewModel = viewModel
                    for (deviceEntity in list) {
                        // Only the device whose id equals veTicket is checked; any earlier flag on
                        // the others is overwritten.
                        deviceEntity.isChecked = deviceEntity.id == vePhoneViewModel.veTicket
                        vePhoneViewModel.pendingDevices.add(deviceEntity)
                    }
                }
                // Called whether or not a list arrived.
                onDone()
            }
            // Mode 1 ignores data: a changed setting reloads the settings the player reads.
            1 -> viewModel.loadDeviceConfig(onDone)
            else -> {
                val config = data as DeviceConfig?
                if (config != null) {
                    // The save is launched and onDone runs without waiting for it; a null config
                    // skips onDone.
                    viewModel.viewModelScope.launch(block = SavePhoneConfigCoroutine(viewModel, config))
                    onDone()
                }
            }
        }
    }
}
