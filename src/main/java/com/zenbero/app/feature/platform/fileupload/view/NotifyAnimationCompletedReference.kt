/*
 * A no-argument callback that sets the view model's loadPending flag to false, which lets
 * UpdateTabByPageReference accept page changes again.
 */
package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel

internal class NotifyAnimationCompletedReference(private val viewModel: FileAddViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.loadPending.value = false
    }
}
