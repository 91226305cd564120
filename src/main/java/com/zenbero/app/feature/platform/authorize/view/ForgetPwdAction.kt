/*
 * Calls navigateTo with the "SafeCodeEdit" route on each invocation, packaged as a reusable
 * no-argument action.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.CloudAuthorizeViewModel

class ForgetPwdAction(
    private val viewModel: CloudAuthorizeViewModel
) : Function0<Unit> {

    override fun invoke(): Unit =
        viewModel.navigateTo("SafeCodeEdit")
}
