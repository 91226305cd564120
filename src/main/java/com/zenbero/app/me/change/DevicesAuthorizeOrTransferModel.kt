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

    // 是否正在处理事务
    val isProcessing = mutableStateOf(false)

    // 授权数量
    private val quantityFlow = MutableStateFlow(1)
    val quantity = quantityFlow.asStateFlow()

    // 转让给什么设备
    val deviceName = mutableStateOf("")

    // 备注
    val remark = mutableStateOf("")

    // 设备领取选项
    var devices: List<String> = emptyList()

    // 错误信息
    val errorMessage = mutableStateOf("")

    // 转让按钮可点击
    val isSubmitEnabled = mutableStateOf(false)

    /**
     * Empty text maps to 1 and other text must parse as an Int or toInt throws, e.g. "" -> 1, "3"
     * -> 3.
     */
    fun setQuantity(value: String) {
        val newValue = if (value.isEmpty()) {
            1 // 输入框为空时，数量为1
        } else {
            value.toInt()
        }
        quantityFlow.value = newValue
    }

    /**
     * 提交授权设备请求
     */
    fun submit(onSuccess: () -> Unit) {
        // Values are trimmed and captured before launching, so later edits don't change the
        // request already sent.
        val deviceName = deviceName.value.trim()
        val remark = remark.value.trim()
        viewModelScope.launch {
            AuthorizeDeviceRequest(this@DevicesAuthorizeOrTransferModel, deviceName, remark, onSuccess)
        }
    }
}
