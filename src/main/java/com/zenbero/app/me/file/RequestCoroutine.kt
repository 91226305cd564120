/*
 * Builds one OkHttp request from its constructor arguments, runs it synchronously and turns the
 * JSON reply into a Result. GET puts params into the URL. POST sends multipart when a file Uri is
 * given and JSON or form fields otherwise, and DELETE sends JSON or form fields. Every request
 * carries the current account as its authorization header. A reply with code 200 is narrowed along
 * the slash-separated path, while any other code shows its message through ShowMessageCoroutine on
 * the main thread. Any exception, including a failed cast, ends as a failed Result.
 */
package com.zenbero.app.me.file

import com.zenbero.app.core.utils.ApiEnvConfig
import android.net.Uri
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestCoroutine(
    private val requestType: HttpMethod,
    private val baseUrl: String,
    private val url: String,
    private val params: Any?,
    private val specHeaders: Map<String, String>?,
    private val file: Uri?,
    private val fileNameKey: String?,
    private val isJsonParams: Boolean,
    private val responseDataCallback: ((Any) -> Unit)?,
    private val path: String,
) {
    suspend operator fun invoke(): Result<Any> {
        return try {
            // 不在日志中输出token原文
            Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
            val request = when (requestType) {
                HttpMethod.GET -> {
                    val fullUrl = baseUrl + url
                    // For GET, params must be a Map; null or any other type throws, and the catch
                    // below turns that into a failure.
                    val urlWithParam = ResourceUtils.buildUrl(fullUrl, params as Map<String, Any>)
                    val requestBuilder = Request.Builder()
                        .url(urlWithParam)
                        .addHeader("authorization", currentAccount ?: "")
                    // 如果提供了自定义请求头，则将其添加到请求中
                    specHeaders?.forEach { (key, value) ->
                        requestBuilder.addHeader(key, value)
                    }
                    requestBuilder.get().build()
                }

                HttpMethod.POST -> {
                    if (file != null) {
                        val fullUrl = baseUrl + url
                        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        params?.let {
                            it as Map<String, Any>
                            for ((key, value) in it) requestBodyBuilder.addFormDataPart(key, value.toString())
                        }
                        // buildUploadPart yields the file body and its file name; if it returns
                        // null, the thrown exception is caught below and nothing is sent.
                        val fileRequestBody = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file) ?: throw IllegalArgumentException("无法读取Uri: $file")
                        val filePart = fileRequestBody.first
                        val fileName2 = fileRequestBody.second
                        // fileNameKey must be non-null whenever a file is uploaded.
                        requestBodyBuilder.addFormDataPart(fileNameKey!!, fileName2, filePart)
                        println("fileName2 = $fileName2")

                        //apk 提取icon
                        if (fileName2.endsWith(".apk")) {
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            // If no icon can be extracted, the apk is sent without an icon part.
                            iconUri?.let {
                                val iconRequestBody = it.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBodyBuilder.addFormDataPart(fileNameKey, it.name, iconRequestBody)
                            }
                        } else if (!ResourceUtils.isImageFileName(fileName2)) {
                            //不是图片的话用默认图标
                            val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                            val iconRequestBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            requestBodyBuilder.addFormDataPart(fileNameKey, iconFile.name, iconRequestBody)
                        }
                        val requestBody = requestBodyBuilder.build()
                        val requestBuilder = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(requestBody)
                        requestBuilder.build()
                    } else {
                        val requestBody = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBodyBuilder = FormBody.Builder()
                            // Form encoding needs params as a Map, and each value is sent as its
                            // toString().
                            for ((key, value) in params as Map<String, Any>) {
                                formBodyBuilder.add(key, value.toString())
                            }
                            formBodyBuilder.build()
                        }
                        val fullUrl = baseUrl + url
                        val requestBuilder = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                        // 如果提供了自定义请求头，则将其添加到请求中
                        specHeaders?.forEach { (key, value) ->
                            requestBuilder.addHeader(key, value)
                        }
                        requestBuilder.post(requestBody).build()
                    }
                }

                HttpMethod.DELETE -> {
                    val requestBody = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params)
                        json.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBodyBuilder = FormBody.Builder()
                        // Here a null params gives an empty form body instead of throwing.
                        if (params != null) {
                            for ((key, value) in params as Map<String, Any>) {
                                formBodyBuilder.add(key, value.toString())
                            }
                        }
                        formBodyBuilder.build()
                    }
                    val fullUrl = baseUrl + url
                    val requestBuilder = Request.Builder()
                        .url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                    requestBuilder.delete(requestBody).build()
                }
            }

            // 发送同步请求并获取响应
            val response = ResourceUtils.client!!.newCall(request).execute()
            val responseData = response.body?.string() ?: return Result.failure(Exception("响应为空"))
            // Gson reads JSON numbers into a Map as Doubles, so a code of 200 arrives as 200.0.
            val json = ResourceUtils.gson.fromJson(responseData, Map::class.java) as Map<String, Any>
            // A missing or non-numeric code becomes -1 and is handled as an error.
            val code = (json["code"] as? Double)?.toInt() ?: - 1
            var data: Any? = json
            if (200 == code) {
                // The callback gets the whole reply before any path is applied.
                responseDataCallback?.invoke(json)
                // 逐级解析data路径
                if (path.isNotEmpty()) {
                    // For a path of "data/list" this yields json["data"]["list"]; a missing key
                    // gives null, and the next step then fails because null is not a Map.
                    val keys = path.split("/")
                    for (key in keys) {
                        if (data is Map<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            data = (data as Map<String, Any>)[key]
                        } else return Result.failure(Exception("路径 '$key' 不是对象"))
                    }
                }
                // The selected value is written back to JSON and parsed again as Any, so the
                // result holds Gson's generic maps, lists, strings, numbers and booleans.
                Result.success(ResourceUtils.gson.fromJson(ResourceUtils.gson.toJson(data), Any::class.java))
            } else {
                // A msg that is present but not a String makes this cast throw, and the catch
                // turns that into a failure without showing anything.
                val msg = if (json["msg"] == null) "未知错误" else json["msg"] as String
                // The toast, and the logout ShowMessageCoroutine does for a 401, both run on the
                // main thread.
                withContext(Dispatchers.Main) { ShowMessageCoroutine(msg, code).invoke() }
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
