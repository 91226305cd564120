/*
 * Fetches a deletion code for the signed-in user and stores it on PersonCenterModel, both as the
 * raw string in phone and as single digits in menuItems. load calls requestSuspend on the IO
 * dispatcher, which builds a one-shot ApiRequest. ApiRequest.execute picks a GET, POST, multipart
 * POST or DELETE request, runs it synchronously through the shared OkHttp client and unwraps the
 * JSON reply along a slash-separated path. Errors come back as Result.failure. A non-200 code also
 * shows a toast, and 401 clears the stored account.
 */
package com.zenbero.app.personCenter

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
 * Keeps only the model it writes into; each load call builds a new ApiRequest.
 */
class DeleteCodeLoader(
    private val model: PersonCenterModel
) {

    // 本地 requestSuspend 辅助函数（无泛型用法）
    private suspend fun requestSuspend(
        requestType: HttpMethod,
        baseUrl: String,
        url: String,
        params: Any? = null,
        headers: Map<String, String>? = null,
        file: Uri? = null,
        fileNameKey: String? = "files",
        isJsonParams: Boolean = false,
        path: String
    ): Result<String> {
        // Passes no response callback, so callers only see the unwrapped value at path.
        return ApiRequest(
            requestType = requestType,
            baseUrl = baseUrl,
            url = url,
            params = params,
            specHeaders = headers,
            file = file,
            fileNameKey = fileNameKey,
            isJsonParams = isJsonParams,
            responseDataCallback = null,
            path = path
        ).execute()
    }

    /**
     * Switches to Dispatchers.IO because execute blocks on OkHttp's synchronous call. On failure
     * the model is left unchanged. Example: a data value of "4071" sets phone to "4071" and
     * menuItems to [4, 0, 7, 1]. Any non-digit character makes toInt throw out of load.
     */
    suspend fun load() {
        // An empty map rather than null, since getRequest casts params to a Map and null would
        // fail that cast.
        val params = mapOf<String, Any>()
        val baseUrl = ApiEnvConfig.getBaseUrl()
        val url = "user/deleteCode"
        val result = withContext(Dispatchers.IO) {
            requestSuspend(
                requestType = HttpMethod.GET,
                baseUrl = baseUrl,
                url = url,
                params = params,
                fileNameKey = "files",
                isJsonParams = false,
                path = "data"
            )
        }
        if (result.isSuccess) {
            val code = result.getOrThrow()
            model.phone = code
            model.menuItems.value = code.map { it.toString().toInt() }
        }
    }

    // 本地 ApiRequest 内部类：构建并执行单次请求
    private class ApiRequest(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any? = null,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String? = "files",
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((Any?) -> Unit)? = null,
        private val path: String
    ) {
        suspend fun execute(): Result<String> {
            try {
                Timber.v("老版请求中的token:${currentAccount != null}")
                val request =
                    when (requestType) {
                        HttpMethod.GET -> getRequest()
                        HttpMethod.POST -> if (file != null) postFileRequest(file) else postRequest()
                        HttpMethod.DELETE -> deleteRequest()
                    }
                val client = ResourceUtils.client!!
                val json =
                    client.newCall(request).execute().body?.string()
                        ?: return Result.failure(Exception("响应为空"))
                // Gson decodes numbers in an untyped map as Double, hence the Double cast. A
                // missing or non-numeric code becomes -1 and takes the error branch.
                val map = ResourceUtils.gson.fromJson(json, Map::class.java) as Map<String, Any>
                var data: Any? = map
                val code = (map["code"] as? Double)?.toInt() ?: -1

                if (code == 200) {
                    // The callback receives the whole response map, before the path walk narrows
                    // it.
                    responseDataCallback?.invoke(data)
                    if (path.isNotEmpty()) {
                        // Example: path "data" yields map["data"], and "a/b" yields map["a"]["b"].
                        // A missing key makes data null for the next step. A step that lands on a
                        // non-object fails with that key's name.
                        for (key in path.split("/")) // 迭代 path 的各部分！
                        {
                            if (data !is Map<*, *>) {
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                            data = data[key]
                        }
                    }
                    // The value is serialised and then parsed back as a String, so a JSON string
                    // value comes out as plain text.
                    val jsonText = ResourceUtils.gson.toJson(data)
                    return Result.success(ResourceUtils.gson.fromJson(jsonText, String::class.java))
                } else {
                    val errorMsg =
                        if (map["msg"] == null) "未知错误" else map["msg"] as String
                    // Toast needs the main thread, so the error handling hops to Dispatchers.Main
                    // before returning the failure.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(ApiEnvConfig.appContext(), errorMsg, Toast.LENGTH_SHORT).show()
                        // On 401 the in-memory token and the MMKV copy under userKeyCacheKey are
                        // both cleared. Listeners are then notified through FlowEvents.
                        if (401 == code) {
                            // 清除本地账号信息
                            currentAccount = null
                            getMmkv().remove(userKeyCacheKey)

                            FlowEvents.emitEvent()
                        }
                    }
                    return Result.failure(Exception(errorMsg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.failure(e)
            }
        }

        /**
         * params are added to the URL by buildUrl. The cast means params must be a Map here. The
         * authorization header is an empty string when no account is set.
         */
        private fun getRequest(): Request {
            val url = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
            val builder =
                Request
                    .Builder()
                    .url(url)
                    .addHeader("authorization", currentAccount ?: "")
            specHeaders?.forEach { (k, v) -> builder.addHeader(k, v) }
            return builder.get().build()
        }

        /**
         * Builds a multipart form: each param becomes a text field with v.toString(), followed by
         * the file part under fileNameKey.
         */
        private fun postFileRequest(fileUri: Uri): Request {
            val url = baseUrl + url
            val bodyBuilder = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            if (params != null) {
                for ((k, v) in params as Map<String, Any>)
                    bodyBuilder.addFormDataPart(k, v.toString())
            }
            // buildUploadPart returns the body and file name as a pair. A null result means the
            // Uri could not be read, and the resulting exception is turned into a failure by
            // execute.
            val fileUpload = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), fileUri)
                ?: throw IllegalArgumentException("无法读取Uri: $fileUri")
            val fileBody = fileUpload.first
            val fileName = fileUpload.second
            bodyBuilder.addFormDataPart(fileNameKey!!, fileName, fileBody)
            println("fileName2 = " + fileName)

            // An extra PNG part is sent under the same key. APKs carry their extracted icon, if
            // one is found. Other non-image files carry an icon copied from assets. Image files
            // get no extra part.
            if (fileName.endsWith(".apk")) {
                val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), fileUri)
                println("iconUri = " + iconFile)
                if (iconFile != null) {
                    val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                    bodyBuilder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                }
            } else if (!ResourceUtils.isImageFileName(fileName)) {
                val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                bodyBuilder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
            }

            return Request
                .Builder()
                .url(url)
                .addHeader("authorization", currentAccount ?: "")
                .post(bodyBuilder.build())
                .build()
        }

        /**
         * With isJsonParams the whole params object is sent as JSON. Otherwise it must be a Map,
         * and each value is sent as a form field via toString.
         */
        private fun postRequest(): Request {
            val requestBody =
                if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val formBuilder = FormBody.Builder()
                    for ((k, v) in params as Map<String, Any>) formBuilder.add(k, v.toString())
                    formBuilder.build()
                }

            val builder =
                Request
                    .Builder()
                    .url(baseUrl + url)
                    .addHeader("authorization", currentAccount ?: "")
            specHeaders?.forEach { (k, v) -> builder.addHeader(k, v) }

            return builder.post(requestBody).build()
        }

        private fun deleteRequest(): Request {
            val requestBody =
                if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    // Unlike postRequest, null params are tolerated here and give an empty form
                    // body.
                    val b = FormBody.Builder()
                    if (params != null) for ((k, v) in params as Map<String, Any>) b.add(
                        k,
                        v.toString()
                    )
                    b.build()
                }

            val builder =
                Request
                    .Builder()
                    .url(baseUrl + url)
                    .addHeader("authorization", currentAccount ?: "")

            // Headers from specHeaders are not applied on this path, only the authorization
            // header.
            return builder.delete(requestBody).build()
        }
    }
}
