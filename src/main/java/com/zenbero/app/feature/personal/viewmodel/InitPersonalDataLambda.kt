/*
 * Clears the view model's stored session, then navigates back from the screen.
 */
package com.zenbero.app.feature.personal.viewmodel

class InitPersonalDataLambda(
    private val viewModel: PersonalCenterViewModel
) {
    suspend fun invoke() {
        viewModel.appState.clearSession()
        viewModel.navigateBack()
    }
}
