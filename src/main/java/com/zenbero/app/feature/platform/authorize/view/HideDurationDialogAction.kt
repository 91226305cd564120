/*
 * Sets busy back to false, undoing ShowDurationDialogAction, which sets it true when items is
 * non-empty.
 */
package com.zenbero.app.feature.platform.authorize.view

import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeManageViewModel

/**
 * Bound reference to [AuthorizeManageViewModel.onHideDurationDialog].
 */
class HideDurationDialogAction(private val receiver: Any?) : Function0<Unit> {
  override fun invoke() {
    (receiver as AuthorizeManageViewModel).busy.value = false
  }
}
