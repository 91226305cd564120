/*
 * Maps a pager page index to its screen: page 0 shows HomeScreen, page 1 shows PersonalScreen, and
 * any other index renders nothing.
 */
package com.zenbero.app.feature.main.view

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

import com.zenbero.app.feature.home.view.HomeScreen

import personal.PersonalScreen

internal object HorizontalPagerContent {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) = when (page) {
        0 -> HomeScreen(null)
        1 -> PersonalScreen(null)
        else -> Unit
    }
}
