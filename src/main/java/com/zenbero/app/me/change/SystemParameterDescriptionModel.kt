package com.zenbero.app.me.change

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SystemParameterDescriptionModel : ViewModel() {

    // The specs of device/replace/tree (DeviceTreeLoader), one row each on the page.
    val treeList = mutableStateOf<List<Map<String, Any>>>(emptyList())

    /**
     * Loading begins on construction and is cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch {
            DeviceTreeLoader(this@SystemParameterDescriptionModel).load()
        }
    }
}
