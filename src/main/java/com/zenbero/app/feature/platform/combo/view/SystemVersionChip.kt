/*
 * Draws the chip for one position of the version row: the version's roomName inside a rounded
 * border, tinted and recoloured when the position equals selectedIndex, and reporting its position
 * through onClick when tapped. Mode 0 draws a chip for every position; any other mode draws one
 * only for versions whose activateCodeEnabled is "1", leaving other row items empty.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import com.zenbero.app.core.model.entity.SystemVersionEntity
import androidx.compose.foundation.shape.RoundedCornerShape

internal class SystemVersionChip(
    private val mode: Int,
    private val systemVersions: List<SystemVersionEntity>,
    private val selectedIndex: Int,
    private val onClick: (Int) -> Unit,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {
            when (mode) {
                0 -> {
                    // Modifier order matters: the leading start padding sits outside the fill and
                    // border so gaps between chips stay uncoloured, and the trailing padding sits
                    // inside the border and inside the clickable area.
                    val chipModifier = Modifier
                        .padding(start = 10.dp)
                        .background(
                            color = if (index == selectedIndex) Color(0xFFFEEDE8) else Color.Transparent,
                            shape = RectangleShape,
                        )
                        .border(
                            width = 0.5.dp,
                            color = if (index == selectedIndex) AppColors.selected else AppColors.unselected,
                            shape = RoundedCornerShape(6.dp),
                        )
                        .clickable(onClick = remember(index, onClick) { { onClick(index) } })
                        .padding(horizontal = 7.dp, vertical = 3.dp)

                    Text(
                        text = systemVersions[index].roomName,
                        modifier = chipModifier,
                        color = if (index == selectedIndex) {
                            AppColors.selected
                        } else {
                            AppColors.text
                        },
                        fontSize = 13.sp,
                    )
                }
                else -> {
                    // Only systems that accept activation codes get a chip.
                    if (systemVersions[index].activateCodeEnabled == "1") {
                        // The check above compares the string exactly, so any other value,
                        // including null, skips the Text and the item emits nothing.
                        val chipModifier = Modifier
                            .padding(start = 10.dp)
                            .background(
                                color = if (index == selectedIndex) Color(0xFFFEEDE8) else Color.Transparent,
                                shape = RectangleShape,
                            )
                            .border(
                                width = 0.5.dp,
                                color = if (index == selectedIndex) AppColors.selected else AppColors.unselected,
                                shape = RoundedCornerShape(6.dp),
                            )
                            .clickable(onClick = remember(index, onClick) { { onClick(index) } })
                            .padding(horizontal = 7.dp, vertical = 3.dp)

                        Text(
                            text = systemVersions[index].roomName,
                            modifier = chipModifier,
                            color = if (index == selectedIndex) {
                                AppColors.selected
                            } else {
                                AppColors.text
                            },
                            fontSize = 13.sp,
                        )
                    }
                }
            }
        }
    }
}
