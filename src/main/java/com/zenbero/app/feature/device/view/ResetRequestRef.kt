package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.ServerRebootParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.device.viewmodel.RebootDeviceCallback
import kotlin.jvm.internal.FunctionReferenceImpl
import requests.ResultFlows

class ResetRequestRef(obj: Any?) :
    FunctionReferenceImpl(0, obj, DeviceControlViewModel::class.java, "resetReq", "resetReq()V", 0),
    Function0<Unit> {

    /**
     * Nothing is sent and no callback runs while no device is loaded.
     */
    override fun invoke() {
        val deviceControlViewModel = receiver as DeviceControlViewModel
        val pageRepository = deviceControlViewModel.pageRepository
        val device = deviceControlViewModel.device
        val value = device.value
        if (value != null) {
            // The loaded device's cloudDev is sent as a one-element list.
            val param = ServerRebootParam(mutableListOf(value.cloudDev), 0)
            // The request runs in viewModelScope, so it is cancelled when the ViewModel is
            // cleared.
            NetResultHandler.launchRequest(
                deviceControlViewModel.viewModelScope,
                ResultFlows.asResultFlow(pageRepository.serverReset(param)),
                callback = RebootDeviceCallback(deviceControlViewModel, 0)
            )
        }
    }
}
