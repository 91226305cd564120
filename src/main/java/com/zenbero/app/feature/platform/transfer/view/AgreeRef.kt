package com.zenbero.app.feature.platform.transfer.view

import androidx.compose.runtime.x1_2
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class AgreeRef(
    private val viewModel: CloudTransferViewModel
) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        // Sets the selected flag that SubmitRef requires before sending.
        x1_2.x(agreed, viewModel.selected, null)
    }

}
