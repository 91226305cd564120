/*
 * Keeps the transfer history and a loading flag, and creating the model launches
 * FetchTransferHistoryAction with the model itself.
 */
package com.zenbero.app.me.change

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** One row of device/transfer/list, as the older request helper decodes it. */
typealias TransferRecord = Map<String, Any>

class TransferHistoryModel : ViewModel() {
    // Starts as true because the fetch begins in init.
    val loading: MutableState<Boolean> = mutableStateOf(true)

    // Nullable, but starts as an empty list.
    val transferRecords: MutableState<List<TransferRecord>?> = mutableStateOf(emptyList())

    init {
        viewModelScope.launch {
            FetchTransferHistoryAction(this@TransferHistoryModel).execute()
        }
    }

    fun isLoading(): Boolean {
        return loading.value
    }
}
