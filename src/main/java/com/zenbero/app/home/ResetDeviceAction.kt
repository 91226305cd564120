/*
 * Sends a reset request for the model's pending device to the server and reports the outcome
 * through the complete callback. resetDevice puts the device id into a parameter map, runs the
 * shared request executor on the IO dispatcher, and maps the returned Result to true or false. The
 * executor builds a GET, POST (JSON, form or multipart) or DELETE request carrying the
 * authorization header, runs it synchronously and parses the JSON reply. When the reply code is
 * not 200, it shows a toast on the main thread and, on 401, clears the stored account.
 */
package com.zenbero.app.home

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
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
import java.net.HttpURLConnection

/**
 * Takes the model that supplies the device id, and a callback that receives true when the reset
 * request succeeds and false otherwise.
 */
class ResetDeviceAction(
    private val model: DeviceControlModel,
    private val complete: (Boolean) -> Unit
) {
    suspend fun resetDevice() {
            // instanceCode is sent as a list holding the single pending id, so the JSON body has
            // the form {"instanceCode":[id]}.
            val params = mapOf("instanceCode" to listOf(model.pendingDeviceId))
            val baseUrl = ApiEnvConfig.baseUrl
            // The executor makes a blocking OkHttp execute call, so it runs on the IO dispatcher
            // and resetDevice suspends until it finishes.
            withContext(Dispatchers.IO) {
                RequestExecutor.execute(
                    HttpMethod.POST, baseUrl, "third/server/reset", params
                )
            }.apply { onSuccess {
                complete(true)
            }
            onFailure {
                complete(false)
            } }
        }

    /**
     * Holds no state of its own; the token, HTTP client and Gson instance all come from shared
     * package and ResourceUtils values.
     */
    private object RequestExecutor {
        /**
         * 通用网络请求执行器
         *
         * @param requestType 请求类型（GET/POST/DELETE）
         * @param baseUrl 根地址
         * @param url 请求路径（可为空，空时直接使用 baseUrl）
         * @param params GET 时为 Map（拼接成 query），POST 时为对象或 Map（可转 JSON）
         * @param headers 自定义 Header
         * @param path 解析 JSON 的路径，如 "data/list"，默认空表示整个响应
         * @return Result<Any?> 成功返回解析后的对象，失败返回 Exception
         */
        suspend fun execute(
            requestType: HttpMethod,
            baseUrl: String,
            url: String,
            params: Any? = null,
            headers: Map<*, *>? = null,
            editFileuri: Uri? = null,
            fileKey: String? = "files",
            jsonRequest: Boolean = true,
            responseDataCallback: ((Any?) -> Unit)? = null,
            path: String = ""
        ): Result<Any?> = try {
            // Masks the token in the log: a null or empty token is logged as is, any other value
            // as asterisks.
            Timber.v("老版请求中的token:${if (currentAccount.isNullOrEmpty()) currentAccount else "***"}")
            val request: Request = when (requestType) {
                HttpMethod.GET -> {
                    // GET appends params to the query string through buildUrl, so params must be a
                    // Map here; any other type fails the cast, and the catch turns that into a
                    // failure Result.
                    val realUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                    val req = Request.Builder()
                        .url(realUrl)
                        .addHeader("authorization", currentAccount ?: "")
                    headers?.forEach { req.addHeader(it.key as String, it.value as String) }
                    req.get().build()
                }

                HttpMethod.POST -> {
                    // A non-null file Uri switches POST to multipart: params become plain form
                    // fields and the file goes in under fileKey.
                    if (editFileuri != null) {
                        val realUrl = baseUrl + url
                        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        // 普通参数
                        (params as Map<String, Any>?)?.forEach { multipartBuilder.addFormDataPart(it.key, it.value.toString()) }
                        // 文件处理
                        val result = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), editFileuri)
                            ?: throw IllegalArgumentException("无法读取Uri: $editFileuri")
                        val (fileBody, fileName2) = result
                        // fileKey defaults to "files"; an explicit null throws here, and the catch
                        // turns that into a failure Result.
                        multipartBuilder.addFormDataPart(fileKey!!, fileName2, fileBody)
                        println("fileName2 = $fileName2")

                        // APK uploads also get the extracted app icon as a PNG part under the same
                        // key when extraction yields a file; other non-image files get a bundled
                        // icon copied to cache, and images get no extra part.
                        if (fileName2.endsWith(".apk")) {
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), editFileuri)
                            println("iconUri = $iconUri")
                            iconUri?.let {
                                val iconBody = it.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBuilder.addFormDataPart(fileKey, it.name, iconBody)
                            }
                        } else if (!ResourceUtils.isImageFileName(fileName2)) {
                            val cached = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                            val iconBody = cached.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart(fileKey, cached.name, iconBody)
                        }

                        // 构建请求
                        Request.Builder()
                            .url(realUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(multipartBuilder.build())
                            .build()
                    } else {
                        // Without a file, jsonRequest chooses between a Gson JSON body and a
                        // URL-encoded form; the reset call takes the JSON path with its map.
                        val body = if (jsonRequest) {
                            ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                (params as Map<String, Any>).forEach { add(it.key, it.value.toString()) }
                            }.build()
                        }

                        val req = Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                        headers?.forEach { req.addHeader(it.key as String, it.value as String) }
                        req.post(body).build()
                    }
                }
                // DELETE also sends a body, but unlike GET and POST it does not add the custom
                // headers argument.
                HttpMethod.DELETE -> {
                    val body = if (jsonRequest) {
                        ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        FormBody.Builder().apply {
                            (params as Map<String, Any>?)?.forEach { add(it.key, it.value.toString()) }
                        }.build()
                    }

                    val req = Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization", currentAccount ?: "")
                    req.delete(body).build()
                }
            }

            // The call runs synchronously on the caller's thread; a missing response body returns
            // a failure right away.
            val respStr = ResourceUtils.client!!.newCall(request).execute().body?.string()
                ?: return Result.failure(Exception("响应为空"))

            // Gson decodes numbers in an untyped Map as Double, so code is read as a Double and
            // converted; a missing or non-numeric code becomes -1 and takes the error branch.
            val jsonResp = ResourceUtils.gson.fromJson(respStr, Map::class.java) as Map<String, Any>

            var dataObj: Any?= jsonResp

            val code = (jsonResp["code"] as? Double)?.toInt() ?: -1
            // On 200 the callback receives the whole response map before any path walk.
            if (200 == code) {
                responseDataCallback?.invoke(dataObj)
                val innerJson = if (path.isNotEmpty()) {
                    // A path such as "data/list" is split on slashes and each key descends one Map
                    // level; a missing key yields null, and descending into a non-map value, null
                    // included, returns a failure.
                    for (key in path.split("/")) {
                        dataObj = when (dataObj) {
                            is Map<*, *> -> dataObj.get(key)
                            else -> return Result.failure(Exception("路径 '$key' 不是对象"))
                        }
                    }
                    ResourceUtils.gson.toJson(dataObj)
                } else {
                    ResourceUtils.gson.toJson(dataObj)
                }
                // The selected value is serialized and parsed back as Any, so the result holds
                // Gson's generic maps, lists, strings, doubles or booleans.
                Result.success(ResourceUtils.gson.fromJson(innerJson, Any::class.java))
            } else {
                // A missing msg falls back to a default text, and the message serves both as the
                // toast text and as the exception message.
                val msg = (jsonResp["msg"] ?: "未知错误") as String
                // A toast has to be shown on the main thread, hence the switch away from the IO
                // context.
                withContext(Dispatchers.Main) {
                    ErrorToastHandler.handle(msg, code)
                }
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            // Any exception thrown while building, sending or parsing is printed and returned as a
            // failure instead of being rethrown.
            e.printStackTrace()
            Result.failure(e)
        }

        private object ErrorToastHandler {
            /**
             * Shows the server message; on code 401 it also clears the in-memory token, removes
             * the cached user key from mmkv and emits an event through FlowEvents.
             */
            fun handle(msg: String, code: Int) {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
