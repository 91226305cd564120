/*
 * Adapts the view model's back navigation into a no-argument callback that a click handler can
 * hold.
 */
package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel

internal class AddBackClickReference(private val viewModel: FileAddViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.navigateBack()
    }
}
