/*
 * Composable label content for the two protocol buttons: ordinal 0 shows the disagree text in
 * DisagreeTextColor, and any other ordinal shows the agree text in white.
 */
package com.zenbero.app.feature.main.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import theme.AppColors.DisagreeTextColor

internal class ProtocolButtonContent(private val ordinal: Int) {
    @Composable
    operator fun invoke(rowScope: RowScope) = when (ordinal) {
        0 -> Text(
            text = "不同意",
            color = DisagreeTextColor,
        )

        else -> Text(
            text = "同意",
            color = Color.White,
        )
    }

    /**
     * Both branches are covered by these two shared instances; any ordinal other than 0 renders
     * the same as AGREE.
     */
    companion object {
        val DISAGREE = ProtocolButtonContent(0)
        val AGREE = ProtocolButtonContent(1)
    }
}
