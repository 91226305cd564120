/*
 * Prepares a DeviceControlModel for one cloud device: it records the context and device id on the
 * model, then launches a CloudScreenshotLoader load for that id in the model's viewModelScope.
 */
package com.zenbero.app.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloudDevInitCoroutine(
    val viewModel: DeviceControlModel,
    val context: Context,
    val cloudDev: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = viewModel
        model.context = context
        val cloudDev = this.cloudDev
        model.pendingDeviceId = cloudDev
        // Load the device in the view model's scope
        model.viewModelScope.launch { CloudScreenshotLoader(cloudDev, null, model).load() }
    }
}
