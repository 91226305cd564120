package com.zenbero.app.feature.platform.authorize.viewmodel

/**
 * Adds or removes [id] from the selection, then sets the select-all flag
 * when every record is selected.
 */
fun AuthorizeManageViewModel.toggleDevice(id: String) {
    if (items.value.contains(id)) {
        items.value = items.value.filter { it != id }
    } else {
        items.value = items.value + id
    }
    // An empty selection never counts as all, so zero records keeps the flag false.
    selected.value = items.value.isNotEmpty() && items.value.size == records.value.size

}
