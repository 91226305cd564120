package com.zenbero.app.me.change

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SystemParameterDescriptionModel : ViewModel() {

    // 历史记录
    val historyLogs = mutableStateOf<List<HistoryLogItem>>(emptyList())

    /**
     * Loading begins on construction and is cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
            DeviceTreeLoader(this@SystemParameterDescriptionModel)
        }
    }
}
