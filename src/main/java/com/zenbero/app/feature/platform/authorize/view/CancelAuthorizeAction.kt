package com.zenbero.app.feature.platform.authorize.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageCallback
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import util.toStateFlow

/** 取消授权 */
class CancelAuthorizeAction(private val viewModel: AuthorizeManageViewModel) : () -> Unit {

    override fun invoke() {
        // 隐藏弹窗状态
        viewModel.processing.value = false

        // The dialog is already hidden here, so an empty selection closes it and returns without
        // sending a request.
        if (viewModel.items.value.isEmpty()) {
            com.bumptech.glide.d_2.a0("请选择设备")
            return
        }

        // 批量取消授权
        val flow = viewModel.repository.authorizeCancel(viewModel.items.value).toStateFlow()
        // Success goes to AuthorizeManageCallback with 2; the duration action passes 1.
        NetResultHandler.handle(viewModel.viewModelScope, flow, onSuccess = AuthorizeManageCallback(viewModel, 2))
    }
}
