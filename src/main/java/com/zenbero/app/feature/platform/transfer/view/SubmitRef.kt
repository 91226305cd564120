package com.zenbero.app.feature.platform.transfer.view

import androidx.compose.runtime.x1_2
import androidx.lifecycle.viewModelScope
import app.ui.toStateFlow
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class SubmitRef(
    private val viewModel: CloudTransferViewModel
) : () -> Unit {
    /**
     * Checks run in this order: devices, account, password, agreement. The first failure shows its
     * message and returns, so no request is sent.
     */
    override fun invoke() {
        val password = viewModel.searchText.value
        val giveAccount = viewModel.query.value


        val selectedIds = viewModel.items.value
        if (selectedIds.isEmpty()) {
            x1_2.u("请选择云手机")
            return
        }
        //检查账号是否填写
        if (giveAccount.isEmpty()) {
            x1_2.u("请输入接收方的手机号")
            return
        }
        // Only an empty value is rejected; a whitespace-only account or password passes.
        if (password.isEmpty()) {
            x1_2.u("请输入密码")
            return
        }

        if (!viewModel.selected.value) {
            x1_2.u("请仔细阅读并同意转移协议")
            return
        }


        val param = AuthorizeOvertimeParam(
            accountName = giveAccount, deviceIds = selectedIds, password = password,
        )
        // The request runs in the view model scope, and its result goes to the view model's
        // ResultCallback.
        NetResultHandler.handle(
            viewModel = viewModel.viewModelScope,
            flow = viewModel.repository.transferAdd(param).toStateFlow(),
            callback = viewModel.ResultCallback()
        )
    }

}
