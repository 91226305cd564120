/*
 * Back-press callback object that delegates to the view model's navigateBack, leaving the transfer
 * screen.
 */
package com.zenbero.app.feature.platform.transfer.view

import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class BackClickRef(
    private val viewModel: CloudTransferViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }

}
