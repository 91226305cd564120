/*
 * Builds lazy-list rows from an untyped item list and picks the row kind by mode. Mode 0 casts
 * each item to InvitationCodeEntity and shows InvitationCodeScreen. Any other mode casts it to
 * DeviceEntity and shows one 13sp line of vipType, nick and id. The items must match the mode,
 * because each cast is only checked when its row is composed.
 */
package com.zenbero.app.feature.platform.invite.view

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.p_2
import androidx.compose.ui.unit.sp
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.InvitationCodeEntity
import theme.AppColors
import app.ui.util.InvitationCodeScreen

internal class InvitationListContent(
    private val items: List<Any>,
    private val mode: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> scope.items(items.size) { i ->
                InvitationCodeScreen(items[i] as InvitationCodeEntity)
            }

            else -> scope.items(items.size) { i ->
                val device = items[i] as DeviceEntity
                Text(
                    text = "${device.vipType} ${device.nick}（${device.id}）",
                    modifier = d_2.t(p_2.a, 0.0f, 1, 1),
                    color = AppColors.textColor,
                    fontSize = 13.sp,
                )
            }
        }
    }
}
