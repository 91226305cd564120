/*
 * Posts the nickname as a form field to the user/updateNick endpoint, and discards the returned
 * Result, including any failure.
 */
package com.zenbero.app.personCenter

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig

suspend fun updateNick(nick: String) {
    httpRequestExecutor(
        requestType = HttpMethod.POST,
        baseUrl = ApiEnvConfig.getBaseUrl(),
        url = "user/updateNick",
//规定格式{key: value}
        params = mutableMapOf(
            "nick" to nick,
        ),
        isJsonParams = false,
        )
}
