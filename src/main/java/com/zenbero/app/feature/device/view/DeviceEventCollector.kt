package com.zenbero.app.feature.device.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.zenbero.app.feature.auth.view.ScreenshotSaveCollector
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import kotlinx.coroutines.flow.map

@Composable
fun DeviceEventCollector(viewModel: DeviceControlViewModel, context: Context) {
    // Keyed on context, so collection restarts with a new collector whenever the context changes.
    LaunchedEffect(key1 = context) {
        // The Java collector gets each Result's value (Bitmap, or the Throwable of a failure).
        viewModel.events.map { it.getOrElse { e -> e } }.collect(ScreenshotSaveCollector(context, 1))
    }
}
