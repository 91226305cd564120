/*
 * Callback for the forgot-password row; it opens the "SafeCodeEdit" route through the view model's
 * navigateTo.
 */
package com.zenbero.app.feature.platform.transfer.view

import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class ForgetPasswordRef(
    private val viewModel: CloudTransferViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo("SafeCodeEdit")
    }

}
