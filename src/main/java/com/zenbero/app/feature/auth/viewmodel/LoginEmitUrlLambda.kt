/*
 * Emits the given url on the view model's eventChannel, suspending while emit does.
 */
package com.zenbero.app.feature.auth.viewmodel

suspend fun LoginEmitUrlLambda(viewModel: LoginViewModel, url: String) {
            viewModel.eventChannel.emit(url)
        }
