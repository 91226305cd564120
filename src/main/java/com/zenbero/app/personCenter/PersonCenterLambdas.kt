/*
 * Supplies ready-made composable lambdas as extension properties on the companion of a value
 * class, so callers write PersonCenterLambdas.deviceTipContent and similar. Each getter builds a
 * new lambda on every access. The device tip lambda pushes its column below the scaffold's top
 * padding plus 15dp, shows a hint line, then passes a remembered NavigationLambda to d_2.o. The
 * remaining properties are single-label slots for dialog button rows: four identical confirm
 * labels and one styled cancel label.
 */
package com.zenbero.app.personCenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Text as Text3
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.navigation.NavigationLambda
import theme.AppColors

val PersonCenterLambdas.Companion.deviceTipContent: @Composable (PaddingValues) -> Unit get() = { innerPadding ->
    Column(modifier = Modifier.padding(top = innerPadding.calculateTopPadding() + 15.dp, start = 15.dp, end = 15.dp)) {
        Text("登录设备管理：你可以删除列表的设备，删除后，在该设备登录时，则需要登录安全验证", color = AppColors.hintText, fontSize = 13.sp)
        // remember keeps the same NavigationLambda instance across recompositions, so the callee
        // receives a stable argument instead of a fresh object each time.
        val onAddDeviceItemClick = remember { NavigationLambda(23) }
        d_2.o(
            onAddDeviceItemClick = onAddDeviceItemClick
        )
    }
}
val PersonCenterLambdas.Companion.confirmButton1: @Composable RowScope.() -> Unit get() = {
    Text3("确定")
}
val PersonCenterLambdas.Companion.confirmButton2: @Composable RowScope.() -> Unit get() = {
    Text3("确定")
}
val PersonCenterLambdas.Companion.cancelButton: @Composable RowScope.() -> Unit get() = {
    // 取消
    Text("取消", color = AppColors.cancelText, fontSize = 16.sp)
}
val PersonCenterLambdas.Companion.confirmButton3: @Composable RowScope.() -> Unit get() = {
    Text3("确定")
}
val PersonCenterLambdas.Companion.confirmButton4: @Composable RowScope.() -> Unit get() = {
    Text3("确定")
}

/**
 * The Int is wrapped without boxing where the type is used directly; the empty companion exists so
 * the extension properties above have a receiver.
 */
@JvmInline
value class PersonCenterLambdas(val kind: Int) {
    companion object
}
