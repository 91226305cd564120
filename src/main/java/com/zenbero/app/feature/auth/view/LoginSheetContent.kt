/*
 * Composable content for login bottom sheets, chosen by an integer kind fixed at construction.
 * Kind 0 draws a static notice asking for phone-number and call-state permission for one-tap
 * login. Every other kind draws a scrollable password-change form with three password fields, a
 * rule hint and a confirm button. The two ready-made instances in the companion object cover both
 * cases. The composable argument is read only by the password form, where it must carry the
 * scaffold's padding.
 */
package com.zenbero.app.feature.auth.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import form.PasswordInputItem
import theme.AppColors
import theme.AppColors as ColorPalette

/**
 * Implements a one-argument composable function type, so an instance can be passed directly
 * wherever such a content lambda is expected.
 */
class LoginSheetContent(private val kind: Int): @Composable (Any) -> Unit {

    companion object {
        /**
         * Shared instances: kind 0 selects the permission notice and kind 1 the password form.
         */
        val PermissionSheetContent = LoginSheetContent(0)
        val PasswordSheetContent = LoginSheetContent(1)
    }

    @Composable
    override fun invoke(scope: Any) {
        // Only 0 is matched explicitly, so 1 or any other value, such as 5, falls into the
        // password form.
        when (kind) {
            0 -> {
                //权限申请底部弹窗布局
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(start = 20.dp, top = 44.dp, end = 20.dp, bottom = 20.dp)
                ) {
                    Column {
                        Text(
                            text = "获取手机号及通话状态权限",
                            modifier = Modifier.padding(bottom = 5.dp),
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "用于app一键登录，注册登录账号",
                            color = AppColors.textSecondary
                        )
                    }
                }
            }

            else -> {
                // The cast throws ClassCastException when the argument is not PaddingValues, so
                // the password form must be invoked with the scaffold's inner padding; the
                // permission notice ignores the argument.
                val innerPadding = scope as PaddingValues
                // The inner padding comes after verticalScroll, so it scrolls with the content.
                // The page background is drawn inside that padding, and the 30dp horizontal
                // padding then insets the fields from the background's edges.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(innerPadding)
                        .background(ColorPalette.pageBackground)
                        .padding(horizontal = 30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .background(Color.White, RoundedCornerShape(12))
                    ) {
                        //密码
                        PasswordInputItem("密码", "请输入密码", null, 0, null, null)

                        //新密码
                        PasswordInputItem("新密码", "请输入新密码", null, 0, null, null)

                        //确认新密码
                        PasswordInputItem("确认新密码", "请再次输入新密码", null, 0, null, null)
                    }

                    Text(
                        text = "密码必须是8-16位的英文字母、数字、字符组合(不能是纯数字、纯字母或纯字符)",
                        modifier = Modifier.padding(top = 20.dp),
                        color = ColorPalette.colorTextHint,
                        fontSize = 12.sp,
                    )
                    PrimaryButton(
                        text = "确定",
                        modifier = Modifier.padding(top = 40.dp),
                    )
                }
            }
        }
    }

}
