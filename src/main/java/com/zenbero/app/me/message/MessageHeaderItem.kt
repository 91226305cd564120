package com.zenbero.app.me.message

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2

/** List header item with 200dp of top padding. */
@Composable
fun LazyItemScope.MessageHeaderItem() {
    d_2.t(Modifier.padding(top = 200.dp))
}
