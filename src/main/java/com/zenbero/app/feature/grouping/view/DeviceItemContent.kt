/*
 * Renders the lazy list row at a given index: kind 0 hands the entry to
 * AbstractDecoder.DeviceItem, any other kind hands it to c_2.e.
 */
package com.zenbero.app.feature.grouping.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.AbstractDecoder
import com.bumptech.glide.c_2
import com.zenbero.app.core.model.entity.DeviceEntity
import file.transfer.FileInfo

class DeviceItemContent(private val items: List<*>, private val kind: Int, private val onEntryClick: (Any) -> Unit, private val onEntryAction: (Any) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {
        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
            // The index must be within items and each entry must match kind (DeviceEntity for 0,
            // otherwise FileInfo), or the lookup or cast throws.
            when (kind) {
                0 -> AbstractDecoder.DeviceItem(items[index] as DeviceEntity, onClick = onEntryClick, onAction = onEntryAction)
                else -> c_2.e(items[index] as FileInfo, onEntryClick, onEntryAction)
            }
        }
    }
