/*
 * Keeps the form state for authorizing or transferring devices, and isTransfer picks the mode.
 * submit trims the two text fields and hands them, with the success callback, to
 * AuthorizeDeviceRequest inside viewModelScope.
 */
package com.zenbero.app.me.change

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DevicesAuthorizeOrTransferModel : ViewModel() {
    // 是否为转让（否则是授权）
    var isTransfer: Boolean = false

    // 已同意授权/转移协议
    val isProcessing = mutableStateOf(false)

    // 授权数量
    val quantityMutable = MutableStateFlow(1)
    val quantity = quantityMutable.asStateFlow()

    // 接收/被授权账号（手机号）
    val deviceName = mutableStateOf("")

    // 安全密码
    val remark = mutableStateOf("")

    // 设备领取选项
    var devices: List<String> = emptyList()

    // 错误信息
    val errorMessage = mutableStateOf("")

    // 确认弹框（安全提醒）可见
    val isSubmitEnabled = mutableStateOf(false)

    /**
     * Empty input gives 1, and any other text is parsed with toInt, so "3" sets the quantity to 3.
     */
    fun setQuantity(value: String) {
        val newValue = if (value.isEmpty()) {
            1 // 输入框为空时，数量为1
        } else {
            value.toInt()
        }
        quantityMutable.value = newValue
    }

    /**
     * 提交授权设备请求
     */
    fun submit(onSuccess: () -> Unit) {
        // Trimmed copies are taken before launching, so "  a b " is sent as "a b" and later edits
        // to the fields don't change this request.
        val deviceName = deviceName.value.trim()
        val remark = remark.value.trim()
        viewModelScope.launch {
            AuthorizeDeviceRequest(this@DevicesAuthorizeOrTransferModel, deviceName, remark, onSuccess).run()
        }
    }

    /** The checks passed: show the "安全提醒" confirmation (its confirm hides it and submits). */
    fun setButtonEnabled(enabled: Boolean) {
        // Only sets the flag, and nothing in this model resets it.
        isSubmitEnabled.value = enabled
    }
}
