package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import theme.AppColors as ColorPalette
import theme.AppColors

/**
 * Row content for a menu entry. Only kind 0 gets the 14sp label-colored text and cell_arrow. Every
 * other kind gets 15sp link-colored text and ic_arrow_right.
 */
class MenuRowContent(val iconRes: Int, val label: String, val kind: Int) :
    @Composable d3_2.() -> Unit {
    @Composable
    operator override fun invoke(scope: d3_2) {
        if (kind == 0) {
            com.bumptech.glide.d_2.l(
                iconRes,
                d_2.v(Modifier, 0.0f, 0.0f, 10f, 0.0f, 11),
            )
            // scope.a sits in the label's modifier chain, unlike the icon and arrow calls.
            Text(
                text = label,
                modifier = scope.a(Modifier),
                color = AppColors.labelColor,
                fontSize = 14.sp,
            )
            com.bumptech.glide.d_2.l(R.mipmap.cell_arrow)
        } else {
            com.bumptech.glide.d_2.l(iconRes)
            Text(
                text = label,
                modifier = d_2.v(scope.a(Modifier), 10f, 0.0f, 0.0f, 0.0f, 14),
                color = ColorPalette.colorLink,
                fontSize = 15.sp,
            )
            com.bumptech.glide.d_2.l(R.mipmap.ic_arrow_right)
        }
    }
}
