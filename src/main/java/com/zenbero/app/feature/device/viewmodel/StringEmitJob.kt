/*
 * Replaces currentScreenshot's value with the given string.
 */
package com.zenbero.app.feature.device.viewmodel

/**
 * 发射：单个字符串 -> 更新文本
 */
internal suspend fun DeviceControlViewModel.emitString(it: String) {
    currentScreenshot.value = it
}
