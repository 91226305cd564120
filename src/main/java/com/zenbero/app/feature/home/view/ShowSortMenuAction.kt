/*
 * Opens the home sort menu by setting sortMenuExpandedState to true; HideSortMenuAction sets the
 * same flag back to false.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

/** 排序菜单入口：把 refreshState 置为 true 以显示排序菜单。 */
internal class ShowSortMenuAction(
  private val viewModel: HomeViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.sortMenuExpandedState.value = true
  }
}
