package com.zenbero.app.me.buy

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Brings the Alipay SDK result (AlipayPaymentRunnable, on its own thread) back to the main
 * thread: the runnable sets [callback] for its payment, then sends the result map in a Message.
 */
object PayHandlerHolder {
    @JvmStatic
    var callback: ((Message) -> Unit)? = null

    @JvmStatic
    val handler: Handler? = Handler(Looper.getMainLooper()) { msg ->
        callback?.invoke(msg)
        true
    }
}
