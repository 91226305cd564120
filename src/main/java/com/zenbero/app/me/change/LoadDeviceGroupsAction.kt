/*
 * Loads the device-group list from the "device/group/list" endpoint and stores it in the selection
 * model. `load` runs a blocking `ApiRequestCall` on the IO dispatcher and writes the returned list
 * into `model.checkedDevices`. `ApiRequestCall.fetch` builds an OkHttp GET, POST (form, JSON or
 * multipart upload) or DELETE request carrying the current account as the authorization header. It
 * executes the request, checks the JSON "code", follows a slash-separated path to the payload and
 * parses it as a list of maps. Non-200 codes show a toast, and a 401 also clears the stored login.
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
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

class LoadDeviceGroupsAction(private val model: SelectDevicesModel) {
    suspend fun load() {
        // An empty map gives a GET with no query string; the GET branch casts `params` to a map,
        // so a null here would end in a failure result.
        val formData= mapOf<String, String>()
        // `fetch` calls OkHttp's blocking `execute`, so it is moved to the IO dispatcher.
        val resp = withContext(Dispatchers.IO) {
            ApiRequestCall(
                HttpMethod.GET,
                ApiEnvConfig.getBaseUrl(),
                "device/group/list",
                formData,
                null,
                null,
                "files",
                false,
                null,
                "data"
            ).fetch()
        }
        // On failure the model keeps its previous value; the error toast, if any, has already been
        // shown inside `fetch`.
        if (resp.isSuccess) {
            val data = resp.getOrThrow()
            model.checkedDevices.value = data
        }
    }


    class ApiRequestCall(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>?,
        private val file: Uri?,
        private val fileNameKey: String?,
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((Any)->Unit)?,
        private val path: String,
    ) {
        /**
         * Every exception thrown while building, sending or parsing is caught at the end and
         * returned as `Result.failure`, so callers only need to check the result.
         */
        suspend fun fetch(): Result<List<Map<String, String>>> {
            try {
                // Only whether a token exists is logged ("***" or null), never the token itself.
                Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")

                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val buildUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                        val builder = Request.Builder().url(buildUrl).apply {
                            // With no logged-in account the header is still sent, with an empty
                            // value.
                            addHeader("authorization", currentAccount ?: "")
                            //额外的
                            specHeaders?.forEach { (k, v) -> addHeader(k, v) }
                        }
                        builder.get().build()
                    }

                    HttpMethod.POST -> {
                        if (file != null) {
                            val urlMap = baseUrl + url
                            //文件上传
                            val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            //添加表单字段
                            if (params != null) {
                                (params as Map<String, Any>).forEach { (k, v) ->
                                    bodyBuilder.addFormDataPart(k, v.toString())
                                }
                            }
                            // `buildUploadPart` yields the body and display name of the picked
                            // file; a null result becomes an `IllegalArgumentException` that the
                            // outer catch turns into a failure.
                            val partI = ResourceUtils.buildUploadPart(context = ApiEnvConfig.appContext(), uri = file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            val fileBody = partI.first
                            val fileName = partI.second
                            bodyBuilder.addFormDataPart(fileNameKey!!, fileName, fileBody)

                            println(
                                "fileName2 = $fileName"
                            )
                            // APK uploads also get their extracted icon, added under the same form
                            // key as the file, so the server receives two parts with that name. If
                            // no icon can be extracted, only the file is sent.
                            if (fileName.endsWith(".apk")) {
                                val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                if (iconUri != null) {
                                    val iconImage =
                                        iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    bodyBuilder.addFormDataPart(fileNameKey, iconUri.name, iconImage)
                                }
                            } else if (!ResourceUtils.isImageFileName(fileName)) {
                                //不是图片，就需要有个图片
                                val iconUri =
                                    ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val iconImage =
                                    iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                bodyBuilder.addFormDataPart(fileNameKey, iconUri.name, iconImage)
                            }

                            // This multipart request sets only the authorization header, and
                            // `specHeaders` are not applied here.
                            Request.Builder().url(urlMap)
                                .addHeader(
                                    "authorization",
                                    currentAccount ?: ""
                                )
                                .post(bodyBuilder.build()).build()
                        } else {
                            // `isJsonParams` selects a Gson-serialised JSON body; otherwise each
                            // map entry becomes a form field via `toString()`.
                            val reqBody = if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBody = FormBody.Builder().apply {
                                    (params as Map<String, Any>).forEach { (k, v) ->
                                        add(k, v.toString())
                                    }
                                }.build()
                                formBody
                            }
                            val urlMap = baseUrl + url
                            val builder = Request.Builder().url(urlMap).apply {
                                addHeader("authorization", currentAccount ?: "")
                                //额外的
                                specHeaders?.forEach { (k, v) -> addHeader(k, v) }
                            }
                            builder.post(reqBody).build()

                        }
                    }

                    HttpMethod.DELETE -> {
                        val reqBody = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBody = FormBody.Builder().apply {
                                // Unlike the POST form branch, a null `params` here gives an empty
                                // form body instead of a cast error.
                                if (params != null) {
                                    (params as Map<String, Any>).forEach { (k, v) ->
                                        add(k, v.toString())
                                    }
                                }
                            }.build()
                            formBody
                        }
                        val urlMap = baseUrl + url
                        Request.Builder().url(urlMap).
                        addHeader(
                            "authorization",
                            currentAccount ?: ""
                        )
                            .delete(reqBody).build()
                    }
                }

                // `client!!` throws if the shared client is not set, which the catch turns into a
                // failure.
                val response: Response = ResourceUtils.client!!.newCall(request).execute()
                val body: ResponseBody? = response.body
                val res: String? = body?.string()
                if (res == null) return Result.failure(Exception("响应为空"))

                // Gson maps JSON numbers to Double in an untyped map, so a "code" of 200 arrives
                // as 200.0.
                var mapFromJson = ResourceUtils.gson.fromJson(res, Map::class.java) as Map<String, Any>
                // A missing or non-numeric "code" becomes -1, which takes the error branch.
                val code = (mapFromJson["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    // The callback sees the whole response map, before any path is applied.
                    responseDataCallback?.invoke(mapFromJson)
                    // 根据 path 提取目标（可能是子对象）
                    val targetJson = if (path.isNotEmpty()) {
                        var current: Any? = mapFromJson
                        // For example, path "data" on {"code":200,"data":[{"id":"1"}]} walks one
                        // key and leaves `current` as the list. With "a/b", if "a" holds a string,
                        // the loop fails at "b".
                        val keys = path.split("/")
                        for (key in keys) {
                            if (current is Map<*, *>) {
                                current = (current as Map<String, Any>)[key]
                            } else {
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }

                        }
                        // The value found is serialised back to JSON so Gson can re-read it as a
                        // list. A JSON array is required, and any other shape fails in the parse
                        // or cast, which the catch reports.
                        ResourceUtils.gson.toJson(current)
                    } else {
                        ResourceUtils.gson.toJson(mapFromJson)
                    }
                    return Result.success(
                        ResourceUtils.gson.fromJson(
                            targetJson,
                            List::class.java
                        ) as List<Map<String, String>>
                    )
                } else {
                    // A non-string "msg" fails this cast and reaches the catch without showing a
                    // toast.
                    val msg = mapFromJson["msg"] as String? ?: "未知错误"
                    // The toast and the logout steps run on the main thread.
                    withContext(Dispatchers.Main) {
                        ShowErrorAndLogout(msg, code).show()
                    }
                    return Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.failure(e)
            }
        }

        /**
         * Shows the server message as a short toast. For code 401 it also clears `currentAccount`,
         * removes the cached user key from MMKV and emits a `FlowEvents` event, so the next
         * request is sent with an empty authorization header.
         */
        inner class ShowErrorAndLogout(private val msg: String, private val code: Int) {
            fun show() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                //401：清除登录态
                if (401 == code) {
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }

}
