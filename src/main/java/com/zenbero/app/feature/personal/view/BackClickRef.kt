/*
 * Function object that forwards a back action to the password view model's navigateBack.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.UpdatePwdOriginalViewModel

class BackClickRef(private val viewModel: UpdatePwdOriginalViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigateBack()
}
