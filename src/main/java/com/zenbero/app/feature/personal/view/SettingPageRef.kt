/*
 * Function object that navigates to the setting route without checking login state.
 */
package com.zenbero.app.feature.personal.view

import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel

class SettingPageRef(private val viewModel: PersonalViewModel) : () -> Unit {
    override fun invoke() = viewModel.navigateTo("setting")
}
