package com.zenbero.app.feature.platform.transfer.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferDataCollector
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

/**
 * Collects the back stack entry's saved state into the view model, in the view model's scope.
 * */
class TransferEntryLauncher(
    private val viewModel: CloudTransferViewModel,
    private val backStackEntry: NavBackStackEntry?
) {

    fun start() {

        // With no back stack entry or saved state handle, nothing is collected.
        backStackEntry?.savedStateHandle?.let {
            // The collector lives as long as the view model scope. Each call to start launches
            // another collector.
            viewModel.viewModelScope.launch {
                CloudTransferDataCollector(it, viewModel)
            }
        }

    }
}
