/*
 * Applies a sort menu choice to the view model's orderBy and asc states, then reloads the device
 * list.
 */
package com.zenbero.app.feature.home.view

import com.zenbero.app.feature.home.viewmodel.HomeViewModel

/** 排序菜单项点击：应用对应的 orderBy 与 asc 组合，并刷新列表。 */
internal class SortItemClickAction(
  private val viewModel: HomeViewModel,
) : (Int) -> Unit {
  override fun invoke(index: Int) {
    val asc = viewModel.ascState
    val orderBy = viewModel.orderByState
    // Any index outside 0 to 3 keeps the previous orderBy and asc but still reaches the refresh
    // below.
    when (index) {
      0 -> {
        orderBy.value = "time"
        asc.value = "asc"
      }

      1 -> {
        orderBy.value = "time"
        asc.value = "desc"
      }

      2 -> {
        orderBy.value = "nick"
        asc.value = "asc"
      }

      3 -> {
        orderBy.value = "nick"
        asc.value = "desc"
      }
    }
    viewModel.refreshDeviceList()
  }
}
