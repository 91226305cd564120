/*
 * Sends a GET cancel request for the order's currentKey with no query parameters, and calls
 * onInvoke only if the request succeeds.
 */
package com.zenbero.app.me.buy

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig

/**
 * 取消订单
 */
suspend fun CancelOrderAction(model: OrderRecordModel, onInvoke: () -> Unit) {
    HttpRequestExecutor<Any?>(
        HttpMethod.GET,
        baseUrl = ApiEnvConfig.getBaseUrl(),
        url = "order/cancel/${model.currentKey}",
        params = emptyMap<String, Any>()
    ).onSuccess {
        onInvoke()
    }
}
