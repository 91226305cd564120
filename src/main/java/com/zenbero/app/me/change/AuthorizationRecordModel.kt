/*
 * Keeps the Compose state of an authorization-record page: the status labels, a map of fetched
 * records, check and expansion flags keyed 0 to 2, and the search keyword.
 */
package com.zenbero.app.me.change

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AuthorizationRecordModel : ViewModel() {

    // 筛选标签状态
    val statusLabels: List<String> = listOf("授权中", "已归还")

    // 请求数据
    val records = mutableStateMapOf<Int, Any>()

    // 筛选标签选中
    val checkedStates = mutableStateMapOf<Int, Boolean>(0 to false, 1 to false, 2 to false)
    val isVisible = mutableStateOf(true)
    val isSubmitting = mutableStateOf(false)

    // 展开收起状态
    val expandedStates = mutableStateMapOf<Int, Boolean>(0 to false, 1 to false, 2 to false)

    // 搜索关键词
    val searchKeyword = mutableStateOf("")

    fun returnDevice(id: Int) {
        viewModelScope.launch {
            // The loader gets this model itself along with the id, and the coroutine is cancelled
            // with viewModelScope when the model is cleared.
            AuthorizationPageLoader(this@AuthorizationRecordModel, id).load()
        }
    }
}
