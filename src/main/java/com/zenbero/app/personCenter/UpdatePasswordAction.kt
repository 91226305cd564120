/*
 * Sends a password change and builds, runs and parses the HTTP requests behind it.
 * UpdatePasswordAction trims three fields from its view model into a map and runs ApiRequestAction
 * on the IO dispatcher against the configured base URL. When the result succeeds, it calls d_2.b0
 * with a message and pops the navigation back stack. ApiRequestAction builds a GET, POST (JSON,
 * form or multipart) or DELETE request, with the current account as the authorization header. It
 * executes the request synchronously and treats reply code 200 as success. Failures are toasted on
 * the main thread, and code 401 also clears the stored account through ShowErrorToastAction.
 */
package com.zenbero.app.personCenter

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
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UpdatePasswordAction(
    private val viewModel: OldPasswrodEditPasswordModel,
    private val navController: androidx.navigation.NavHostController
) {
    suspend operator fun invoke() {
        // All three values are trimmed, so leading or trailing spaces typed into any field are not
        // sent.
        val data = mapOf(
            "password" to viewModel.oldPassword.value.trim(),
            "newPassword" to viewModel.newPassword.value.trim(),
            "confirmNewPassword" to viewModel.confirmPassword.value.trim(),
        )
        val urlRoot = ApiEnvConfig.getBaseUrl()
        // The network call blocks, so it runs under withContext(IO). Failures were already toasted
        // inside ApiRequestAction, so nothing more happens here when isSuccess is false.
        val result = withContext(Dispatchers.IO) {
            ApiRequestAction(
                HttpMethod.POST,
                urlRoot, "user/updatePwd", data
            ).invoke()
        }
        if (result.isSuccess) {
            com.bumptech.glide.d_2.b0("修改成功")
            navController.popBackStack()
        }
    }

    /**
     * Holds the settings for one request. params must be a Map for GET, form and multipart bodies,
     * but can be any Gson-serialisable object for JSON bodies. A non-null file switches POST to
     * multipart, with fileNameKey naming each file part.
     */
    class ApiRequestAction(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any? = null,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String? = "files",
        private val isJsonParams: Boolean = true, // 是否使用 JSON body
        private val responseDataCallback: ((responseData: Any?) -> Unit)? = null,
        private val path: String = ""
    ) {
        /*
     * @param path 提取响应数据的路径，如 "data" 或 "list/data"
     */
        suspend operator fun invoke(): Result<Any?> {
            // Exceptions from building, sending or parsing are caught below, toasted on the main
            // thread and returned as Result.failure, so callers receive a Result rather than a
            // throw.
            return try {
                // Only logs whether a token exists: it prints *** when an account is set and null
                // otherwise.
                Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
                // ================================根据类型构建不同请求==================================
                val request = when (requestType) {
                    // The query string is built by ResourceUtils.buildUrl from params as a map.
                    HttpMethod.GET -> {
                        @Suppress("UNCHECKED_CAST")
                        val finalUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                        // When no account is set, an empty authorization header is sent rather
                        // than none. Any specHeaders are added after it.
                        val iconRequestBuilder = Request.Builder().url(finalUrl)
                            .addHeader("authorization", currentAccount ?: "") // 添加 header
                        // ⭐ 添加动态 headers
                        specHeaders?.forEach { (key, value) ->
                            iconRequestBuilder.addHeader(key, value)
                        }

                        iconRequestBuilder.get().build()
                    }
                    HttpMethod.POST -> {
                        // In the multipart branch, isJsonParams and specHeaders are not applied.
                        // Each params value is sent as its toString() text.
                        if (file != null) {
                            val iconFinalUrl = baseUrl + url
                            val multipartBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)

                            @Suppress("UNCHECKED_CAST")
                            val params = params as Map<String, Any>?
                            params?.forEach { (key, value) ->
                                multipartBuilder.addFormDataPart(key, value.toString())
                            }

                            // buildUploadPart returns a body and file name pair. Null becomes an
                            // IllegalArgumentException, which the outer catch turns into a toast
                            // and a failure.
                            val (fileBody, fileName2) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            multipartBuilder.addFormDataPart(fileNameKey!!, fileName2, fileBody)

                            println("fileName2 = $fileName2")

                            // A second part is added under the same key as an icon. For an .apk,
                            // the icon extracted from it is used when one exists. Names that
                            // isImageFileName rejects get a default icon copied from assets to the
                            // cache. Accepted image names get no extra part.
                            if (fileName2.endsWith(".apk")) {
                                val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                if(iconUri != null) {
                                    // 添加图标部分
                                    val mediaType = "image/png".toMediaTypeOrNull()
                                    val applogoPart = iconUri.asRequestBody(mediaType)
                                    multipartBuilder.addFormDataPart(
                                        fileNameKey, // 使用相同的key
                                        iconUri.name,
                                        applogoPart
                                    )
                                }
                            }  else if (!ResourceUtils.isImageFileName(fileName2) ) {
                                val defaultAppIcon = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val mediaType2 = "image/png".toMediaTypeOrNull()
                                val defaultIconPart = defaultAppIcon.asRequestBody(mediaType2)

                                multipartBuilder.addFormDataPart(
                                    fileNameKey, defaultAppIcon.name, defaultIconPart
                                )
                            }
                            val iconRequestBuilder = Request.Builder().url(iconFinalUrl)
                                .addHeader("authorization", currentAccount ?: "") // 添加 header
                                .post(multipartBuilder.build())

                            iconRequestBuilder.build()
                        } else {
                            // ⭐ 根据标志位选择序列化方式
                            val requestBody = if (isJsonParams) {
                                // Gson serialises params whatever its type, so a null params
                                // produces the JSON body null.
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                @Suppress("UNCHECKED_CAST")
                                val formParams = params as Map<String, Any>
                                val formBuilder = FormBody.Builder()
                                formParams.forEach { (key, value) ->
                                    formBuilder.add(key, value.toString())
                                }
                                formBuilder.build()
                            }

                            val iconRequestBuilder = Request.Builder().url(baseUrl + url)
                                .addHeader("authorization", currentAccount ?: "") // 添加 header

                            // ⭐ 添加动态 headers
                            specHeaders?.forEach { (key, value) ->
                                iconRequestBuilder.addHeader(key, value)
                            }
                            iconRequestBuilder.post(requestBody).build()
                        }
                    }
                    // DELETE always carries a body, either JSON or form, built the same way as
                    // POST. specHeaders are not added in this branch.
                    HttpMethod.DELETE -> {
                        // 构建DELETE请求体
                        val requestBody = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            val formParams = params as Map<String, Any>?
                            val formBuilder = FormBody.Builder()
                            // 添加其他表单参数
                            formParams?.forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                            formBuilder.build()
                        }
                        val iconRequestBuilder = Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "") // 添加 header
                            .delete(requestBody)
                        iconRequestBuilder.build()
                    }
                }

                // ================================执行请求==================================
                val response = ResourceUtils.client!!.newCall(request).execute()
                // execute() blocks the calling thread. A reply without a body returns a failure
                // directly, without any toast.
                val responseBody = response.body?.string() ?: return Result.failure(Exception("响应为空"))

                @Suppress("UNCHECKED_CAST")
                val responseMap = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                // Gson parses untyped JSON numbers as Double, so 200 arrives as 200.0 and becomes
                // 200. A missing or non-numeric code becomes -1 and takes the error path.
                val code = (responseMap["code"] as? Double)?.toInt() ?: -1

                if (200 == code) {
                    // ⭐ 回调完整的响应数据（调用者可以自定义提取逻辑）
                    responseDataCallback?.invoke(responseMap)

                    // ⭐ 按路径逐层提取数据
                    var data: Any? = responseMap

                    if (path.isNotEmpty()) {
                        // 支持路径访问
                        val keys = path.split("/")
                        // Each key descends one level. For example, with path "data/list" and
                        // reply {code:200,data:{list:[1]}}, data becomes the inner map and then
                        // [1]. If a middle key is missing, null reaches the next step and fails as
                        // not an object. A missing last key returns success with null.
                        for (key in keys) {
                            data = when (data) {
                                is Map<*, *> -> {
                                    @Suppress("UNCHECKED_CAST")
                                    val map = data as Map<String, Any?>
                                    map[key]
                                }
                                else -> return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }
                    } else {
                        // ⭐ 默认返回完整响应对象
                        data = responseMap
                    }

                    // The selected value is rebuilt from its JSON text, so the caller gets plain
                    // Gson maps, lists, strings, doubles and booleans.
                    val jsonString = ResourceUtils.gson.toJson(data)
                    val typedValue: Any? = ResourceUtils.gson.fromJson(jsonString, Any::class.java)

                    Result.success(typedValue)
                } else {
                    // A missing msg falls back to a generic text. The toast runs on
                    // Dispatchers.Main because Android shows toasts from the main thread.
                    val msg = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
                    withContext(Dispatchers.Main) {
                        ShowErrorToastAction(msg, code).invoke()
                    }
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // The exception message is shown as is, or a generic text when it is null.
                    Toast.makeText(ApiEnvConfig.appContext(), e.message ?: "未知错误", Toast.LENGTH_SHORT).show()
                }
                Result.failure(e)
            }
        }

        /**
         * Always toasts msg. For code 401 it also sets currentAccount to null, removes
         * userKeyCacheKey from MMKV and emits a FlowEvents event, so later requests send an empty
         * authorization header.
         */
        public class ShowErrorToastAction(
            private val msg: String,
            private val code: Int
        ) {
            suspend operator fun invoke() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                // 处理需要自定义展示的错误
                if (401 == code) { // 登录失效
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
