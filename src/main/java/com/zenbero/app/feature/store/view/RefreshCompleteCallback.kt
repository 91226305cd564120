/*
 * Builds a callback that sets viewModel.renewing to true, then starts ResetFlagAfterDelay's
 * resetAfterDelay in viewModelScope.
 */
package com.zenbero.app.feature.store.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel
import com.zenbero.app.feature.store.viewmodel.ResetFlagAfterDelay
import kotlinx.coroutines.launch

internal fun RefreshCompleteCallback(viewModel: DeviceRenewViewModel): Function0<Unit> =
    {
        viewModel.renewing.value = true
        viewModel.viewModelScope.launch {
            // Launched rather than awaited, so the callback returns at once; cancelling
            // viewModelScope also drops the pending reset.
            ResetFlagAfterDelay(viewModel).resetAfterDelay()
        }
    }
