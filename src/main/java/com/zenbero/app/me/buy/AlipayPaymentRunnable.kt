package com.zenbero.app.me.buy

import android.app.Activity
import android.os.Message
import app.callback.MultiCallback
import coil.disk.b_2
import com.alipay.sdk.app.PayTask
import com.zenbero.app.feature.home.view.MultiActionCallback

class AlipayPaymentRunnable(
    val activity: Activity,
    val orderInfo: String,
    val completionListener: MultiActionCallback,
    val reloader: b_2
) : Runnable {
    override fun run() {
        // payV2 blocks until payment ends, so run this off the main thread.
        val resultMap = PayTask(activity).payV2(orderInfo, true)
        val msg = Message()
        msg.what = 0
        msg.obj = resultMap
        // Stored before sending so the handler reads this payment's callback; a null handler
        // throws below.
        PayHandlerHolder.callback = MultiCallback(24, completionListener, reloader)
        PayHandlerHolder.handler!!.sendMessage(msg)
    }
}
