/*
 * Logs a user in by phone with either a password or an SMS code, then hands the unwrapped response
 * to the page model. LoginCoroutine.execute reads the model's inputs and turns loading on. It runs
 * ApiRequest.invokeRequest on the IO dispatcher, then passes the extracted map with the success
 * callback to handleLoginResult, or clears loading on failure. ApiRequest builds a GET, POST
 * (multipart when a file Uri is given, otherwise JSON or form) or DELETE request carrying the
 * shared currentAccount as its authorization header. It executes the request synchronously and
 * walks a slash-separated path into the parsed body when the response code is 200.
 */
package com.zenbero.app.login

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.NNApplication
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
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

/**
 * Ties one login attempt to the page model; success is passed through unchanged to
 * handleLoginResult.
 */
class LoginCoroutine(
    private val model: LoginPageModel,
    private val success: (Any?) -> Unit,
) {
    /**
     * Must be called from a coroutine; the blocking network call is moved off the caller's
     * dispatcher by withContext below.
     */
    suspend fun execute() {
        val params = mutableMapOf<String, Any>()
        params["phone"] = model.phoneInput.value
        // Tab index 0 selects password login; any other index sends the typed code instead.
        if (model.selectedTab.value == 0) {
            params["passwd"] = model.passwordInput.value
            params["loginType"] = "5" // 密码登录
        } else {
            params["phoneCode"] = model.codeInput.value
            params["loginType"] = "1" // 验证码登录
        }
        // Loading is switched on before the request; only the failure branch below clears it here.
        model.setLoading(true)

        // 请求后端接口
        val result = withContext(Dispatchers.IO) {
            // jsonMode sends params as a JSON body, and path "data" makes the result the map under
            // the response's data key rather than the whole envelope.
            ApiRequest<Map<String, Any>>(
                method = HttpMethod.POST,
                baseUrl = ApiEnvConfig.baseUrl,
                url = "login",
                params = params,
                headers = mapOf("channel" to "10006"),
                fileKey = "files",
                jsonMode = true,
                path = "data"
            ).invokeRequest()
        }

        // 成功回调
        if (result.isSuccess) {
            // result.getOrNull() 即 content map
            model.handleLoginResult(result.getOrThrow(), success)
        }
        // A Result is either success or failure, so exactly one of these two branches runs.
        if (result.exceptionOrNull() != null) {
            model.setLoading(false)
        }
    }

    /**
     * params must be a Map for GET and form bodies; in JSON mode any object Gson can serialize is
     * accepted.
     */
    class ApiRequest<T>(
        private val method: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val headers: Map<String, String>? = null,
        private val fileUri: Uri? = null,
        private val fileKey: String? = null,
        private val jsonMode: Boolean = false,
        private val onSuccessCallback: ((Any?) -> Unit)? = null,
        private val path: String,
    ) {

        /**
         * Every Exception thrown while building, sending or parsing, including failed casts and
         * the unreadable-Uri error, is caught and returned as Result.failure instead of
         * propagating.
         */
        suspend fun invokeRequest(): Result<T> {
            return try {
                // 不输出 token 本身，只记录是否存在
                Timber.v("老版请求中的token:${if (currentAccount.isNullOrEmpty()) "null" else "***"}")
                val request = when (method) {
                    HttpMethod.GET -> {
                        val urlFinal = baseUrl + url
                        // 构建带查询参数的 URL
                        val fullUrl = ResourceUtils.buildUrl(urlFinal, params as Map<String, Any>)
                        val builder = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                        // Caller headers are appended after authorization; addHeader keeps both
                        // values if a name repeats.
                        headers?.forEach { (key, value) ->
                            builder.addHeader(key, value)
                        }
                        builder.get().build()
                    }

                    HttpMethod.POST -> {
                        // Step 1: 若包含文件 Uri，构建 multipart 请求
                        fileUri?.let { uri ->
                            val requestUrl = baseUrl + url
                            // The multipart branch sends only the authorization header; the
                            // headers argument and jsonMode are not applied here.
                            val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                            // 添加普通表单字段
                            (params as Map<String, Any>?)?.forEach { (k, v) ->
                                multipart.addFormDataPart(k, v.toString())
                            }
                            var b = NNApplication.debugMode
                            // buildUploadPart yields the file body and its name; a null result
                            // throws below and becomes a failure.
                            ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), uri)?.let { (body, name) ->
                                multipart.addFormDataPart(fileKey!!, name, body)
                                println("fileName2 = $name")
                                // An APK gets its extracted icon as a second part under the same
                                // fileKey; a non-image, non-APK file gets a bundled icon instead;
                                // image files get no extra part.
                                if (name.endsWith(".apk")) {
                                    val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), uri)
                                    println("iconUri = $iconUri")
                                    if (iconUri != null) {
                                        val body = iconUri.asRequestBody(
                                            "image/png".toMediaTypeOrNull()
                                        )
                                        multipart.addFormDataPart(fileKey, iconUri.name, body)
                                    }
                                } else if (!ResourceUtils.isImageFileName(name)) {
                                    val image = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val body = image.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipart.addFormDataPart(fileKey, image.name, body)
                                }
                            } ?: throw IllegalArgumentException("无法读取Uri: $uri")

                            // return@let makes this request the value of the let, so the run block
                            // only builds a request when fileUri is null.
                            return@let Request.Builder()
                                .url(requestUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipart.build())
                                .build()
                        } ?: run {
                            // Step 2: 构建 JSON 或表单请求
                            val body = if (jsonMode) {
                                // JSON 参数
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                // 普通表单参数
                                val formBuilder = FormBody.Builder()
                                (params as Map<String, Any>).forEach { formBuilder.add(it.key, it.value.toString()) }
                                formBuilder.build()
                            }
                            val requestUrl = baseUrl + url

                            val builder = Request.Builder()
                                .url(requestUrl)
                                .addHeader("authorization", currentAccount ?: "")
                            headers?.forEach { (key, value) ->
                                builder.addHeader(key, value)
                            }
                            builder.post(body).build()
                        }
                    }

                    HttpMethod.DELETE -> {
                        // 构建 JSON 或表单请求
                        val body = if (jsonMode) {
                            // JSON 参数
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // 普通表单参数
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>?)?.forEach { formBuilder.add(it.key, it.value.toString()) }
                            formBuilder.build()
                        }
                        val requestUrl = baseUrl + url

                        val builder = Request.Builder()
                            .url(requestUrl)
                            .addHeader("authorization", currentAccount ?: "")
                        builder.delete(body).build()
                    }
                }

                // 发送请求并解析响应
                val resp = ResourceUtils.client!!.newCall(request).execute()
                // A missing body returns a failure directly, with no toast.
                val respStr = resp.body?.string() ?: return Result.failure(Exception("响应为空"))
                val map = ResourceUtils.gson.fromJson(respStr, Map::class.java) as Map<String, Any>
                // Gson reads untyped numbers as Double, so a code of 200 arrives as 200.0; a
                // missing or non-numeric code becomes -1 and takes the error path.
                val code = (map["code"] as? Double)?.toInt() ?: -1
                var content: Any? = map

                // 处理成功回调并脱壳
                if (code == 200) {
                    // The callback sees the full response map, before any unwrapping.
                    onSuccessCallback?.invoke(content)
                    // 解析嵌套路径
                    path.takeIf { it.isNotEmpty() }?.split("/")?.forEach { seg ->
                        content = if (content is Map<*, *>) {
                            (content as Map<*, *>)[seg]
                        } else {
                            return Result.failure(Exception("路径 '$seg' 不是对象"))
                        }
                    }
                    // 最终转为 T 类型
                    return Result.success(ResourceUtils.gson.fromJson(ResourceUtils.gson.toJson(content), Map::class.java) as T)
                }

                // 错误处理
                val errorMsg = if (map["msg"] == null) "未知错误" else map["msg"] as String
                // Toasts must be shown on the main thread, so the error is posted there before the
                // failure is returned.
                withContext(Dispatchers.Main) {
                    ErrorToast(errorMsg, code).execute()
                }
                Result.failure(Exception(errorMsg))
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }

        /**
         * Shows the server message and, for 401, logs the user out.
         */
        private class ErrorToast(
            private val msg: String,
            private val code: Int,
        ) {
            fun execute() {
                var b = NNApplication.debugMode
                Toast.makeText(
                    ApiEnvConfig.appContext(),
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
                // On 401 the in-memory token and its cached copy are both removed, then an event
                // is emitted so listeners can react.
                if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }

    }
}
