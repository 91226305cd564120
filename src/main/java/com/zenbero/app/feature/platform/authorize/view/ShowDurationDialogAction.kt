package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AuthorizeManageViewModel.onShowDurationDialog].
 */
class ShowDurationDialogAction(receiver: Any?) : FunctionReferenceImpl(
  0,
  receiver,
  AuthorizeManageViewModel::class.java,
  "onShowDurationDialog",
  "onShowDurationDialog()V",
  0
), Function0<Unit> {
  override fun invoke() {
    val viewModel = receiver as AuthorizeManageViewModel
    // busy is set only when items is non-empty; otherwise the hint goes to d_2.a0.
    // CancelDialogAction makes the same check but sets processing instead.
    if ((viewModel.items.value as List<*>).isEmpty()) {
      com.bumptech.glide.d_2.a0("请选择设备")
    } else {
      viewModel.busy.l(null, true)
    }
  }
}
