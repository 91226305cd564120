/*
 * Click handler that asks the personal-center view model to navigate to the real-name
 * authentication route.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalCenterViewModel

class RealNameAuthNavigation(val viewModel: PersonalCenterViewModel) : () -> Unit{
    override fun invoke() {
        viewModel.navigateTo("center/realNameAuth")
    }
}
