/*
 * Toggles itemId in the view model's ignoredPaths state: a present id is removed and an absent one
 * added. Doing this inside update keeps concurrent changes from being lost.
 */
package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import kotlinx.coroutines.flow.update

internal class ToggleAppSelectionReference(private val viewModel: FileAddViewModel) : Function1<Int, Unit> {
    override operator fun invoke(itemId: Int) {
        val activeUploads = viewModel.ignoredPaths
        activeUploads.update {
            if (it.contains(itemId)) it - itemId else it + itemId
        }
    }
}
