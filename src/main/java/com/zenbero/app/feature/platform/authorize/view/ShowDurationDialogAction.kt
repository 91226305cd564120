package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel

/**
 * Bound reference to [AuthorizeManageViewModel.onShowDurationDialog].
 */
class ShowDurationDialogAction(private val receiver: Any?) : Function0<Unit> {
  override fun invoke() {
    val viewModel = receiver as AuthorizeManageViewModel
    // busy is set only when items is non-empty; otherwise the hint is toasted.
    // CancelDialogAction makes the same check but sets processing instead.
    if ((viewModel.items.value as List<*>).isEmpty()) {
      android.widget.Toast.makeText(com.zenbero.app.core.utils.ApiEnvConfig.appContext(), "请选择设备", android.widget.Toast.LENGTH_SHORT).show()
    } else {
      viewModel.busy.value = true
    }
  }
}
