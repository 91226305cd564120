package com.zenbero.app.feature.home.view

import androidx.compose.runtime.b_2
import androidx.compose.runtime.o_2
import com.zenbero.app.feature.home.viewmodel.HomeViewModel

/**
 * kind 为 0 时重新组合 `HomeContent`；其余 kind 作为 errorHandler，
 * 出错时把 `initialLoadState` 置为 true。
 */
internal class ErrorHandlerLambda private constructor(
  private val kind: Int,
  private val viewModel: HomeViewModel,
) : (Any?, Any?) -> Unit {
  /** 无论 [ignored] 为何值，都创建 kind 为 0 的实例。 */
  constructor(viewModel: HomeViewModel, ignored: Int) : this(0, viewModel)

  constructor(viewModel: HomeViewModel, kind: Int, marker: Byte) : this(kind, viewModel)

  override fun invoke(first: Any?, second: Any?) {
    if (kind == 0) {
      HomeContent(viewModel, first as o_2, b_2.E(1))
    } else {
      viewModel.initialLoadState.value = true
    }
  }
}
