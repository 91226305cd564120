package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import app.ui.AbstractDecoder
import com.zenbero.app.core.model.request.ServerRebootParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.device.viewmodel.RebootDeviceCallback
import kotlin.jvm.internal.FunctionReferenceImpl

class RebootRequestAction(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, DeviceControlViewModel::class.java, "rebootReq", "rebootReq()V", 0),
    () -> Unit {

    /**
     * Does nothing when no device is selected; otherwise only that one device is rebooted.
     */
    override fun invoke() {
        val viewModel = receiver as DeviceControlViewModel
        val value = viewModel.mutableSelectedDevice.value
        if (value != null) {
            // A one-element list holding the selected device's cloudDev.
            val param = ServerRebootParam(mutableListOf(value.cloudDev), 0)
            NetResultHandler.launchRequest(
                viewModel.viewModelScope,
                AbstractDecoder.toStateFlow(viewModel.pageRepository.serverReboot(param)), false, null,
                RebootDeviceCallback(viewModel, 1), null, 44
            )
        }
    }
}
