/*
 * Callback object that opens the "TransferHistory" route through the view model's navigateTo.
 */
package com.zenbero.app.feature.platform.transfer.view

import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class RecordPageRef(
    private val viewModel: CloudTransferViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo("TransferHistory")
    }

}
