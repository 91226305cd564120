/*
 * Click callback that sends the login view model to the auth/forgetPwd route.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.LoginViewModel

class ForgetPwdNavAction(private val receiver: LoginViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateTo("auth/forgetPwd")
    }
}
