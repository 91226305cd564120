/*
 * Provides three shared composable slot lambdas, chosen by id. Ids 0 and 1 emit nothing and act as
 * empty placeholders. Any other id draws a small rounded tile and passes the authorize_plus mipmap
 * to l, centred in it.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2.l
import com.zenbero.app.R
import theme.AppColors as ColorPalette

class StoreComposeLambdas(val id : Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when(id) {
            // 空内容
            0 -> {

            }
            // 空内容
            1 -> {

            }
            else -> {
                // Clipping to 4dp corners happens before the background, so the fill follows the
                // rounded outline even though it uses RectangleShape. The tile is a fixed 24dp
                // square.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = ColorPalette.colorBackground, shape = RectangleShape)
                ) {
                    l(R.mipmap.authorize_plus, Modifier.align(Alignment.Center))
                }
            }
        }
    }

    companion object {
        @JvmField
        val emptyContentFirst = StoreComposeLambdas(0)

        @JvmField
        val emptyContentSecond = StoreComposeLambdas(1)

        @JvmField
        val authorizePlusIcon = StoreComposeLambdas(2)
    }
}
