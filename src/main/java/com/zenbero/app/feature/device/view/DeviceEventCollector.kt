package com.zenbero.app.feature.device.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.zenbero.app.feature.auth.view.ScreenshotSaveCollector
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel

@Composable
fun DeviceEventCollector(viewModel: DeviceControlViewModel, context: Context) {
    // Keyed on context, so collection restarts with a new collector whenever the context changes.
    LaunchedEffect(key1 = context) {
        viewModel.events.collect(ScreenshotSaveCollector(context, 1))
    }
}
