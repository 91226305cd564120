/*
 * Forwards each text change into the view model's phoneMaskText, then recomputes whether
 * submitting is enabled.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel

class AssistPwdChangeHandler(val viewModel: UpdatePwdCodeViewModel) : (String) -> Unit{
    override fun invoke(p1: String) {
        viewModel.phoneMaskText.value = p1
        viewModel.updateSubmitEnabled()
    }
}
