/*
 * Draws one row of a lazy list for a LoginProviderType entry, with a checked or unchecked icon
 * beside the entry's title, and reports taps by index.
 */
package com.zenbero.app.feature.platform.replace.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import login.LoginProviderType
import theme.AppColors
import com.bumptech.glide.d_2
import com.zenbero.app.R

class VipTypeItemContent(val selectedIndex: Int, val onSelected: (Int) -> Unit) {
    @Composable
    operator fun LazyItemScope.invoke(item: Int) {
        val title = LoginProviderType.entries[item].title
        // The item doubles as the entry index, so with selectedIndex 2 only item 2 gets the
        // checked resource.
        val selected = selectedIndex == item
        // Because clickable comes before padding, the 15 dp vertical padding is part of the tap
        // area.
        val clickModifier = Modifier.clickable { onSelected(item) }.padding(vertical = 15.dp)
        Row(modifier = clickModifier, verticalAlignment = Alignment.CenterVertically) {
            d_2.l(
                if (selected) R.mipmap.checked else R.mipmap.unchecked,
                Modifier.padding(horizontal = 10.dp)
            )
            // weight(1f) gives the title all the row width the icon leaves.
            Text(
                title,
                Modifier.weight(1f),
                AppColors.textColor,
                14.sp
            )
        }
    }
}
