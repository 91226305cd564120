/*
 * Adds groups.size rows to the LazyListScope, each rendered by DeviceItemContent with the same
 * click and action callbacks.
 */
package com.zenbero.app.feature.grouping.view

import androidx.compose.foundation.lazy.LazyListScope

// Lazy list content with one row per list entry; kind selects the row layout.
class DeviceListContent(private val groups: List<*>, private val kind: Int, private val onItemClick: (Any) -> Unit, private val onItemAction: (Any) -> Unit) : (LazyListScope) -> Unit {
        override fun invoke(scope: LazyListScope) {
            // Any non-zero kind is passed down as 1; DeviceItemContent only tests for 0, so a
            // non-zero value gives the same row layout either way.
            when (kind) {
                0 -> scope.items(groups.size, itemContent = DeviceItemContent(groups, kind = 0, onEntryClick = onItemClick, onEntryAction = onItemAction))
                else -> scope.items(groups.size, itemContent = DeviceItemContent(groups, kind = 1, onEntryClick = onItemClick, onEntryAction = onItemAction))
            }
        }
    }
