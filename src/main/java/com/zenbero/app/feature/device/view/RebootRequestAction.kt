/*
 * Sends a server reboot request for the control view model's current device, collects the result
 * in the view model's scope, and calls RebootDeviceCallback(viewModel, 1) on success.
 */
package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.ServerRebootParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.device.viewmodel.RebootDeviceCallback

class RebootRequestAction(private val receiver: Any?) :
    () -> Unit {

    override fun invoke() {
        val viewModel = receiver as DeviceControlViewModel
        val value = viewModel.device.value
        // When no device is held, nothing is sent.
        if (value != null) {
            // The request wraps this device's cloudDev in a new single-element list, with 0 as the
            // second argument.
            val param = ServerRebootParam(mutableListOf(value.cloudDev), 0)
            NetResultHandler.collectResult(
                viewModel.viewModelScope,
                viewModel.pageRepository.serverReboot(param).toStateFlow(), false,
                onSuccess = RebootDeviceCallback(viewModel, 1)
            )
        }
    }
}
