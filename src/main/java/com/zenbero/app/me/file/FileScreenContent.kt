package com.zenbero.app.me.file

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.na
import androidx.compose.material3.qa_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.font.n_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import theme.AppColors

/**
 * FileScreen 的 Composable Lambda 集合
 */
class FileScreenContent(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each kind is one shared instance, so callers reuse these objects instead of creating new
     * ones.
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
     * Kinds 0–9 pick their matching body and every other kind, 10 included, renders the file list.
     * The receiver is passed through as the lambda's receiver or argument, so for the file list it
     * must be a PaddingValues.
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
            // Kind 6 renders the loading spinner item, not a divider.
            6 -> loadingItem
            7 -> noMoreItem
            8 -> pushLabelText
            9 -> bottomSpacerItem
            else -> fileListContent
        }
        // The call only works when composer is a Composer and changed is a Number; anything else
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Composer, Int) -> Unit)(receiver, composer as Composer, (changed as Number).toInt())
    }
}

private val topSpacerItem: @Composable LazyItemScope.() -> Unit = {
    d_2.t(Modifier.padding(top = 100.dp))
}

private val deleteButtonLabel: @Composable RowScope.() -> Unit = {
    MaterialText(
        text = "删除",
        color = x_2.e,
        fontSize = 16.sp,
    )
}

private val permissionSheetBody: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(x_2.e, f0_2.a)
            .padding(start = 20.dp, top = 44.dp, end = 20.dp, bottom = 20.dp)
    ) {
        Column {
            Text(
                text = "读取设备上的照片及文件",
                color = x_2.b,
                fontWeight = n_2.h,
                modifier = Modifier.padding(bottom = 5.dp),
            )
            Text(
                text = "用于上传apk、图片、文档推送到云手机使用",
                color = AppColors.secondaryText,
            )
        }
    }
}

private val midSpacerItem: @Composable LazyItemScope.() -> Unit = {
    d_2.t(Modifier.padding(top = 100.dp))
}

private val pushButtonLabel: @Composable RowScope.() -> Unit = {
    MaterialText(
        text = "推送",
        color = x_2.e,
        fontSize = 16.sp,
    )
}

private val listSpacerItem: @Composable LazyItemScope.() -> Unit = {
    d_2.t(Modifier.padding(top = 100.dp))
}

private val loadingItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = b_2.e
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
}

private val noMoreItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = b_2.e
    ) {
        Text(
            text = "没有更多了",
            style = (qa_2.a.current as na).l
        )
    }
}

private val pushLabelText: @Composable RowScope.() -> Unit = {
    Text(
        text = "推送",
        color = x_2.e,
    )
}

/**
 * This spacer is 200.dp, twice the 100.dp of the other spacer items.
 */
private val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    d_2.t(Modifier.padding(top = 200.dp))
}

private val fileListContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
    val handler = remember { DeviceUiActionHandler(18) }
    d_2.o(
        modifier = Modifier.padding(innerPadding),
        fileClickHandler = handler,
    )
}
