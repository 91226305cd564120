/*
 * Asks the server for a screenshot URL for one cloud instance and hands the result to an optional
 * callback. When the URL is non-empty, it is also stored in the model's deviceName value. load
 * builds a POST body keyed by instanceCode and runs the nested executor on the IO dispatcher. It
 * turns every outcome into exactly one callback call: the URL on success, or an empty string when
 * the URL is missing or the request fails. The executor builds a GET, POST (JSON, form or
 * multipart upload) or DELETE request with the stored authorization header and runs it
 * synchronously. It then unwraps a list from the JSON reply along a slash-separated path, and on a
 * non-200 code it shows a toast on the main thread, clearing the stored login on 401.
 */
package com.zenbero.app.home

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.USER_KEY_CACHE_KEY
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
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

class CloudScreenshotLoader(
    private val cloudDev: String,
    private val onSuccess: ((String) -> Unit)?,
    private val model: DeviceControlModel
) {

    /**
     * Suspends until the request finishes; the onSuccess/onFailure chain runs on the Result
     * returned by withContext, so the callback fires back on the caller's dispatcher, not on IO.
     */
    suspend fun load(){
        // The instance code is wrapped in a list; with the executor's default JSON mode this is
        // sent as {"instanceCode":["<cloudDev>"]}.
        val kv= mapOf(
            "instanceCode" to listOf(cloudDev)
        )
        withContext(Dispatchers.IO){
            ApiRequestExecutor(
            HttpMethod.POST,
            ApiEnvConfig.getBaseUrl(),
            "third/server/screenshot",
            kv
        ).execute()  }.onSuccess { list ->

            // 安全获取列表，第一个Map，再获取url字段
            val url = list.firstOrNull()?.get("url") as? String
            // 如果URL为空或为null，回调空字符串
            if (url.isNullOrEmpty()) {
                // A reply without a usable url and a failed request both produce "", so a caller
                // cannot tell them apart.
                onSuccess?.invoke("")
            } else {
                // 如果获取到了在线URL，则设置为数据源
                model.deviceName.value = url
                // Reports the value read back from model.deviceName after the assignment above.
                onSuccess?.invoke(model.deviceName.value)
            }

        }.onFailure {
            // 网络请求失败，回调空字符串
            onSuccess?.invoke("" )
        }
    }

    /**
     * Holds one request description and is used for a single execute call. params is untyped and
     * is cast to a Map wherever keys are needed; path lists the nested keys to follow in the
     * reply.
     */
    class ApiRequestExecutor(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String? = "files",
        private val isJsonParams: Boolean = true,
        private val responseDataCallback: ((Map<String, Any>) -> Unit)? = null,  // 接收完整响应的回调
        private val path: String = "data/data"  // 提取路径，如 "data/data"，支持嵌套如 "data/data/subkey"
    ) {

        /**
         * Any exception thrown inside is caught below and returned as a failure Result, so callers
         * only need to inspect the Result; this includes the IllegalArgumentException for an
         * unreadable Uri.
         */
        suspend fun execute(): Result<List<Map<String, Any?>>> {
            try {
                // Logs only whether a token is present, never the token itself.
                Timber.v("老版请求中的token:" + if (currentAccount != null) "***" else "null")
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        // Here params must be a Map; null or another type fails the cast and comes
                        // back as a failure.
                        val finalUrl = ResourceUtils.buildUrl("$baseUrl$url", params as Map<String, Any>)
                        Request.Builder().url(finalUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .apply {
                                // addHeader appends rather than replaces, so an "authorization"
                                // entry in specHeaders is sent alongside the default one.
                                specHeaders?.forEach { (key, value) ->
                                    addHeader(key, value)
                                }
                            }
                            .get()
                            .build()
                    }
                    HttpMethod.POST -> {
                        // A non-null file switches POST to a multipart upload; in this branch
                        // specHeaders are not applied.
                        if (file != null) {
                            val finalUrl = "$baseUrl$url"
                            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                                // Every param value is sent as its toString() text.
                                if (params != null) {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        addFormDataPart(key, value.toString())
                                    }
                                }
                                // 构建上传部分
                                val (bodyPart, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                    ?: throw IllegalArgumentException("无法读取Uri: $file")
                                // fileNameKey must be non-null whenever a file is given; its
                                // default is "files".
                                addFormDataPart(fileNameKey!!, fileName, bodyPart)
                                // 添加缩略图（如果是APK）
                                println("fileName2 = $fileName")
                                // For an APK the extracted icon is added under the same field
                                // name, giving two parts; if extraction returns null, only the
                                // file part is sent.
                                if (fileName.endsWith(".apk")) {
                                    val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                    println("iconUri = $iconFile")
                                    if (iconFile != null) {
                                        val iconRequestBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                        addFormDataPart(fileNameKey, iconFile.name, iconRequestBody)
                                    }
                                } else if (!ResourceUtils.isImageFileName(fileName)) {
                                    // 添加默认图标
                                    val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    // Files that are neither APKs nor images get the default icon
                                    // as a second part; image files get no extra part.
                                    val iconRequestBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                    addFormDataPart(fileNameKey, iconFile.name, iconRequestBody)
                                }
                            }.build()

                            Request.Builder()
                                .url(finalUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBody)
                                .build()
                        } else {
                            // 普通POST，支持JSON或表单
                            val requestBody = if (isJsonParams) {
                                // Gson serializes a null params as the text "null".
                                val jsonParams = ResourceUtils.gson.toJson(params)
                                jsonParams.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                // Unlike the DELETE form branch, this one has no null check, so
                                // null params fail the cast.
                                FormBody.Builder().apply {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        add(key, value.toString())
                                    }
                                }.build()
                            }
                            Request.Builder()
                                .url("$baseUrl$url")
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
                    // Chooses the body the same way as a plain POST, but adds only the
                    // authorization header.
                    HttpMethod.DELETE -> {
                        // 类似POST处理
                        val requestBody = if (isJsonParams) {
                            val jsonParams = ResourceUtils.gson.toJson(params)
                            jsonParams.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                if (params != null) {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        add(key, value.toString())
                                    }
                                }
                            }.build()
                        }
                        Request.Builder()
                            .url("$baseUrl$url")
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(requestBody)
                            .build()
                    }
                }

                // Blocking call on the current thread; an uninitialized client throws, and that is
                // caught as a failure.
                val response = ResourceUtils.client!!.newCall(request).execute()
                val text = response.body?.string() ?: return Result.failure(Exception("响应为空"))
                // Gson parses JSON numbers in an untyped Map as Double, which is why code is read
                // as Double next.
                val bean = ResourceUtils.gson.fromJson(text, Map::class.java) as Map<String, Any>

                // A missing or non-numeric code becomes -1 and takes the error path; for example
                // "code":200 parses as 200.0 and becomes 200.
                val code = (bean["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    // 回调完整响应
                    responseDataCallback?.invoke(bean)


                    // Walks the keys of path in order. With "data/data" and a reply
                    // {"code":200,"data":{"data":[{"url":"u"}]}}, current ends at the inner array.
                    var current: Any? = bean
                    if (path.isNotEmpty()) {
                        path.split("/").forEach { key ->
                            if (current is Map<*, *>) {
                                @Suppress("UNCHECKED_CAST")
                                current = (current as Map<String, Any?>)[key]
                            } else {
                                // This is reached only when a middle key leads to a non-object
                                // such as null or a string.
                                return Result.failure(Exception("路径 '$key' 不是对象"))  // 路径无效
                            }
                        }
                    }
// 现在 current 是 data 内嵌 data，转为 List
                    val extractedJson = ResourceUtils.gson.toJson(current)
                    // Converts the subtree back to JSON and reparses it as a List. If the subtree
                    // is not an array, Gson throws; if it is null, the cast throws; either case is
                    // caught as a failure.
                    val userList: List<Map<String, Any?>> = ResourceUtils.gson.fromJson(extractedJson, List::class.java) as List<Map<String, Any?>>
                    return Result.success(userList)
                } else {
                    // A msg that is present but not a string fails the cast and is caught as a
                    // failure.
                    val msg = if (bean["msg"] == null) "未知错误" else bean["msg"] as String
                    // Toasts and account changes are done on the main thread.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                        // On 401 the in-memory account and its cached key are cleared before the
                        // event is emitted, so listeners see the logged-out state.
                        if (401 == code) {
                            currentAccount = null
                            mmkv.remove(USER_KEY_CACHE_KEY)
                            FlowEvents.emitEvent()
                        }
                    }
                    // The failure carries the same message that was shown in the toast.
                    return Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.failure(e)
            }
        }
    }
}
