/*
 * Routes a personal-center function row to its screen, and sends logged-out users to login first.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import mode.CenterFunctionItem

/** PersonalViewModel.toCenterFuncItem as a function: the order / renew / buy row's click. */
class PersonalCenterFuncItemRef(private val receiver: PersonalViewModel) : (CenterFunctionItem) -> Unit {
    override fun invoke(p0: CenterFunctionItem) {
        val viewModel = receiver
        // This is checked before the when, so no row opens its screen while logged out; the early
        // return skips all three branches.
        if (!viewModel.appState.loggedIn.value) {
            viewModel.navigateTo("auth/login")
            return
        }
        when (p0) {
            CenterFunctionItem.ORDER_RECORD -> {
                viewModel.navigateTo("OrderRecord")
            }

            CenterFunctionItem.EQUIPMENT_RENEWAL -> {

                // Gives the route "device/renew/selection?isRenewDevice=false", the renewal
                // selection screen with the flag fixed to false.
                val sb = StringBuilder("device/renew/selection?")
                sb.append("isRenewDevice=false")
                viewModel.navigateTo(sb.toString())
            }

            CenterFunctionItem.PURCHASE_EQUIPMENT -> {
                viewModel.navigateTo("device/store")
            }
        }

    }
}
