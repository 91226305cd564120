/*
 * Draws the system-version picker in one of three forms chosen by mode: modes 0 and 1 show a label
 * above a horizontal row of version chips built by SystemVersionRowContent with the matching
 * variant, and any other mode delegates to DeviceStoreComposables.DeviceSpecDialog with the same
 * list, selection and callback.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.feature.store.view.DeviceStoreComposables
import theme.AppColors as ColorPalette

internal class SystemSelectionSection(
    private val mode: Int,
    private val systemVersions: List<SystemVersionEntity>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) {

    @Composable
    operator fun invoke(columnScope: Any?) {
        when (mode) {
            0 -> {
                Text(
                    text = "需要升级的系统:",
                    color = ColorPalette.colorTextPrimary,
                    fontSize = 13.sp,
                )
                // Keyed on the list, the selection and the callback, so the row content is rebuilt
                // only when one of them changes, not on every recomposition.
                val rowContent = remember(systemVersions, selectedIndex, onSelect) {
                    SystemVersionRowContent(
                        variant = 0,
                        systemVersions = systemVersions,
                        selectedIndex = selectedIndex,
                        onSelect = onSelect,
                    )
                }
                LazyRow(content = rowContent)
            }
            1 -> {
                Text(
                    text = "选择系统:",
                    color = ColorPalette.colorTextPrimary,
                    fontSize = 13.sp,
                )
                val rowContent = remember(systemVersions, selectedIndex, onSelect) {
                    // Variant 1 yields chips only for versions with activation codes enabled, as
                    // decided in SystemVersionChip.
                    SystemVersionRowContent(
                        variant = 1,
                        systemVersions = systemVersions,
                        selectedIndex = selectedIndex,
                        onSelect = onSelect,
                    )
                }
                LazyRow(content = rowContent)
            }
            else -> {
                // No label is drawn in this branch; the dialog receives the inputs unchanged.
                DeviceStoreComposables.DeviceSpecDialog(
                    systemVersions = systemVersions,
                    selectedIndex = selectedIndex,
                    onSelect = onSelect,
                )
            }
        }
    }
}
