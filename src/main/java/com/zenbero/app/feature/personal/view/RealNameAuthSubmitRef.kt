package com.zenbero.app.feature.personal.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.handleResult
import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel

internal class RealNameAuthSubmitRef(
    private val receiver: RealNameAuthViewModel,
) : () -> Unit {
    override fun invoke() {
        val viewModel = receiver
        // Both fields are read once at tap time; edits made after the tap are not part of this
        // request.
        handleResult(viewModel.viewModelScope, state.toStateFlow(viewModel.repository.addRealNameAuth(viewModel.nameText.value, viewModel.idNumberText.value)), onSuccess = coil.disk.b_2(2, viewModel))
    }
}
