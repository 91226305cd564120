/*
 * Switches the view model into delete mode. It sets the keyword to the nickname of the first
 * selected id that matches a listed device with a non-null nick.
 */
package com.zenbero.app.feature.device.viewmodel

import com.zenbero.app.core.model.entity.DeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class SelectedDeviceNameUpdater(
    private val currentSelectedIdsFlow: MutableStateFlow<*>,
    private val currentListDataFlow: MutableStateFlow<*>,
    private val viewModel: DeviceManagementViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // These generic casts are unchecked, so a wrong element type shows up only when an element
        // is used.
        val selectedIds = currentSelectedIdsFlow.value as List<String>
        val listData = currentListDataFlow.value as List<DeviceEntity>
        val names = ArrayList<String>()
        for (id in selectedIds) {
            // If several devices share a cloudDev, the first one listed is used.
            val entity = listData.firstOrNull { it.cloudDev == id }
            val nick = entity?.nick
            if (nick != null) {
                names.add(nick)
            }
        }
        val name = names.firstOrNull()
        viewModel.mutableDeleteMode.value = true
        // With no usable nickname the keyword becomes empty, but delete mode is still set.
        viewModel.mutableKeyword.value = name ?: ""
    }
}
