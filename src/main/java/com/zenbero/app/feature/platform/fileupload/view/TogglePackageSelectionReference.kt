/*
 * Adds itemId to the view model's checkedPaths state if absent and removes it if present. For
 * example, calling it twice with 5 leaves the state as before.
 */
package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import kotlinx.coroutines.flow.update

internal class TogglePackageSelectionReference(private val viewModel: FileAddViewModel) : Function1<Int, Unit> {
    override operator fun invoke(itemId: Int) {
        val activeUploads = viewModel.checkedPaths
        activeUploads.update {
            if (it.contains(itemId)) it - itemId else it + itemId
        }
    }
}
