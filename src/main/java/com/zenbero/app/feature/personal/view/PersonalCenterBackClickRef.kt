/*
 * Back-click callback that hands navigation straight to the personal center view model's
 * navigateBack.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel

internal class PersonalCenterBackClickRef(
    private val receiver: PersonalCenterViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
