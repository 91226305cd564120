/*
 * Back-click callback that asks the bind-mobile view model to navigate back.
 */
package com.zenbero.app.feature.auth.view

import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel

class BackClickHandler(private val receiver: BindMobileViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateBack()
    }
}
