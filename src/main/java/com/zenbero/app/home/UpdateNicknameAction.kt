/*
 * Renames a device by posting its id and new nickname to the backend, then writes the name into
 * the model's statusText once the server accepts it. The nested ApiRequest builds an OkHttp
 * request for GET, POST (form, JSON or multipart with an attached file) or DELETE. It adds an
 * authorization header from currentAccount, runs the call synchronously and parses the JSON reply
 * into a map. A reply code of 200 gives a successful Result; any other code shows a toast on the
 * main thread, and code 401 also clears the stored account.
 */
package com.zenbero.app.home

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class UpdateNicknameAction(
    private val deviceId: String,
    private val name: String,
    private val model: DeviceControlModel
) {
    /**
     * With file null and isJsonParams false, the request takes the URL-encoded form branch of
     * POST, and the empty path returns the whole reply map.
     */
    suspend operator fun invoke() {
        val params = mapOf("id" to deviceId, "nick" to name)

        val request = ApiRequest(
            requestType = HttpMethod.POST,
            baseUrl = ApiEnvConfig.getBaseUrl(),
            url = "device/user/update/nick",
            params = params,
            specHeaders = null,
            file = null,
            fileNameKey = "files",
            isJsonParams = false,
            responseDataCallback = null,
            path = ""
        )

        // The request calls execute(), which blocks, so it runs on the IO dispatcher; ApiRequest
        // switches to Main only to show its toast.
        val result = withContext(Dispatchers.IO) { request() }

        // On failure statusText keeps its old value; the only user feedback is the toast
        // ApiRequest may already have shown.
        if (result.isSuccess) {
            model.statusText.value = name
        }
    }

    /**
     * Holds one call's description; invoke turns it into a Result and never throws an Exception to
     * its caller.
     */
    data class ApiRequest(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any? = null,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String? = null,
        private val isJsonParams: Boolean = false,
        private val responseDataCallback: ((Any?) -> Unit)? = null,
        private val path: String
    ) {

        suspend operator fun invoke(): Result<Any?> {
            return try {
                // Logs only whether a token is present, masking its value.
                Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")

                val request: Request = when (requestType) {

                    HttpMethod.GET -> {
                        val fullUrl = baseUrl + url
                        // GET 参数始终放在 URL
                        val finalUrl = ResourceUtils.buildUrl(fullUrl, params as Map<String, Any>)

                        Request.Builder()
                            .url(finalUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .apply { specHeaders?.forEach { (key, value) -> addHeader(key, value) } }
                            .get()
                            .build()
                    }

                    HttpMethod.POST -> {
                        // A non-null file switches POST to a multipart form: params as text parts
                        // plus the file part.
                        if (file != null) {
                            val fullUrl = baseUrl + url
                            val multipartBodyBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)

                            // 添加其他参数
                            params?.let {
                                (it as Map<String, Any>).forEach { (key, value) ->
                                    multipartBodyBuilder.addFormDataPart(
                                        key,
                                        value.toString()
                                    )
                                }
                            }

                            // A null from buildUploadPart is thrown as an exception, which the
                            // outer catch turns into a failed Result.
                            val (fileBody, fileName) = ResourceUtils.buildUploadPart(
                                ApiEnvConfig.appContext(),
                                file
                            )
                                ?: throw IllegalArgumentException("无法读取Uri: $file")

                            // fileNameKey must be set whenever a file is sent; otherwise the NPE
                            // also becomes a failed Result.
                            val fileKey = fileNameKey!!
                            multipartBodyBuilder.addFormDataPart(fileKey, fileName, fileBody)
                            println("fileName2 = $fileName")

                            // 根据文件类型添加图标
                            if (fileName.contains(".apk")) {
                                // For names containing ".apk", the extracted icon goes under the
                                // same key as the file; if extraction returns null, only the file
                                // is sent.
                                val iconUri = ResourceUtils.extractApkIcon(
                                    ApiEnvConfig.appContext(),
                                    file
                                )
                                println("iconUri = ${iconUri}")
                                iconUri?.let {
                                    val fileBodyIcon =
                                        it.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBodyBuilder.addFormDataPart(
                                        fileKey,
                                        it.name,
                                        fileBodyIcon
                                    )
                                }
                            } else if (!ResourceUtils.isImageFileName(fileName)) {
                                // Files that are neither APKs nor images get a bundled icon copied
                                // to cache; image uploads get no extra part.
                                val file = ResourceUtils.copyIconAssetToCache(
                                    ApiEnvConfig.appContext()
                                )
                                val fileBodyIcon = file.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBodyBuilder.addFormDataPart(fileKey, file.name, fileBodyIcon)
                            }

                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBodyBuilder.build())
                                .build()
                        } else {
                            // Unlike the multipart and DELETE branches, the form branch here casts
                            // params directly, so null params fail the request.
                            val body = if (isJsonParams) {
                                ResourceUtils.gson.toJson(params)
                                    .toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBody = FormBody.Builder()
                                (params as Map<String, Any>).forEach {
                                    formBody.add(it.key, it.value.toString())
                                }
                                formBody.build()
                            }
                            val fullUrl = baseUrl + url
                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .apply { specHeaders?.forEach { (key, value) -> addHeader(key, value) } }
                                .post(body)
                                .build()
                        }
                    }

                    HttpMethod.DELETE -> {
                        // ✅ DELETE 支持 FormBody 或 JSON Body
                        val body = if (isJsonParams) {
                            ResourceUtils.gson.toJson(params)
                                .toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBody = FormBody.Builder()
                            // Null params give an empty form body instead of an error.
                            params?.let {
                                (it as Map<String, Any>).forEach { entry ->
                                    formBody.add(entry.key, entry.value.toString())
                                }
                            }
                            formBody.build()
                        }
                        val fullUrl = baseUrl + url
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body)
                            .build()
                    }
                }

                // 发送请求
                val response = ResourceUtils.client!!.newCall(request).execute()
                // A missing body returns a failure without a toast.
                val responseBody = response.body?.string()
                    ?: return Result.failure(Exception("响应为空"))

                // Gson parses untyped JSON numbers as Double, which is why the code is read as
                // Double.
                val responseMap = ResourceUtils.gson.fromJson(
                    responseBody,
                    Map::class.java
                ) as Map<String, Any>

                // For example, "code":200 parses as 200.0 and becomes 200; a missing or
                // non-numeric code becomes -1 and takes the error branch.
                val code = (responseMap["code"] as? Double)?.toInt() ?: -1
                var result: Any? = responseMap

                // The callback receives the whole reply map before any path walk.
                if (code == 200) {
                    // 回调
                    responseDataCallback?.invoke(result)

                    // 路径解析
                    if (path.isNotEmpty()) {
                        // For path "data/list" the result becomes map["data"], then that map's
                        // ["list"]. A missing middle key yields null, and the next step then
                        // fails; a missing last key gives success(null).
                        val paths = path.split("/")
                        for (p in paths) {
                            result = if (result is Map<*, *>) {
                                result[p]
                            } else {
                                return Result.failure(Exception("路径 '$p' 不是对象"))
                            }
                        }
                    }

                    // Serialising and parsing again hands the caller Gson's default types (maps,
                    // lists, Double) for the selected value.
                    val json = ResourceUtils.gson.toJson(result)
                    return Result.success(ResourceUtils.gson.fromJson(json, Any::class.java))
                } else {
                    // A non-string msg throws on this cast; the catch returns a failure with no
                    // toast.
                    val msg = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
                    // A Toast must be shown on the main thread, so this step switches there from
                    // the IO context.
                    withContext(Dispatchers.Main) {
                        ToastAndLogoutAction(msg, code)()
                    }
                    return Result.failure(Exception(msg))
                }

            } catch (e: Exception) {
                // Exceptions from building, sending or parsing all end here as a failed Result.
                e.printStackTrace()
                Result.failure(e)
            }
        }

        /**
         * Shows the server message and, for code 401, signs the user out.
         */
        data class ToastAndLogoutAction(
            private val msg: String,
            private val code: Int
        ) {
            operator fun invoke() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT)
                    .show()
                // 401 clears the in-memory account and the cached user key in MMKV, then emits a
                // FlowEvents event.
                if (401 == code) {
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
