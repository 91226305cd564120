/*
 * Fetches the device group list from the backend and fills the view model's group list with it.
 * load builds a GET RequestExecutor and runs it on the IO dispatcher. execute sends the request
 * through the shared OkHttp client with the current account as the authorization header, parses
 * the JSON reply, checks its code and walks a slash-separated path down to a list of maps. A
 * non-200 code shows a toast on the main thread through ErrorToastHandler, which on 401 also
 * clears the stored account and emits a FlowEvents event. On success load rebuilds
 * model.deviceGroups and then calls onInvoke.
 */
package com.zenbero.app.video

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import model.GroupItem
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the view model whose deviceGroups list is rewritten, and a callback that runs only after a
 * successful rewrite.
 */
class DeviceGroupLoader(
    private val model: VideoPlayViewModel,
    private val onInvoke: () -> Unit
) {

    /**
     * Reports a failed response code to the user and, for 401, resets the login state.
     */
    class ErrorToastHandler(
        private val msg: String,
        private val code:  Int
    ) {
        /**
         * Must run on a thread with a Looper because it creates a Toast; execute switches to
         * Dispatchers.Main before calling it.
         */
        fun show() {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // On 401 the account and its cached key in mmkv are both cleared, so later requests
            // send an empty authorization header; the emitted event lets listeners react to the
            // logout.
            if (401 == code) {
                currentAccount = null
                mmkv.remove(userKeyCacheKey)
                FlowEvents.emitEvent()
            }

        }
    }

    /**
     * One request description; execute builds the OkHttp request from these fields by method and
     * returns the list found at path.
     */
    class RequestExecutor(
        private val requestType: HttpMethod,  // GET/POST/DELETE
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>?,
        private val file: Uri?,
        private val fileNameKey: String?,
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((Any?) -> Unit)?,
        private val path: String,
    ) {
        /**
         * Blocks on the network call, so callers run it off the main thread, as load does with
         * Dispatchers.IO. Any exception thrown inside, including failed casts and a missing
         * upload, ends as Result.failure.
         */
        suspend fun execute(): Result<List<Map<String, Any?>>> {
            return try {
                // The token itself is never logged, only whether one is set.
                Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val fullUrl = baseUrl + url
                        // GET params must be a non-null map; they are added to the URL, not sent
                        // as a body.
                        val fullUrlWithParams = buildUrl(fullUrl, params as Map<String, Any>)
                        Request.Builder()
                            .url(fullUrlWithParams)
                            .addHeader("authorization", currentAccount ?: "")
                            .apply {
                                specHeaders?.forEach { (k, v) ->
                                    addHeader(k, v)
                                }
                            }
                            .get()
                            .build()
                    }
                    HttpMethod.POST -> {
                        // With a file the body is multipart: each param becomes a text field via
                        // toString, for example 3 becomes "3", followed by the file part.
                        if (file != null) {
                            val fullUrl = baseUrl + url
                            val multipartBody = okhttp3.MultipartBody.Builder()
                            .setType(okhttp3.MultipartBody.FORM)
                            // 添加其他参数
                            (params as Map<String, Any>?)?.forEach { (key, value) ->
                                multipartBody.addFormDataPart(key, value.toString())
                            }

                            // A Uri that cannot be read throws here, which the outer catch turns
                            // into a failure result.
                            val (file2, fileName2) = buildUploadPart(ApiEnvConfig.appContext(),file)
                               ?: throw IllegalArgumentException("无法读取Uri: $file")
                            multipartBody.addFormDataPart(fileNameKey!!, fileName2, file2)
                            println("fileName2 = $fileName2")
                            // APK uploads get their extracted icon as an extra PNG part, image
                            // files get none, and every other file gets a bundled icon copied to
                            // the cache. The icon part uses the same form key as the file, so the
                            // server receives two parts under that name.
                            if (fileName2.endsWith(".apk")) {
                                val iconUri = extractApkIcon(ApiEnvConfig.appContext(),file)
                                println("iconUri = $iconUri")
                                if (iconUri != null) {
                                    val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBody.addFormDataPart(fileNameKey,iconUri.name,iconBody)

                                }

                            } else if (isImageFileName(fileName2)) {

                            } else {
                                val iconFile = copyIconAssetToCache(ApiEnvConfig.appContext())
                                val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBody.addFormDataPart(fileNameKey,iconFile.name,iconBody)
                            }
                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBody.build()).build()
                        }else {
                            // Without a file the body is either the params as JSON or a
                            // URL-encoded form; the form path requires params to be a non-null
                            // map.
                            val body = if (isJsonParams) {
                                val jsonString = gson.toJson(params)
                                jsonString.toRequestBody(jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                (params as Map<String, Any>).forEach { (k, v) ->
                                    formBuilder.add(k, v.toString())
                                }
                                formBuilder.build()
                            }
                            val fullUrl = baseUrl + url
                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .apply {
                                    specHeaders?.forEach { (k, v) ->
                                        addHeader(k, v)
                                    }
                                }
                                .post(body)
                                .build()
                        }
                    }
                    HttpMethod.DELETE -> {
                        val body = if (isJsonParams) {
                            val jsonString = gson.toJson(params)
                            jsonString.toRequestBody(jsonMediaType)
                        } else {
                            // Unlike POST, a null params value here gives an empty form body.
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>?)?.forEach { (k, v) ->
                                formBuilder.add(k, v.toString())
                            }
                            formBuilder.build()
                        }
                        val fullUrl = baseUrl + url
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body)
                            .build()
                    }
                }

                // A response with no body returns a failure before any parsing.
                val responseText = client!!.newCall(request).execute().body?.string()
                    ?: return Result.failure(Exception("响应为空"))
                // Gson reads JSON numbers into a Map as Double, which is why the code is read as
                // Double and converted to Int. For example, 200 arrives as 200.0 and becomes 200,
                // and a missing or non-numeric code becomes -1.
                val map = gson.fromJson(responseText, Map::class.java) as Map<String, Any?>
                val code = (map["code"] as? Double)?.toInt() ?: -1
                return if (200 == code) {
                    responseDataCallback?.invoke(map)

                    // 按 path 逐级取出数据
                    var result: Any? = map
                    // Each path segment indexes into the current object. For example, "data"
                    // yields map["data"], and "data/list" needs map["data"] to be an object, or
                    // the call fails naming "list".
                    if (path.isNotEmpty()) {
                        val keys = path.split("/")
                        for (key in keys) {
                            if (result is Map<*, *>) {
                                result = (result as Map<String, Any?>)[key]
                            } else {
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }
                    }
                    // The value is turned back into JSON and parsed as a list, so it must be a
                    // JSON array. An object or null value throws and is caught as a failure.
                    val json = gson.toJson(result)
                    val list = gson.fromJson(json, List::class.java) as List<Map<String, Any?>>
                    Result.success(list)
                } else {
                    // The server's msg is shown to the user and is also the failure's message.
                    val msg = (map["msg"] as String?) ?: "未知错误"
                    withContext(Dispatchers.Main) {
                        ErrorToastHandler(msg,code).show()
                    }
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                // Errors are printed but not shown to the user; only non-200 codes produce a
                // toast.
                e.printStackTrace()
                return Result.failure(e)
            }

        }
    }

    /**
     * Loads the groups with no query parameters and takes the array under the reply's "data" key.
     */
    suspend fun load(){
        val params = mapOf<String, Any?>()

        val baseUrl = ApiEnvConfig.getBaseUrl()
        // The network call runs on IO, and the code after it runs back on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            val requestExecutor =  DeviceGroupLoader.RequestExecutor(
                requestType = HttpMethod.GET,
                baseUrl = baseUrl,
                url = "device/group/list",
                params = params,
                file = null,
                fileNameKey = "files",
                specHeaders = null,
                responseDataCallback = null,
                isJsonParams = false,
                path = "data"
            )
            requestExecutor.execute()
        }
        // On failure nothing here changes, so the previous groups stay in the model.
        result.onSuccess { it ->
            model.deviceGroups.clear()
            // 遍历Item
            it.forEachIndexed { index,it ->
                val id = it["id"] as String
                // id, deviceCount and nick must each be JSON strings, for example "5" and not 5.
                // Otherwise the cast throws out of load, since this block is outside execute's
                // try.
                val deviceCount = it["deviceCount"] as String
                val nick = it["nick"] as String
                // Only the first group (index 0) is created with the last flag set to true.
                model.deviceGroups.add(GroupItem(id,deviceCount,nick,index==0))
            }
            // Runs only after the list is fully rebuilt.
            onInvoke()

        }
    }

}
