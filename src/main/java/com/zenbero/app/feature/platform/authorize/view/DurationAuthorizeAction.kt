package com.zenbero.app.feature.platform.authorize.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageCallback
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import util.toStateFlow

/** 时长授权 */
class DurationAuthorizeAction(private val viewModel: AuthorizeManageViewModel) : (String) -> Unit {

    override fun invoke(duration: String) {
        viewModel.processing.value = false

        // Checks run in order: selection first, then duration, which must be a positive integer
        // without leading zeros, e.g. "30" passes while "0", "05" and "1.5" fail.
        if (viewModel.items.value.isEmpty()) {
            com.bumptech.glide.d_2.a0("请选择设备")
            return
        }

        // 验证时长
        if (!duration.matches(Regex("^[1-9]\\d*$"))) {
            com.bumptech.glide.d_2.a0("请输入正确的数字")
            return
        }

        // 批量授权
        val body = AuthorizeOvertimeParam(duration = duration, map = viewModel.items.value)
        // The selection is sent together with the duration string as entered.
        val flow = viewModel.repository.authorizeOvertime(body).toStateFlow()
        NetResultHandler.std(viewModel.viewModelScope, flow, onSuccess = AuthorizeManageCallback(viewModel, 1))
    }
}
