/*
 * Starts a search from the current search text and then empties it; with no text it only shows a
 * short toast.
 */
package com.zenbero.app.feature.home.view

import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.feature.home.viewmodel.HomeViewModel

/** 搜索入口：searchText 非空时更新状态、刷新并清空输入；为空时仅提示。 */
internal class ToSearchAction(
  private val viewModel: HomeViewModel,
) : () -> Unit {
  override fun invoke() {
    val typeState = viewModel.searchTextState
    val text = typeState.value
    // Only a zero-length string is rejected; text made of spaces counts as non-empty and is
    // searched.
    if (text.isNotEmpty()) {
      viewModel.searchDeviceState.value = false
      viewModel.loginCheckingState.value = true
      viewModel.checkLoginAndRefresh()
      typeState.value = ""
    } else {
      Toast.makeText(ApiEnvConfig.appContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show()
    }
  }
}
