/*
 * Loads one page of device authorization records into a shared AuthorizationRecordModel. load
 * builds the query from the model's visibility flag and the page index, runs a private request
 * runner on the IO dispatcher, and on success stores the returned list under that page and resets
 * the page's checked and expanded flags. isSubmitting is cleared whether or not the call
 * succeeded. The runner builds a GET, POST or DELETE OkHttp request carrying the current account
 * as the authorization header, executes it synchronously and unwraps the JSON envelope: a code of
 * 200 yields the list found at the given path, and any other code shows a toast on the main thread
 * and becomes a failure.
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
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each instance is bound to one page index, which is both the key into the model's per-page maps
 * and, plus one, the status sent to the server.
 */
class AuthorizationPageLoader(
    private val model: AuthorizationRecordModel,
    private val page: Int
) {

    suspend fun load() {
        val params = mutableMapOf<String, Any>().apply {
            // behavior is 1 while the model's isVisible is true and 2 otherwise.
            this["behavior"] = if (model.isVisible.value) 1 else 2
            // status is one-based: page 0 requests status 1, page 1 requests status 2.
            this["status"] = page + 1
        }

        // The runner's execute call blocks, so the whole run is moved to Dispatchers.IO; the error
        // toast inside switches back to Main on its own.
        val result = withContext(Dispatchers.IO) {
            ApiRequestRunner(
                requestType = HttpMethod.GET,
                baseUrl = ApiEnvConfig.baseUrl,
                url = "device/authorization/list",
                params = params,
                path = "data"
            ).run()
        }

        if (result.isSuccess) {
            // On failure the page keeps its previous records and flags.
            model.records[page] = result.getOrThrow()
            model.checkedStates[page] = false
            model.expandedStates[page] = false
        }
        // Cleared on both paths, so a failed request still ends the submitting state.
        model.isSubmitting.value = false
    }

    /**
     * Holds one request's settings; load sets only the request type, base URL, url, params and
     * path, leaving the other fields at their defaults.
     */
    private class ApiRequestRunner(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String? = "files",
        private val isJsonParams: Boolean = false,
        private val responseDataCallback: ((Any?) -> Unit)? = null,
        private val path: String = ""
    ) {
        /**
         * Any Exception from building, executing or decoding the request is caught and returned as
         * a failure rather than thrown to load.
         */
        suspend fun run(): Result<List<Map<String, Any>>> {
            try {
                // Logs only whether a token exists, never its value.
                Timber.v("老版请求中的token:" + if (currentAccount == null) "null" else "***")
                val request: Request = when (requestType) {
                    HttpMethod.GET -> buildGetRequest()
                    HttpMethod.POST -> buildPostRequest()
                    HttpMethod.DELETE -> buildDeleteRequest()
                }
                val response = ResourceUtils.client!!.newCall(request).execute()

                // A missing body becomes a failure without showing a toast.
                val json = response.body?.string()
                    ?: return Result.failure(Exception("响应为空"))

                val map = ResourceUtils.gson.fromJson(json, Map::class.java) as Map<String, Any>
                // Gson decodes untyped JSON numbers as Double, so the code is read as Double and
                // truncated; a missing or non-numeric code becomes -1 and takes the error branch.
                val code = (map["code"] as? Double)?.toInt()
                    ?: -1

                return if (200 == code) {
                    // The callback receives the whole decoded envelope before any path extraction.
                    responseDataCallback?.invoke(map)

                    // path is slash-separated: "data" reads map["data"], "a/b" reads
                    // map["a"]["b"]; a missing last key gives null, while stepping through a
                    // non-object, including a missing middle key, returns a failure.
                    val data = if (path.isNotEmpty()) {
                        val parts = path.split("/")
                        var nested: Any? = map

                        for (part in parts) {
                            if (nested is Map<*, *>) {
                                nested = (nested as Map<String, Any>)[part]
                            } else {
                                return Result.failure(Exception("路径 '$part' 不是对象"))
                            }
                        }
                        // The extracted value is serialized back to JSON so it can be parsed again
                        // as a list.
                        ResourceUtils.gson.toJson(nested)
                    } else {
                        ResourceUtils.gson.toJson(map)
                    }

                    // With a raw list class Gson builds untyped maps, so numbers inside each
                    // record are Doubles; a value that is a JSON object rather than an array
                    // throws and ends as a failure.
                    val parsedList = ResourceUtils.gson.fromJson(
                        data,
                        MutableList::class.java as Class<List<Map<String, Any>>>
                    )
                    Result.success(parsedList)

                } else {
                    val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
                    // Toasts must be shown on the main thread, while run executes on IO here.
                    withContext(Dispatchers.Main) {
                        ErrorToastAction(msg, code).run()
                    }
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.failure(e)
            }
        }

        /**
         * params must be a Map for GET, since they are encoded into the query string; any other
         * type throws and run turns it into a failure.
         */
        private fun buildGetRequest(): Request {
            val urlWithParams =
                ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)

            // With no current account the authorization header is sent as an empty string.
            val request = Request.Builder()
                .url(urlWithParams)
                .addHeader("authorization", currentAccount ?: "")

            // addHeader appends rather than replaces, so a spec header reusing a name sends both
            // values.
            specHeaders?.forEach { (key, value) -> request.addHeader(key, value) }

            return request.get().build()
        }

        /**
         * DELETE sends params in the body, as JSON or as form fields; null params give an empty
         * form body.
         */
        private fun buildDeleteRequest(): Request {
            val formBody: RequestBody
            if (isJsonParams) {
                val json = ResourceUtils.gson.toJson(params)
                formBody = json.toRequestBody(ResourceUtils.jsonMediaType)
            } else {
                formBody = FormBody.Builder().apply {
                    (params as Map<String, Any>?)?.forEach { (key, value) ->
                        add(key, value.toString())
                    }
                }.build()
            }
            val requestBuilder = Request.Builder()
                .url(baseUrl + url)
                .addHeader("authorization", currentAccount ?: "")
                .delete(formBody)
            return requestBuilder.build()
        }

        private fun buildPostRequest(): Request {
            // 如果包含文件，通过 MultipartBody 构建 multipart/form-data 请求
            if (file != null) {
                val multipartBuilder = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                // 添加表单参数
                params.takeIf { it != null }?.let { paramsMap ->
                    for (entry in paramsMap as Map<String, Any>) {
                        multipartBuilder.addFormDataPart(entry.key, entry.value.toString())
                    }
                }
                // 添加文件体,Uri -> RequestBody
                val context = ApiEnvConfig.appContext()
                // buildUploadPart yields the body and file name; null throws, and run reports it
                // as a failure.
                val filePart = ResourceUtils.buildUploadPart(context, file)
                    ?: throw IllegalArgumentException("无法读取Uri: $file")
                val fileBody = filePart.first
                val fileName2 = filePart.second
                multipartBuilder.addFormDataPart(
                    name = fileNameKey!!,
                    filename = fileName2,
                    body = fileBody,
                )
                println("fileName2 = $fileName2")
                // For an .apk an icon extracted from the package is added under the same part name
                // as the file; if extraction yields null, no icon part is sent.
                if (fileName2.endsWith(".apk")) {
                    val iconUri = ResourceUtils.extractApkIcon(context, file)
                    println("iconUri = $iconUri")
                    iconUri?.let {
                        val iconBody = it.asRequestBody("image/png".toMediaTypeOrNull())
                        multipartBuilder.addFormDataPart(
                            fileNameKey,
                            it.name,
                            iconBody
                        )
                    }
                } else if (!ResourceUtils.isImageFileName(fileName2)) {
                    // Other non-image files get a bundled icon copied to the cache; image files
                    // get no extra part.
                    val imgFile = ResourceUtils.copyIconAssetToCache(context)
                    val iconBody = imgFile.asRequestBody("image/png".toMediaTypeOrNull())
                    multipartBuilder.addFormDataPart(
                        fileNameKey,
                        imgFile.name,
                        iconBody
                    )
                }
                val requestBuilder = Request.Builder()
                    .url(baseUrl + url)
                    .addHeader("authorization", currentAccount ?: "")
                    .post(multipartBuilder.build())
                return requestBuilder.build()
            } else {
                // params is cast to a non-null map for form encoding, so null params throw here
                // and run returns a failure.
                val formBody: RequestBody
                // 根据 isJsonParams 构建 form-data 表单或 json 参数
                if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    formBody = json.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    formBody = FormBody.Builder().apply {
                        (params as Map<String, Any>).forEach { (key, value) ->
                            add(key, value.toString())
                        }
                    }.build()
                }
                val requestBuilder = Request.Builder()
                    .url(baseUrl + url)
                    .addHeader("authorization", currentAccount ?: "")
                // Only this branch and GET apply specHeaders.
                specHeaders?.forEach { (key, value) ->
                    requestBuilder.addHeader(key, value)
                }
                requestBuilder.post(formBody)
                return requestBuilder.build()
            }
        }

        /**
         * Must run on the main thread because it shows a Toast; a 401 also logs the user out.
         */
        private class ErrorToastAction(private val msg: String, private val code: Int) {
            fun run() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                if (401 == code) {
                    // The in-memory account and the cached user key are both cleared before the
                    // event is emitted.
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
