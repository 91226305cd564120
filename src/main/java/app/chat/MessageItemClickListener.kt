package app.chat

import com.qiyukf.unicorn.api.OnMessageItemClickListener

/**
 * Clicks on chat messages (YSFOptions.onMessageItemClickListener; the shrunk build merged it into
 * the SDK-named lambda com.qiyukf.nimlib.biz.b.j.n_2, case 11); the app handles none.
 */
class MessageItemClickListener : OnMessageItemClickListener
