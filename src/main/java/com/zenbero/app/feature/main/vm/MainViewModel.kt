/*
 * Holds main-screen state for Compose: a fixed styled agreement notice with two clickable link
 * spans, plus flows for the current route, the selected tab index and the agreement flag. Each
 * MutableStateFlow is public and writable, with a read-only asStateFlow view beside it for
 * collectors.
 */
package com.zenbero.app.feature.main.vm

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import route.NavRoute

/**
 * Passes both constructor arguments straight to BaseViewModel and keeps no reference of its own.
 */
class MainViewModel(
    appState: AuthSessionStore,
    navigator: NavigationEventHolder
) : BaseViewModel(appState, navigator) {

    // 隐私提示文本，包含用户服务协议和隐私协议的链接
    val agreementText: AnnotatedString = buildAnnotatedString {
            // Both styles share 16.sp so the links match the surrounding text, and only colour and
            // underline set the link spans apart.
            val plainStyle = SpanStyle(color = Color.Black, fontSize = 16.sp)
            val linkStyle = SpanStyle(color = Color(0xFF64B5F6), fontSize = 16.sp, textDecoration = TextDecoration.Underline)

            // Start the plain text segment
            withStyle(style = plainStyle) {
                append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：我们需要收集你的IMEI、IMSI、设备标识、Android_ID、MAC地址、读取WIFI扫描结果、软件安装列表、操作日志等信息用于分析、防止账号被盗，限制账号在其他设备登录、提供服务安全性。你可阅读")
            }

            // Append clickable link for "用户协议"
            withLink(LinkAnnotation.Url("https://app.example/user/html/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")) {
                withStyle(style = linkStyle) {
                    append("《用户服务协议》")
                }
            }

            // Continue plain text
            withStyle(style = plainStyle) {
                append(" 和 ")
            }

            // Append clickable link for Privacy Policy
            withLink(LinkAnnotation.Url("https://app.example/user/html/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html")) {
                withStyle(style = linkStyle) {
                    append("《隐私协议》")
                }
            }

            // Final plain text
            withStyle(style = plainStyle) {
                append("了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。")
            }
        }

    /**
     * Starts on NavRoute.HOME's route string.
     */
    val currentRouteFlow = MutableStateFlow(NavRoute.HOME.route)
    val currentRoute = currentRouteFlow.asStateFlow()

    /**
     * Zero selects the first tab on start.
     */
    val tabIndexFlow = MutableStateFlow(0)
    val tabIndex = tabIndexFlow.asStateFlow()

    /**
     * Read once from MmkvStore when the view model is built, so a later change to the stored value
     * only shows here if the flow is set again.
     */
    val agreementFlow = MutableStateFlow(MmkvStore.getBoolean("userAgreenProtoclKey"))
    val agreement = agreementFlow.asStateFlow()

}
