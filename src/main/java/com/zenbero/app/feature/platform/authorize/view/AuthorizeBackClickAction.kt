/*
 * Back-navigation callback that forwards invoke to the view model's onBackClick, so it can be
 * passed wherever a () -> Unit is expected.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel

/** 返回上一页 */
class AuthorizeBackClickAction(private val viewModel: AuthorizeManageViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onBackClick()
    }
}
