/*
 * Sends an authenticated HTTP request and turns the JSON reply into a Kotlin Result, here used to
 * move a device into a group. editGroup builds a RequestSender for a form POST and runs its send
 * on the IO dispatcher. send picks the request shape from the method, the file and the JSON flag,
 * reads the current account as the authorization header, and runs the call blocking. It requires a
 * numeric "code" of 200 in the reply, then optionally walks a slash path into it. Other codes show
 * a toast on the main thread, and a 401 also clears the stored login.
 */
package com.zenbero.app.home.group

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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GroupEditAction {

    /**
     * Only a successful Result calls onSuccess, back on the caller's context after withContext
     * returns. A failure is dropped here, so the user only learns of it through the toast that
     * send shows for non-200 codes.
     */
    suspend fun editGroup(deviceId: String, groupId: String, onSuccess: () -> Unit) {
        //编辑设备组API
        val result = withContext(Dispatchers.IO) {
            // With path empty, the whole reply map becomes the Result value. Nothing here reads
            // that value.
            RequestSender(
                requestType = HttpMethod.POST,
                baseUrl = ApiEnvConfig.getBaseUrl(),
                url = "device/user/group/edit/$deviceId",
                params = mapOf(
                    "groupId" to groupId
                ),
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = false,
                responseDataCallback = null,
                path = ""
            ).send()
        }
        if (result.isSuccess) onSuccess()
    }


    /**
     * Holds everything one call needs. Build a new instance per request and call send once.
     */
    class RequestSender(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>?,
        private val file: Uri?,                     // 支持单文件上传
        private val fileNameKey: String? = "files",       // 文件字段名，默认为 "files"
        private val isJsonParams: Boolean = false,
        private val responseDataCallback: ((Any?) -> Unit)? = null,
        private val path: String = "" // 自定义提取路径，格式如 "data/user"，为空时返回完整data
    ) {

        /**
         * Every outcome is returned as a Result. Thrown exceptions are caught at the end, so
         * callers never see them.
         */
        suspend fun send(): Result<Any?> {
            // 不输出token本身
            Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
            return try {
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        // GET needs params to be a Map. A null params fails the cast, and the
                        // catch turns that into a failed Result.
                        val fullUrl = ResourceUtils.buildUrl(
                            "$baseUrl$url",
                            params as Map<String, Any>
                        )
                        var builder = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")

                        // 添加特定头部
                        specHeaders?.forEach { (key, value) ->
                            builder = builder.addHeader(key, value)
                        }

                        builder.get().build()
                    }

                    HttpMethod.POST -> {

                        // A non-null file switches POST to multipart. The params go in as text
                        // parts, and the file follows under fileNameKey.
                        if (file != null) {
                            // 带文件上传的 POST 请求
                            val fullUrl = "$baseUrl$url"
                            val multipartBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                            // 添加普通参数
                            if (params != null) {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    multipartBuilder.addFormDataPart(
                                        key,
                                        value.toString()
                                    )
                                }
                            }
                            // 添加主文件
                            val (requestBody, fileName) = ResourceUtils.buildUploadPart(
                                ApiEnvConfig.appContext(),
                                file
                            )
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            // fileNameKey must be non-null on this path. The file and any icon are
                            // added under this same field name, so the server receives several
                            // parts with one key.
                            multipartBuilder.addFormDataPart(
                                fileNameKey!!,
                                fileName,
                                requestBody
                            )
                            var fileName2 = fileName

                            System.out.println("fileName2 = $fileName2")

                            // The check on the name is case-sensitive. "app.apk" gets an icon
                            // pulled from the package, while "app.APK" falls through to the image
                            // test.
                            if (fileName2.endsWith(".apk")) {
                                // 提取并添加APK图标
                                val iconUri =
                                    ResourceUtils.extractApkIcon(
                                        ApiEnvConfig.appContext(),
                                        file
                                    )
                                System.out.println("iconUri = $iconUri")
                                // When no icon can be pulled from the APK, no icon part is sent.
                                iconUri?.let {
                                    val iconRequestBody = it.asRequestBody(
                                        "image/png".toMediaTypeOrNull()
                                    )
                                    multipartBuilder.addFormDataPart(
                                        fileNameKey,
                                        it.name,
                                        iconRequestBody
                                    )
                                }
                            } else if (!ResourceUtils.isImageFileName(fileName2)) {
                                // 非apk且非图片文件，添加默认图标
                                val defaultIconUri =
                                    ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                // A bundled default icon is attached to files that are neither
                                // APKs nor images. Image uploads get no extra part.
                                val iconRequestBody = defaultIconUri.asRequestBody(
                                    "image/png".toMediaTypeOrNull()
                                )
                                multipartBuilder.addFormDataPart(
                                    fileNameKey,
                                    defaultIconUri.name,
                                    iconRequestBody
                                )
                            }

                            Request.Builder()
                                .url(fullUrl)
                                .addHeader(
                                    "authorization",
                                    currentAccount ?: ""
                                )
                                .post(multipartBuilder.build())
                                .build()

                        } else {
                            // 普通 POST 请求
                            val requestBody: RequestBody = if (isJsonParams) {
                                // 以 JSON 格式发送参数
                                val json = ResourceUtils.gson.toJson(params)
                                // In JSON mode the params object is serialized whole by Gson, so
                                // it need not be a Map.
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                // 以传统表单格式发送参数
                                val formBuilder = FormBody.Builder()
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    formBuilder.add(key, value.toString())
                                }
                                formBuilder.build()
                            }

                            var builder = Request.Builder()
                                .url("$baseUrl$url")
                                .addHeader(
                                    "authorization",
                                    currentAccount ?: ""
                                )

                            // 添加特定头部
                            specHeaders?.forEach { (key, value) ->
                                builder = builder.addHeader(key, value)
                            }

                            builder.post(requestBody).build()
                        }
                    }

                    HttpMethod.DELETE -> {
                        val requestBody: RequestBody = if (isJsonParams) {
                            // 以 JSON 格式发送参数（在 DELETE 请求体中）
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // 以传统表单格式发送参数
                            val formBuilder = FormBody.Builder()
                            // Unlike POST form mode, DELETE accepts null params and sends an empty
                            // form body.
                            if (params != null) {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    formBuilder.add(key, value.toString())
                                }
                            }
                            formBuilder.build()
                        }
                        Request.Builder()
                            .url("$baseUrl$url")
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(requestBody) // 明确指定DELETE方法
                            .build()
                    }
                }

                // execute blocks the thread, which is why editGroup runs send on Dispatchers.IO. A
                // null client throws, and the catch returns that as a failure.
                val response = ResourceUtils.client!!.newCall(request).execute()
                // This return leaves send with a failure and no toast when the reply has no body.
                val responseBody = response.body?.string()
                    ?: return Result.failure(Exception("响应为空"))

                // Gson reads JSON numbers in an untyped map as Double. A reply that is not a JSON
                // object throws, and the catch handles it.
                val responseData = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                // With {"code":200}, the value is 200.0 and becomes 200. A missing code, or a
                // string such as "200", gives -1 and so counts as an error.
                val code = (responseData["code"] as? Double)?.toInt() ?: -1

                return if (200.equals(code)) {
                    // The callback gets the full reply map before path extraction, even if the
                    // walk below then fails.
                    responseDataCallback?.invoke(responseData)
                    //提取data层json
                    var keyJson: Any? = responseData
                    // For path "data/user", the walk takes reply["data"] and then that map's
                    // ["user"]. A missing key yields null. A value along the way that is not an
                    // object stops with a failure naming that segment.
                    path.takeIf(String::isNotEmpty)?.split("/")?.forEach {
                        keyJson = (keyJson as? Map<*, *>
                            ?: return Result.failure(Exception("路径 '$it' 不是对象")))[it]
                    }
                    // The value makes a round trip through JSON, so the caller gets plain Gson
                    // tree types: maps, lists, doubles, strings.
                    Result.success(
                        ResourceUtils.gson.fromJson(ResourceUtils.gson.toJson(keyJson), Any::class.java)
                    )
                } else {
                    // A msg that is not a string throws ClassCastException. The catch then returns
                    // a failure without showing the toast.
                    val msg: String = if (responseData["msg"] == null) "未知错误" else
                        (responseData["msg"] as String)
                    // The toast is shown on the main thread.
                    withContext(Dispatchers.Main) { //提示框
                        ErrorNotifier(msg, code).show()
                    }
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {

                // Failures caught here, such as network errors, bad JSON or failed casts, are
                // logged and returned without any toast.
                e.printStackTrace()
                Result.failure(e)
            }
        }

        /**
         * Shows the server message to the user and reacts to particular codes.
         */
        private class ErrorNotifier(
            private val msg: String,
            private val code: Int?
        ) {
            fun show() {
                Toast.makeText(
                    ApiEnvConfig.appContext(),
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
                // Only 401 has extra handling. It clears the in-memory account and the cached user
                // key, then emits an event so login-state listeners can react.
                when (code) {
                    401 -> {
                        currentAccount = null
                        getMmkv().remove(userKeyCacheKey)
                        //已登录账号状态通知
                        FlowEvents.emitEvent()
                    }
                }
            }
        }
    }
}
