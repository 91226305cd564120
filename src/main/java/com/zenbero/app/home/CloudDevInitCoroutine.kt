package com.zenbero.app.home

import android.content.Context
import androidx.lifecycle.w0_2
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.i0_2

class CloudDevInitCoroutine(
    val viewModel: DeviceControlModel,
    val context: Context,
    val cloudDev: String,
) : suspend (d0_2) -> Unit {

    /**
     * context and pendingDeviceId are assigned before the load is launched, so both are already
     * set when it starts.
     */
    override suspend fun invoke(scope: d0_2) {
        val model = viewModel
        model.context = context
        val cloudDev = this.cloudDev
        model.pendingDeviceId = cloudDev
        // Load the device in the view model's scope
        i0_2.i(w0_2.h(model), null, null, CloudScreenshotLoader(cloudDev, null, model, null), 3)
    }
}
