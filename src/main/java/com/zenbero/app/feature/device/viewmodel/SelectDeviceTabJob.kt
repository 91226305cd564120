/*
 * Rebuilds the menu list so only the tab at currentTabIndex gets new children, each checked
 * exactly when its roomVersionId equals specEntity's; other tabs keep their instances, and an
 * out-of-range index changes no tab.
 */
package com.zenbero.app.feature.device.viewmodel

import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity

/**
 * 点击标签：在当前标签内按 roomVersionId 重新标记 isMenuSelect，随后刷新两个选中相关的状态
 */
suspend fun DeviceSelectionViewModel.selectDeviceTab(
    currentTabIndex: Int,
    specEntity: DeviceSpecEntity
) {
    val updated = (deviceMenusFlow.value as Iterable<DeviceMenuEntity>).mapIndexed { idx, menu ->
        if (idx == currentTabIndex) {
            menu.copy(children = menu.children.map {
                // 只有 roomVersionId 相同的项才选中
                it.copy(isChecked = it.roomVersionId == specEntity.roomVersionId)
            }.toMutableList())
        } else menu
    }
    deviceMenusFlow.value = updated
    // Both checks run after the new list is assigned, so if they read deviceMenusFlow they see
    // this selection.
    allSelectedFlow.value = checkSelectionCount()
    hasMatchingSelectionFlow.value = isAnySelectedVisible()
}
