/*
 * Asks the server for a password verification code for one phone number, and on any failure sets
 * the shared countdown to zero. The nested executor builds an OkHttp request on the IO dispatcher.
 * GET puts the params in the URL; POST sends multipart when a file URI is given, and otherwise a
 * JSON or form body; DELETE sends a JSON or form body. Every request carries the current account
 * in the authorization header. The executor reads the reply as a map and treats a "code" of 200 as
 * success, returning the whole map or the value found at a slash-separated path. Any other code
 * shows a toast through ErrorToastHandler, and every exception comes back as a failed Result
 * instead of being thrown.
 */
package com.zenbero.app.personCenter

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.getMmkv
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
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
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SendPasswordCodeRequest(
    private val phoneTemp: String,
    private val model: MobileCodeEditPasswordModel,
) {
    /**
     * The success value is discarded, and only failure touches the model. Zeroing countdown makes
     * a running CountdownTimer take it below zero on its next tick and stop relaunching.
     */
    suspend fun run() {
        HttpRequestExecutor(
            HttpMethod.GET,
            baseUrl = ApiEnvConfig.getBaseUrl(),
            url = "user/pwdCode/${phoneTemp}",
            params = mapOf<String, Any>(),
            specHeaders = null,
            file = null,
            fileNameKey = "files",
            isJsonParams = false,
            responseDataCallback = null,
            path = ""
        ).execute().onFailure {
            model.countdown.value = 0
        }
    }
    class HttpRequestExecutor(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,  // JSON 请求时可为任意对象，其余情况须为 Map
        private val specHeaders: Map<String, String>?,
        private val file: Uri?,  // 上传文件 URI
        private val fileNameKey: String?,  // 文件表单字段名
        private val isJsonParams: Boolean,  // 控制请求体类型JSON / Form
        private val responseDataCallback: ((Any?) -> Unit)?, // 成功时回调完整响应 Map
        private val path: String  // 要从响应中提取的字段路径，以 "/" 分隔
    ) {
        /**
         * Each step runs inside withContext(Dispatchers.IO), so the blocking execute() below never
         * runs on the caller's thread.
         */
        suspend fun execute(): Result<Any?> {
            return withContext(Dispatchers.IO) {
                try {
                    // Only logs whether a token exists, never its value.
                    Timber.v("老版请求中的token:" + (if (currentAccount != null) "***" else "null"))
                    val request = when (requestType) {
                        HttpMethod.GET -> {
                            // GET needs params to be a Map. A null or non-Map value fails this
                            // cast, and the catch at the end turns that into a failure.
                            @Suppress("UNCHECKED_CAST")
                            val urlWithParams = buildUrl(
                                baseUrl + url, params as Map<String, Any>
                            )
                            val builder = Request.Builder()
                                .url(urlWithParams)
                                .addHeader("authorization", currentAccount ?: "")
                            // addHeader appends rather than replaces. A spec header named
                            // "authorization" would therefore be sent alongside the account
                            // header. Only GET and non-file POST apply specHeaders.
                            specHeaders?.forEach { (key, value) -> builder.addHeader(key, value) }
                            builder.get().build()
                        }
                        HttpMethod.POST -> {
                            // The file path builds multipart form data. Here params may be null,
                            // but fileNameKey must be set, because the !! below throws otherwise
                            // and the catch turns that into a failure.
                            if (file != null) {
                                val fullUrl = baseUrl + url
                                val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                                if (params != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    (params as Map<String, Any>).forEach { (k, v) ->
                                        multipartBuilder.addFormDataPart(k, v.toString())
                                    }
                                }
                                // buildUploadPart returns the body and file name, or null when the
                                // Uri cannot be read. Null raises an exception that ends as a
                                // failed Result.
                                val (fileBody, fileName) = buildUploadPart(ApiEnvConfig.appContext(), file)
                                    ?: throw IllegalArgumentException("无法读取Uri: $file")
                                multipartBuilder.addFormDataPart(fileNameKey!!, fileName, fileBody)
                                println("fileName2 = ${fileName}")
                                // An APK also gets its extracted icon under the same field key, so
                                // "app.apk" yields two "files" parts. If no icon can be extracted,
                                // only the APK is sent.
                                if (fileName.endsWith(".apk")) {
                                    val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                                    println("iconUri = ${iconUri}")
                                    iconUri?.let {
                                        val iconBody = it.asRequestBody("image/png".toMediaTypeOrNull())
                                        multipartBuilder.addFormDataPart(fileNameKey, it.name, iconBody)
                                    }
                                } else if (!isImageFileName(fileName)) {
                                    // 非图片文件附带默认图标
                                    val iconUri = copyIconAssetToCache(ApiEnvConfig.appContext())
                                    // A file that is neither an APK nor an image gets the default
                                    // icon as a second part under the same key. An image name gets
                                    // no extra part.
                                    val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                                }
                                Request.Builder()
                                    .url(fullUrl)
                                    .addHeader("authorization", currentAccount ?: "")
                                    .post(multipartBuilder.build())
                                    .build()
                            }  else {
                                // Without a file, isJsonParams chooses the body. JSON accepts any
                                // object, while the form branch needs a non-null Map.
                                val requestBody = if (isJsonParams) {
                                    // JSON 请求体
                                    val json = gson.toJson(params) // params 会自动适配 Map 或对象
                                    json.toRequestBody(jsonMediaType)
                                } else {
                                    // 表单请求体
                                    val formBuilder = FormBody.Builder()
                                    @Suppress("UNCHECKED_CAST")
                                    (params as Map<String, Any>).forEach { (k, v) ->
                                        formBuilder.add(k, v.toString())
                                    }
                                    formBuilder.build()
                                }
                                val builder = Request.Builder()
                                    .url(baseUrl + url)
                                    .addHeader("authorization", currentAccount ?: "")
                                specHeaders?.forEach { (key, value) -> builder.addHeader(key, value) }
                                builder.post(requestBody)
                                builder.build()
                            }
                        }
                        HttpMethod.DELETE -> {
                            // DELETE builds the same JSON or form body, but a null params here
                            // yields an empty form. With JSON, a null params serializes to the
                            // literal null.
                            val requestBody = if (isJsonParams) {
                                val json = gson.toJson(params)
                                json.toRequestBody(jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                if (params != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    (params as Map<String, Any>).forEach { (k, v) ->
                                        formBuilder.add(k, v.toString())
                                    }
                                }
                                formBuilder.build()
                            }
                            // This request adds no specHeaders.
                            Request.Builder()
                                .url(baseUrl + url)
                                .addHeader("authorization", currentAccount ?: "")
                                .delete(requestBody)
                                .build()
                        }
                    }
                    // Runs a synchronous call on the IO thread. The HTTP status is not checked;
                    // only the "code" field in the body decides success.
                    val response = client!!.newCall(request).execute()
                    // A missing body returns a failure before any parsing.
                    val responseBody = response.body?.string() ?: return@withContext Result.failure(Exception("响应为空"))
                    @Suppress("UNCHECKED_CAST")
                    val map = gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                    // Gson parses untyped JSON numbers as Double, so 200 arrives as 200.0 and
                    // toInt gives 200. A missing or non-numeric code becomes -1 and takes the
                    // error branch.
                    val code = (map["code"] as? Double)?.toInt() ?: -1
                    if (200==code) {
                        // The callback gets the full map on the IO thread before path lookup, so
                        // it still runs when the lookup later fails.
                        responseDataCallback?.invoke(map)
                        // 按路径取字段
                        var data: Any? = map
                        // Walks the keys in order. Path "data/token" on
                        // {"code":200.0,"data":{"token":"x"}} gives "x". A missing final key gives
                        // success(null).
                        if (path.isNotEmpty()) {
                            val keys = path.split("/")
                            for (k in keys) {
                                if (data is Map<*, *>) {
                                    data = data[k]
                                } else {
                                    // Hit when an earlier step produced a non-map, including null
                                    // from a missing key. For "data/token" with no "data", this
                                    // fails on "token".
                                    return@withContext Result.failure(Exception("路径 '$k' 不是对象"))
                                }
                            }
                            // The value is serialized and parsed again, so the result is built
                            // fresh from Gson's generic types, not taken from map.
                            val json = gson.toJson(data)
                            val typedResult = gson.fromJson(json, Any::class.java)
                            return@withContext Result.success(typedResult)
                        } else {
                            val json = gson.toJson(data)
                            val typedResult = gson.fromJson(json, Any::class.java)
                            return@withContext Result.success(typedResult)
                        }
                    } else {
                        // A non-string "msg" throws ClassCastException here. That exception
                        // becomes the failure, and no toast is shown.
                        val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
                        // Toasts need the main thread. This waits for the toast to be shown, then
                        // returns the failure on IO.
                        withContext(Dispatchers.Main) {
                            ErrorToastHandler(msg, code).show()
                        }
                        return@withContext Result.failure(Exception(msg))
                    }
                } catch (e: Exception) {
                    // Network errors, bad JSON, failed casts and unreadable files all end here as
                    // a failed Result.
                    e.printStackTrace()
                    Result.failure(e)
                }
            }
        }
        /**
         * Shows the server message. A 401 also logs the user out.
         */
        class ErrorToastHandler(private val msg: String, private val code: Int) {
            fun show() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                // On 401, the account and its cached MMKV key are cleared before
                // FlowEvents.emitEvent is called.
                if (401==code) {
                    currentAccount = null
                    val mmkv = getMmkv()
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
