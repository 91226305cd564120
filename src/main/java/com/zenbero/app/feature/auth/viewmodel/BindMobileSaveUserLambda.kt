/*
 * Saves the given user through the view model's appState and suspends until saveUser returns.
 */
package com.zenbero.app.feature.auth.viewmodel

import com.zenbero.app.core.model.entity.User

suspend fun BindMobileSaveUserLambda(viewModel: BindMobileViewModel, user: User) {
            viewModel.appState.saveUser(user)
        }
