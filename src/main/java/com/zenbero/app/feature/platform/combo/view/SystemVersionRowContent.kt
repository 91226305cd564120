/*
 * Fills a lazy row with one item per system version, drawing every item through a single
 * SystemVersionChip that is shared by all indices.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.compose.foundation.lazy.LazyListScope
import com.zenbero.app.core.model.entity.SystemVersionEntity

internal class SystemVersionRowContent(
    private val variant: Int,
    private val systemVersions: List<SystemVersionEntity>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // Variant 0 keeps chip mode 0, which shows every version; any other variant maps to chip
        // mode 1, which hides versions without activation codes.
        when (variant) {
            0 -> {
                val chipContent = SystemVersionChip(
                    mode = variant,
                    systemVersions = systemVersions,
                    selectedIndex = selectedIndex,
                    onClick = onSelect,
                )
                // The count is the list size, so each index passed to the chip is in range.
                listScope.items(systemVersions.size) { index ->
                    chipContent(this, index)
                }
            }
            else -> {
                val chipContent = SystemVersionChip(
                    mode = 1,
                    systemVersions = systemVersions,
                    selectedIndex = selectedIndex,
                    onClick = onSelect,
                )
                listScope.items(systemVersions.size) { index ->
                    chipContent(this, index)
                }
            }
        }
    }
}
