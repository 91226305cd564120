package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import androidx.lifecycle.viewModelScope
import com.zenbero.app.feature.platform.authorize.viewmodel.toggleDevice
import kotlinx.coroutines.launch

/**
 * Bound reference to [AuthorizeManageViewModel.updateCheckState]; launches the update
 * in the view model's scope.
 */
class UpdateCheckStateAction(private val receiver: Any?) : Function1<String, Unit> {
  /**
   * This returns once the job is handed to the view model's scope, before the update runs. Each
   * call launches its own toggle, so repeated ids are not merged.
   */
  override fun invoke(id: String) {
    val viewModel = receiver as AuthorizeManageViewModel
    viewModel.viewModelScope.launch { viewModel.toggleDevice(id) }
  }
}
