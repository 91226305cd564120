/*
 * Fetches either the full device-user list or the soon-to-expire list and stores the parsed rows
 * in the shared DeviceManagerModel under the given page key. load builds a JSON body from the
 * trimmed remark text and picks the endpoint from the page. It runs the nested RequestExecutor on
 * the IO dispatcher and then writes the result and selection flags back into the model.
 * RequestExecutor builds an OkHttp request with the current account as the authorization header,
 * runs it, and walks the response down a "/"-separated path to reach the list. When the response
 * code is not 200, ToastAndLogoutAction shows the server message and, for 401, clears the saved
 * login.
 */
package com.zenbero.app.me

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 用户列表加载器，负责从后端拉取设备用户列表（page 为 0）或即将过期用户列表。
 * @param model DeviceManagerModel 共享状态容器
 * @param page  目标页码（对应 deviceLists 的 key）
 */
class UserListLoader(
    private val model: DeviceManagerModel,
    private val page: Int
) {
    /**
     * The result comes back as a Result rather than an exception, so a failed request leaves the
     * page's existing list and flags untouched; only the loading flag is changed in that case.
     */
    suspend fun load() {
        // Trimming keeps stray spaces out of the search, so "  abc " is sent as "abc".
        val remark = model.remarkText.value.trim()

        val body = mutableMapOf<String, Any>(
            "groupId" to 0,
            "searchValue" to remark
        )

        // Only page 0 uses the full list endpoint; any other page value, such as 1 or 5, gets the
        // soon-to-expire endpoint.
        val path = if (page == 0) {
            "device/user/list"
        } else {
            "device/user/soon/expire/list"
        }

        val baseUrl = ApiEnvConfig.getBaseUrl()
        // execute makes a blocking OkHttp call, so it runs on IO; withContext resumes on the
        // caller's dispatcher, so the model writes below happen there.
        val result = withContext(Dispatchers.IO) {
            // This call uses POST with JSON params and no file, so only the JSON branch of execute
            // applies, and path "data" takes the list from the response's "data" field.
            RequestExecutor(
                requestType = HttpMethod.POST,
                baseUrl = baseUrl,
                url = path,
                params = body,
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = true,
                responseDataCallback = null,
                path = "data"
            ).execute()
        }

        // A fresh list replaces the page's rows, and both selection entries for that page are
        // reset to false so no old selection carries over.
        if (result.isSuccess) {
            val list = result.getOrThrow()
            model.deviceLists[page] = list
            model.selectionMap[page] = false
            model.selectedFlags[page] = false
        }
        // This runs for both success and failure, so the loading indicator stops either way.
        model.isLoading.value = false
    }

    private class RequestExecutor(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>?,
        private val file: Uri?,
        private val fileNameKey: String,
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((response: Any) -> Unit)?,
        private val path: String
    ) {
        /**
         * Every exception thrown while building, sending or parsing is caught below and returned
         * as Result.failure, so callers never see it thrown.
         */
        suspend fun execute(): Result<List<Map<String, Any>>> {
            return try {
                Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val fullUrl = baseUrl + url
                        // For GET, params must be a Map; any other type fails the cast and ends as
                        // a failure result.
                        val urlWithParams = ResourceUtils.buildUrl(fullUrl, params as Map<String, Any>)
                        val req = Request.Builder().url(urlWithParams)
                        // With no logged-in account, the header is still sent, with an empty
                        // value.
                        req.addHeader("authorization", currentAccount ?: "")
                        specHeaders?.forEach { (k, v) -> req.addHeader(k, v) }
                        req.get().build()
                    }
                    HttpMethod.POST -> {
                        // When a file is given, the request is multipart: each param goes in as a
                        // text part via toString, then the file goes in under fileNameKey.
                        if (file != null) {
                            val fullUrl = baseUrl + url
                            val multipartBodyBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                            if (params != null) {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    multipartBodyBuilder.addFormDataPart(key, value.toString())
                                }
                            }
                            // If the Uri cannot be read, this throws, and the catch below turns it
                            // into a failure result.
                            val uploadPart = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            val requestBody = uploadPart.first
                            val fileName2 = uploadPart.second
                            multipartBodyBuilder.addFormDataPart(fileNameKey, fileName2, requestBody)
                            println("fileName2 = $fileName2")
                            // An .apk gets its extracted icon as a second part under the same key,
                            // but only when extraction returns non-null. A file that is neither an
                            // apk nor an image gets the bundled icon asset instead. Images get no
                            // icon part.
                            if (fileName2.endsWith(".apk")) {
                                val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                if (iconUri != null) {
                                    val iconRequestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBodyBuilder.addFormDataPart(fileNameKey, iconUri.name, iconRequestBody)
                                }
                            } else if (!ResourceUtils.isImageFileName(fileName2)) {
                                val iconUri = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val iconRequestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBodyBuilder.addFormDataPart(fileNameKey, iconUri.name, iconRequestBody)
                            }
                            Request.Builder()
                                .url(fullUrl)
                                .apply { addHeader("authorization", currentAccount ?: "") }
                                .post(multipartBodyBuilder.build())
                                .build()
                        } else {
                            // JSON mode serializes params with Gson. Form mode needs params to be
                            // a non-null Map and sends every value as a string.
                            val requestBody: RequestBody = if (isJsonParams) {
                                val jsonStr = ResourceUtils.gson.toJson(params)
                                jsonStr.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    formBuilder.add(key, value.toString())
                                }
                                formBuilder.build()
                            }
                            val fullUrl = baseUrl + url
                            Request.Builder()
                                .url(fullUrl)
                                .apply { addHeader("authorization", currentAccount ?: "") }
                                .apply { specHeaders?.forEach { (k, v) -> addHeader(k, v) } }
                                .post(requestBody)
                                .build()
                        }
                    }
                    HttpMethod.DELETE -> {
                        val requestBody: RequestBody = if (isJsonParams) {
                            val jsonStr = ResourceUtils.gson.toJson(params)
                            jsonStr.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>?)?.forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                            formBuilder.build()
                        }
                        val fullUrl = baseUrl + url
                        Request.Builder()
                            .url(fullUrl)
                            .apply { addHeader("authorization", currentAccount ?: "") }
                            .delete(requestBody)
                            .build()
                    }
                }
                // This call is synchronous and needs ResourceUtils.client to have been set
                // beforehand.
                val response = ResourceUtils.client!!.newCall(request).execute()
                val responseBodyStr = response.body?.string()
                if (responseBodyStr != null) {
                    // Gson reads untyped JSON numbers as Double, so the code is read as a Double
                    // and converted: 200.0 becomes 200. A missing or non-numeric code becomes -1
                    // and goes to the error branch.
                    val response2 = ResourceUtils.gson.fromJson(responseBodyStr, Map::class.java) as Map<String, Any>
                    val responseCode = (response2["code"] as? Double)?.toInt() ?: -1
                    if (200 == responseCode) {
                        responseDataCallback?.invoke(response2)
                        // 按 "/" 分隔的路径逐层取出响应中的数据节点
                        var current: Any? = response2
                        // Each segment indexes one map level. "data" yields response2["data"], and
                        // "a/b" yields response2["a"]["b"]. If a level before the last segment is
                        // not a map, for example because it is missing, the result is a failure
                        // naming that key.
                        if (path.isNotEmpty()) {
                            val parts = path.split("/")
                            for (key in parts) {
                                if (current is Map<*, *>) {
                                    current = current[key]
                                } else {
                                    return Result.failure(Exception("路径 '$key' 不是对象"))
                                }
                            }
                        }
                        // Going back through JSON turns the untyped node into a List of Map rows.
                        val json = ResourceUtils.gson.toJson(current)
                        @Suppress("UNCHECKED_CAST")
                        val list = ResourceUtils.gson.fromJson(json, List::class.java as Class<List<Map<String, Any>>>)
                        Result.success(list)
                    } else {
                        // A missing "msg" falls back to a generic text. The toast is shown on the
                        // Main dispatcher, and the caller still receives a failure carrying the
                        // same message.
                        val message = if (response2["msg"] == null) "未知错误" else response2["msg"] as String
                        withContext(Dispatchers.Main) {
                            ToastAndLogoutAction(message, responseCode).perform()
                        }
                        Result.failure(Exception(message))
                    }
                } else {
                    Result.failure(Exception("响应为空"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }
    }

    /**
     * Reports a server error to the user, and for code 401 also ends the local session.
     */
    class ToastAndLogoutAction(private val msg: String, private val code: Int) {
        fun perform() {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // 401 时清除本地保存的 token
            if (401 == code) {
                // The in-memory account and its cached key are both cleared before the event is
                // emitted, so anything reacting to the event sees the session already gone.
                currentAccount = null
                getMmkv().remove(userKeyCacheKey)
                FlowEvents.emitEvent()
            }
        }
    }
}
