/*
 * Cancel-account click callback that first sets the dialog flag, then requests an account-cancel
 * code and passes a successful result to PersonalCenterCallback.
 */
package com.zenbero.app.feature.personal.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel

internal class PersonalCenterCancelDialogRef(
    private val receiver: PersonalCenterViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.showDialog.value = true
        // The request is collected in viewModelScope, so it continues after this click returns,
        // and only the success path is handled here.
        NetResultHandler.collectResult(receiver.viewModelScope, receiver.repository.accountCancelCode().toStateFlow(), onSuccess = PersonalCenterCallback(receiver, 6))
    }
}
