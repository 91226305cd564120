/*
 * A no-argument callback that clears the view model's permissionRequested flag by writing false to
 * its value.
 */
package com.zenbero.app.feature.platform.fileupload.view

import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel

internal class DismissDiskPermissionReference(private val viewModel: FileAddViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.permissionRequested.value = false
    }
}
