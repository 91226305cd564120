/*
 * Starts two coroutines that fill a PlanUpgradeViewModel from navigation arguments. One keeps
 * tracking the device list stored under "data". The other copies roomVersionId, specId and name
 * into the model once.
 */
package com.zenbero.app.feature.platform.combo.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InitLauncher(
    val model: PlanUpgradeViewModel,
    val savedStateHandle: SavedStateHandle
) {
    fun CoroutineScope.launchInit() {
        // This coroutine does not finish on its own, because loadDeviceIds collects a StateFlow.
        launch {
            model.loadDeviceIds(savedStateHandle)
        }

        launch {
            val roomVersionId = savedStateHandle.get<String>("roomVersionId")?:""
            val specId = savedStateHandle.get<String>("specId")?:""
            val name = savedStateHandle.get<String>("name")?:""
            // An absent or empty name falls back to the default plan type title.
            if (name.isNotEmpty()) {
                model._planTypeTitle.value = name
            }else {
                model._planTypeTitle.value = "套餐类型"
            }
            model.roomVersionIdState.value = roomVersionId
            model.specIdState.value = specId

        }
    }
}
