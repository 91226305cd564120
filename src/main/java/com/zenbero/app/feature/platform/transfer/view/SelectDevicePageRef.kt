/*
 * Callback that opens the "device/selection" route by calling navigateTo on
 * CloudTransferViewModel.
 */
package com.zenbero.app.feature.platform.transfer.view

import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class SelectDevicePageRef(
    private val viewModel: CloudTransferViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo("device/selection")
    }

}
