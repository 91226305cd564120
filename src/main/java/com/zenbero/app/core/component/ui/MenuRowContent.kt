/*
 * Fills a caller's row in one of two styles chosen by kind. A kind of 0 gives a padded leading
 * image, a weighted label in labelColor at 14sp and the cell_arrow image. Any other value gives an
 * unpadded image, a weighted label with start padding in colorLink at 15sp, and ic_arrow_right.
 */
package com.zenbero.app.core.component.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import theme.AppColors as ColorPalette
import theme.AppColors

class MenuRowContent(val iconRes: Int, val label: String, val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (kind == 0) {
            com.bumptech.glide.d_2.l(
                iconRes,
                Modifier.padding(end = 10.dp),
            )
            // Only the label takes the row's spare width (weight 1), not the icon and arrow.
            Text(
                text = label,
                modifier = with(scope) { Modifier.weight(1f) },
                color = AppColors.labelColor,
                fontSize = 14.sp,
            )
            com.bumptech.glide.d_2.l(R.mipmap.cell_arrow)
        } else {
            com.bumptech.glide.d_2.l(iconRes)
            Text(
                text = label,
                modifier = with(scope) { Modifier.weight(1f) }.padding(start = 10.dp),
                color = ColorPalette.colorLink,
                fontSize = 15.sp,
            )
            com.bumptech.glide.d_2.l(R.mipmap.ic_arrow_right)
        }
    }
}
