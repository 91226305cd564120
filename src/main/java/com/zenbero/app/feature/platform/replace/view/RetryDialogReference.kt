package com.zenbero.app.feature.platform.replace.view

import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

/**
 * Passes the requested visibility straight to the view model.
 */
class RetryDialogReference(private val receiver: ReplacementViewModel) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        receiver.updateRetryDialog(visible)
    }
}
