/*
 * Builds one OkHttp request from its arguments, runs it synchronously and, when the reply's code
 * is 200, returns the list found under path as maps. GET puts params into the URL; POST sends a
 * multipart upload with an optional icon part when file is set, else a JSON or form body; DELETE
 * sends JSON or form. Non-200 replies are toasted through ErrorToastHandler on the main thread,
 * and every failure is returned as Result.failure, never thrown.
 */
package com.zenbero.app.me.message

import android.net.Uri
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenbero.app.core.utils.ApiEnvConfig
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * MessageRequestSender：负责发出并处理消息相关的网络请求。
 * 
 * 该类通过不同的网络请求方式（GET、POST、DELETE）与后端对话，拼接 baseUrl 与 url，并按 path 从响应中取出列表数据。
 */
class MessageRequestSender(
    private val requestType: HttpMethod,
    private val baseUrl: String,
    private val url: String,
    private val params: Any?,
    private val specHeaders: Map<String, String>?,
    private val file: Uri?,
    private val fileNameKey: String?,
    private val isJsonParams: Boolean,
    private val responseDataCallback: ((Any?) -> Unit)?,
    private val path: String
) {
    /**
     * Does not switch threads for the request itself: execute() blocks, so callers wrap this in
     * Dispatchers.IO as MessageListLoader does.
     */
    suspend operator fun invoke(): Result<List<Map<String, Any?>>> {
        return try {
            // Logs only whether a token exists, masked as ***; with no account the template prints
            // null.
            Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")

            val request = when (requestType) {
                HttpMethod.GET -> {
                    val fullUrl = baseUrl + url
                    // params must be a Map here, or the cast throws and the call ends as a
                    // failure.
                    val finalUrl = ResourceUtils.buildUrl(fullUrl, params as Map<String, Any>)
                    Request.Builder()
                        .url(finalUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .apply {
                            // Extra headers are added after authorization; addHeader appends, so a
                            // repeated name yields two header lines.
                            specHeaders?.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        .get()
                        .build()
                }

                HttpMethod.POST -> {
                    if (file != null) {
                        // 文件上传模式（忽略 isJsonParams）
                        val url = baseUrl + url
                        // The url local above is baseUrl plus the constructor's url, since on its
                        // right side the local is not yet in scope. Parts go in order: form
                        // fields, the file, then at most one icon.
                        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

                        // 添加普通表单字段
                        if (params != null) {
                            (params as Map<String, Any>).forEach { (key, value) ->
                                builder.addFormDataPart(key, value.toString())
                            }
                        }

                        // 添加文件部分
                        val (requestBody, fileName2) = ResourceUtils.buildUploadPart(
                            ApiEnvConfig.appContext(),
                            file
                        ) ?: throw IllegalArgumentException("无法读取Uri: $file")
                        // A null from buildUploadPart has already thrown above and ends in the
                        // catch; the file part uses the name buildUploadPart reports.
                        builder.addFormDataPart(fileNameKey!!, fileName2, requestBody)
                        println("fileName2 = $fileName2")

                        // 'notes.pdf', if isImageFileName rejects it, gets the cached asset icon
                        // as a second part under the same key; an accepted image name gets none;
                        // 'app.apk' gets its extracted icon only when extractApkIcon returns one.
                        if (!fileName2.endsWith(".apk")) {
                            if (!ResourceUtils.isImageFileName(fileName2)) {
                                val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val requestBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                builder.addFormDataPart(fileNameKey, iconFile.name, requestBody)
                            }
                        } else {
                            // 处理APK文件
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            if (iconUri != null){
                                val iconRequestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                builder.addFormDataPart(fileNameKey, iconUri.name, iconRequestBody)
                            }
                        }

                        // 构建请求
                        Request.Builder()
                            .url(url)
                            .addHeader(
                                "authorization",
                                currentAccount ?: ""
                            )
                            .post(builder.build())
                            .build()
                    } else {
                        // 普通请求（非文件上传）
                        val body = if (isJsonParams) {
                            // Gson serializes params of any shape, so only the JSON path accepts
                            // non-Map params; null becomes the literal null.
                            val jsonString = ResourceUtils.gson.toJson(params)
                            jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // Form bodies need a Map; null params fail the cast and come back as a
                            // failure.
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>).forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                            formBuilder.build()
                        }
                        val fullUrl = baseUrl + url
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader(
                                "authorization",
                                currentAccount ?: ""
                            )
                            .apply {
                                specHeaders?.forEach { (key, value) ->
                                    addHeader(key, value)
                                }
                            }
                            .post(body)
                            .build()
                    }
                }

                HttpMethod.DELETE -> {
                    val body = if (isJsonParams) {
                        val jsonString = ResourceUtils.gson.toJson(params)
                        jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBuilder = FormBody.Builder()
                        // Null params give an empty form body instead of a failure.
                        if (params != null) {
                            (params as Map<String, Any>).forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                        }
                        formBuilder.build()
                    }
                    val fullUrl = baseUrl + url
                    Request.Builder()
                        .url(fullUrl)
                        .addHeader(
                            "authorization", currentAccount ?: ""
                        ).delete(body)
                        .build()
                }
            }
            // client must be set before any call; execute() blocks until the reply arrives.
            val response = ResourceUtils.client!!.newCall(request).execute()
            val responseBody = response.body?.string()

            if (responseBody == null) {
                return Result.failure(Exception("响应为空"))
            }

            // Gson reads an untyped JSON object into maps with numbers as Double, hence the Double
            // cast; a missing or non-numeric code becomes null and takes the error branch.
            val mapResponse = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
            val code = mapResponse["code"] as? Double?

            if (200 == code?.toInt()) {
                // The callback sees the whole reply, before path selection.
                responseDataCallback?.invoke(mapResponse)
                val dataString = if (path.isNotEmpty()) {
                    // Walks slash-separated keys: 'data/items' reads mapResponse['data']['items'].
                    // A missing key makes current null, and the next segment then fails as not an
                    // object.
                    val segments = path.split("/")
                    var current: Any? = mapResponse
                    for (segment in segments) {
                        current = when (current) {
                            is Map<*, *> -> current[segment]
                            else -> return Result.failure(Exception("路径 '$segment' 不是对象"))
                        }
                    }
                    // Serializing and re-parsing turns the selected value into List<Map>:
                    // {code:200, data:[{id:1}]} with path 'data' gives [{id=1.0}]. A missing last
                    // key serializes to null, and the cast to a non-null List throws into the
                    // catch.
                    ResourceUtils.gson.toJson(current)
                } else {
                    ResourceUtils.gson.toJson(mapResponse)
                }
                val result = ResourceUtils.gson.fromJson(dataString, List::class.java) as List<Map<String, Any?>>
                return Result.success(result)
            } else {
                val errorMsg = if (mapResponse["msg"] == null) "未知错误" else mapResponse["msg"] as String
                // The toast needs the main thread, so this switch is made even though the request
                // ran elsewhere.
                withContext(Dispatchers.Main) {
                    // A missing code is passed as -1, so only a real 401 clears the session.
                    ErrorToastHandler(errorMsg, code?.toInt() ?: -1).invoke()
                }
                return Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            // Any exception from building, sending or parsing, including the casts above, ends
            // here as a failure without a toast.
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
