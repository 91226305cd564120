/*
 * Asks the server to reboot the listed cloud devices by posting their codes as a JSON body through
 * SendHttpRequestAction. It then reduces the request's Result to a single Boolean for the
 * callback.
 */
package com.zenbero.app.video

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重启云机 设备
 */
class RebootCloudDevicesAction(
    private val cloudDevList: List<String>,
    private val complete:(Boolean) -> Unit
) {
    suspend fun run() {
        val sendHttpRequest = SendHttpRequestAction(
            HttpMethod.POST,
            ApiEnvConfig.getBaseUrl(),
            "third/server/reboot",
            mapOf("instanceCode" to cloudDevList),
            responseDataCallback = null,
            isJsonParams = true,
            fileNameKey = "files",
            path = ""
        )
        // SendHttpRequestAction.run() must run off the main thread, so it is switched to IO here.
        // The returned data is ignored; only success or failure matters.
        val res = withContext(Dispatchers.IO) {
            sendHttpRequest.run()
        }
        res.onSuccess {
            complete(true)
        }
        res.onFailure {
            complete(false)
        }
    }
}
