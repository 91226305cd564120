/*
 * Opens the message list for a logged-in user and the login route otherwise, reading loggedIn's
 * current value at tap time.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel

class MsgPageRef(private val viewModel: PersonalViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.appState.loggedIn.value) {
            viewModel.navigateTo("MessageList")
        } else {
            viewModel.navigateTo("auth/login")
        }
    }
}
