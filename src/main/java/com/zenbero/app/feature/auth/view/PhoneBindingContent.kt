/*
 * Stateless composable for binding a phone number: a phone field, a verification-code field with a
 * send-code action and a confirm button, stacked in a scrollable white column. Every value,
 * validity flag and callback comes in through the constructor, so the caller owns the input text
 * and the MutableState flags and recomposes with new values. Edits leave through onPhoneChange and
 * onCodeChange, and clicks through onSendCodeClick and onConfirmClick.
 */
package com.zenbero.app.feature.auth.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import buttons.GradientActionButton
import theme.AppColors as ColorPalette
import verify.VerificationCodeInput
import widget.PhoneInputField

/**
 * Implements a composable function of PaddingValues, so an instance can serve directly as scaffold
 * content; maxLength is handed to the code field and enabled to the confirm button.
 */
class PhoneBindingContent(
    private val phone: String,
    private val onPhoneChange: (String) -> Unit,
    private val phoneState: MutableState<Boolean>,
    private val code: String,
    private val onCodeChange: (String) -> Unit,
    private val codeState: MutableState<Boolean>,
    private val onSendCodeClick: () -> Unit,
    private val maxLength: Int,
    private val enabled: Boolean,
    private val onConfirmClick: () -> Unit
): @Composable (PaddingValues) -> Unit {

    /**
     * The inner padding follows verticalScroll, so it scrolls with the content, and precedes the
     * white background, which therefore fills only the area inside it.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        //手机号绑定布局
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .background(Color.White)
                .padding(horizontal = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //手机号输入框
            PhoneInputField(
                value = phone,
                onValueChange = onPhoneChange,
                textState = phoneState,
                placeholder = "请输入要绑定的手机号",
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .height(56.dp)
            )

            // A full-width divider 0.5dp high separates the phone field from the code field.
            Spacer(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(ColorPalette.divider))
            //验证码输入框
            VerificationCodeInput(
                value = code,
                onValueChange = onCodeChange,
                textState = codeState,
                onCodeClick = onSendCodeClick,
                placeholder = "请输入验证码",
                isCodeEnabled = true,
                maxLength = maxLength,
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .height(56.dp)
            )

            // A second divider closes the code field. The code input always receives isCodeEnabled
            // = true, while only the confirm button follows the caller's enabled flag.
            Spacer(modifier = Modifier.fillMaxWidth().height(0.5.dp).background(ColorPalette.divider))

            //确定按钮
            GradientActionButton(
                text = "确定",
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                enabled = enabled,
                onClick = onConfirmClick,
            )
        }
    }
}
