/*
 * Builds one OkHttp request from a method, base URL plus relative url, params and an optional file
 * Uri, runs it synchronously, and turns the JSON reply into a list of maps. POST with a file
 * becomes multipart, POST without one becomes a JSON or form body, GET passes params to
 * ResourceUtils.buildUrl, and DELETE also carries a body. Every request sends currentAccount as
 * the "authorization" header, or an empty string when it is null. A JSON "code" of 200 walks the
 * optional path and returns that node, while any other code shows a toast on the Main dispatcher
 * and returns a failure. Exceptions are caught and returned as Result.failure, so callers only
 * handle the Result.
 */
package com.zenbero.app.me.change

import android.net.Uri
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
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

/**
 * The call uses execute(), which blocks the current thread, so callers switch dispatchers
 * themselves, as fetchDeviceUsers does with Dispatchers.IO.
 */
internal suspend fun apiRequest(
    requestType: HttpMethod = HttpMethod.GET,
    baseUrl: String = ApiEnvConfig.getBaseUrl(),
    url: String,
    params: Any? = null,
    specHeaders: Map<String, String>? = null,
    file: Uri? = null,
    fileNameKey: String? = "files",
    isJsonParams: Boolean = true,
    responseDataCallback: ((Any?) -> Unit)? = null,
    path: String = "",
): Result<List<Map<String, Any>>> {
    try {
        // 不在日志中输出 token 明文
        Timber.v("老版请求中的token:${if (currentAccount.isNullOrEmpty()) currentAccount else "***"}")
        val request = when (requestType) {
            HttpMethod.POST -> {
                // A file switches POST to multipart, and specHeaders are not added on this branch.
                if (file != null) {
                    val postUrl = baseUrl + url
                    val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    // Non-null params are cast to a Map, and each value is sent through
                    // toString().
                    params?.let {
                        (it as Map<String, Any>).forEach { (key, value) ->
                            multipartBodyBuilder.addFormDataPart(key, value.toString())
                        }
                    }
                    val context = ApiEnvConfig.appContext()

                    // 上传文件
                    val (fileRequestBody, fileName2) = ResourceUtils.buildUploadPart(context, file) ?: throw IllegalArgumentException("无法读取Uri: $file")
                    // Both the file part and any icon part below use the same fileNameKey, so the
                    // server can receive two parts under one name.
                    multipartBodyBuilder.addFormDataPart(fileNameKey!!, fileName2, fileRequestBody)
                    println("fileName2 = $fileName2")
                    // 上传 icon
                    if (fileName2.endsWith(".apk")) {
                        val iconUri = ResourceUtils.extractApkIcon(context, file)
                        println("iconUri = $iconUri")
                        if (iconUri != null) {
                            val requestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBodyBuilder.addFormDataPart(fileNameKey, iconUri.name, requestBody)
                        }
                    } else if (!ResourceUtils.isImageFileName(fileName2)) {
                        val bmpFile = ResourceUtils.copyIconAssetToCache(context)
                        val requestBody = bmpFile.asRequestBody("image/png".toMediaTypeOrNull())
                        multipartBodyBuilder.addFormDataPart(fileNameKey, bmpFile.name, requestBody)
                    }
                    Request.Builder()
                        .url(postUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(multipartBodyBuilder.build())
                        .build()
                } else {
                    // In JSON mode Gson serializes params of any shape, including null; in form
                    // mode params must be a Map.
                    val requestBody = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params)
                        json.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBody = FormBody.Builder()
                        (params as Map<String, Any>).forEach { (key, value) ->
                            formBody.add(key, value.toString())
                        }
                        formBody.build()
                    }
                    val postUrl = baseUrl + url
                    var builder = Request.Builder().url(postUrl).addHeader("authorization", currentAccount ?: "")
                    specHeaders?.forEach { (key, value) ->
                        builder = builder.addHeader(key, value)
                    }
                    builder.post(requestBody)
                        .build()
                }
            }
            HttpMethod.GET -> {
                var getUrl = baseUrl + url
                // GET sends no body, so params reach the server only through the query string that
                // buildUrl produces.
                getUrl = ResourceUtils.buildUrl(getUrl, params as Map<String, Any>)
                var builder = Request.Builder().url(getUrl).addHeader("authorization", currentAccount ?: "")
                specHeaders?.forEach { (key, value) ->
                    builder = builder.addHeader(key, value)
                }
                builder.get().build()
            }
            // DELETE sends a body like POST, but adds no specHeaders; in form mode null params
            // give an empty form.
            HttpMethod.DELETE -> {
                val requestBody = if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val formBody = FormBody.Builder()
                    params?.let {
                        (it as Map<String, Any>).forEach { (key, value) ->
                            formBody.add(key, value.toString())
                        }
                    }
                    formBody.build()
                }
                val deleteUrl = baseUrl + url
                Request.Builder()
                    .url(deleteUrl)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(requestBody)
                    .build()
            }
        }
        val response = ResourceUtils.client!!.newCall(request).execute()
        // An HTTP error status is not checked here; success is judged only by the JSON "code"
        // field.
        val resp = response.body?.string() ?: return Result.failure(Exception("响应为空"))
        val jsonMap = ResourceUtils.gson.fromJson(resp, Map::class.java) as Map<String, Any>
        var data: Any? = jsonMap
        // Gson reads untyped numbers as Double, so 200 arrives as 200.0 and becomes 200; a missing
        // or non-numeric code becomes -1.
        val code = (jsonMap["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            // The callback gets the whole parsed map, before any path selection.
            responseDataCallback?.invoke(data)
            if (path.isNotEmpty()) {
                // For path "data/rows", data becomes jsonMap["data"]["rows"], and a missing key
                // yields null. A non-map step ends the whole function with a failure naming that
                // key, because forEach is inline and the return is non-local.
                path.split("/").forEach { key ->
                    data = if (data is Map<*, *>) {
                        (data as Map<String, Any?>)[key]
                    } else {
                        return Result.failure(Exception("路径 '$key' 不是对象"))
                    }
                }
            }
            // Serializing the chosen node and parsing it again as a List means the node must be a
            // JSON array; objects inside it become maps whose numbers are Doubles.
            val json = ResourceUtils.gson.toJson(data)
            val list = ResourceUtils.gson.fromJson(json, List::class.java) as List<Map<String, Any>>
            return Result.success(list)
        } else {
            // 请求失败（状态码不为200）
            val msg = (jsonMap["msg"] ?: "未知错误") as String
            // 跳转到主线程显示 Toast
            withContext(Dispatchers.Main) {
                showErrorToast(msg, code)
            }
            return Result.failure(Exception(msg))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, including a failed cast or a network error, comes back as a failed Result
        // and is never rethrown.
        return Result.failure(e)
    }
}
