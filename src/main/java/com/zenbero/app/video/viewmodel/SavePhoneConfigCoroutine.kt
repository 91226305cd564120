/*
 * Persists a DeviceConfig through VePhoneViewModel's appState; DeviceCallback launches it in its
 * default mode.
 */
package com.zenbero.app.video.viewmodel

import com.zenbero.app.core.model.entity.DeviceConfig
import kotlinx.coroutines.CoroutineScope

class SavePhoneConfigCoroutine(
    val viewModel: VePhoneViewModel,
    val config: DeviceConfig
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appState.saveDeviceConfig(config)
    }
}
