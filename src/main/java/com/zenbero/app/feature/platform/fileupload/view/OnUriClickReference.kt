/*
 * Takes the picked URIs and navigates to the "file/upload" route. It then launches
 * BuildFileItemsFromUris with those URIs in the view model's scope, so building the items runs as
 * a coroutine tied to the view model's lifetime.
 */
package com.zenbero.app.feature.platform.fileupload.view

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.fileupload.viewmodel.BuildFileItemsFromUris
import com.zenbero.app.feature.platform.fileupload.viewmodel.FileAddViewModel
import kotlinx.coroutines.launch

internal class OnUriClickReference(private val viewModel: FileAddViewModel) : Function1<List<Uri>, Unit> {
    override operator fun invoke(uris: List<Uri>) {
        viewModel.navigateTo("file/upload")
        viewModel.viewModelScope.launch {
            BuildFileItemsFromUris(model = viewModel, uris = uris)()
        }
    }
}
