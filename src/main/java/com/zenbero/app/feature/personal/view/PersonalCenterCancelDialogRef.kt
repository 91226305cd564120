package com.zenbero.app.feature.personal.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.handleResult
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel

internal class PersonalCenterCancelDialogRef(
    private val receiver: PersonalCenterViewModel,
) : () -> Unit {
    override fun invoke() {
        // The dialog flag is set before the cancel code request finishes; success goes to
        // PersonalCenterCallback with 6.
        receiver.showDialog.value = true
        handleResult(receiver.viewModelScope, state.toStateFlow(receiver.repository.accountCancelCode()), onSuccess = PersonalCenterCallback(receiver, 6))
    }
}
