/*
 * Cancel-authorization handler. It closes the dialog by clearing processing, and shows a toast and
 * stops if no devices are selected. Otherwise it sends the selected ids to authorizeCancel and
 * collects the result on viewModelScope, handing success to AuthorizeManageCallback with code 2.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageCallback
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import com.zenbero.app.core.net.result.toStateFlow

/** 取消授权 */
class CancelAuthorizeAction(private val viewModel: AuthorizeManageViewModel) : () -> Unit {

    override fun invoke() {
        // 隐藏弹窗状态
        viewModel.processing.value = false

        // The dialog is already hidden at this point, so an empty selection still closes it.
        if (viewModel.items.value.isEmpty()) {
            android.widget.Toast.makeText(com.zenbero.app.core.utils.ApiEnvConfig.appContext(), "请选择设备", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        // 批量取消授权
        val flow = viewModel.pageRepository.authorizeCancel(viewModel.items.value).toStateFlow()
        NetResultHandler.collectResult(viewModel.viewModelScope, flow, onSuccess = AuthorizeManageCallback(viewModel, 2))
    }
}
