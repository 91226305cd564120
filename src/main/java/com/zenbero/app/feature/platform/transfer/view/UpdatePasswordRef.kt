/*
 * Text-change callback that stores the typed password in searchText, which SubmitRef sends as
 * secureCode.
 */
package com.zenbero.app.feature.platform.transfer.view

import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class UpdatePasswordRef(
    private val viewModel: CloudTransferViewModel
) : (String) -> Unit {
    override fun invoke(newPassword: String) {
        viewModel.searchText.value = newPassword
    }

}
