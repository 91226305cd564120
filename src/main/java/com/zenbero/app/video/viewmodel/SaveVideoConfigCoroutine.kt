/*
 * Persists a DeviceConfig through VideoPlayNewViewModel's appState, the counterpart of
 * SavePhoneConfigCoroutine for that view model.
 */
package com.zenbero.app.video.viewmodel

import com.zenbero.app.core.model.entity.DeviceConfig
import kotlinx.coroutines.CoroutineScope

class SaveVideoConfigCoroutine(
    val viewModel: VideoPlayNewViewModel,
    val config: DeviceConfig
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appState.saveDeviceConfig(config)
    }
}
