package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.viewmodel.FileUploadStatusViewModel

internal class StatusBackClickReference(private val viewModel: FileUploadStatusViewModel) : Function0<Unit> {
    /**
     * Back action for the status screen, handled by the view model.
     */
    override operator fun invoke() {
        viewModel.navigateBack()
    }
}
