/*
 * Wraps the view model in a no-argument function value that sets confirmVisible to true on each
 * call.
 */
package com.zenbero.app.feature.platform.replace.view

import com.zenbero.app.feature.platform.replace.viewmodel.ReplacementViewModel

class ReasonDialogReference(private val receiver: ReplacementViewModel) : () -> Unit {
    override fun invoke() {
        receiver.confirmVisible.value = true
    }
}
