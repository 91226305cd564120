package com.zenbero.app.feature.grouping.viewmodel

import androidx.lifecycle.t0_2

internal class RefreshCollector(
  private val savedStateHandle: t0_2,
  private val model: DeviceGroupRootViewModel,
) {
  suspend fun run() {
    // 持续收集 "refresh" 状态并交给 collector 处理，这个收集不会正常结束
    savedStateHandle.c(false, "refresh").a.a(
      androidx.compose.foundation.text.input.internal.c_2(3, model),
    )
  }
}
