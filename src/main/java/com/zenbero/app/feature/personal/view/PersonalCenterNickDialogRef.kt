package com.zenbero.app.feature.personal.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.handleResult
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel

internal class PersonalCenterNickDialogRef(
    private val receiver: PersonalCenterViewModel,
) : () -> Unit {
    override fun invoke() {
        // Refreshing is set before the cancel code request starts; success goes to
        // PersonalCenterCallback with 6.
        receiver.refreshing.value = true
        handleResult(receiver.viewModelScope, state.toStateFlow(receiver.repository.accountCancelCode()), onSuccess = PersonalCenterCallback(receiver, 6))
    }
}
