package com.zenbero.app.feature.platform.transfer.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class VisiblePasswordRef(
    private val viewModel: CloudTransferViewModel
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Password visibility is stored in the view model's refreshing flow.
        x1_2.x(visible, viewModel.refreshing, null)
    }

}
