/*
 * Duration-authorization handler that receives the entered hour count as a string. It clears busy,
 * then rejects an empty device selection or a duration that is not a positive integer, each with a
 * toast. On valid input it posts the hours and the selected ids to authorizeOvertime and collects
 * the result on viewModelScope with AuthorizeManageCallback code 1.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageCallback
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import com.zenbero.app.core.net.result.toStateFlow

/** 时长授权 */
class DurationAuthorizeAction(private val viewModel: AuthorizeManageViewModel) : (String) -> Unit {

    override fun invoke(duration: String) {
        // busy is cleared before any check, so rejected input also resets it.
        viewModel.busy.value = false

        if (viewModel.items.value.isEmpty()) {
            android.widget.Toast.makeText(com.zenbero.app.core.utils.ApiEnvConfig.appContext(), "请选择设备", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        // 验证时长
        if (!duration.matches(Regex("^[1-9]\\d*$"))) {
            // Reached for input such as "0", "01", "-3", "1.5" or an empty string; values like "1"
            // or "24" pass and are sent unchanged as the hour string.
            android.widget.Toast.makeText(com.zenbero.app.core.utils.ApiEnvConfig.appContext(), "请输入正确的数字", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        // 批量授权
        val body = AuthorizeOvertimeParam(hour = duration, ids = viewModel.items.value)
        val flow = viewModel.pageRepository.authorizeOvertime(body).toStateFlow()
        NetResultHandler.collectResult(viewModel.viewModelScope, flow, onSuccess = AuthorizeManageCallback(viewModel, 1))
    }
}
