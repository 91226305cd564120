package com.zenbero.app.feature.platform.replace.view

import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

/**
 * Opens (after the view model's checks) or closes the confirm overlay.
 */
class RetryDialogReference(private val receiver: ReplacementViewModel) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        receiver.setOverlayVisible(visible)
    }
}
