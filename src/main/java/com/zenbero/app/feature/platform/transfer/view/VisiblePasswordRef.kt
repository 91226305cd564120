/*
 * Toggle callback that stores password visibility in the view model's refreshing flow, replacing
 * it with each new value.
 */
package com.zenbero.app.feature.platform.transfer.view

import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class VisiblePasswordRef(
    private val viewModel: CloudTransferViewModel
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        viewModel.refreshing.value = visible
    }

}
