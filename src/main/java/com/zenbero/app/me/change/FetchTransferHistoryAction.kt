package com.zenbero.app.me.change

import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.c_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.buildUploadPart
import com.zenbero.app.buildUrl
import com.zenbero.app.client
import com.zenbero.app.copyIconAssetToCache
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.extractApkIcon
import com.zenbero.app.gson
import com.zenbero.app.isImageFileName
import com.zenbero.app.jsonMediaType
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

class FetchTransferHistoryAction(
    private val model: TransferHistoryModel
) {
    suspend fun execute(
    ) {
        // The "behavior" query parameter is 1 while model.loading is set, otherwise 2.
        val behavior = if (model.loading) {
            1
        } else {
            2
        }
        // Execute background network fetch using a custom client-side API wrapper
        val result = withContext(Dispatchers.IO) {
            ApiRequestAction(
                requestType = HttpMethod.GET,
                baseUrl = ApiEnvConfig.trHost,
                url = "device/transfer/list",
                params = mapOf("behavior" to behavior),
                responseDataCallback = null,
                fileNameKey = "files",
                specHeaders = null,
                isJsonParams = false,
                file = null,
                path = "data"

            ).execute()
        }

            // On failure the current list is left unchanged; the error has already been toasted or
            // printed inside execute.
            if (result.isSuccess) {
                // Replace current state list
                model.transferRecords.value = result.getOrThrow()

            }

    }


    // Performs HTTP requests with the shared OkHttp client
    class ApiRequestAction(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any? = null,
        private val responseDataCallback: ((Any) -> Unit)? = null,
        private val fileNameKey: String?,
        private val specHeaders: Map<String, String>? = null,
        private val isJsonParams: Boolean = false,
        private val file: Uri? = null,
        private val path: String
    ) {
        // Executes HTTP request and maps response to list of maps
        suspend fun execute(): Result<List<Map<String, Any>>> {
            // Every exception thrown below becomes Result.failure, including failed casts of
            // params, so callers never see a throw.
            return try {
                // Only whether a token exists is logged, never the token itself.
                Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
                val accessToken = currentAccount
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        // GET needs params to be a non-null Map; anything else throws and ends as
                        // a failure result.
                        val realUrl = buildUrl(baseUrl + url, params as Map<String, Any>)
                        Request.Builder()
                            .url(realUrl)
                            .addHeader("authorization", accessToken ?: "")
                            .apply {
                                specHeaders?.forEach { (key, value) -> addHeader(key, value) }
                            }
                            .get()
                            .build()
                    }

                    HttpMethod.POST -> {
                        // A POST with a file is always multipart; isJsonParams and specHeaders are
                        // not applied on this branch.
                        if (file != null) {
                            val realUrl = baseUrl + url

                            // 构造 multipart body
                            val multipartBodyBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)

                            (params as Map<String, Any>?)?.forEach { (key, value) ->
                                multipartBodyBuilder.addFormDataPart(key, value.toString())
                            }

                            // An unreadable Uri aborts the request with a failure result.
                            val (fileRequestBody, fileName) = buildUploadPart(c_2.C(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            // fileNameKey must be non-null when a file is uploaded, or this
                            // throws.
                            multipartBodyBuilder.addFormDataPart(
                                name = fileNameKey!!,
                                filename = fileName,   // 文件名
                                body = fileRequestBody
                            )

                            // 添加图标字段
                            println("fileName2 = $fileName")
                            // The icon part for an .apk uses the same field name as the file; if
                            // no icon can be extracted, no icon part is added.
                            if (fileName.endsWith(".apk")) {
                                // apk提取图标
                                val iconUri = extractApkIcon(c_2.C(), file)
                                println("iconUri = $iconUri")
                                if (iconUri != null) {
                                    val file =
                                        requireNotNull(iconUri)
                                    val iconBody = file.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBodyBuilder.addFormDataPart(fileNameKey, file.name, iconBody)
                                }
                            } else {
                                // 固定图标
                                if (!isImageFileName(fileName)) {

                                    val file = copyIconAssetToCache(c_2.C())
                                    val iconBody = file.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBodyBuilder.addFormDataPart(fileNameKey, file.name, iconBody)
                                }
                            }
                            Request.Builder()
                                .url(realUrl)
                                .addHeader("authorization", accessToken ?: "")
                                .post(multipartBodyBuilder.build())

                                .build()
                        } else {
                            // Form mode needs params to be a non-null Map; JSON mode serialises
                            // params as they are.
                            val requestBody = if (isJsonParams) {
                                val json = gson.toJson(params)
                                json.toRequestBody(jsonMediaType)
                            } else {
                                FormBody.Builder().apply {
                                    (params as Map<String, Any>).forEach { (k, v) ->
                                        add(k, v.toString())
                                    }
                                }.build()
                            }
                            Request.Builder()
                                .url(baseUrl + url)
                                .addHeader("authorization", accessToken ?: "")
                                .apply {
                                    // 添加请求头
                                    specHeaders?.forEach { (key, value) ->
                                        addHeader(key, value)
                                    }
                                }
                                .post(requestBody)
                                .build()
                        }

                    }

                    HttpMethod.DELETE -> {
                        // Unlike POST, form mode here accepts null params and sends an empty form;
                        // specHeaders are not added for DELETE.
                        val requestBody =  if (isJsonParams) {
                            val json = gson.toJson(params)
                            json.toRequestBody(jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                (params as Map<String, Any>?)?.forEach { (k, v) ->
                                    add(k, v.toString())
                                }
                            }.build()
                        }
                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", accessToken ?: "")
                            .delete(requestBody)
                            .build()
                    }
                }

                // Execute the built request and validate the response status
                val response = client!!.newCall(request).execute().body?.string()
                    ?: return Result.failure(Exception("响应为空"))
                val map = gson.fromJson(response, Map::class.java) as Map<String, Any>
                // Gson reads JSON numbers in an untyped Map as Double, so 200 arrives as 200.0; a
                // missing or non-numeric code becomes -1 and takes the error branch.
                val code = (map["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    val data = map
                    // The callback receives the whole response map, before path navigation.
                    responseDataCallback?.invoke(data)

                    // Navigate into the JSON response data using a path string
                    val json = if (path.isNotEmpty()) {
                        // Segments are separated by "/", so "data/items" reads
                        // map["data"]["items"]; a missing key yields null rather than an error
                        // here.
                        val parts = path.split("/")
                        var current: Any? = data
                        for (part in parts) {
                            if (current is Map<*, *>) {
                                current = current[part]
                            } else {
                                // Only a non-object value in the middle of the path fails here,
                                // naming the segment that could not be entered.
                                return Result.failure(Exception("路径 '$part' 不是对象"))
                            }
                        }
                        gson.toJson(current)
                    } else {
                        gson.toJson(data)
                    }

                    // 反序列化为 List<Map<String, Any>>
                    val list: List<Map<String, Any>> = gson.fromJson(json, List::class.java) as List<Map<String, Any>>

                        return Result.success(list)
                } else {
                    val s = map["msg"] as String? ?: "未知错误"
                    // The toast is shown on the main thread.
                    withContext(Dispatchers.Main) {
                        ShowRequestErrorAction(s, code).execute()
                    }
                    return Result.failure(Exception(s))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }

        class ShowRequestErrorAction(
            private val msg: String,
            private val code: Int
        ) {
            suspend fun execute() {
                Toast.makeText(c_2.C(), msg, Toast.LENGTH_SHORT).show()

                // A 401 logs the user out: it clears the current account and the cached user key,
                // then emits an event.
                if (401 == code) {
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
