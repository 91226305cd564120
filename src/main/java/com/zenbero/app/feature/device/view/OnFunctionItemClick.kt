package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import collectioncodec.ListCodec
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.VePhonePodParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.device.viewmodel.VolcengineResultHandler
import jsonformat.DeviceJsonCodec
import menu.DeviceMenuItem
import requests.ResultFlows
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [DeviceControlViewModel]'s `onFunctionItemClick(Int)`, with the handling done here. */
class OnFunctionItemClick(obj: Any?) :
    FunctionReferenceImpl(1, obj, DeviceControlViewModel::class.java, "onFunctionItemClick", "onFunctionItemClick(I)V", 0),
    Function1<Int, Unit> {

    /**
     * The menu position selects the action, and each case either navigates, sets a flag or sends a
     * request. Cases that need the device do nothing while none is loaded.
     */
    override fun invoke(p0: Int) {
        val deviceControlViewModel = receiver as DeviceControlViewModel
        val pageRepository = deviceControlViewModel.pageRepository
        val device = deviceControlViewModel.device
        // p0 is used as the enum ordinal, so reordering DeviceMenuItem changes which action a
        // position triggers. An out-of-range index throws.
        val deviceMenuItem = DeviceMenuItem.entries[p0]
        // Only the VEPHONE branches read this. An empty default lets their request go out even
        // when cloudDev is absent.
        var str = ""
        when (deviceMenuItem) {
            DeviceMenuItem.REPLACE_DEVICE -> {
                val value = device.value
                if (value != null) {
                    // nick is URL-encoded so spaces or '&' in it cannot split the query. id and
                    // specId are appended as they are.
                    deviceControlViewModel.navigateTo("replace?id=" + value.id + "&name=" + URLEncoder.encode(value.nick, "UTF-8") + "&specId=" + value.specId)
                }
            }
            DeviceMenuItem.ENTER_DEVICE -> {
                // encodedParam holds a URL-encoded value, and onResult receives the decoded text.
                val decode = URLDecoder.decode(deviceControlViewModel.deviceData.encodedParam.value, "UTF-8")
                deviceControlViewModel.onResult.invoke(decode)
            }
            DeviceMenuItem.RESTART_DEVICE -> {
                // This only sets the confirmation flag. No restart request is sent here.
                deviceControlViewModel.mutableConfirmed.value = true
            }
            DeviceMenuItem.RENEW -> {
                val value = device.value
                if (value != null) {
                    val list = mutableListOf(value)
                    // The renew route takes a JSON list, so a single device is wrapped as a
                    // one-element list.
                    deviceControlViewModel.navigateTo("device/renew?deviceResult=" + DeviceJsonCodec.Default.encode(ListCodec(DeviceEntity.serializer(), 0), list))
                }
            }
            DeviceMenuItem.SCREENSHOT -> {
                // true here, while the plain refresh reference passes false.
                deviceControlViewModel.refresh(true)
            }
            DeviceMenuItem.RESET_FACTORY -> {
                // HideFactoryDialogRef sets this flag back to false.
                deviceControlViewModel.mutablePending.value = true
            }
            DeviceMenuItem.AUTHORIZATION_MANAGE -> {
                val value = device.value
                if (value != null) {
                    deviceControlViewModel.navigateTo("authorize?id=" + value.id + "&name=" + URLEncoder.encode(value.nick, "UTF-8"))
                }
            }
            DeviceMenuItem.VEPHONE_PAD_MODE -> {
                // The request is sent with an empty cloud id when no device is loaded.
                val value = device.value
                if (value != null) {
                    val cloudDev = value.cloudDev
                    if (cloudDev != null) {
                        str = cloudDev
                    }
                }
                val param = VePhonePodParam(str)
                NetResultHandler.launchRequest(
                    deviceControlViewModel.viewModelScope,
                    ResultFlows.asResultFlow(pageRepository.volcenginePadMode(param)),
                    callback = VolcengineResultHandler(1)
                )
            }
            DeviceMenuItem.VEPHONE_NEW -> {
                val value = device.value
                if (value != null) {
                    val cloudDev = value.cloudDev
                    if (cloudDev != null) {
                        str = cloudDev
                    }
                }
                val param = VePhonePodParam(str)
                NetResultHandler.launchRequest(
                    deviceControlViewModel.viewModelScope,
                    ResultFlows.asResultFlow(pageRepository.volcengineNewMachine(param)),
                    callback = VolcengineResultHandler(0)
                )
            }
        }
    }
}
