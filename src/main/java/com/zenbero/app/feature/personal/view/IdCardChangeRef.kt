/*
 * Callback for ID number edits that stores the new text, then recomputes whether submit is
 * enabled.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel

internal class IdCardChangeRef(
    private val receiver: RealNameAuthViewModel,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        // This write must come before updateSubmitEnabled so that the check sees the new text.
        receiver.idNumberText.value = p0
        receiver.updateSubmitEnabled()
    }
}
