/*
 * Stores the given entity as device's value, replacing any earlier one.
 */
package com.zenbero.app.feature.device.viewmodel

import com.zenbero.app.core.model.entity.DeviceEntity

/**
 * 发射：单个实体 -> 更新选中设备
 */
internal suspend fun DeviceControlViewModel.emitDeviceEntity(it: DeviceEntity) {
    device.value = it
}
