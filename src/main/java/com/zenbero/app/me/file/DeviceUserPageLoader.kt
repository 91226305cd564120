/*
 * Loads the device list for one page of a device picker and stores it in a shared
 * PushFileSelectDeviceModel. load() builds a private ApiRequestTask for a JSON POST and runs it on
 * the IO dispatcher. On success it writes that page's list and resets the page's selection and
 * expanded flags. ApiRequestTask builds an OkHttp request, executes it synchronously, checks the
 * response's "code", follows a slash-separated path into the JSON and re-parses that node as a
 * list of maps. A non-200 code shows a toast on the main thread, and a 401 also clears the stored
 * login and emits an event.
 */
package com.zenbero.app.me.file

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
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

/**
 * Writes its result into the model under the key page, so loaders for different pages fill
 * separate entries of the same maps.
 */
class DeviceUserPageLoader(
    private val page: Int,
    private val model: PushFileSelectDeviceModel
) {

    suspend fun load() {
        // Page 0 sends groupId 0 and every other page sends -1; for example page 3 posts
        // {"groupId":-1}.
        val groupId = mapOf("groupId" to (if (page == 0) 0 else -1))
        // run() calls OkHttp's blocking execute(), so it is moved off the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            ApiRequestTask(
                requestType = HttpMethod.POST,
                baseUrl = ApiEnvConfig.getBaseUrl(),
                url = "device/user/list",
                params = groupId,
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = true,
                responseDataCallback = null,
                path = "data"
            ).run()
        }
        // On failure the page's previous list and flags are left as they were.
        if (result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val data = result.getOrNull() as List<Map<String, Any>>
            model.deviceList[page] = data
            model.selectionMap[page] = false
            model.expandedMap[page] = false
        }
        // Runs whether or not the request succeeded.
        model.isSelectMode = false
    }

    private class ApiRequestTask(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any? = null,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String? = null,
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((Any) -> Unit)? = null,
        private val path: String
    ) {
        /**
         * Returns a failure instead of throwing: every exception inside the try, including failed
         * casts and null assertions, ends in the catch below.
         */
        suspend fun run(): Result<List<Map<String, Any>>> {
            return try {
                // Logs only whether a token exists, never its value.
                Timber.v("老版请求中的token:${if (currentAccount == null) "null" else "***"}")
                val request: Request = when (requestType) {
                    HttpMethod.GET -> {
                        // A null or non-map params fails this cast, which the catch turns into a
                        // failure.
                        @Suppress("UNCHECKED_CAST")
                        val urlWithParams = ResourceUtils.buildUrl(
                            baseUrl + url,
                            (params as Map<String, Any>)
                        )

                        val builder = Request.Builder()
                            .url(urlWithParams)
                            .addHeader("authorization", "${currentAccount ?: ""}")

                        specHeaders?.forEach { (key, value) ->
                            builder.addHeader(key, value)
                        }

                        builder.get().build()
                    }

                    HttpMethod.POST -> {
                        // A file switches POST to multipart; specHeaders are not applied in this
                        // branch.
                        if (file != null) {
                            val uploadUrl = baseUrl + url
                            val requestBodyBuilder =
                                MultipartBody.Builder().setType(MultipartBody.FORM)

                            //参数
                            if (params != null) {
                                @Suppress("UNCHECKED_CAST")
                                val paramsMap = params as Map<String, Any>
                                // Each value is sent as its toString(), so nested maps or lists
                                // become their string form.
                                paramsMap.forEach { (key, value) ->
                                    requestBodyBuilder.addFormDataPart(key, value.toString())
                                }
                            }

                            //文件
                            val uploadPart =
                                ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                    ?: throw IllegalArgumentException("无法读取Uri: $file")

                            // A null upload part has already raised IllegalArgumentException
                            // above, which becomes a failure result.
                            val (fileBody, fileName) = uploadPart
                            requestBodyBuilder.addFormDataPart(fileNameKey!!, fileName, fileBody)
                            println("fileName2 = $fileName")
                            // Extra icon parts share the file's form key: an .apk gets its
                            // extracted icon when one is returned, a non-image file gets the icon
                            // copied into cache, and an image gets no icon. For example
                            // "report.pdf" gets the cached icon, while "app.apk" with no extracted
                            // icon is sent alone.
                            if (fileName.endsWith(".apk")) {
                                // 提取 APK 图标
                                val iconUri = ResourceUtils.extractApkIcon(
                                    ApiEnvConfig.appContext(),
                                    file
                                )
                                println("iconUri = $iconUri")
                                iconUri?.let { uri ->
                                    val iconRequestBody =
                                        uri.asRequestBody("image/png".toMediaTypeOrNull())
                                    requestBodyBuilder.addFormDataPart(
                                        fileNameKey!!,
                                        uri.name,
                                        iconRequestBody
                                    )
                                }
                            } else if (!ResourceUtils.isImageFileName(fileName)) {
                                // 当文件不是图片时才添加图标
                                val iconAsset = ResourceUtils.copyIconAssetToCache(
                                    ApiEnvConfig.appContext()
                                )
                                val iconRequestBody =
                                    iconAsset.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBodyBuilder.addFormDataPart(
                                    fileNameKey!!,
                                    iconAsset.name,
                                    iconRequestBody
                                )
                            }

                            Request.Builder()
                                .url(uploadUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(requestBodyBuilder.build())
                                .build()
                        } else {
                            // JSON mode serializes params with Gson, so null params become the
                            // body "null"; form mode needs params to be a map.
                            val requestBody = if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                @Suppress("UNCHECKED_CAST")
                                val formBody = (params as Map<String, Any>)
                                FormBody.Builder().apply {
                                    formBody.forEach { (key, value) ->
                                        add(key, value.toString())
                                    }
                                }.build()
                            }

                            val requestBuilder = Request.Builder()
                                .url(baseUrl + url)
                                .addHeader("authorization", "${currentAccount ?: ""}")

                            // addHeader appends rather than replaces, so an "authorization" entry
                            // here is sent next to the one above.
                            specHeaders?.forEach { (key, value) ->
                                requestBuilder.addHeader(key, value)
                            }
                            requestBuilder.post(requestBody).build()
                        }
                    }

                    HttpMethod.DELETE -> {
                        // Unlike the POST form branch, null params here give an empty form body;
                        // specHeaders are ignored for DELETE.
                        val requestBody = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBuilder = FormBody.Builder()
                            if (params != null) {
                                @Suppress("UNCHECKED_CAST")
                                val formData = params as Map<String, Any>
                                formData.forEach { (key, value) ->
                                    formBuilder.add(key, value.toString())
                                }
                            }
                            formBuilder.build()
                        }

                        val requestBuilder = Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(requestBody)

                        requestBuilder.build()
                    }
                }

                // A null client throws here and is returned as a failure.
                val response = ResourceUtils.client!!.newCall(request).execute()
                // An empty body fails without a toast.
                val body = response.body?.string() ?: return Result.failure(Exception("响应为空"))

                @Suppress("UNCHECKED_CAST")
                val jsonElement = ResourceUtils.gson.fromJson(body, Map::class.java) as Map<String, Any>

                // Gson reads untyped JSON numbers as Double, so 200 arrives as 200.0; a missing or
                // non-numeric code becomes -1 and takes the error branch.
                val code = (jsonElement["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    var data: Any? = jsonElement
                    // The callback sees the whole response before the path is applied.
                    responseDataCallback?.invoke(jsonElement)
                    // Each segment indexes the current map: "data" takes response["data"], and
                    // "a/b" takes response["a"]["b"]. A missing key yields null, so a later
                    // segment then fails as "not an object", while a missing last key leaves data
                    // null.
                    if (path.isNotEmpty()) {
                        val paths = path.split("/")
                        for (p in paths) {
                            data = if (data is Map<*, *>) {
                                data[p]
                            } else {
                                return Result.failure(Exception("路径 '$p' 不是对象"))
                            }
                        }
                    }
                    // The node is re-serialized and parsed as a List. A non-array node makes Gson
                    // throw, and null parses to null, which fails the non-null cast. Both end as
                    // failures.
                    val json = ResourceUtils.gson.toJson(data)
                    @Suppress("UNCHECKED_CAST")
                    return Result.success(
                        ResourceUtils.gson.fromJson(
                            json,
                            List::class.java
                        ) as List<Map<String, Any>>
                    )
                } else {
                    // A missing msg falls back to the default text; the toast is shown on Main
                    // because Toast needs a looper thread.
                    val msg = jsonElement["msg"] as String? ?: "未知错误"
                    withContext(Dispatchers.Main) {
                        ErrorToastHandler(msg, code).show()
                    }
                    return Result.failure(Exception(msg))
                }

            } catch (e: Exception) {
                // Prints the trace and wraps the exception, so callers only see Result.failure.
                e.printStackTrace()
                Result.failure(e)
            }
        }

        /**
         * Shows the server message and, for code 401, also drops the current login.
         */
        private class ErrorToastHandler(
            private val msg: String,
            private val code: Int
        ) {
            fun show() {
                Toast.makeText(
                    ApiEnvConfig.appContext(),
                    msg,
                    Toast.LENGTH_SHORT
                ).show()

                // 401 时清除登录信息
                if (401 == code) {
                    // Clears the in-memory account, then the persisted key, then emits the event,
                    // so listeners already see the logged-out state.
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
