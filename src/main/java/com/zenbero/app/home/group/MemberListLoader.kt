/*
 * Loads a group's members by posting the group's name to a member-list endpoint on the IO
 * dispatcher, and on success stores the returned records in the model's members value; on failure
 * that value is left unchanged. A private sender builds an OkHttp request for GET, POST (JSON,
 * form or multipart upload) or DELETE with an authorization header taken from currentAccount,
 * executes it synchronously and parses the JSON reply. A reply whose code is 200 is walked down a
 * slash-separated path and converted into a list of maps. Any other code is shown as a toast on
 * the main thread, and a 401 also clears the stored login state and emits an event.
 */
package com.zenbero.app.home.group

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.mmkv
import com.zenbero.app.currentAccount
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
 * 成员列表加载器
 */
class MemberListLoader(private val model: GroupDetailModel) {

    /**
     * The sender keeps its defaults, so this is a JSON POST of {"groupId": groupName}, and the
     * result is read from the reply's "data" field. It must be called from a coroutine.
     */
    suspend fun load() {
        val request = ApiRequestSender(
            requestType = HttpMethod.POST,
            baseUrl = ApiEnvConfig.getBaseUrl(),
            url = "device/user/list",
            params = mapOf("groupId" to model.groupName)
        )

        // send blocks its thread, hence the IO switch; onSuccess runs after withContext returns,
        // so members is assigned on the caller's dispatcher.
        withContext(Dispatchers.IO) { request.send() }.onSuccess { records ->
            model.members.value = records
        }
    }

    //------Api请求发送器------------------------------------------------------------------------------

    private class ApiRequestSender(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any? = null,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String = "files",
        private val isJsonParams: Boolean = true,// 是否使用json格式
        private val responseDataCallback: ((Any) -> Unit)? = null,
        private val path: String = "data"
    ) {

        /**
         * Exceptions thrown inside the try, including failed casts and network errors, are caught
         * and returned as Result.failure rather than propagated.
         */
        suspend fun send(): Result<List<Map<String, Any>>> {
            try {
                // Logs only whether a token exists, masking its value.
                Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")

                val request = when (requestType) {
                    HttpMethod.GET -> {
                        @Suppress("UNCHECKED_CAST")
                        val fullUrl = ResourceUtils.buildUrl("$baseUrl$url", params as Map<String, Any>)
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .apply {
                                // Extra headers are added only here and in the plain POST branch;
                                // the multipart and DELETE branches skip specHeaders.
                                specHeaders?.forEach { addHeader(it.key, it.value) }
                            }
                            .get()
                            .build()
                    }
                    HttpMethod.POST -> {
                        // A file switches POST to multipart; params may be null here thanks to the
                        // nullable cast.
                        if (file != null) {
                            val fullUrl = "$baseUrl$url"
                            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                                @Suppress("UNCHECKED_CAST")
                                (params as Map<String, Any>?)?.forEach { (k, v) ->
                                    addFormDataPart(k, v.toString())
                                }
                            }

                            // A null pair means the Uri could not be read, which is turned into an
                            // exception and so into a failure.
                            val pair = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                            if (pair == null) {
                                throw IllegalArgumentException("无法读取Uri: $file")
                            }
                            val (filePart, fileName) = pair
                            multipartBuilder.addFormDataPart(fileNameKey, fileName, filePart)


                            println("fileName2 = $fileName")
                            // APK uploads get a second part under the same key holding the icon
                            // extracted from the APK; if no icon is found, only the file is sent.
                            val isApk = fileName.endsWith(".apk")
                            if (isApk) {
                                val icon = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $icon")
                                icon?.let {
                                    val iconFilePart = it.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart(
                                        fileNameKey,
                                        it.name,
                                        iconFilePart
                                    )
                                }
                            } else {
                                // 非图片文件上传一个统一的图标
                                if (!ResourceUtils.isImageFileName(fileName)) {
                                    // Files that are neither APKs nor images get a shared icon
                                    // copied from assets into the cache; image files get no extra
                                    // part.
                                    val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val iconFilePart = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart(
                                        fileNameKey,
                                        iconFile.name,
                                        iconFilePart
                                    )
                                }
                            }

                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBuilder.build())
                                .build()
                        } else {
                            // 普通 POST 请求
                            val body: RequestBody = if (isJsonParams) {
                                // With the load defaults this serializes {"groupId": "x"} to
                                // {"groupId":"x"}.
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val builder = FormBody.Builder()
                                // The form path casts params as non-null, so null params throw
                                // here, whereas the DELETE form path tolerates null.
                                @Suppress("UNCHECKED_CAST")
                                (params as Map<String, Any>).forEach { (k, v) ->
                                    builder.add(k, v.toString())
                                }
                                builder.build()
                            }

                            val fullUrl = "$baseUrl$url"
                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .apply { specHeaders?.forEach { addHeader(it.key, it.value) } }
                                .post(body)
                                .build()
                        }
                    }
                    HttpMethod.DELETE -> {
                        val body: RequestBody = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val builder = FormBody.Builder()
                            @Suppress("UNCHECKED_CAST")
                            (params as Map<String, Any>?)?.forEach { (k, v) ->
                                builder.add(k, v.toString())
                            }
                            builder.build()
                        }

                        val fullUrl = "$baseUrl$url"
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body)
                            .build()
                    }
                }

                // execute blocks until the reply arrives; a null client throws here and becomes a
                // failure.
                val response = ResourceUtils.client!!.newCall(request).execute()
                // The HTTP status is not checked; only the code inside the JSON body decides
                // success.
                val bodyString = response.body?.string() ?: return Result.failure(Exception("响应为空"))

                @Suppress("UNCHECKED_CAST")
                val map = ResourceUtils.gson.fromJson(bodyString, Map::class.java) as Map<String, Any>

                // Gson reads JSON numbers in an untyped map as Double, so 200 arrives as 200.0; a
                // missing or non-numeric code becomes -1 and takes the error branch.
                val code = (map["code"] as? Double)?.toInt() ?: -1
                return if (200 == code) {
                    // The callback receives the whole parsed reply before the path is applied.
                    responseDataCallback?.invoke(map)
                    val data = if (path.isNotEmpty()) {
                        // For path "data/list" and {"data":{"list":[…]}} the fold goes reply map →
                        // data map → list; if an intermediate value is not a map, the failure
                        // names the key that could not be entered.
                        path.split("/").fold(map as Any?) { acc, key ->
                            if (acc is Map<*, *>) acc[key] else return Result.failure(Exception("路径 '$key' 不是对象"))
                        }
                    } else {
                        map
                    }

                    @Suppress("UNCHECKED_CAST")
                    val json = ResourceUtils.gson.toJson(data)
                    // The extracted value is re-serialized and parsed as a List to get list-of-map
                    // entries; if the value is a JSON object instead of an array, fromJson throws
                    // and the call fails.
                    return Result.success(ResourceUtils.gson.fromJson(json, List::class.java) as List<Map<String, Any>>)
                } else {
                    // Falls back to a generic message when the reply has no msg.
                    val msg = map["msg"] as String? ?: "未知错误"
                    // Toasts must be shown on the main thread, hence the switch before the failure
                    // is returned.
                    withContext(Dispatchers.Main) {
                        ErrorToastHandler(msg, code).show()
                    }

                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                // The stack trace is printed and the exception is returned as a failure, which
                // load does not act on.
                e.printStackTrace()
                return Result.failure(e)
            }
        }

        /**
         * Shows the server message and, for code 401, drops the login: the in-memory account, the
         * persisted user key, then an event for listeners.
         */
        private class ErrorToastHandler(private val msg: String, private val code: Int) {
            fun show() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                // 401 时清除登录凭据并通知登录失效
                if (401 == code) {
                    // The account is cleared before the event is emitted, so listeners reacting to
                    // it already see no logged-in account.
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
