/*
 * Handles the results of authorize manage requests and picks its branch from the kind fixed at
 * construction. Kind 0 takes a nullable device list, stores it in records and sets EmptyState or
 * LoadedState. Kind 1 shows a short success toast and navigates back. Any other kind clears the
 * ticked ids and launches a delayed reload of the detail in the view model's scope.
 */
package com.zenbero.app.feature.platform.authorize.viewmodel

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.launch
import uistate.EmptyState
import uistate.LoadedState

class AuthorizeManageCallback(
    private val model: AuthorizeManageViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = (result as List<AuthorizeDeviceEntity>?).orEmpty()
                model.records.value = items
                if (items.isEmpty()) model.loadState.value = EmptyState else model.loadState.value = LoadedState
            }
            1 -> {
                Toast.makeText(ApiEnvConfig.appContext(), "授权加时成功", Toast.LENGTH_SHORT).show()
                model.navigateBack()
            }
            else -> {
                model.items.value = emptyList()
                model.viewModelScope.launch { model.loadDetailAfterDelay() }
            }
        }
    }
}
