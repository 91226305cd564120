/*
 * Adds the id to the selection if absent, or removes it if present, then recomputes both derived
 * selection flags.
 */
package com.zenbero.app.feature.device.viewmodel

suspend fun DeviceSelectionViewModel.ToggleSelectedDeviceAction(id: String) {
    if (id in selectedIdsFlow.value) {
        // filterNot drops every copy of the id.
        selectedIdsFlow.value = selectedIdsFlow.value.filterNot { it == id }
    } else {
        selectedIdsFlow.value = selectedIdsFlow.value + id
    }
    // Both flags are updated after the new selection is stored, so they see it.
    allSelectedFlow.value = checkSelectionCount()
    hasMatchingSelectionFlow.value = isAnySelectedVisible()
}
