package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

class OneKeyClickFunction(private val viewModel: LoginViewModel): () -> Unit {
    override fun invoke() {
        if (!viewModel.agreed.value) {
            com.bumptech.glide.d_2.a0("请阅读并同意协议内容")
            return
        }
        val manager = viewModel.oneKeyLoginManager
        // Nothing happens when authHelper is null; the agreement check above runs first.
        manager.authHelper?.getLoginToken(manager.context, 3000)
    }
}
