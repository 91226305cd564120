/*
 * Selects all devices as a no-argument callback: invoke starts selectAll on the view model's
 * coroutine scope, so the work is tied to that view model's lifetime.
 */
package com.zenbero.app.feature.platform.authorize.view

import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import com.zenbero.app.feature.platform.authorize.viewmodel.selectAll
import kotlinx.coroutines.launch

/** 全选 */
class AllCheckedAction(private val viewModel: AuthorizeManageViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.selectAll() }
    }
}
