/*
 * Suspend lambda that, when run in a coroutine, emits one fixed page URL on the view model's
 * eventChannel.
 */
package com.zenbero.app.feature.auth.viewmodel

import kotlinx.coroutines.CoroutineScope

class AgreementEmitLambda(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(s: CoroutineScope) {
        viewModel.eventChannel.emit("https://portal.example/user/html/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
    }
}
