/*
 * Fetches device settings from the server and stores them in the application-wide cache. It does
 * this through a general helper that builds an OkHttp request, runs it synchronously and unwraps
 * the JSON reply. The helper builds a GET with query parameters, a POST as a multipart upload,
 * JSON body or form body, or a DELETE with a JSON or form body, each sent with the current account
 * token as the authorization header. The numeric code in the reply decides success; on success a
 * slash-separated path picks the nested object to return. On a failing code the message is toasted
 * on the main thread, and a 401 also signs the account out; exceptions come back as a failed
 * Result instead of being thrown.
 */
package com.zenbero.app.me

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.NNApplication
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object DeviceSettingLoader {
    /**
     * Runs the request on the IO dispatcher and selects the reply's "data" object; on failure
     * neither the callback nor the cache is touched and nothing is reported. A JSON null under
     * "data" arrives as a successful null map.
     */
    suspend fun load(onSuccess: ((Map<String, Any?>?) -> Unit)?) {
        withContext(Dispatchers.IO) {
            NetworkRequestExecutor.execute(
                HttpMethod.GET,
                ApiEnvConfig.getBaseUrl(),
                "device/setting/get",
                emptyMap<String, Any>(),
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = false,
                responseDataCallback = null,
                responsePath = "data",
            )
        }.onSuccess { data ->
            onSuccess?.invoke(data)
            // The cache is assigned after the callback returns, so the callback still sees the
            // previous value in sharedCache.
            NNApplication.sharedCache = data
        }
    }

    object NetworkRequestExecutor {
        /**
         * Blocks the calling thread while the call runs, which is why load switches to
         * Dispatchers.IO first. Where params is cast to a map and is not one, the cast throws and
         * the catch turns it into a failed Result.
         */
        suspend fun execute(
            requestType: HttpMethod,
            baseUrl: String,
            url: String,
            params: Any?,
            specHeaders: Map<String, String>?,
            file: Uri?,
            fileNameKey: String?,
            isJsonParams: Boolean,
            responseDataCallback: ((Any?) -> Unit)?,
            responsePath: String,
        ): Result<Map<String, Any?>?> {
            return try {
                Timber.v("老版请求中的token:" + if (currentAccount != null) "***" else "null")
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val targetUrl = baseUrl + url
                        val requestUrl = ResourceUtils.buildUrl(targetUrl, params as Map<String, Any>)
                        Request.Builder()
                            .url(requestUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .apply { specHeaders?.forEach { (key, value) -> addHeader(key, value) } }
                            .get()
                            .build()
                    }
                    HttpMethod.POST -> {
                        if (file != null) {
                            val targetUrl = baseUrl + url
                            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            // Values are sent through toString, so numbers and booleans travel as
                            // their text form.
                            if (params != null) {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    builder.addFormDataPart(key, value.toString())
                                }
                            }
                            // The pair is used as body first and file name second; a null result
                            // throws here and ends in a failed Result.
                            val uploadPart = requireNotNull(ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)) {
                                "无法读取Uri: $file"
                            }
                            // The file and any icon share the fileNameKey form name, so the server
                            // can receive two parts under that one key.
                            builder.addFormDataPart(
                                fileNameKey!!,
                                uploadPart.second,
                                uploadPart.first,
                            )
                            println("fileName2 = ${uploadPart.second}")
                            // An uploaded APK also carries its icon; other non-image files get a default icon
                            if (uploadPart.second.endsWith(".apk")) {
                                val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                // When no icon can be extracted, the APK is uploaded on its own.
                                if (iconUri != null) {
                                    val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    builder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                                }
                            } else if (!ResourceUtils.isImageFileName(uploadPart.second)) {
                                // For example, "report.pdf" gets the bundled default icon as a
                                // second part, while a name that isImageFileName accepts gets
                                // none.
                                val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                builder.addFormDataPart(
                                    fileNameKey,
                                    iconFile.name,
                                    iconFile.asRequestBody("image/png".toMediaTypeOrNull()),
                                )
                            }
                            val multipartBody = builder.build()
                            Request.Builder()
                                .url(targetUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBody)
                                .build()
                        } else {
                            val body = when {
                                isJsonParams -> {
                                    // Gson serializes whatever params holds, so this branch is the
                                    // only POST body that does not need a map.
                                    val jsonString = ResourceUtils.gson.toJson(params)
                                    jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                                }
                                else -> {
                                    FormBody.Builder().apply {
                                        (params as Map<String, Any>).forEach { (key, value) -> add(key, value.toString()) }
                                    }.build()
                                }
                            }

                            val targetUrl = baseUrl + url
                            Request.Builder()
                                .url(targetUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .apply { specHeaders?.forEach { (key, value) -> addHeader(key, value) } }
                                .post(body)
                                .build()
                        }
                    }
                    HttpMethod.DELETE -> {
                        val body = when {
                            isJsonParams -> {
                                val jsonString = ResourceUtils.gson.toJson(params)
                                jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                            }
                            else -> {
                                FormBody.Builder().apply {
                                    // A null params yields an empty form body, so the DELETE still
                                    // carries a body.
                                    if (params != null) {
                                        (params as Map<String, Any>).forEach { (key, value) -> add(key, value.toString()) }
                                    }
                                }.build()
                            }
                        }

                        val targetUrl = baseUrl + url
                        Request.Builder()
                            .url(targetUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body)
                            .build()
                    }
                }

                // Only the body's "code" field is checked, not the HTTP status, so an error status
                // with a JSON body is still parsed normally.
                val responseBody = ResourceUtils.client!!.newCall(request).execute().body?.string()
                if (responseBody == null) {
                    return Result.failure(Exception("响应为空"))
                }

                // Gson reads untyped JSON numbers as Double, hence the cast below: {"code":200}
                // gives 200.0, then 200. A missing or non-numeric code becomes -1 and is treated
                // as an error.
                val responseData = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                val code = (responseData["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    // The callback gets the whole reply before path extraction, so it fires even
                    // if extraction then fails.
                    responseDataCallback?.invoke(responseData)
                    // Walk the slash-separated path down into nested objects
                    val extractedData: String = if (responsePath.isNotEmpty()) {
                        var current: Any? = responseData
                        // With path "data/list" on {"data":{"list":{...}}} the loop steps twice. A
                        // missing last key yields a successful null, while a missing middle key
                        // leaves null, which fails on the next step.
                        for (node in responsePath.split("/")) {
                            current = if (current is Map<*, *>) {
                                current[node]
                            } else {
                                return Result.failure(Exception("路径 '$node' 不是对象"))
                            }
                        }
                        // The value is re-serialized and parsed again as a map; a selected array,
                        // string or number makes that parse throw, giving a failed Result.
                        ResourceUtils.gson.toJson(current)
                    } else {
                        ResourceUtils.gson.toJson(responseData)
                    }

                    Result.success(ResourceUtils.gson.fromJson(extractedData, Map::class.java) as Map<String, Any?>?)
                } else {
                    // A "msg" that is present but not a string makes this cast throw, and the
                    // catch returns a failure without any toast.
                    val msg = responseData["msg"] as String? ?: "未知错误"
                    // Toast must be shown on the main looper, hence the dispatcher switch.
                    withContext(Dispatchers.Main) {
                        val context: Context = ApiEnvConfig.appContext()
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        // Unauthorized: drop the stored token
                        if (401 == code) {
                            // Both the in-memory token and its persisted copy are cleared before
                            // the event is emitted, so listeners already observe the signed-out
                            // state.
                            currentAccount = null
                            mmkv.remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                // Network errors, casts and parse failures all end here with no toast, unlike the
                // server-code failure path above.
                e.printStackTrace()
                Result.failure(e)
            }
        }
    }
}
