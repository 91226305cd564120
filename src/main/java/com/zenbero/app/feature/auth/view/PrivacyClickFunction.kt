/*
 * Click handler that launches a coroutine in the login view model's scope, so the work is
 * cancelled when the view model is cleared.
 */
package com.zenbero.app.feature.auth.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.auth.viewmodel.PrivacyPolicyUrlLambda
import kotlinx.coroutines.launch

class PrivacyClickFunction(private val viewModel: LoginViewModel): () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { PrivacyPolicyUrlLambda(viewModel) }
    }
}
