/*
 * Click callback that asks the personal center view model to navigate to the security route for
 * updating the password.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel

internal class PersonalCenterPwdSecurityPageRef(
    private val receiver: PersonalCenterViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateTo("center/updatePwd/security")
    }
}
