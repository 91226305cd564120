/*
 * Closes the home sort menu by setting the view model's sortMenuExpandedState to false.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

/** 关闭排序菜单：把 refreshState 置为 false。 */
internal class HideSortMenuAction(
  private val viewModel: HomeViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.sortMenuExpandedState.value = false
  }
}
