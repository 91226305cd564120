/*
 * Click handler that flips the login view model's agreement flag each time it runs.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

class CheckClickFunction(private val viewModel: LoginViewModel): () -> Unit {
    override fun invoke() {
        viewModel.agreed.value = !viewModel.agreed.value
    }
}
