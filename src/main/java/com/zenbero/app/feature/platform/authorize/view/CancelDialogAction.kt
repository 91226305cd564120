package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AuthorizeManageViewModel.onShowCancelDialog].
 */
class CancelDialogAction(receiver: Any?) : FunctionReferenceImpl(
  0,
  receiver,
  AuthorizeManageViewModel::class.java,
  "onShowCancelDialog",
  "onShowCancelDialog()V",
  0
), Function0<Unit> {
  override fun invoke() {
    val viewModel = receiver as AuthorizeManageViewModel
    // With no items, the hint is passed to d_2.a0 and processing is left unchanged. items must
    // hold a List, or the cast throws.
    if ((viewModel.items.value as List<*>).isEmpty()) {
      com.bumptech.glide.d_2.a0("请选择设备")
    } else {
      viewModel.processing.l(null, true)
    }
  }
}
