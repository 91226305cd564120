/*
 * Opens the authorize/manage route for one order with its number and state, sending type 2 while
 * the record page's type switch is on, otherwise 1.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel

class AuthorizeManageRef(private val receiver: AuthorizeRecordViewModel) : (String, String) -> Unit {
    override fun invoke(orderNo: String, state: String) {
        return receiver.navigateTo("authorize/manage?type=${if (receiver.typeSwitch.value) 2 else 1}&orderNo=$orderNo&state=$state")
    }
}
