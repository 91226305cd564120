package com.zenbero.app.feature.platform.invite.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.RenewDevicesLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry

internal class InvitationRenewEffect(
    private val viewModel: InvitationRenewViewModel,
    private val backStackEntry: NavBackStackEntry?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing without a back stack entry. The load runs in viewModelScope rather than
        // the given scope, so leaving composition does not cancel it.
        backStackEntry?.savedStateHandle?.let { handle ->
            viewModel.viewModelScope.launch { RenewDevicesLoader(handle, viewModel).load() }
        }
    }
}
