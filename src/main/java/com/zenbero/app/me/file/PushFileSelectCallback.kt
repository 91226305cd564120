/*
 * Works as a no-argument action for one button, chosen by index, and acts on
 * PushFileSelectDeviceModel state keyed by pagerState.currentPage. Index 0 enters selection mode,
 * and index 1 toggles select-all for the current tab. Any other index checks the selection, marks
 * the chosen devices as pushing and launches PushFileToDevicesAction in the model's scope.
 */
package com.zenbero.app.me.file

import com.zenbero.app.core.utils.ApiEnvConfig
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import android.widget.Toast
import kotlinx.coroutines.launch

class PushFileSelectCallback(
  private val model: PushFileSelectDeviceModel,
  private val pagerState: PagerState,
  private val index: Int
): () -> Unit {
  override fun invoke() {
    when (index) {
      //选择按钮

      0 -> {
        model.isSelectMode = true
        model.runMenuAction(pagerState.currentPage)
      }

      //全选

      1 -> {
        val selectedMap = model.selectedDevices
        val checkedState = model.checkedStates

        // The checked flag and the selected indices are both keyed by pagerState.currentPage.
        checkedState.value[pagerState.currentPage] = !checkedState.value[pagerState.currentPage]
        if (checkedState.value[pagerState.currentPage]) {
          val selectedSet = selectedMap[pagerState.currentPage] ?: run {
            val newSet = SnapshotStateList<Int>()
            selectedMap[pagerState.currentPage] = newSet
            newSet
          }
          for (i in model.deviceList[pagerState.currentPage]!!.indices) {
            selectedSet.add(i)
          }
        } else {
          selectedMap[pagerState.currentPage]?.clear()
        }

      }

      //下一步

      else -> {
        val currentTabIndex = pagerState.currentPage
        val selectedIndices = model.selectedDevices[currentTabIndex]
        if (selectedIndices.isNullOrEmpty()) {
          Toast.makeText(ApiEnvConfig.appContext(), "请先选择设备", Toast.LENGTH_SHORT).show()
        } else {
          val devices = model.deviceList[currentTabIndex]!!
          val ids = mutableListOf<String>()
          // Each chosen device id is mapped to the in-progress text and published to deviceInfo
          // before the push coroutine starts, so status is shown right away.
          val info = mutableMapOf<String, String>()
          selectedIndices.forEach { idx ->
            val device = devices[idx]
            ids += device["id"] as String
            info[device["id"] as String] = "推送中..."
          }
          model.deviceInfo.value = info

          model.viewModelScope.launch {
            PushFileToDevicesAction(model, ids, selectedIndices, devices, info).run()
          }
        }
      }
    }
  }
}
