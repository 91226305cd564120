package com.zenbero.app.me.buy

import android.app.Activity
import android.os.Message
import com.alipay.sdk.app.PayTask

class AlipayPaymentRunnable(
    val activity: Activity,
    val orderInfo: String,
    val completionListener: () -> Unit,
    val reloader: () -> Unit
) : Runnable {
    override fun run() {
        // payV2 blocks until payment ends, so run this off the main thread.
        val resultMap = PayTask(activity).payV2(orderInfo, true)
        val msg = Message()
        msg.what = 0
        msg.obj = resultMap
        // Stored before sending so the handler reads this payment's callback; a null handler
        // throws below. Alipay's resultStatus "9000" is a finished payment: the listener then
        // confirms it with the server; any other status reloads the order.
        PayHandlerHolder.callback = { message ->
            if ((message.obj as? Map<*, *>)?.get("resultStatus") == "9000") completionListener() else reloader()
        }
        PayHandlerHolder.handler!!.sendMessage(msg)
    }
}
