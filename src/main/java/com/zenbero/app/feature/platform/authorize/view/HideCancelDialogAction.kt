/*
 * Dismiss callback for the cancel-authorization dialog that only sets processing to false, the
 * same flag CancelAuthorizeAction clears before sending its request.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel

/** 隐藏取消授权弹窗 */
class HideCancelDialogAction(private val viewModel: AuthorizeManageViewModel) : () -> Unit {

    override fun invoke() {
        // 隐藏弹窗状态
        viewModel.processing.value = false
    }
}
