/*
 * Turns a menu position into a DeviceMenuItem and performs that item's action on
 * DeviceControlViewModel. Each action is one of these: navigating to a route built from the
 * current device, setting a dialog or flag state, refreshing, or sending a cloud-phone request
 * through pageRepository. NetResultHandler collects the request's result in the view model's
 * scope. The three navigation branches do nothing while device holds null.
 */
package com.zenbero.app.feature.device.view

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.VePhonePodParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.device.viewmodel.VolcengineResultHandler
import menu.DeviceMenuItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.net.URLDecoder
import java.net.URLEncoder

/** Bound reference to [DeviceControlViewModel]'s `onFunctionItemClick(Int)`, with the handling done here. */
class OnFunctionItemClick(private val receiver: Any?) : Function1<Int, Unit> {

    override fun invoke(p0: Int) {
        val deviceControlViewModel = receiver as DeviceControlViewModel
        val pageRepository = deviceControlViewModel.pageRepository
        val device = deviceControlViewModel.device
        // p0 is an index into DeviceMenuItem.entries, so a value outside 0 until entries.size
        // throws IndexOutOfBoundsException.
        val deviceMenuItem = DeviceMenuItem.entries[p0]
        // str stays empty unless a VEPHONE branch finds a loaded device with a non-null cloudDev.
        var str = ""
        when (deviceMenuItem) {
            DeviceMenuItem.REPLACE_DEVICE -> {
                val value = device.value
                if (value != null) {
                    // Only nick is URL-encoded, so spaces or '&' cannot split the query; "My
                    // Phone" becomes "My+Phone", while id and specId are appended as they are.
                    deviceControlViewModel.navigateTo("replace?id=" + value.id + "&name=" + URLEncoder.encode(value.nick, "UTF-8") + "&specId=" + value.specId)
                }
            }
            DeviceMenuItem.ENTER_DEVICE -> {
                // deviceData holds a URL-encoded value, and onCaptureResult receives the decoded text.
                val decode = URLDecoder.decode(deviceControlViewModel.deviceData.value, "UTF-8")
                deviceControlViewModel.onCaptureResult.invoke(decode)
            }
            DeviceMenuItem.RESTART_DEVICE -> {
                deviceControlViewModel.rebootDialogVisible.value = true
            }
            DeviceMenuItem.RENEW -> {
                val value = device.value
                if (value != null) {
                    val list = mutableListOf(value)
                    // The device is wrapped in a one-element list and serialized as a JSON array
                    // of DeviceEntity; Uri.encode then escapes the quotes and brackets so the
                    // whole array survives as one query value.
                    deviceControlViewModel.navigateTo("device/renew?deviceResult=" + Uri.encode(Json.encodeToString(ListSerializer(DeviceEntity.serializer()), list)))
                }
            }
            DeviceMenuItem.SCREENSHOT -> {
                // The screenshot item refreshes with true, while OnRefreshRef passes false.
                deviceControlViewModel.refresh(true)
            }
            DeviceMenuItem.RESET_FACTORY -> {
                // HideFactoryDialogRef clears this flag again.
                deviceControlViewModel.fullScreen.value = true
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
                // This branch differs from VEPHONE_NEW only in the repository call and the
                // VolcengineResultHandler argument, 1 here and 0 there.
                NetResultHandler.collectResult(
                    deviceControlViewModel.viewModelScope,
                    pageRepository.volcenginePadMode(param).toStateFlow(),
                    onSuccess = VolcengineResultHandler(1)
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
                NetResultHandler.collectResult(
                    deviceControlViewModel.viewModelScope,
                    pageRepository.volcengineNewMachine(param).toStateFlow(),
                    onSuccess = VolcengineResultHandler(0)
                )
            }
        }
    }
}
