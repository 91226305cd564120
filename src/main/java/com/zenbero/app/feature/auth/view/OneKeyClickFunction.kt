/*
 * Click handler for one-tap login: without agreement it shows a toast and stops, otherwise it asks
 * the manager's auth helper for a login token, passing 3000 as given.
 */
package com.zenbero.app.feature.auth.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

class OneKeyClickFunction(private val viewModel: LoginViewModel): () -> Unit {
    override fun invoke() {
        if (!viewModel.agreed.value) {
            Toast.makeText(ApiEnvConfig.appContext(), "请阅读并同意协议内容", Toast.LENGTH_SHORT).show()
            return
        }
        val manager = viewModel.oneKeyLoginManager
        // The safe call means nothing is requested when authHelper is null.
        manager.authHelper?.getLoginToken(manager.context, 3000)
    }
}
