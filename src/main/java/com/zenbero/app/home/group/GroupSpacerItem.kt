/*
 * Provides two lazy-list item bodies, FIRST and SECOND. Each one passes a modifier with 200 dp of
 * top padding to t.
 */
package com.zenbero.app.home.group

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.t

object GroupSpacerItem {

    val FIRST: @Composable LazyItemScope.() -> Unit = {
        t(Modifier.padding(top = 200.dp))
    }

    val SECOND: @Composable LazyItemScope.() -> Unit = {
        t(Modifier.padding(top = 200.dp))
    }
}
