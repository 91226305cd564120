/*
 * Draws one group row inside a Row: the group nick in the primary color and a weighted spacer. Any
 * variant other than 0, not only 1, also adds the device count and a call with the ic_arrow_1
 * resource.
 */
package com.zenbero.app.feature.grouping.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceGroup
import theme.AppColors.ColorInfo
import theme.AppColors.ColorPrimary

// Row content of a device group; variant 1 also shows the device count and an arrow
@Composable
fun RowScope.GroupRowContent(group: DeviceGroup, variant: Int) {
    when (variant) {
        0 -> {
            Text(group.nick, color = ColorPrimary, fontSize = 14.sp)
            // A Spacer with weight 1f takes the leftover width, so anything after it sits at the
            // row's end; this needs the RowScope receiver.
            Spacer(Modifier.weight(1f))
        }
        else -> {
            Text(group.nick, color = ColorPrimary, fontSize = 14.sp)
            Spacer(Modifier.weight(1f))
            // The count is followed by the unit 台 in the info color; for example, deviceCount 5
            // shows "5台".
            Text("${group.deviceCount}台", color = ColorInfo, fontSize = 14.sp)
            com.bumptech.glide.d_2.l(R.mipmap.ic_arrow_1)
        }
    }
}
