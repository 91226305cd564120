package com.zenbero.app.feature.platform.authorize.viewmodel

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import loadstate.EmptyState
import loadstate.LoadedState
import app.net.response.NetworkResponse

class AuthorizeManageCallback(
    private val model: AuthorizeManageViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // kind 0 stores detail records, 1 reports success and goes back, and any other value
        // clears items and launches a reload.
        when (kind) {
            0 -> {
                val response = result as NetworkResponse<*>
                // Null data counts as an empty list, which gives EmptyState.
                val items = (response.data as List<Any>?).orEmpty()
                model.records.value = items
                if (items.isEmpty()) model.loadState.value = EmptyState else model.loadState.value = LoadedState
            }
            1 -> {
                d_2.b0("授权加时成功")
                model.navigateBack()
            }
            else -> {
                result as NetworkResponse<*>
                model.items.value = emptyList<Any>()
                model.viewModelScope.launch(block = ReloadAuthorizeList(model))
            }
        }
    }
}
