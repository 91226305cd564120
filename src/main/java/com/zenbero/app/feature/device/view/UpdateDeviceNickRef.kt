/*
 * Sends a nick change for one device through pageRepository.deviceUpdateNick and collects the
 * result as a StateFlow in the view model's scope via NetResultHandler.
 */
package com.zenbero.app.feature.device.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel

class UpdateDeviceNickRef(
    private val receiver: DeviceControlViewModel
) : Function2<String, String, Unit> {
    override fun invoke(id: String, nick: String) {
        val params = mutableMapOf("id" to id, "nick" to nick)
        // Only a success touches state: the device flow is copied with the new nick, and it stays
        // null if no device is loaded. No failure handler is passed here.
        NetResultHandler.collectResult(
            receiver.viewModelScope,
            receiver.pageRepository.deviceUpdateNick(params).toStateFlow(),
            onSuccess = { _ ->
                // The shown device keeps its fields with the new nick.
                receiver.device.value = receiver.device.value?.copy(nick = nick)
            }
        )
    }
}
