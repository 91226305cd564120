/*
 * Dispatches a settings row tap by its index: 0 sets the cache flag, 1 starts a version check, 2
 * opens the about page, and any other index does nothing.
 */
package com.zenbero.app.feature.setting.view

import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import androidx.lifecycle.viewModelScope

class OnItemClickFunction(private val viewModel: SettingViewModel):Function1<Int, Unit>{
    override fun invoke(p1: Int) {
        when (p1) {
            0 -> {
                viewModel.hasCacheFlow.value = true
            }

            1 -> {
                // The fetched version goes to SettingResultHandler with kind 1, which compares it
                // with the stored packageInfo.
                NetResultHandler.collectResult(
                    viewModel.viewModelScope,
                    viewModel.repository.appVersionConfig().toStateFlow(),
                    false,
                    onSuccess = SettingResultHandler(viewModel, 1)
                )
            }

            2 -> {
                viewModel.navigateTo("AboutUs")
            }

            else -> {
            }
        }
    }
}
