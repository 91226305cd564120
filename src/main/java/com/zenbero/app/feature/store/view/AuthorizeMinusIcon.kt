/*
 * Draws a 24dp rounded square with the minus mipmap centered in it, and its background depends on
 * selectedCount. Because it is a @Composable () -> Unit, it can be passed wherever composable
 * content is expected.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppColors.media_painter_bg_3e
import com.zenbero.app.R.mipmap
import theme.AppColors.frost_a3ffffff

class AuthorizeMinusIcon(val selectedCount: Int) : @Composable () -> Unit
    {
        @Composable
    override fun invoke() {
            Box(modifier = Modifier.size(24.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(color = if (selectedCount > 1 == true) frost_a3ffffff else media_painter_bg_3e))
            {
                com.bumptech.glide.d_2.l(mipmap.authorize_minus, Modifier.align(Alignment.Center))
            }
    }

}
