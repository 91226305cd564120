/*
 * Emits the fixed privacy policy page address on eventChannel for whoever observes it.
 */
package com.zenbero.app.feature.auth.viewmodel

suspend fun PrivacyPolicyUrlLambda(viewModel: LoginViewModel) {
        viewModel.eventChannel.emit("https://portal.example/user/html/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html")
    }
