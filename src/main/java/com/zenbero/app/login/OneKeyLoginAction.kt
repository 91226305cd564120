/*
 * Posts a one-key login with the SIM token as JSON and a channel header, then passes the reply's
 * data object to the page model on success, or false to the callback on any failure.
 */
package com.zenbero.app.login

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OneKeyLoginAction(
    private val oneKeyResult: String,
    private val model: LoginPageModel,
    private val success: (Any?) -> Unit
) {
    suspend fun process() {
        val params = mutableMapOf<String, String>()
        params["loginType"] = "2"
        params["simToken"] = oneKeyResult
        // execute blocks on network I/O, so it runs on IO; the result is then handled back on the
        // caller's context.
        val requestResult = withContext(Dispatchers.IO) {
            NetworkRequestTask(
                requestType = HttpMethod.POST,
                baseUrl = ApiEnvConfig.getBaseUrl(),
                url = "login",
                params = params,
                specHeaders = mapOf("channel" to "10006"),
                fileNameKey = "files",
                isJsonParams = true,
                path = "data"
            ).execute()
        }
        requestResult.onSuccess {
            model.handleLoginResult(it, success)
        }
        //请求失败（如响应为空、code 非 200、解析失败等）
        requestResult.onFailure {
            success(false)
        }
    }
}
