/*
 * Builds an OkHttp request from the method, parameters and optional upload, runs it blocking on
 * the shared client, and turns the JSON reply into a Result holding a Map. GET sends params as a
 * query; POST sends multipart when a file is given, and otherwise JSON or a form; DELETE sends a
 * JSON or form body. The authorization header reads currentAccount when each request is built, so
 * an account cleared by a 401 toast affects only later calls. A reply passes only when its code
 * field is 200, after which it is optionally narrowed along path; any other code shows a toast on
 * the main thread.
 */
package com.zenbero.app.login

import android.net.Uri
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.currentAccount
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
 * 网络请求封装
 * @param fileNameKey:文件类型的key
 * @param isJsonParams：为 true 时以 JSON 方式提交参数
 * @param responseDataCallback：code 为 200 时将完整的响应 json 回调给外部
 * */
class NetworkRequestTask(
    private val requestType: HttpMethod,
    private val baseUrl: String,
    private val url: String,
    private val params: Any?,
    private val specHeaders: Map<String, String>? = null,
    private val file: Uri? = null,
    private val fileNameKey: String,
    private val isJsonParams: Boolean = false,
    private val responseDataCallback: ((Any?) -> Unit)? = null,
    private val path : String = ""
) {
    suspend fun execute(): Result<Map<String, Any>> {
        return try {
            // Logs *** when a token exists and null otherwise, so the token value never reaches
            // the log.
            Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
            val request: Request = when (requestType) {
                HttpMethod.GET -> {
                    // params must be a Map here; null or another type throws, and the outer catch
                    // returns that as a failure.
                    val requestUrl = buildUrl(baseUrl + url, params as Map<String, Any>)
                    Request.Builder()
                        .url(requestUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .apply {
                            specHeaders?.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        .get()
                        .build()
                }

                HttpMethod.POST -> {
                    if (file != null) {
                        val requestUrl = baseUrl + url
                        // 有文件：使用 multipart/form-data
                        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                            if (params != null) {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    addFormDataPart(key, value.toString())
                                }
                            }
                            // Yields the part body and the file name; a null result aborts with
                            // IllegalArgumentException, which is caught below as a failure.
                            val pair = buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            val filePartData = pair.first
                            val fileName = pair.second
                            addFormDataPart(fileNameKey, fileName, filePartData)
                            println("fileName2 = $fileName")
                            // An APK also gets its extracted icon as a second part under the same
                            // key, e.g. files=app.apk plus files=<icon>.png; if no icon is
                            // extracted, only the APK goes out.
                            if(fileName.endsWith(".apk")){
                                val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                iconUri?.let {
                                    val filePartData2 = it.asRequestBody("image/png".toMediaTypeOrNull())
                                    addFormDataPart(fileNameKey,it.name, filePartData2)
                                }
                            }else{
                                // Other non-image files, such as report.pdf, get a bundled icon
                                // copied to cache as a second part; image files are sent alone.
                                if(!isImageFileName(fileName)){
                                    val iconUri = copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val filePartData2 = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    addFormDataPart(fileNameKey, iconUri.name, filePartData2)
                                }
                            }
                        }.build()
                        Request.Builder()
                            .url(requestUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(requestBody)
                            .build()
                    } else {
                        // 无文件：根据 isJsonParams 决定格式
                        val requestBody: RequestBody = if (isJsonParams) {
                            val json = gson.toJson(params) // 假设 params 是 Any，可转为 JSON
                            json.toRequestBody(jsonMediaType)
                        } else {
                            // Unlike DELETE, there is no null check, so null params throw here and
                            // end as a failure.
                            FormBody.Builder().apply {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    add(key, value.toString())
                                }
                            }.build()
                        }
                        val requestUrl = baseUrl + url
                        Request.Builder()
                            .url(requestUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .apply {
                                specHeaders?.forEach { (key, value) ->
                                    addHeader(key, value)
                                }
                            }
                            .post(requestBody)
                            .build()
                    }
                }
                HttpMethod.DELETE -> {
                    // 构建请求体（和POST一样）
                    val requestBody: RequestBody = if (isJsonParams) {
                        val json = gson.toJson(params)
                        json.toRequestBody(jsonMediaType)
                    } else {
                        FormBody.Builder().apply {
                            if (params != null) {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    add(key, value.toString())
                                }
                            }
                        }.build()
                    }
                    val requestUrl = baseUrl + url
                    Request.Builder()
                        .url(requestUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .delete(requestBody) // 关键：用 .delete(body)
                        .build()
                }
            }

            // Blocks the current thread, so this belongs on an IO dispatcher, as in
            // OneKeyLoginAction; the HTTP status is not checked, only the code field in the body.
            // A null client throws and is caught.
            val body = client!!.newCall(request).execute().body?.string()
            val result: Map<String, Any> = if (body != null) {
                // 先完整解析 JSON
                val fullJson: Map<String, Any> = gson.fromJson(body, Map::class.java) as Map<String, Any>
                // 检查 code
                val code = (fullJson["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    // The callback sees the whole reply before path narrowing, on the thread
                    // running execute.
                    responseDataCallback?.invoke(fullJson)
                    // 按 path（以 / 分隔）逐级取值，path 为空时返回完整响应
                    val result = if (path.isNotEmpty()) {
                        // Walks one map level per segment: with path data/user and
                        // {code:200,data:{user:{id:1}}}, the result is {id:1}. A missing key
                        // yields null without failing, but a non-object midway returns a failure
                        // naming that key.
                        val keys = path.split("/")
                        var current: Any? = fullJson
                        for (key in keys) {
                            if (current is Map<*, *>) {
                                current = current[key]
                            } else {
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }
                        current
                    } else {
                        fullJson
                    }
                    // Round-trips through JSON so the result is a Map; a final value that is null,
                    // a list or a primitive fails here and is caught as a failure.
                    val json = gson.toJson(result)
                    gson.fromJson(json, Map::class.java) as Map<String, Any>
                } else {
                    // A non-string msg throws before the toast and ends in the catch.
                    val msg = if (fullJson["msg"] == null) "未知错误" else fullJson["msg"] as String
                    // The toast must run on the main thread; for 401 it also clears the saved
                    // account.
                    withContext(Dispatchers.Main){
                        ErrorToastHandler(msg, code).show()
                    }
                    // Returning from inside try exits execute directly, skipping Result.success.
                    return Result.failure(Exception(msg))
                }
            } else {
                return Result.failure(Exception("响应为空"))
            }
            Result.success(result)
        } catch (e: Exception) {
            // Every exception, including casts and I/O errors, is reported as a failure rather
            // than thrown.
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
