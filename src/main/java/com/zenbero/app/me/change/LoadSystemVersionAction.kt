package com.zenbero.app.me.change

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.collectResult
import extensions.asResult
import kotlinx.coroutines.launch

class LoadSystemVersionAction(
    private val viewModel: ChooseSytemModel
) {
    suspend fun execute() {
        // When no system is selected, the spec id is sent as an empty string.
        collectResult(
            viewModel.viewModelScope,
            viewModel.pageRepository
                .androidSystemVersionBySpecId(viewModel.selectedSystem ?: "")
                .asResult(),
            onSuccess = { viewModel.systemVersionList.value = it }
        )
        // loadSystem runs in its own coroutine on the view model scope, so execute returns without
        // waiting for it.
        viewModel.viewModelScope.launch { loadSystem(viewModel) }
    }
}
