package com.zenbero.app.me.message

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import com.zenbero.app.R

/** The empty message list's item: the no-data picture 200 dp down. */
@Composable
fun LazyItemScope.MessageHeaderItem() {
    d_2.l(R.mipmap.no_data, Modifier.fillParentMaxWidth().padding(top = 200.dp))
}
