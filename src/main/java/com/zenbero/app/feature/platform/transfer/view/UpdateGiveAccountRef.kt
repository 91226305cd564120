/*
 * Text-change callback that stores the recipient account in query, the value SubmitRef sends as
 * the account.
 */
package com.zenbero.app.feature.platform.transfer.view

import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class UpdateGiveAccountRef(
    private val viewModel: CloudTransferViewModel
) : (String) -> Unit {

    override fun invoke(newAccount: String) {
        viewModel.query.value = newAccount
    }

}
