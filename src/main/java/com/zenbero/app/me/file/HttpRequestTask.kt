/*
 * Builds one OkHttp request from the constructor settings, runs it synchronously and turns the
 * JSON reply into a Result. GET builds its URL with ResourceUtils.buildUrl. POST sends a multipart
 * form when a file is given, and otherwise a JSON or url-encoded body. DELETE sends a JSON or form
 * body. Every request carries currentAccount in an authorization header. A reply with code 200 is
 * narrowed by the slash-separated path and returned. Any other code shows a toast through
 * ErrorToastLogout on the main thread. Thrown exceptions become failures.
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

class HttpRequestTask(
    private val requestType: HttpMethod,
    private val baseUrl: String,
    private val url: String,
    private val params: Any?,
    private val specHeaders: Map<String, Any?>?,
    private val file: Uri?,  // 参数可为null,表示是普通post/get/delete请求
    private val fileNameKey: String?,
    private val isJsonParams: Boolean,
    private val responseDataCallback: ((Any?) -> Unit)?,
    private val path: String,
) {
    suspend fun run(): Result<Any?> {
        return try {
            // Only whether a token exists is logged; its value is masked.
            Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
            val request = when (requestType) {
                HttpMethod.GET -> {
                    // params must be a Map here; null or any other type throws and ends as a
                    // failure in the catch below.
                    val url = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                    var builder = Request.Builder()
                        .url(url)
                        .addHeader("authorization", currentAccount ?: "")
                    // Header values are cast to String, so a null or non-String value makes the
                    // whole call fail.
                    specHeaders?.forEach { (key, value) -> builder.addHeader(key, value as String) }
                    builder.get().build()
                }

                HttpMethod.POST -> {
                    // The multipart branch ignores isJsonParams and specHeaders; only the
                    // authorization header is sent.
                    if (file != null) {
                        val url = baseUrl + url
                        val requestBodyBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        // 普通key-value表单
                        if (params != null) {
                            (params as Map<String, Any>).forEach { (key, value) ->
                                requestBodyBuilder.addFormDataPart(
                                    key, value.toString()
                                )
                            }
                        }
                        // The first component becomes the part body and the second becomes its
                        // file name. A null result is turned into an exception, which the catch
                        // reports as a failure.
                        val (requestBodyFileName, fileName) = ResourceUtils.buildUploadPart(
                            ApiEnvConfig.appContext(),
                            file
                        )
                            ?: throw IllegalArgumentException("无法读取Uri: $file")
                        val requestBodyFile = requestBodyFileName
                        val fileName2 = fileName
                        // File uploads require fileNameKey; if it is null, the call fails.
                        val fileNameKey = fileNameKey!!

                        // The file part is added before any icon part, so the server sees the file
                        // first under the shared key.
                        requestBodyBuilder.addFormDataPart(
                            fileNameKey, fileName2, requestBodyFile
                        )

                        println("fileName2 = $fileName2")
                        // The suffix match is case-sensitive. Examples: "app.apk" gets an
                        // extracted icon, or no icon if extraction returns null. "doc.pdf" gets
                        // the default icon. A name accepted by isImageFileName is sent alone.
                        if (fileName2.endsWith(".apk") == true) {
                            // APK 文件时附加从中提取出的图标
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            iconUri?.let {
                                val iconFile = it
                                // The part is always labelled image/png, whatever the extracted
                                // file holds.
                                val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBodyBuilder.addFormDataPart(
                                    fileNameKey, iconFile.name, iconBody  // 字段名依然用 fileNameKey
                                )
                            }
                        } else if (!ResourceUtils.isImageFileName(fileName2)) {
                            // 非图片文件时附加默认图标
                            val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                            val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            requestBodyBuilder.addFormDataPart(
                                fileNameKey, iconFile.name, iconBody  // 字段名依然用 fileNameKey
                            )
                        }
                        val multipartBody = requestBodyBuilder.build()
                        Request.Builder()
                            .url(url)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(multipartBody)
                            .build()
                    } else {
                        // The JSON path serializes params of any type. The form path requires a
                        // Map, so null params fail here, although the DELETE branch below accepts
                        // them.
                        val requestBody = if (isJsonParams) {
                            val jsonString = ResourceUtils.gson.toJson(params)
                            jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val requestBodyBuilder = FormBody.Builder()
                            (params as Map<String, Any>).forEach { (key, value) ->
                                requestBodyBuilder.add(key, value.toString())
                            }
                            requestBodyBuilder.build()
                        }
                        val url = baseUrl + url
                        var builder = Request.Builder()
                            .url(url)
                            .addHeader("authorization", currentAccount ?: "")
                        specHeaders?.forEach { (key, value) -> builder.addHeader(key, value as String) }
                        builder.post(requestBody).build()
                    }
                }


                HttpMethod.DELETE ->{
                    val requestBody = if (isJsonParams) {
                        val jsonString = ResourceUtils.gson.toJson(params)
                        jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val requestBodyBuilder = FormBody.Builder()
                        // DELETE accepts null params and then sends an empty form body.
                        if (params != null) {
                            (params as Map<String, Any>).forEach { (key, value) ->
                                requestBodyBuilder.add(key, value.toString())
                            }
                        }
                        requestBodyBuilder.build()
                    }
                    val url = baseUrl + url
                    // DELETE also ignores specHeaders.
                    Request.Builder()
                        .url(url)
                        .addHeader("authorization", currentAccount ?: "")
                        .delete(requestBody)
                        .build()
                }
            }

            // A null client throws and becomes a failure.
            val response = ResourceUtils.client!!.newCall(request).execute()
            // An empty body returns a failure without showing a toast.
            val responseText =
                response.body?.string() ?: return Result.failure(Exception("响应为空"))

            // Gson reads untyped JSON numbers as Double, so a code of 200 arrives as 200.0.
            val responseData: Map<String, Any> =
                ResourceUtils.gson.fromJson(responseText, Map::class.java) as Map<String, Any>
            // A missing or non-numeric code becomes -1 and takes the error branch.
            val code = (responseData["code"] as? Double)?.toInt() ?: -1

            if (code == 200) {
                // The callback gets the full reply before narrowing, even if narrowing fails
                // afterwards.
                responseDataCallback?.invoke(responseData)
                // 按路径取子字段
                var target: Any? = responseData
                // Example: path "data/list" on {"data":{"list":[...]}} yields the list. A missing
                // key yields null, so with "data/x/y" the key x gives null and then y fails
                // because null is not a map. An empty path returns the whole reply.
                if (path.isNotEmpty()) {
                    path.split("/").forEach { p ->
                        if (target is Map<*, *>) {
                            target = (target as Map<String, Any?>)[p]
                        } else {
                            return Result.failure(Exception("路径 '$p' 不是对象"))
                        }
                    }
                }
                // The JSON round trip returns the target as Gson's generic maps, lists and
                // numbers.
                val dataJson = ResourceUtils.gson.toJson(target)
                Result.success(ResourceUtils.gson.fromJson(dataJson, Any::class.java))
            } else {
                val msg =
                    if (responseData["msg"] == null) "未知错误" else responseData["msg"] as String
                // The toast must be shown on the main thread; this call suspends until
                // ErrorToastLogout finishes.
                withContext(Dispatchers.Main) {
                    ErrorToastLogout(msg, code).run()
                }
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            // Network, cast and parse errors all end here as failures without a toast.
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
