/*
 * Validates the authorize form held in CloudAuthorizeViewModel and, when every check passes, sends
 * an authorizeAdd request whose success goes back to the view model. A failed check shows a short
 * toast and sends nothing.
 */
package com.zenbero.app.feature.platform.authorize.view

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

/**
         * 呼叫远程授权并处理结果
         */
        fun SubmitAuthorization(viewModel: CloudAuthorizeViewModel) {
            val currentSelectedIds = viewModel.selectedIds.value
            val currentInputValue = viewModel.inputValue.value
            val currentNameValue = viewModel.nameValue.value
            // Checks run in order and only the first failing one shows its toast, e.g. with no
            // devices selected and an empty phone field, only the device message appears.
            when {
                currentSelectedIds.isEmpty() -> {
                    Toast.makeText(ApiEnvConfig.appContext(), "请选择云手机", Toast.LENGTH_SHORT).show()
                }

                currentInputValue.isEmpty() -> {
                    Toast.makeText(ApiEnvConfig.appContext(), "请输入授权的手机号", Toast.LENGTH_SHORT).show()
                }

                // nameValue is checked as the password; it is sent below as secureCode.
                currentNameValue.isEmpty() -> {
                    Toast.makeText(ApiEnvConfig.appContext(), "请输入密码", Toast.LENGTH_SHORT).show()
                }

                !viewModel.agreed.value -> {
                    Toast.makeText(ApiEnvConfig.appContext(), "请仔细阅读并同意授权协议", Toast.LENGTH_SHORT).show()
                }

                else -> {
                    // The param reads the view model values again rather than the snapshots above;
                    // hour is quantity as text, e.g. 3 becomes "3". Only onSuccess is passed, so
                    // the view model reacts to success alone.
                    NetResultHandler.collectResult(
                        scope = viewModel.viewModelScope,
                        flow = viewModel.pageRepository.authorizeAdd(
                            param = AuthorizeOvertimeParam(
                                account = viewModel.inputValue.value,
                                deviceIds = viewModel.selectedIds.value,
                                hour = viewModel.quantity.value.toString(),
                                secureCode = viewModel.nameValue.value,
                            ),
                        ).toStateFlow(),
                        onSuccess = {
                            viewModel.onAuthorizeSuccess()
                        },
                    )
                }
            }
        }
