package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AuthorizeManageViewModel.onHideDurationDialog].
 */
class HideDurationDialogAction(receiver: Any?) : FunctionReferenceImpl(
  0,
  receiver,
  AuthorizeManageViewModel::class.java,
  "onHideDurationDialog",
  "onHideDurationDialog()V",
  0
), Function0<Unit> {
  /**
   * Clears busy without checking items, unlike ShowDurationDialogAction, which sets it only when
   * items is non-empty.
   */
  override fun invoke() {
    (receiver as AuthorizeManageViewModel).busy.l(null, false)
  }
}
