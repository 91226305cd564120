package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import mode.CenterFunctionItem

/**
 * Bound reference to PersonalViewModel.toCenterFuncItem. The receiver must be a PersonalViewModel,
 * or invoke throws ClassCastException.
 */
class PersonalCenterFuncItemRef(receiver: Any): FunctionReferenceImpl(1, receiver, PersonalViewModel::class.java, "toCenterFuncItem", "toCenterFuncItem(Lcom/zenbero/app/feature/personal/mode/CenterFunctionItem;)V", 0),
    Function1<CenterFunctionItem, Unit> {
    override fun invoke(p0: CenterFunctionItem) {
        val viewModel = this.receiver as PersonalViewModel
        // Every item needs a logged-in user. Otherwise the login route opens and the tapped item
        // is dropped.
        if (!viewModel.appState.loggedIn.value) {
            viewModel.navigateTo("auth/login")
            return
        }
        when (p0) {
            CenterFunctionItem.ORDER_RECORD -> {
                viewModel.navigateTo("OrderRecord")
            }

            CenterFunctionItem.EQUIPMENT_RENEWAL -> {

                // Builds "device/renew/selection?isRenewDevice=false", so selection opens outside
                // renewal mode.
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
