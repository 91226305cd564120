package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel

/**
 * Bound reference to [AuthorizeManageViewModel.onShowCancelDialog].
 */
class CancelDialogAction(private val receiver: Any?) : Function0<Unit> {
  override fun invoke() {
    val viewModel = receiver as AuthorizeManageViewModel
    // With no items, the hint is toasted and processing is left unchanged. items must
    // hold a List, or the cast throws.
    if ((viewModel.items.value as List<*>).isEmpty()) {
      android.widget.Toast.makeText(com.zenbero.app.core.utils.ApiEnvConfig.appContext(), "请选择设备", android.widget.Toast.LENGTH_SHORT).show()
    } else {
      viewModel.processing.value = true
    }
  }
}
