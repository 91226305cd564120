/*
 * Sends a device replacement request built from a ReplacementDeviceModel and reports the result
 * with toasts. commit turns the model's selections into a parameter map and hands it to the nested
 * RequestSender as a JSON POST. RequestSender builds an OkHttp request for GET, POST (JSON, form
 * or multipart with a file) or DELETE, adds an authorization header from currentAccount, and
 * executes it on the IO dispatcher. A body code of 200 gives success, optionally narrowed by a
 * slash-separated path; other codes toast the server's msg, and 401 also clears the stored
 * account. Exceptions are caught in send, toasted on Main and returned as failure, so callers only
 * check isSuccess.
 */
package com.zenbero.app.me.change

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * commit is a suspend function that shows a Toast directly after send returns, so it has to be
 * called from a coroutine on a thread with a Looper, normally Main; onSuccess runs there too.
 */
class DeviceReplaceCommit(
    private val model: ReplacementDeviceModel,
    private val onSuccess: () -> Unit
) {

    /**
     * params is cast to a Map for GET, form and multipart requests, but may be any
     * Gson-serializable value when isJsonParams is true. responseDataCallback receives the whole
     * parsed response map, and the default empty path returns that whole map.
     */
    class RequestSender(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>?,
        private val file: Uri?,
        private val fileNameKey: String?,
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((Any?) -> Unit)?,
        private val path: String = ""
    ) {

        /**
         * request blocks on OkHttp's execute, which is why it is moved to IO. Any Exception it
         * throws, such as a failed cast, a network error or a parse error, is printed, toasted on
         * Main and wrapped in Result.failure.
         */
        suspend fun send(): Result<Any?> = withContext(Dispatchers.IO) {
            try {
                val result = request()
                result
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(ApiEnvConfig.appContext(), e.message ?: "未知错误", Toast.LENGTH_SHORT).show()
                }
                Result.failure(e)
            }
        }

        private suspend fun request(): Result<Any?> {
            val url2 = url
            val params2 = params

            // 不输出 token 原文
            Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")

            // 构建请求
            val requestBuilder: Request = when (requestType) {
                HttpMethod.GET -> {
                    val fullUrl = baseUrl + url2
                    // The cast needs non-null params. Null params throw here, and send turns that
                    // into a toast and a failure.
                    val urlWithParams = ResourceUtils.buildUrl(fullUrl, params2 as Map<String, Any>)
                    var builder = Request.Builder()
                        .url(urlWithParams)
                        .addHeader("authorization", currentAccount ?: "")
                    specHeaders?.forEach { (k, v) ->
                        builder = builder.addHeader(k, v)
                    }
                    builder.get().build()
                }

                HttpMethod.POST -> {
                    // A file switches the request to multipart. Params may be null in this branch,
                    // in which case only the file parts are sent.
                    if (file != null) {
                        val fullUrl = baseUrl + url2
                        val requestBodyBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        (params2 as Map<String, Any>?)?.forEach { (key, value) ->
                            requestBodyBuilder.addFormDataPart(key, value.toString())
                        }

                        // Build multipart part from uri (includes filename resolution)
                        val uploadPart = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")

                        // buildUploadPart yields the file body and its resolved name. A null
                        // result threw just above, which ends in a toast and a failure from send.
                        val requestBody = uploadPart.first
                        val fileName = uploadPart.second

                        // fileNameKey must be non-null whenever a file is given. The icon parts
                        // below reuse the same key, so the server receives several parts under one
                        // name.
                        requestBodyBuilder.addFormDataPart(fileNameKey!!, fileName, requestBody)

                        println("fileName2 = $fileName")
                        // APKs get their own extracted icon, or no extra part if none is found.
                        // Other non-image files get a bundled icon asset. For example,
                        // "report.pdf" is sent as two "files" parts: the PDF and the icon file,
                        // while "photo.png" is sent alone.
                        if (fileName.endsWith(".apk")) {
                            // 为 APK 尝试从包中解析图标并一并上传
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            if (iconUri != null) {
                                val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBodyBuilder.addFormDataPart(
                                    fileNameKey,
                                    iconUri.name,
                                    iconBody
                                )
                            }
                        } else if (!ResourceUtils.isImageFileName(fileName)) {
                            // 对于非图片文件，额外上传一个图标文件
                            val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                            val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            requestBodyBuilder.addFormDataPart(
                                fileNameKey,
                                iconFile.name,
                                iconBody
                            )
                        }

                        // Only the authorization header is set on multipart requests; specHeaders
                        // are applied on the GET and plain POST paths.
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(requestBodyBuilder.build())
                            .build()
                    } else {
                        // 普通 POST（JSON 或表单）
                        val body: RequestBody = if (isJsonParams) {
                            // Gson serializes whatever params holds; null params become the
                            // literal body "null".
                            val json = ResourceUtils.gson.toJson(params2)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBuilder = FormBody.Builder()
                            (params2 as Map<String, Any>).forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                            formBuilder.build()
                        }

                        val fullUrl = baseUrl + url2
                        var postBuilder = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                        specHeaders?.forEach { (k, v) ->
                            postBuilder = postBuilder.addHeader(k, v)
                        }
                        postBuilder.post(body).build()
                    }
                }

                HttpMethod.DELETE -> {
                    // DELETE sends a body. With form params, null params produce an empty form
                    // rather than an error.
                    val body: RequestBody = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params2)
                        json.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBuilder = FormBody.Builder()
                        (params2 as Map<String, Any>?)?.forEach { (key, value) ->
                            formBuilder.add(key, value.toString())
                        }
                        formBuilder.build()
                    }

                    val fullUrl = baseUrl + url2
                    Request.Builder()
                        .url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .delete(body)
                        .build()
                }
            }

            // 发送请求
            val responseBody = ResourceUtils.client!!.newCall(requestBuilder).execute().body
                ?: return Result.failure(Exception("响应为空"))

            // Gson reads untyped JSON numbers as Double, so code arrives as, for example, 200.0
            // and is converted to 200. A missing or non-numeric code becomes -1 and takes the
            // error branch. The HTTP status itself is not checked, only this field.
            val json = ResourceUtils.gson.fromJson(responseBody.string(), Map::class.java) as Map<String, Any?>
            val code = (json["code"] as? Double)?.toInt() ?: -1

            if (200 == code) {
                var data: Any? = json

                // The callback sees the full response before path narrowing, so it can read fields
                // the returned value will drop.
                responseDataCallback?.invoke(data)

                // 处理路径提取
                if (path.isNotEmpty()) {
                    // "data/list" reads json["data"] and then its "list". A missing key yields
                    // null, and the next segment then fails because null is not a Map. The last
                    // segment may be of any type.
                    val pathParts = path.split("/")
                    for (k in pathParts) {
                        data = if (data is Map<*, *>) {
                            (data as Map<String, Any?>)[k]
                        } else {
                            return Result.failure(Exception("路径 '$k' 不是对象"))
                        }
                    }
                }

                // The Gson round trip turns the extracted value into generic types: objects become
                // maps, arrays become lists, numbers become Double, and null stays null.
                val json2 = ResourceUtils.gson.toJson(data)
                // 强制类型为 Any
                val dataObj = ResourceUtils.gson.fromJson(json2, Any::class.java)
                return Result.success(dataObj)
            } else {
                // A msg that is not a String throws ClassCastException. send then toasts the
                // exception's message instead of the server's text.
                val msg = if (json["msg"] == null) "未知错误" else json["msg"] as String
                // 切换到主线程显示 Toast / 处理 401
                withContext(Dispatchers.Main) {
                    Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                    // On 401 the in-memory account and its cached key are both cleared, and an
                    // event is emitted so listeners can react to the logout.
                    if (401 == code) {
                        currentAccount = null
                        mmkv.remove(userKeyCacheKey)
                        FlowEvents.emitEvent()
                    }
                }
                return Result.failure(Exception(msg))
            }
        }
    }

    suspend fun commit() {
        // The casts and the issueOptions index lookup run outside send's try block. A non-String
        // value or an out-of-range selectedIndex therefore throws out of commit to its caller
        // instead of becoming a toast.
        val params = mapOf(
            "userDeviceIdList" to model.deviceList,
            "deviceSpecId" to (model.selectedDevices["deviceSpecId"] as String),
            "syncData" to 0,
            "reason" to model.issueOptions[model.selectedIndex.value],
            "roomVersionId" to (model.selectedDevices["mRoomVersionId"] as String)
        )

        // A JSON POST without a file, so fileNameKey is never read. The empty path means the
        // success value is the whole response map, which is ignored here.
        val result = RequestSender(
            requestType = HttpMethod.POST,
            baseUrl = ApiEnvConfig.getBaseUrl(),
            url = "device/replace/commit/List",
            params = params,
            specHeaders = null,
            file = null,
            fileNameKey = "files",
            isJsonParams = true,
            responseDataCallback = null,
            path = ""
        ).send()

        // Failures need no handling here. Server errors and exceptions were already toasted by
        // RequestSender.
        if (result.isSuccess) {
            Toast.makeText(ApiEnvConfig.appContext(), "更换成功", Toast.LENGTH_SHORT).show()
            // onSuccess runs only after a body code of 200, following the success toast.
            onSuccess()
        }
    }
}
