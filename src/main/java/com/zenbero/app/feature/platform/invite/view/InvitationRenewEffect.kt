package com.zenbero.app.feature.platform.invite.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel
import com.zenbero.app.feature.platform.invite.viewmodel.RenewDevicesLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.RouteEntry

internal class InvitationRenewEffect(
    private val viewModel: InvitationRenewViewModel,
    private val backStackEntry: RouteEntry?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing without a back stack entry or lifecycle owner. The load runs in
        // viewModelScope rather than the given scope, so leaving composition does not cancel it.
        backStackEntry?.lifecycleOwner?.let { owner ->
            viewModel.viewModelScope.launch(block = RenewDevicesLoader(owner, viewModel))
        }
    }
}
