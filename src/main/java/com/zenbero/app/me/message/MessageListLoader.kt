/*
 * Bridges MessageListModel and MessageRequestSender: the sender's blocking OkHttp call is moved
 * onto Dispatchers.IO, and only a successful parse replaces model.messages.
 */
package com.zenbero.app.me.message

import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MessageListLoader：用于加载消息列表的加载器。
 * 
 * 在 IO 线程以 GET 方式请求 message/list，成功后把 data 中的列表写入 model。
 */
class MessageListLoader(private val model: MessageListModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            // GET casts params to a Map, so an empty map is passed rather than null; path "data"
            // selects the list under the reply's data key.
            MessageRequestSender(
                requestType = HttpMethod.GET,
                baseUrl = ApiEnvConfig.getBaseUrl(),
                url = "message/list",
                params = emptyMap<String, Any>(),
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = false,
                responseDataCallback = null,
                path = "data"
            ).invoke()
        }
        // On failure the list is left as it was; the sender has already toasted any server error.
        result.onSuccess { items ->
            model.messages.value = items
        }
    }
}
