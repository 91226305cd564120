package com.zenbero.app.feature.platform.authorize.viewmodel

/**
 * Flips the select-all flag and rebuilds the selected id list:
 * every record id when selected, an empty list otherwise.
 */
fun AuthorizeManageViewModel.selectAll() {
    selected.value = !selected.value
    if (selected.value) {
        // Cleared first so appending each record id cannot leave stale or duplicate ids.
        items.value = emptyList()
        records.value.forEach { item ->
            items.value = items.value + item.id
        }

    } else {
        items.value = emptyList()

    }

}
