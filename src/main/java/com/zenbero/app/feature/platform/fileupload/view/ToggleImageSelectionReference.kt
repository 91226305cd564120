/*
 * Flips itemId in or out of the view model's selectedUris state. It uses update, so the read and
 * the write happen as one compare-and-set step.
 */
package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import kotlinx.coroutines.flow.update

internal class ToggleImageSelectionReference(private val viewModel: FileAddViewModel) : Function1<Int, Unit> {
    override operator fun invoke(itemId: Int) {
        val activeUploads = viewModel.selectedUris
        activeUploads.update {
            if (it.contains(itemId)) it - itemId else it + itemId
        }
    }
}
