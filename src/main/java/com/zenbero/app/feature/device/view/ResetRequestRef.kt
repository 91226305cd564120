/*
 * Sends a server reset for the loaded device through pageRepository and does nothing while device
 * holds null. NetResultHandler collects the result in the DeviceControlViewModel's scope. On
 * success it runs RebootDeviceCallback with the view model and 0.
 */
package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.ServerRebootParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.device.viewmodel.RebootDeviceCallback

class ResetRequestRef(private val receiver: Any?) :
    Function0<Unit> {

    override fun invoke() {
        val deviceControlViewModel = receiver as DeviceControlViewModel
        val pageRepository = deviceControlViewModel.pageRepository
        val device = deviceControlViewModel.device
        val value = device.value
        if (value != null) {
            // cloudDev goes into a one-element list as it is, with no fallback to an empty string
            // as in the VEPHONE menu branches; the second argument is 0.
            val param = ServerRebootParam(mutableListOf(value.cloudDev), 0)
            NetResultHandler.collectResult(
                deviceControlViewModel.viewModelScope,
                pageRepository.serverReset(param).toStateFlow(),
                onSuccess = RebootDeviceCallback(deviceControlViewModel, 0)
            )
        }
    }
}
