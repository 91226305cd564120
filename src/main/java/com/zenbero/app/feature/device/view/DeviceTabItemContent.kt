/*
 * Draws one list item chosen by kind: kind 0 gives a clickable column for the DeviceMenuItem at
 * index, and any other kind gives a padded clickable container for the PlatformFeature at index.
 * Kind and callback are fixed at construction, and scope is never read.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.core.component.dialog.DialogActionContent
import container.CenteredContainer
import menu.DeviceMenuItem
import platform.PlatformFeature
import theme.AppColors as ColorPalette

// Item content for the device menu grid (kind 0) and the platform feature list (other kinds)
class DeviceTabItemContent(
    private val kind: Int,
    private val onItemClick: (Any?) -> Unit,
) {
    // scope is the lazy item scope of the calling list
    @Composable
    operator fun invoke(
        scope: Any,
        index: Int,
    ) {
        // Index must fit whichever enum the kind selects, or entries[index] throws.
        when (kind) {
            // Clicks pass the Int index itself, so tapping item 2 calls onItemClick(2).
            0 -> Column(
                modifier = Modifier.clickable { onItemClick(index) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                d_2.l(DeviceMenuItem.entries[index].imageRes, Modifier.padding(top = 10.dp, bottom = 5.dp))
                Text(
                    text = DeviceMenuItem.entries[index].title,
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = ColorPalette.coreColorDivider,
                    fontSize = 12.sp,
                )
            }
            else -> {
                // This branch passes the enum entry instead of the index, so the callback must
                // handle both an Int and a PlatformFeature.
                val item = PlatformFeature.entries[index]
                CenteredContainer(
                    Modifier.clickable { onItemClick(item) }.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
                ) {
                    // It gets the raw index, not the item.
                    DialogActionContent(index)
                }
            }
        }
    }
}
