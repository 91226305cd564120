/*
 * Submits a device authorization or transfer for the chosen devices, then shows a toast and calls
 * back on success. AuthorizeDeviceRequest.run builds a parameter map from the model and the
 * entered account and code, picks the endpoint from model.isTransfer, and runs the nested
 * SendApiRequest on the IO dispatcher. SendApiRequest builds an OkHttp GET, POST (JSON, form or
 * multipart with a file) or DELETE request with the authorization header from currentAccount,
 * executes it, and parses the body as a JSON map. A code of 200 yields a success Result,
 * optionally narrowed by a slash path; any other code goes to ShowErrorAndClearSession, which
 * clears the stored session on 401.
 */
package com.zenbero.app.me.change

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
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
 * onSuccess runs only after the server answers with code 200; every failure is already reported to
 * the user inside SendApiRequest.
 */
internal class AuthorizeDeviceRequest(
    private val model: DevicesAuthorizeOrTransferModel,
    private val giveAccountText: String,
    private val passwordText: String,
    private val onSuccess: () -> Unit
) {
    suspend fun run() {
        val params = mapOf(
            "deviceIds" to model.devices,
            "account" to giveAccountText,
            "secureCode" to passwordText,
            "hour" to model.quantityMutable.value
        )
        // The same parameter map is sent to both endpoints; only the path differs between transfer
        // and authorization.
        val url = if (model.isTransfer) "device/transfer/add" else "device/authorization/add"
        // SendApiRequest executes the HTTP call synchronously, so it is moved to the IO
        // dispatcher; execution returns to the caller's dispatcher for the toast below.
        val result = withContext(Dispatchers.IO) {
                SendApiRequest(
                    requestType = HttpMethod.POST,
                    baseUrl = ApiEnvConfig.getBaseUrl(),
                    url = url,
                    params = params,
                ).run()
            }
        // A failed result needs no handling here because SendApiRequest has already shown a toast
        // for it.
        if (result.isSuccess) {
            Toast.makeText(ApiEnvConfig.appContext(), if (model.isTransfer) "转移成功" else "授权成功", Toast.LENGTH_SHORT).show()
            onSuccess()
        }
    }

    /**
     * All settings come from the constructor, so each instance describes one call; path names a
     * slash-separated subtree of the response to return instead of the whole body.
     */
    internal class SendApiRequest(
        private val requestType: HttpMethod,          // GET、POST 或 DELETE
        private val baseUrl: String,      // 动态接口地址
        private val url: String,          // 动态接口名称
        private val params: Any? = null,  // GET用Map，POST用Map或实体类
        private val specHeaders: Map<String, String>? = null,
        private val fileUri: Uri? = null, // 可为空
        private val fileNameKey: String? = "files",
        private val isJsonParams: Boolean = true,      // params使用JSON（false用Form）
        private val responseDataCallback: ((Any?) -> Unit)? = null,
        private val path:String=""
    ) {
        /**
         * Exceptions are caught, shown as a toast and returned as Result.failure, so callers only
         * need to check the Result.
         */
        suspend fun run(): Result<Any?> {
            try {
                // 不在日志中输出 token 明文
                Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
                val request: Request = when (requestType) {
                    HttpMethod.GET -> {
                        @Suppress("UNCHECKED_CAST")
                        val finalUrl = ResourceUtils.buildUrl("$baseUrl$url", params as Map<String, Any>)
                        Request.Builder()
                            .url(finalUrl)
                            .addHeader("authorization", currentAccount.orEmpty())
                            .apply {
                                specHeaders?.forEach { (k, v) -> addHeader(k, v) }
                            }
                            .get()
                            .build()
                    }

                    HttpMethod.POST -> {
                        // A file turns the POST into multipart: plain params become text parts,
                        // followed by the file part and sometimes an icon part.
                        if (fileUri != null) {
                            val finalUrl = "$baseUrl$url"
                            val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

                            @Suppress("UNCHECKED_CAST")
                            (params as Map<String, Any>?)?.forEach { (k, v) ->
                                bodyBuilder.addFormDataPart(k, v.toString())
                            }

                            // A null from buildUploadPart means the Uri could not be read; the
                            // exception is caught below and becomes a failure toast.
                            val part: Pair<RequestBody, String> = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), fileUri)
                                ?: throw IllegalArgumentException("无法读取Uri: $fileUri")

                            val (requestBody, fileName) = part

                            // fileNameKey defaults to "files"; passing null explicitly makes this
                            // line throw.
                            bodyBuilder.addFormDataPart(fileNameKey!!, fileName, requestBody)
                            println("fileName2 = $fileName")

                            // Icon parts reuse the file's key. An APK adds its extracted icon if
                            // one is found, and any other non-image file such as "report.pdf" adds
                            // the bundled default icon. An image file gets no extra part.
                            if (fileName.endsWith(".apk")) {

                                val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), fileUri)
                                println("iconUri = $iconUri")
                                iconUri?.let {
                                    val iconBody = it.asRequestBody("image/png".toMediaTypeOrNull())
                                    bodyBuilder.addFormDataPart(
                                        fileNameKey,
                                        it.name,
                                        iconBody
                                    )
                                }
                            } else if (!ResourceUtils.isImageFileName(fileName)) {
                                val default =
                                    ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val iconBody = default.asRequestBody("image/png".toMediaTypeOrNull())
                                bodyBuilder.addFormDataPart(
                                    fileNameKey,
                                    default.name,
                                    iconBody
                                )
                            }

                            Request.Builder()
                                .url(finalUrl)
                                .addHeader("authorization", currentAccount.orEmpty())
                                .post(bodyBuilder.build())
                                .build()

                        } else {
                            // isJsonParams chooses a Gson JSON body or a form body; the form
                            // branch requires params to be a non-null Map.
                            val requestBody: RequestBody = if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                @Suppress("UNCHECKED_CAST")
                                (params as Map<String, Any>).let { map ->
                                    val formBuilder = FormBody.Builder()
                                    map.forEach { (k, v) -> formBuilder.add(k, v.toString()) }
                                    formBuilder.build()
                                }
                            }

                            Request.Builder()
                                .url("$baseUrl$url")
                                .addHeader("authorization", currentAccount.orEmpty())
                                .apply {
                                    specHeaders?.forEach { (k, v) -> addHeader(k, v) }
                                }
                                .post(requestBody)
                                .build()
                        }
                    }

                    // DELETE always sends a body. With form params, a null map gives an empty
                    // form.
                    HttpMethod.DELETE -> {
                        // 判断是否为 JSON 参数
                        val requestBody: RequestBody = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // 默认构建表单参数
                            val formBuilder = FormBody.Builder()
                            @Suppress("UNCHECKED_CAST")
                            (params as Map<String, Any>?)?.forEach { (k, v) -> formBuilder.add(k, v.toString()) }
                            formBuilder.build()
                        }

                        Request.Builder()
                            .url("$baseUrl$url")
                            .addHeader("authorization", currentAccount.orEmpty())
                            .delete(requestBody)
                            .build()
                    }
                }
                // The HTTP status is not inspected; success is decided only by the "code" field in
                // the JSON body. A null body returns a failure without any toast.
                var responseText:String? = ResourceUtils.client!!.newCall(request).execute().body?.string()
                if (responseText == null) return Result.failure(Exception("响应为空"))
                val gson = ResourceUtils.gson
                @Suppress("UNCHECKED_CAST")
                var jsonResponse = gson.fromJson(responseText, Map::class.java) as Map<String, Any?>
                // Gson reads untyped JSON numbers as Double, so 200 arrives as 200.0 and is
                // converted to an Int. A missing or non-numeric code becomes -1 and is handled as
                // an error.
                val code = (jsonResponse["code"] as? Double)?.toInt() ?: -1
                if (code == 200) {
                    // The callback always receives the full response map, even when path narrows
                    // the returned value.
                    responseDataCallback?.invoke(jsonResponse)
                    val data: String
                    // 判断路径是否非空
                    data = if (path.isNotEmpty()) {
                        // For path "data/list" the fold reads jsonResponse["data"] and then
                        // ["list"]. If a step is not a map, such as a missing middle key, run
                        // returns a failure without a toast. A missing last key yields
                        // success(null).
                        val path = path.split("/")
                        val target = path.fold<String, Any?>(jsonResponse) { current, key ->
                            if (current is Map<*, *>) current[key] else return Result.failure(
                                Exception(
                                    "路径 '$key' 不是对象"
                                )
                            )
                        }
                        gson.toJson(target)
                    } else {
                        gson.toJson(jsonResponse)
                    }

                    // The JSON round trip returns the target as plain Gson types (maps, lists,
                    // Doubles, strings), whatever path was used.
                    val finalResponse = gson.fromJson(data, Any::class.java)
                    return Result.success(finalResponse)

                } else {
                    // A msg that is not a String makes this cast throw, and the catch block then
                    // reports the exception instead.
                    val msg = if (jsonResponse["msg"] == null) "未知错误" else jsonResponse["msg"] as String
                    // The toast must be shown on the main thread, while this method runs on IO.
                    withContext(Dispatchers.Main) {
                        ShowErrorAndClearSession(msg, code).run()
                    }
                    return Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including network and parse errors, is shown by its message, with
                // "未知错误" as the fallback.
                withContext(Dispatchers.Main) {
                    Toast.makeText(ApiEnvConfig.appContext(), e.message ?: "未知错误", Toast.LENGTH_SHORT).show()
                }
                return Result.failure(e)
            }
        }

        /**
         * Shows the server message. A 401 code also clears the session: the in-memory account is
         * dropped, the cached user key is removed from mmkv, and FlowEvents is notified, in that
         * order.
         */
        class ShowErrorAndClearSession(private val msg: String, private val code: Int) {
            fun run() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                if (401 == code) {
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
