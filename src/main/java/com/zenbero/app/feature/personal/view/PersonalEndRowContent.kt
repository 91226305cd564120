/*
 * Builds the trailing actions of a top app bar: a notice icon with an unread badge and a settings
 * icon. Each icon calls a click callback given at construction. TopAppBarActions wraps EndRow in
 * an end-aligned, vertically centred Row, and EndRow places both icons in that row. The unread
 * count is a constructor value, so a new count needs a new instance.
 */
package com.zenbero.app.feature.personal.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.zenbero.app.R
import theme.AppColors.BadgeColor

class PersonalEndRowContent(
    private val unreadCount: Int,
    private val onNoticeClick: () -> Unit,
    private val onSettingClick: () -> Unit,
) {
    @Composable
    fun TopAppBarActions(scope: RowScope) {
        // The icons sit in one row at the end of the bar.
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // EndRow gets the inner Row's own scope, so that Row lays out its children.
            EndRow(this)
        }
    }

    @Composable
    fun EndRow(scope: RowScope) {
        // Clickable is applied before the padding, so the 10dp padding is part of the notice touch
        // area.
        Box(
            modifier = Modifier
                .clickable { onNoticeClick() }
                .padding(10.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            com.bumptech.glide.d_2.l(R.mipmap.me_notice)
            // Unread badge drawn over the notice icon
            if (unreadCount > 0) {
                // The badge appears only when the count is positive, so zero or a negative count
                // shows nothing. TopEnd alignment puts this 7dp rounded dot at the top-right
                // corner of the icon box.
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(BadgeColor, RectangleShape),
                )
            }
        }
        // The settings click sits between two paddings: the outer 5dp is outside the touch area
        // and the inner 10dp is inside it.
        com.bumptech.glide.d_2.l(
            R.mipmap.me_setting,
            Modifier
                .padding(5.dp)
                .clickable { onSettingClick() }
                .padding(10.dp),
        )
    }
}
