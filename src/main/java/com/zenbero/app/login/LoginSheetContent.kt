/*
 * Composable, called from a Column, that draws a full-width white box. The box holds a bold
 * dark-gray heading asking for phone-number and call-state permission, and beneath it a note in
 * AppColors.secondaryText saying the permission is used for one-tap login and registration.
 */
package com.zenbero.app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import theme.AppColors

@Composable
fun ColumnScope.LoginSheetContent() {
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .padding(start = 20.dp, top = 44.dp, end = 20.dp, bottom = 20.dp)
    ) {
        Column(Modifier) {
            Text(
                "获取手机号及通话状态权限",
                modifier = Modifier.padding(bottom = 5.dp),
                color = Color.DarkGray,
                fontWeight = FontWeight.ExtraBold
            )
            Text("用于app一键登录，注册登录账号", color = AppColors.secondaryText)
        }
    }
}
