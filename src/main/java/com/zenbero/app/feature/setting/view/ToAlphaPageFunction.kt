/*
 * Zero-argument callback that opens the "SphereAlpha" route through the view model.
 */
package com.zenbero.app.feature.setting.view

import com.zenbero.app.feature.setting.viewmodel.SettingViewModel

class ToAlphaPageFunction(private val viewModel: SettingViewModel):Function0<Unit>{
    override fun invoke() {
        viewModel.navigateTo("SphereAlpha")
    }
}
