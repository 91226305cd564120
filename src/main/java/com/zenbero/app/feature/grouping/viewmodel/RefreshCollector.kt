/*
 * Reloads the model's groups each time the saved "refresh" flag becomes true, then clears the
 * flag.
 */
package com.zenbero.app.feature.grouping.viewmodel

import androidx.lifecycle.SavedStateHandle

internal class RefreshCollector(
  private val savedStateHandle: SavedStateHandle,
  private val model: DeviceGroupRootViewModel,
) {
  suspend fun run() {
    // 持续收集 "refresh" 状态并交给 collector 处理，这个收集不会正常结束
    savedStateHandle.getStateFlow("refresh", false).collect { refresh ->
      if (refresh) {
        model.loadGroups()
        // A state flow skips a value equal to its current one, so clearing the flag lets the next
        // true emit again.
        savedStateHandle["refresh"] = false
      }
    }
  }
}
