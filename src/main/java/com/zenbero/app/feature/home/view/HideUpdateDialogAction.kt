/*
 * Clears the view model's updateAvailableState flag each time it is invoked, with no other effect.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

internal class HideUpdateDialogAction(
  private val viewModel: HomeViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.updateAvailableState.value = false
  }
}
