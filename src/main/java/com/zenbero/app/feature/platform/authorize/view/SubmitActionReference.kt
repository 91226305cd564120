package com.zenbero.app.feature.platform.authorize.view

import androidx.compose.runtime.x1_2
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel
import network.asRequestFlow

/**
         * 呼叫远程授权并处理结果
         */
        fun SubmitActionReference(viewModel: CloudAuthorizeViewModel) {
            val currentSelectedIds = viewModel.selectedIds.value
            val currentInputValue = viewModel.inputValue.value
            val currentNameValue = viewModel.nameValue.value
            // Checks run in order and stop at the first failure, so only one message is shown. The
            // request is sent only when all four checks pass.
            when {
                currentSelectedIds.isEmpty() -> {
                    x1_2.u("请选择云手机")
                }

                currentInputValue.isEmpty() -> {
                    x1_2.u("请输入授权的手机号")
                }

                currentNameValue.isEmpty() -> {
                    x1_2.u("请输入密码")
                }

                !viewModel.agreed.value -> {
                    x1_2.u("请仔细阅读并同意授权协议")
                }

                else -> {
                    // The param reads the view model values again rather than using the locals
                    // above. Quantity is sent in its string form, so 3 becomes "3".
                    // onAuthorizeSuccess runs only on business success.
                    NetResultHandler.request(
                        scope = viewModel.viewModelScope,
                        flow = viewModel.repository.authorizeAdd(
                            param = AuthorizeOvertimeParam(
                                number = viewModel.inputValue.value,
                                userIds = viewModel.selectedIds.value,
                                quantity = viewModel.quantity.value.toString(),
                                name = viewModel.nameValue.value,
                            ),
                        ).asRequestFlow(),
                        onBusinessSuccess = {
                            viewModel.onAuthorizeSuccess()
                        },
                    )
                }
            }
        }
