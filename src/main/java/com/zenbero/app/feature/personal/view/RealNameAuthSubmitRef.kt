/*
 * Submit callback for real-name auth that sends the current name and ID number to the repository.
 * On success it shows a toast and navigates back with a result map.
 */
package com.zenbero.app.feature.personal.view

import androidx.lifecycle.viewModelScope
import android.widget.Toast
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.personal.viewmodel.RealNameAuthViewModel

internal class RealNameAuthSubmitRef(
    private val receiver: RealNameAuthViewModel,
) : () -> Unit {
    override fun invoke() {
        val viewModel = receiver
        // Both inputs are read when the click happens, collection runs in viewModelScope, and no
        // failure handler is passed here.
        NetResultHandler.collectResult(viewModel.viewModelScope, viewModel.repository.addRealNameAuth(viewModel.nameText.value, viewModel.idNumberText.value).toStateFlow(), onSuccess = {
            // The personal center reloads the user when it gets refresh=true back.
            Toast.makeText(ApiEnvConfig.appContext(), "设置成功", Toast.LENGTH_SHORT).show()
            viewModel.navigateBackWithResult(mapOf("refresh" to true))
        })
    }
}
