/*
 * Fetches the device menu list for one goods id and splits it into two groups stored on a
 * NoviceExperience. load() runs a GET through the private RequestSender on the IO dispatcher.
 * RequestSender builds an OkHttp request that carries the current account as its authorization
 * header and executes it synchronously. It then checks the JSON "code", follows the
 * slash-separated path into the response and returns that node as a list of maps. On any non-200
 * code, ErrorToaster shows a toast on the main thread, and on 401 it also clears the stored login.
 */
package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents.emitEvent
import com.zenbero.app.currentAccount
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

class GoodsClassifyLoader(
    private val androidGoodsId: String,
    private val experience: NoviceExperience,
) {
    /**
     * The result is written only on success. On any failure the maps on experience keep their
     * previous contents, because send() turns its exceptions into a failed Result.
     */
    suspend fun load() {
        // The goods id is a path segment. The params are empty, so the built GET URL carries no
        // query parameters.
        val url = "device/menu/list/$androidGoodsId"
        val result = withContext(Dispatchers.IO) {
            RequestSender(
               HttpMethod.GET,
                baseUrl = ApiEnvConfig.getBaseUrl(),
                url = url,
                params = emptyMap<String, Any>(),
                fileNameKey = "files",
                path = "data"
            ).send()
        }
        if (result.isSuccess) {
            val list = result.getOrThrow()
            // Each item goes into exactly one list, keeping response order. For example, classify
            // values 2, 1 and missing give expand=[first] and select=[second, third].
            val expand = ArrayList<Map<String, Any?>>()
            val select = ArrayList<Map<String, Any?>>()
            for (item in list) {
                if (item["classify"] == 2.0) { // Gson 默认把 JSON 中的数字解析为 Double
                    expand.add(item)
                } else {
                    select.add(item)
                }
            }
            // Plain assignment replaces any lists stored earlier for this id instead of appending
            // to them.
            experience.expanded[androidGoodsId] = expand
            experience.selectedIds[androidGoodsId] = select
        }
    }

    /**
     * Describes one request. params must be a Map for GET and form bodies. fileNameKey must be
     * non-null whenever file is set.
     */
    private class RequestSender(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String? = null,
        private val isJsonParams: Boolean = false,
        private val responseDataCallback: ((Any?) -> Unit)? = null,
        private val path: String
    ) {
        /**
         * execute() blocks, so this must run off the main thread, as load() arranges. Success
         * needs three things: a body, code 200, and a path that resolves to a list.
         */
        suspend fun send(): Result<List<Map<String,Any?>>> {
            try {
                Timber.v("老版请求中的token:" + if (currentAccount != null) "***" else "null")
                val request = buildRequest()
                val response = client!!.newCall(request).execute()
                response.body?.let { body ->
                    val jsonString = body.string()

                    val jsonMap = gson.fromJson(jsonString, Map::class.java) as Map<*, *>
                    // A missing or non-numeric code becomes -1 and is handled as an error. Gson
                    // reads "code":200 as 200.0, which converts to 200.
                    val code = (jsonMap["code"] as? Double)?.toInt() ?: -1

                    if (code == 200) {
                        // The callback receives the whole parsed response before the path is
                        // applied. load() passes none.
                        responseDataCallback?.invoke(jsonMap)
                    } else {
                        // 所有非 200 的返回都显示错误弹窗
                        val msg = if (jsonMap["msg"] == null) "未知错误" else jsonMap["msg"] as String
                        // Toast needs the main thread, hence the switch from the IO context.
                        withContext(Dispatchers.Main) { ErrorToaster(msg, code).show() }
                        return Result.failure(Exception(msg))
                    }

                    // Each key moves one level down. With "data", the node becomes
                    // jsonMap["data"], and with "a/b" it becomes jsonMap["a"]["b"]. A missing key
                    // yields null, and the next step then fails on it.
                    var elementNode: Any? = jsonMap
                    if (path.isNotEmpty()) {
                        val keys = path.split("/")
                        for (key in keys) {
                            elementNode = if (elementNode is Map<*, *>) {
                                elementNode[key]
                            } else {
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }

                    } else {
                        elementNode = jsonMap
                    }

                    // The node is converted by serialising it and parsing it back as a list. If
                    // the node is null, the round-trip produces null and the cast throws, which
                    // the catch turns into a failure.
                    return Result.success(gson.fromJson(gson.toJson(elementNode), MutableList::class.java) as List<Map<String,Any?>>)
                } ?: return Result.failure(Exception("响应为空"))

            } catch (e: Exception) {
                // Network errors, cast errors and buildRequest's IllegalArgumentException all end
                // here as a failure, with no toast shown.
                e.printStackTrace()
                return Result.failure(e)
            }

        }
        /**
         * Every branch sends an authorization header, with an empty value when no account is set.
         */
        private fun buildRequest(): Request {
            val account = currentAccount
            when (requestType) {
                HttpMethod.GET -> {
                    // The params are cast to a map, so null params on GET throw here.
                    val fullUrl = buildUrl(baseUrl + url, params as Map<String, Any>)
                    var reqBuilder = Request.Builder()
                        .url(fullUrl)
                        .addHeader("authorization", account ?: "")

                    // addHeader appends rather than replaces, so an extra "authorization" entry
                    // would be sent alongside the default one.
                    specHeaders?.forEach { (k, v) -> reqBuilder = reqBuilder.addHeader(k, v) }
                    return reqBuilder.get().build()
                }

                HttpMethod.POST -> {
                    // A file switches POST to multipart. On this branch only the authorization
                    // header is set.
                    if (file != null) {
                        val multipartBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)

                        (params as Map<String, Any>?)?.forEach { (k, v) -> multipartBuilder.addFormDataPart(k, v.toString())}

                        // If buildUploadPart returns null, the request is abandoned with an
                        // exception.
                        val (part, fileNamePart) = buildUploadPart(
                            ApiEnvConfig.appContext(),
                            file
                        )
                            ?: throw IllegalArgumentException("无法读取Uri: $file")
                        multipartBuilder.addFormDataPart(fileNameKey!!, fileNamePart, part)

                        println("fileName2 = $fileNamePart")
                        // An icon part is added under the same form key. An APK gets its extracted
                        // icon if one exists, other non-image files get the bundled asset icon,
                        // and images get no extra part.
                        if (fileNamePart.endsWith(".apk")) {
                            val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            iconUri?.let {
                                val partIcon = it.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBuilder.addFormDataPart(
                                    fileNameKey,
                                    it.name,
                                    partIcon
                                )
                            }
                        } else if (!isImageFileName(fileNamePart)) {
                            val iconFile = copyIconAssetToCache(ApiEnvConfig.appContext())
                            val partIcon = iconFile
                                .asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart(
                                fileNameKey,
                                iconFile.name,
                                partIcon
                            )
                        }
                        val requestBodyMultipart = Request.Builder()
                            .url(baseUrl + url)
                        return requestBodyMultipart
                            .addHeader("authorization", account ?: "")
                            .post(multipartBuilder.build())
                            .build()
                    } else {
                        // isJsonParams picks a JSON body built from params; otherwise each param
                        // is sent as a form field through toString().
                        val requestBody = if (isJsonParams) {
                            // 使用 JSON 请求体
                            val jsonBody = gson.toJson(params)
                            jsonBody.toRequestBody(jsonMediaType)
                        } else {
                            // 使用表单请求体（FormBody）
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>).forEach { (k, v) -> formBuilder.add(k, v.toString())}
                            formBuilder.build()
                        }

                        var reqBuilder = Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", account ?: "")
                        specHeaders?.forEach { (k, v) ->
                            reqBuilder = reqBuilder.addHeader(k, v)
                        }
                        return reqBuilder.post(requestBody).build()
                    }
                }

                // With null params, the form branch sends an empty form body.
                HttpMethod.DELETE -> {
                    val requestBody = if (isJsonParams) {
                        // JSON 格式body
                        val jsonBody = gson.toJson(params)
                        jsonBody.toRequestBody(jsonMediaType)
                    } else {
                        // 表单格式body（FormBody）
                        val formBuilder = FormBody.Builder()
                        (params as Map<String, Any>?)?.forEach { (k, v) ->
                            formBuilder.add(k, v.toString())
                        }
                        formBuilder.build()
                    }

                    return Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization",  account ?: "")
                        .delete(requestBody)
                        .build()
                }
            }
        }

        private class ErrorToaster(private val msg: String, private val code: Int) {
            fun show() {
                // Shown the same way in debug and release builds.
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                // 401：清除登录凭证
                if (code == 401) {
                    // On 401 the in-memory account and the cached key are both cleared before
                    // emitEvent() notifies listeners.
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    emitEvent()
                }
            }
        }
    }

}
