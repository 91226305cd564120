/*
 * Navigates to the "file/upload" route, then launches ResetSelectionAfterScan in the view model's
 * scope, so the reset runs as a coroutine rather than inside the click itself.
 */
package com.zenbero.app.feature.platform.fileupload.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import com.zenbero.app.feature.platform.fileupload.viewmodel.ResetSelectionAfterScan
import kotlinx.coroutines.launch

internal class OnSubmitReference(private val viewModel: FileAddViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.navigateTo("file/upload")
        viewModel.viewModelScope.launch {
            ResetSelectionAfterScan(viewModel)()
        }
    }
}
