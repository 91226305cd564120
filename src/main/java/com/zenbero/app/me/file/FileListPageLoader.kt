/*
 * Fetches one page of the cloud drive file list for the deletion screen and caches it on a
 * FileDelectModel. The request is a GET to cloud/drive/file, built on the IO dispatcher with the
 * account token as authorization. The JSON reply is read as a map, its numeric code checked, and
 * its data field converted to a list. Only a successful result is written to deletingIds under the
 * page number, while isDeleting is cleared after both success and failure results.
 */
package com.zenbero.app.me.file

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FileDelectModel.loadDeletingPage(page: Int) {
    // 第 0 页不带 type，其余页按 page - 1 分类
    val type = page - 1
    // Page 0 sends no query parameter; page 3, for example, gives type 2, which buildUrl appends
    // to the URL.
    val params : Map<String,Any>?= if(page==0) mapOf() else mapOf("type" to type)
    val baseUrl = ApiEnvConfig.getBaseUrl()
    val method = HttpMethod.GET
    var url = "cloud/drive/file"
    val specHeaders: Map<String, String>? = null
    val fileUri: Uri? = null
    val fileNameKey: String? = "files"
    val isJsonParams = false
    val responseDataCallback: ((Any?) -> Unit)? = null
    // Slash-separated key path into the response; "data" means the list is read from the top-level
    // data field.
    val path = "data"

            // Network and parsing run off the main thread; exceptions inside the try become
            // Result.failure, and the early returns below also leave this block with a failure.
            val result: Result<List<*>> = withContext(Dispatchers.IO) {
                try {
                    // 构建请求
                    val requestBuilder : Request.Builder  =  Request.Builder()
                    // Logs only whether a token exists, masked as ***, never the token itself.
                    Timber.v("老版请求中的token:"+ (if (currentAccount != null) "***" else null))
                    val request = when (method) {
                        HttpMethod.GET -> {
                            val urlWithParams = baseUrl+url
                            // params is never null in this function (an empty map for page 0), so
                            // the cast succeeds.
                            val finalUrl = ResourceUtils.buildUrl( urlWithParams, params as Map<String, Any>)
                            // With no signed-in account the header is still sent, carrying an
                            // empty string.
                            requestBuilder.url(finalUrl)
                                .addHeader("authorization", currentAccount?:"")
                                .apply {
                                    specHeaders?.forEach { (key, value) ->
                                        addHeader(key, value)
                                    }
                                }
                                .get()
                                .build()
                        }

                        HttpMethod.POST -> {
                            if (fileUri != null) {
                                // 文件上传：使用 multipart/form-data
                                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

                                // 添加普通字段
                                params?.forEach { (key, value) ->
                                    builder.addFormDataPart(key, value.toString())
                                }
                                // 添加文件
                                ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), fileUri)?.let { (body, fileName2) ->
                                    builder.addFormDataPart(
                                        fileNameKey!!,
                                        fileName2,
                                        body
                                    )
                                    println("fileName2 = $fileName2")
                                    if (fileName2.endsWith(".apk")) {
                                        // 获取 APK 图标并上传
                                        val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), fileUri)
                                        println("iconUri = $iconFile")
                                        // 构造 上传 APK 图标
                                        if(iconFile!=null) {
                                            val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                            builder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                                        }
                                    } else {
                                        if(!ResourceUtils.isImageFileName(fileName2)){
                                            //如果不是图片文件则上传默认图标
                                            val defaultIconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                            val iconBody = defaultIconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                            builder.addFormDataPart(fileNameKey, defaultIconFile.name, iconBody)
                                        }
                                    }
                                } ?: throw IllegalArgumentException("无法读取Uri: $fileUri")

                                requestBuilder.url(baseUrl+url)
                                    .addHeader("authorization", currentAccount?:"")
                                    .post(builder.build())
                                    .build()
                            } else {
                                // 普通 POST 请求
                                val requestBody = if (isJsonParams) {
                                    val json = ResourceUtils.gson.toJson(params)
                                    json.toRequestBody(ResourceUtils.jsonMediaType)
                                } else {
                                    val formBuilder = FormBody.Builder()
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        formBuilder.add(key, value.toString())
                                    }
                                    formBuilder.build()
                                }

                                requestBuilder.url(baseUrl+url)
                                    .addHeader("authorization", currentAccount?:"")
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
                            // DELETE 请求，body 支持 JSON 或表单
                            val requestBody = if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                params?.forEach { (key, value) ->
                                    formBuilder.add(key, value.toString())
                                }
                                formBuilder.build()
                            }

                            requestBuilder.url(baseUrl+url)
                                .addHeader("authorization", currentAccount?:"")
                                .delete(requestBody)
                                .build()
                        }
                    }

                    // 发起请求
                    val bodyStr = ResourceUtils.client!!.newCall(request).execute().body?.string()
                        ?: return@withContext Result.failure(Exception("响应为空"))

                    // 解析 JSON 响应
                    val rsp = ResourceUtils.gson.fromJson(bodyStr, Map::class.java) as Map<String, Any>

                    // Starts as the whole response map and is narrowed by the path walk further
                    // down.
                    var data: Any? = rsp

                    // Gson parses untyped JSON numbers as Double, so a code of 200 arrives as
                    // 200.0 and becomes 200; a missing or non-numeric code becomes -1 and fails
                    // the check below.
                    val code: Int =  when (val rawCode = rsp["code"]) {
                        is Double   -> rawCode.toInt()
                        else -> {
                            -1
                        }
                    }

                    if (code != 200) {
                        // Falls back to the default text when msg is absent; a msg that is not a
                        // string throws ClassCastException, which the catch turns into a failure.
                        val message: String = rsp["msg"]?.let { it as String } ?: "未知错误"
                        // Toasts must be shown on the main thread, so this switches dispatchers
                        // before showing the server message.
                        withContext(Dispatchers.Main){
                            Toast.makeText(ApiEnvConfig.appContext(), message, Toast.LENGTH_SHORT).show()
                            // A 401 code logs the user out: the in-memory account is cleared, the
                            // persisted key is removed from MMKV, and an event is emitted through
                            // FlowEvents.
                            if(HttpURLConnection.HTTP_UNAUTHORIZED == code){
                                currentAccount = null
                                // 清除持久化的账号
                                getMmkv().remove(userKeyCacheKey)
                                FlowEvents.emitEvent()
                            }
                        }

                        // Returns the failure from the IO block, so the path walk and list
                        // conversion are skipped.
                        return@withContext  Result.failure(Exception(message))
                    }

                    responseDataCallback?.invoke(data)

                   // 提取指定路径
                    if (path.isNotEmpty()) {
                        // Each segment must index into a map; with a path like a/b, a missing a
                        // yields null, and the next segment then fails as not an object. A missing
                        // last key just leaves data null.
                        for (key in path.split("/")) {
                            data = when (data) {
                                is Map<*, *> -> data[key]
                                else -> return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }
                    }

                    // json to Object
                    Result.success(ResourceUtils.gson.fromJson(ResourceUtils.gson.toJson(data), List::class.java))

                } catch (e: Exception) {
                    // Network errors, malformed JSON and bad casts end here and are reported as a
                    // failed result instead of propagating.
                    e.printStackTrace()
                    Result.failure(e)
                }
            }

            // A failed load leaves any earlier entry for this page in deletingIds untouched.
            if (result.isSuccess) {
                // Can be null when the data field was null or absent, because Gson turns the
                // serialized "null" back into null; the page entry is then set to null.
                val list = result.getOrNull()
                // Unchecked cast: the elements are whatever Gson produced, normally maps for JSON
                // objects.
                deletingIds[page] = list as List<Map<String, Any?>>?
            }

            // Runs after both success and failure results, so the loading flag is cleared
            // whichever result comes back.
            isDeleting.value = false
}
