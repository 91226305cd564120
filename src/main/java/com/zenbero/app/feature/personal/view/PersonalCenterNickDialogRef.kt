package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel

internal class PersonalCenterNickDialogRef(
    private val receiver: PersonalCenterViewModel,
) : () -> Unit {
    override fun invoke() {
        // Opens the nickname dialog (refreshing is its flag); its answer goes to updateNick.
        receiver.refreshing.value = true
    }
}
