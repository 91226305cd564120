/*
 * Builds the chat SDK's YSFOptions on each call. Status-bar notifications use the app's small
 * icon, open MainActivity and carry the message extra type. Bot events and message item clicks go
 * to new listener instances. The UI customization gets an avatar, full-screen mode and an
 * orientation value.
 */
package app.chat

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.YSFOptions
import com.zenbero.app.R
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.feature.main.view.MainActivity

class ChatOptionsBuilder(private val rightAvatar: String, private val appState: AuthSessionStore) {
    fun buildOptions(): YSFOptions {
        val options = YSFOptions()
        val statusBarNotificationConfig = StatusBarNotificationConfig()
        statusBarNotificationConfig.notificationSmallIconId = R.mipmap.login_logo
        statusBarNotificationConfig.notificationEntrance = MainActivity::class.java
        statusBarNotificationConfig.notificationExtraType = NotificationExtraTypeEnum.MESSAGE
        options.statusBarNotificationConfig = statusBarNotificationConfig
        options.onBotEventListener = BotEventListener()
        options.onMessageItemClickListener = MessageItemClickListener()
        options.uiCustomization = UICustomization().apply {
            // Fall back to the configured avatar when no user avatar is available
            rightAvatar = appState.user.value?.avatar ?: this@ChatOptionsBuilder.rightAvatar
        }
        // Configures the same UICustomization instance created above, so the avatar set there is
        // kept alongside these settings.
        options.uiCustomization.apply {
             isFullScreen = true
             screenOrientation = 0
        }
        return options
    }
}
