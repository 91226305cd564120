package app.chat

import com.qiyukf.unicorn.api.OnBotEventListener

/** The customer-service robot's events (YSFOptions.onBotEventListener); the app handles none. */
class BotEventListener : OnBotEventListener
