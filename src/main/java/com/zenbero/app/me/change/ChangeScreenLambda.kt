/*
 * Holds reusable Compose content lambdas as values, so callers can pass them straight into slots.
 * They cover list rows (blank gaps, a loading spinner and an end-of-list label), a text field
 * decoration box and dialog button labels. Each spacer makes its gap from top padding on an empty
 * Spacer. SpacerItem and SpacerDefault both give a 200 dp gap, and SpacerSmall gives 150 dp.
 */
package com.zenbero.app.me.change

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text as Text3
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import theme.AppColors.CancelTextColor

/**
 * Composable lambda 表达式
 *
 * SpacerItem/SpacerSmall/SpacerDefault: Spacer 占位行
 * ItemRow: 加载中
 * NoMoreText: "没有更多了"
 * TextFieldDecoration: TextField 装饰框
 * CancelButton: 取消按钮内容
 * ConfirmButton/ConfirmButtonStyled: 确定按钮内容
 */
object ChangeScreenLambda {
    // Spacer 占位
    val SpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(top = 200.dp))
    }

    // 加载中
    val ItemRow: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 24 dp spinner sits in the same full-width, 16 dp padded, centered box as
            // NoMoreText, so a list can swap the loading row for the end row in the same frame.
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
    }

    // "没有更多了"
    val NoMoreText: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Text3 is the material3 Text under an import alias, styled from material3 typography;
            // CancelButton and ConfirmButtonStyled instead use the Material 2 Text with their
            // color set directly.
            Text3(text = "没有更多了", style = MaterialTheme.typography.bodySmall)
        }
    }

    // TextField 装饰框
    val TextFieldDecoration: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        Box(
            modifier = Modifier.fillMaxWidth().height(30.dp),
            contentAlignment = Alignment.Center
        ) {
            // The box fixes the field's height at 30 dp and centers it; a text field's
            // decorationBox must call innerTextField exactly once, or the editable text is not
            // shown.
            innerTextField()
        }
    }

    // 取消按钮
    val CancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "取消", color = CancelTextColor, fontSize = 16.sp)
    }

    // 确定按钮
    val ConfirmButton: @Composable RowScope.() -> Unit = {
        Text3(text = "确定")
    }

    // Spacer 占位
    val SpacerSmall: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(top = 150.dp))
    }

    // 确定按钮
    val ConfirmButtonStyled: @Composable RowScope.() -> Unit = {
        Text(text = "确定", color = Color.White)
    }

    // Spacer
    val SpacerDefault: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(top = 200.dp))
    }
}
