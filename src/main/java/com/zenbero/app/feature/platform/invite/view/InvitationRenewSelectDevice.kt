/*
 * Opens the "device/selection" route so devices can be picked for renewal; it only calls
 * navigateTo.
 */
package com.zenbero.app.feature.platform.invite.view

import com.zenbero.app.feature.platform.invite.viewmodel.InvitationRenewViewModel

internal class InvitationRenewSelectDevice(
    private val viewModel: InvitationRenewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo("device/selection")
    }
}
