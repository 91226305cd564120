/*
 * Submit handler for the transfer form. It reads the password from searchText, the recipient
 * account from query, the device ids from items and the agreement flag from selected on
 * CloudTransferViewModel. It shows a toast for the first missing value. Otherwise it sends an
 * AuthorizeOvertimeParam through pageRepository.transferAdd and hands a success to the view
 * model's ResultCallback.
 */
package com.zenbero.app.feature.platform.transfer.view

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.platform.transfer.viewmodel.CloudTransferViewModel

class SubmitRef(
    private val viewModel: CloudTransferViewModel
) : () -> Unit {
    override fun invoke() {
        val password = viewModel.searchText.value
        val giveAccount = viewModel.query.value


        val selectedIds = viewModel.items.value
        // Checks run in a fixed order (devices, account, password, agreement), and each returns
        // early, so one tap shows at most one toast.
        if (selectedIds.isEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "请选择云手机", Toast.LENGTH_SHORT).show()
            return
        }
        //检查账号是否填写
        if (giveAccount.isEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "请输入接收方的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        if (password.isEmpty()) {
            Toast.makeText(ApiEnvConfig.appContext(), "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }

        if (!viewModel.selected.value) {
            Toast.makeText(ApiEnvConfig.appContext(), "请仔细阅读并同意转移协议", Toast.LENGTH_SHORT).show()
            return
        }


        val param = AuthorizeOvertimeParam(
            account = giveAccount, deviceIds = selectedIds, secureCode = password,
        )
        // The request runs in viewModelScope, so it is cancelled if the view model is cleared;
        // only an onSuccess handler is supplied here.
        NetResultHandler.collectResult(
            scope = viewModel.viewModelScope,
            flow = viewModel.pageRepository.transferAdd(param).toStateFlow(),
            onSuccess = viewModel.ResultCallback()
        )
    }

}
