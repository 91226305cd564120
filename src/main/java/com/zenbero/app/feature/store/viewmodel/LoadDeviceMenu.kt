/*
 * Fetches the device menu from the repository as a state flow and passes each successful result to
 * StoreDataCallback with kind 1, which rebuilds the menu groups.
 */
package com.zenbero.app.feature.store.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.CoroutineScope

class LoadDeviceMenu(private val viewModel: DeviceStoreViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val scope = viewModel.viewModelScope
        val menus = viewModel.repository.deviceMenu().toStateFlow()
        // Collection is given the view model's scope rather than the invoking coroutineScope.
        NetResultHandler.collectResult(scope, menus, onSuccess = com.zenbero.app.feature.store.viewmodel.StoreDataCallback(viewModel, 1))
    }
}
