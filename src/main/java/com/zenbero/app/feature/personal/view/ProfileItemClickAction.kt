/*
 * Dispatches a tap on a personal-settings row by its PersonalSettingItem type. Six of the named
 * types simply call the matching callback supplied by the caller. USERNAME is handled here: it
 * copies the user's username to the system clipboard and confirms with a toast. Any other type
 * does nothing.
 */
package com.zenbero.app.feature.personal.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.model.entity.User
import setting.PersonalSettingItem

class ProfileItemClickAction(
    val type: PersonalSettingItem,
    val onAvatarClick: () -> Unit,
    val onNicknameClick: () -> Unit,
    val context: Context,
    val user: User?,
    val onSetLoginPwdClick: () -> Unit,
    val onCancelAccountClick: () -> Unit,
    val onSecurityPwdManageClick: () -> Unit,
    val onRealNameAuthClick: () -> Unit
) : () -> Unit{
    override fun invoke() {
        when (type) {
            PersonalSettingItem.AVATAR -> {
                onAvatarClick()
            }

            PersonalSettingItem.NICKNAME -> {
                onNicknameClick()
            }

            PersonalSettingItem.USERNAME -> {
                // A null user falls back to an empty string, so the clipboard is still written,
                // just with empty text.
                val currentUsername = user?.username ?: ""
                // 1. 获取剪贴板管理器
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // 2. 创建一个剪贴数据
                // 参数1: 标签 (label)
                // 参数2: 文本内容 (text)，就是要复制的用户名
                val clip = ClipData.newPlainText("label", currentUsername)

                // 3. 将数据放入剪贴板
                clipboard.setPrimaryClip(clip)
                // The toast appears only when there was a real username to copy. A null user or an
                // empty username changes the clipboard silently.
                if (user != null && user.username.isNotEmpty()) {
                    // This local value shadows the constructor's context, so the toast is shown
                    // through the application context from ApiEnvConfig.
                    val context = ApiEnvConfig.appContext()
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
                }

            }

            PersonalSettingItem.SET_LOGIN_PWD -> {
                onSetLoginPwdClick()
            }

            PersonalSettingItem.CANCEL_ACCOUNT -> {
                onCancelAccountClick()
            }
            PersonalSettingItem.SECURITY_PWD_MANAGE -> {
                onSecurityPwdManageClick()
            }
            PersonalSettingItem.REAL_NAME_AUTH -> {
                onRealNameAuthClick()
            }
            else -> {
                // 异常情况，不写逻辑兜底
            }
        }
    }
}
