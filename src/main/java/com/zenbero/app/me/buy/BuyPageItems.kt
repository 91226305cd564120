package com.zenbero.app.me.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.t

/**
 * The button helpers only emit styled Text and take no modifier, so the calling Row decides their
 * size, click handling and surrounding button shape.
 */
@Composable
internal fun RowScope.browseFileButton() {
    Text("文件浏览器", fontSize = 13.sp)
}

@Composable
internal fun RowScope.uploadFileButton() {
    Text("上传文件")
}

/**
 * Each LazyListScope helper adds exactly one unkeyed item, so the order in which a caller invokes
 * them sets the order of rows in the list.
 */
internal fun LazyListScope.topBannerItem() = item {
    // The height is fixed at 250 dp but no width is set, so the box's width follows its content.
    Box(
        Modifier
                .height(250.dp)
                .background(Color.White, RectangleShape)
    ) {
        t(Modifier.align(Alignment.Center).background(Color.White, RectangleShape))
    }
}

@Composable
internal fun RowScope.buyNowButton() {
    // The label is white and bold, so it relies on the caller's Row to supply a dark enough
    // background to be readable.
    Text("立即体验", fontWeight = FontWeight.Bold, fontSize = 16.sp, color = Color.White)
}

@Composable
internal fun RowScope.cancelOrderButton() {
    Text("取消订单", fontSize = 14.sp)
}

@Composable
internal fun RowScope.continuePayButton() {
    Text("继续支付", fontSize = 14.sp)
}

internal fun LazyListScope.topPaddedItem() = item {
    // Only a 200 dp top padding is passed here; no height, width or background is set.
    t(Modifier.padding(top = 200.dp))
}

internal fun LazyListScope.loadingItem() = item {
    // Both the spinner and the no-more row use a full-width box with 16 dp padding and centred
    // content, so either can sit at the end of the list with the same alignment.
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp))
    }
}

internal fun LazyListScope.noMoreItem() = item {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        Text("没有更多了", style = MaterialTheme.typography.bodySmall)
    }
}

internal fun LazyListScope.footerItem() = item {
    // This box matches topBannerItem's 250 dp height but draws no white background, so the list's
    // own background shows around the centred child.
    Box(
        Modifier
                .height(250.dp)) {
        t(Modifier.align(Alignment.Center))
    }
}
