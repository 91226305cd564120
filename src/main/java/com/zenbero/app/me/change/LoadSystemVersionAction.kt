package com.zenbero.app.me.change

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler.collectResult
import com.zenbero.app.core.net.result.toStateFlow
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
                .toStateFlow(),
            onSuccess = { viewModel.systemVersionList.value = it ?: emptyList() }
        )
        // The package tree loads in its own coroutine on the view model scope, so execute returns
        // without waiting for it.
        viewModel.viewModelScope.launch { ReplaceTreeLoader(viewModel).load() }
    }
}
