/*
 * Calls refreshSelection inside viewModelScope, so the call returns at once and the work is
 * cancelled if the view model is cleared.
 */
package com.zenbero.app.feature.store.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import kotlinx.coroutines.launch

class SelectAllAction(private val viewModel: DeviceSelectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.apply {
            viewModelScope.launch {
                refreshSelection()
            }
        }
    }
}
