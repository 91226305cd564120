/*
 * Supplies the fixed pieces of the file screen's UI as eleven shared FileScreenContent objects,
 * each a three-argument function that picks one composable body by its kind and runs it with the
 * receiver, composer and change flags it is given. The bodies are private lambdas: spacers and a
 * loading or end-of-list row for a lazy list, white button labels, a white permission sheet, and
 * the scaffold content whose LazyColumn gets its items from a remembered DeviceUiActionHandler.
 * Callers reach the bodies only through the companion instances, so the kind numbers here and the
 * when branches in invoke must stay in step.
 */
package com.zenbero.app.me.file

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import theme.AppColors

/**
 * FileScreen 的 Composable Lambda 集合
 */
class FileScreenContent(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each instance's kind is the index matched in invoke; kind 10, and any number outside 0 to 9,
     * falls through to the file list body.
     */
    companion object {
        @JvmField val topSpacer = FileScreenContent(0)
        @JvmField val deleteButton = FileScreenContent(1)
        @JvmField val sheetContent = FileScreenContent(2)
        @JvmField val midSpacer = FileScreenContent(3)
        @JvmField val pushButton = FileScreenContent(4)
        @JvmField val listSpacer = FileScreenContent(5)
        @JvmField val listDivider = FileScreenContent(6)
        @JvmField val noMoreText = FileScreenContent(7)
        @JvmField val pushLabel = FileScreenContent(8)
        @JvmField val bottomSpacer = FileScreenContent(9)
        @JvmField val scaffoldContent = FileScreenContent(10)
    }

    /**
     * The receiver must match the chosen body: LazyItemScope, RowScope or ColumnScope for kinds 0
     * to 9, and the scaffold's PaddingValues for kind 10.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?) {
        // Each kind renders its composable body with the caller's composer.
        val content: Any = when (kind) {
            0 -> topSpacerItem
            1 -> deleteButtonLabel
            2 -> permissionSheetBody
            3 -> midSpacerItem
            4 -> pushButtonLabel
            5 -> listSpacerItem
            6 -> loadingItem
            7 -> noMoreItem
            8 -> pushLabelText
            9 -> bottomSpacerItem
            else -> fileListContent
        }
        // The call only works when composer is a Composer and changed is a Number; anything else
        // throws ClassCastException. The bodies are composable lambdas (ComposableLambda), called
        // with the receiver, the composer and the flags.
        (content as ComposableLambda).invoke(receiver, composer as Composer, (changed as Number).toInt())
    }
}

/**
 * A Spacer has no size of its own, so a top padding of 100dp gives it a height of 100dp inside the
 * list item.
 */
private val topSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.padding(top = 100.dp))
}

private val deleteButtonLabel: @Composable RowScope.() -> Unit = {
    MaterialText(
        text = "删除",
        color = Color.White,
        fontSize = 16.sp,
    )
}

/**
 * The sheet text sits on a full-width white rectangle, and its 44dp top inset is larger than the
 * 20dp used on the other sides.
 */
private val permissionSheetBody: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .padding(start = 20.dp, top = 44.dp, end = 20.dp, bottom = 20.dp)
    ) {
        Column {
            Text(
                text = "读取设备上的照片及文件",
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 5.dp),
            )
            // This line uses the theme's secondary text colour and is kept apart from the bold
            // title by the title's 5dp bottom padding.
            Text(
                text = "用于上传apk、图片、文档推送到云手机使用",
                color = AppColors.secondaryText,
            )
        }
    }
}

private val midSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.padding(top = 100.dp))
}

private val pushButtonLabel: @Composable RowScope.() -> Unit = {
    MaterialText(
        text = "推送",
        color = Color.White,
        fontSize = 16.sp,
    )
}

private val listSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.padding(top = 100.dp))
}

/**
 * This full-width row centres a 24dp spinner, and with 16dp of padding above and below it the row
 * is 24 + 16 + 16 = 56dp tall.
 */
private val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}

/**
 * It uses the same full-width, 16dp-padded, centred box as the loading row, so swapping one for
 * the other keeps the width and the insets.
 */
private val noMoreItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "没有更多了",
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Unlike pushButtonLabel, it uses the Material 3 Text with the theme's default size instead of a
 * fixed 16sp.
 */
private val pushLabelText: @Composable RowScope.() -> Unit = {
    Text(
        text = "推送",
        color = Color.White,
    )
}

/**
 * At twice the 100dp of the other spacers, it leaves 200dp of trailing space.
 */
private val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.padding(top = 200.dp))
}

/**
 * The list is inset by the scaffold's innerPadding. remember keeps a single handler while this
 * content stays in composition instead of building a new one on each recomposition. The list's
 * items come only from what handler(this) adds to the LazyListScope.
 */
private val fileListContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
    val handler = remember { DeviceUiActionHandler(18) }
    LazyColumn(Modifier.padding(innerPadding)) { handler(this) }
}
