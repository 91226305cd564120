/*
 * Callback for the agreement checkbox: writes the ticked state to selected, which SubmitRef checks
 * before sending.
 */
package com.zenbero.app.feature.platform.transfer.view

import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class AgreeRef(
    private val viewModel: CloudTransferViewModel
) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        viewModel.selected.value = agreed
    }

}
