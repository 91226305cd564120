package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel

internal class RealNameChangeRef(
    private val receiver: RealNameAuthViewModel,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        val viewModel = receiver
        val text = viewModel.nameText
        val value = p0
        // The text is stored first, so updateSubmitEnabled sees the new name.
        text.value = value
        viewModel.updateSubmitEnabled()
    }
}
