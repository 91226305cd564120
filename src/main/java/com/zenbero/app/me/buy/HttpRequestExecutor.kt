/*
 * Builds an OkHttp request from a method, URL and params, runs it on the IO dispatcher and turns
 * the JSON reply into a Result. GET puts params in the query string. POST sends a multipart upload
 * when a file Uri is given, and a JSON or form body otherwise. DELETE sends a JSON or form body.
 * Every request carries the current account as the authorization header. A reply with code 200 is
 * unwrapped along an optional slash-separated path; any other code shows ErrorToastAction on the
 * main thread and returns a failure, and so does any thrown exception.
 */
package com.zenbero.app.me.buy

import android.net.Uri
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * T is not checked. The success value comes from a generic Gson parse, so objects arrive as maps,
 * arrays as lists and numbers as Double.
 */
suspend fun <T> HttpRequestExecutor(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>? = null,
    file: Uri? = null,
    fileNameKey: String = "files",
    isJsonParams: Boolean = false,
    responseDataCallback: ((Any?) -> Unit)? = null,
    path: String = "",
): Result<T> {
    return withContext(Dispatchers.IO) {
        try {
            // Logs only "***" when an account is set, or "null" otherwise, so the token itself
            // never reaches the log.
            Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
            val result = when (requestType) {
                HttpMethod.GET -> {
                    // params must be a non-null Map here; a null or other value fails the cast,
                    // and the catch below turns that into a failure Result. With no account, the
                    // header is sent empty.
                    var builder = Request.Builder()
                        .url(ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>))
                        .addHeader("authorization", currentAccount ?: "")
                    // Extra headers are applied only here and in the plain POST branch, not to
                    // multipart uploads or DELETE.
                    specHeaders?.forEach { (key, value) ->
                        builder = builder.addHeader(key, value)
                    }
                    builder.get().build()
                }
                HttpMethod.POST -> {
                    // A file upload sends params as text form parts, followed by the file part and
                    // usually an icon part.
                    if (file != null) {
                        // 文件上传
                        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

                        // 添加普通表单参数
                        (params as Map<String, Any>?)?.forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value.toString())
                        }

                        // 添加文件部分
                        // A null part throws, which the catch turns into a failure.
                        val filePartResult = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")
                        // The pair holds the request body and the file name used for the part.
                        val (fileBody, fileName2) = filePartResult
                        multipartBuilder.addFormDataPart(fileNameKey, fileName2, fileBody)

                        println("fileName2 = $fileName2")
                        // For an APK, the extracted icon is added as a second part under the same
                        // fileNameKey. If no icon can be extracted, only the file is sent.
                        if (fileName2.contains(".apk")) {
                            // 生成 image/png
                            // 提取APK图标
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = ${iconUri}")
                            if (iconUri != null) {
                                val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBuilder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                            }
                        } else if (ResourceUtils.isImageFileName(fileName2)) {
                            // 无需处理
                        } else {
                            // 生成图标文件
                            val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                            val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                        }
                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(multipartBuilder.build())
                            .build()
                    } else {
                        // 普通表单提交
                        val requestBody = if (isJsonParams) {
                            // In JSON mode, params is serialized as a whole, so it may be any
                            // object Gson can handle, not only a map.
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // Form mode needs a non-null map and sends each value through
                            // toString.
                            val formBodyBuilder = okhttp3.FormBody.Builder()
                            (params as Map<String, Any>).forEach { (key, value) ->
                                formBodyBuilder.add(key, value.toString())
                            }
                            formBodyBuilder.build()
                        }

                        // 构建 Headers
                        var builder = Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                        specHeaders?.forEach { (key, value) ->
                            builder = builder.addHeader(key, value)
                        }
                        builder.post(requestBody).build()
                    }
                }
                HttpMethod.DELETE -> {
                    val requestBody = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params)
                        json.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        // Unlike POST, DELETE accepts null params and then sends an empty form
                        // body.
                        val formBodyBuilder = okhttp3.FormBody.Builder()
                        (params as Map<String, Any>?)?.forEach { (key, value) ->
                            formBodyBuilder.add(key, value.toString())
                        }
                        formBodyBuilder.build()
                    }

                    Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization", currentAccount ?: "")
                        .delete(requestBody)
                        .build()
                }
            }

            // The blocking execute is acceptable on the IO dispatcher. A null client throws here
            // and ends as a failure. The HTTP status is not checked, so the body is parsed
            // whatever the status.
            val response = ResourceUtils.client!!.newCall(result).execute()
            val responseBody = response.body?.string()
                ?: return@withContext Result.failure(Exception("响应为空"))

            // Gson's generic Map parse turns every number into a Double, which is why code is read
            // as Double. For example, {"code":200} gives 200.0, then 200. A missing or non-numeric
            // code becomes -1.
            val responseMap = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any?>
            var responseData: Any? =responseMap
            val code = (responseMap["code"] as? Double)?.toInt() ?: -1

            // Handle success (code == 200)
            if (200==code){
                // The callback receives the whole response map, before any path unwrapping.
                responseDataCallback?.invoke(responseData)
                if (path.isNotEmpty()) {
                    // For example, path "data/list" yields responseMap["data"]["list"]. A missing
                    // key makes the value null, and the next step then fails as "not an object". A
                    // missing last key instead gives a success holding null.
                    path.split("/").forEach { key ->
                        when (responseData) {
                            is Map<*, *> -> {
                                @Suppress("UNCHECKED_CAST")
                                responseData = (responseData as Map<String, Any?>)[key]
                            }
                            else -> return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                        }
                    }
                    // Round-trip through JSON to convert to Any
                    val json = ResourceUtils.gson.toJson(responseData)
                    // The JSON round-trip rebuilds the value as a fresh generic Gson object before
                    // the unchecked cast to T.
                    return@withContext Result.success(ResourceUtils.gson.fromJson(json, Any::class.java) as T)  // Convert to Any
                } else {
                    // Round-trip through JSON to convert to Any
                    val json =ResourceUtils.gson.toJson(responseData)
                    return@withContext Result.success(ResourceUtils.gson.fromJson(json, Any::class.java) as T)  // Convert to Any
                }
            }

            // Handle error
            val msg = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
            // Ensure we are modifying UI on the Main thread
            withContext(Dispatchers.Main) {
                // The toast has to be shown on the main thread. For a 401 code, ErrorToastAction
                // also logs the user out.
                ErrorToastAction(msg, code)
            }

            // The failure carries the server's msg, or "未知错误" when msg is absent. A non-string msg
            // throws instead, so no toast is shown.
            Result.failure(Exception(msg))
        } catch (e: Exception) {
            // Network, cast and parse errors all end here as a failure, without a toast.
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
