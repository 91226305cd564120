/*
 * Builds the top bar's action slot content, picking one clickable layout by caseIndex. Every
 * branch makes its whole area call the same onClick. Cases 0, 1, 3 and 4 wrap their content in a
 * vertically centered Row, while case 2 and the fallback pass a mipmap resource and the clickable
 * modifier straight to d_2.l. Labels are 14 sp, and any resource comes before the text.
 */
package com.zenbero.app.feature.grouping.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors as ColorPalette
import com.bumptech.glide.d_2
import com.zenbero.app.R

// Top-bar action slot content; caseIndex selects which action is shown.
class TopBarActions(val onClick: () -> Unit, private val caseIndex: Int) : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            // Values 0 to 4 have their own branches; anything else, including negatives, uses the
            // fallback, which pads only the end by 10 dp and fixes the size at 35 dp.
            when (caseIndex) {
                0 -> Row(
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This label uses colorSurface, while the labels in cases 1, 3 and 4 use
                    // colorDivider.
                    Text("\u7ba1\u7406", color = ColorPalette.colorSurface, fontSize = 14.sp)
                }

                1 -> Row(
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    d_2.l(R.mipmap.group_manager_add)
                    // The 4 dp start padding spaces the label from the resource drawn before it.
                    Text(
                        "\u65b0\u589e\u5206\u7ec4",
                        modifier = Modifier.padding(start = 4.dp),
                        color = ColorPalette.colorDivider,
                        fontSize = 14.sp
                    )
                }

                // Here the modifier goes into d_2.l, so no Row is built and the clickable area is
                // just that element plus 10 dp padding.
                2 -> d_2.l(
                    R.mipmap.authorization_exchange,
                    Modifier
                        .clickable(onClick = onClick)
                        .padding(10.dp)
                )

                // Cases 3 and 4 render identical content; both wrap onClick in a lambda, which
                // invokes the same callback on tap.
                3 -> Row(
                    modifier = Modifier
                        .clickable { onClick() }
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    d_2.l(R.mipmap.authorize_history)
                    Text(
                        "\u8bb0\u5f55",
                        modifier = Modifier.padding(start = 4.dp),
                        color = ColorPalette.colorDivider,
                        fontSize = 14.sp
                    )
                }

                4 -> Row(
                    modifier = Modifier
                        .clickable { onClick() }
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    d_2.l(R.mipmap.authorize_history)
                    Text(
                        "\u8bb0\u5f55",
                        modifier = Modifier.padding(start = 4.dp),
                        color = ColorPalette.colorDivider,
                        fontSize = 14.sp
                    )
                }

                else -> d_2.l(
                    R.mipmap.btn_novice,
                    Modifier
                        .clickable(onClick = onClick)
                        .padding(end = 10.dp)
                        .size(35.dp)
                )
            }
        }
    }
