/*
 * Fetches the device list for one group from the "device/user/list" endpoint and rebuilds a list
 * of DeviceEntity rows from the reply. invoke builds an ApiRequest and runs execute on the IO
 * dispatcher. On success it refills target and then calls onInvoke. ApiRequest builds an OkHttp
 * GET, POST or DELETE request that carries an authorization header taken from currentAccount, and
 * reads the JSON reply. For replies whose "code" is 200 it returns the value found at the given
 * key path. For other codes it shows a toast on the main thread, and code 401 also clears the
 * stored account and emits a FlowEvents event.
 */
package com.zenbero.app.video

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.NNApplication
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.getMmkv
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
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
 * target defaults to model.devices, so by default invoke rewrites the view model's own list in
 * place rather than building a new one.
 */
class DeviceListFetcher(
    private val groupId: String,
    private val model: VideoPlayViewModel,
    private val onInvoke: () -> Unit,
    private val target: MutableList<DeviceEntity> = model.devices
) {
    /**
     * Uses Toast, so show must run on the main thread; execute calls it inside
     * withContext(Dispatchers.Main). For code 401 it also sets currentAccount to null, removes
     * userKeyCacheKey from MMKV and emits a FlowEvents event.
     */
    private class ApiErrorNotifier(private val msg: String, private val code: Int) {
        fun show() {
            val debug = NNApplication.debugMode
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            if (401 == code) {
                currentAccount = null
                getMmkv().remove(userKeyCacheKey)
                FlowEvents.emitEvent()
            }
        }
    }

    /**
     * On a failed result nothing changes: target keeps its old rows and onInvoke is not called.
     */
    suspend operator fun invoke() {
        val requestMap = mapOf("groupId" to groupId)
        // The positional arguments mean no extra headers and no file, so "files" is not used. The
        // body is JSON, giving {"groupId": groupId}. There is no data callback, and the path
        // "data" selects the list from the reply.
        val api = ApiRequest(
            HttpMethod.POST,
            ApiEnvConfig.getBaseUrl(),
            "device/user/list",
            requestMap,
            null, null, "files", true, null, "data"
        )
        // execute makes a blocking OkHttp call, so it runs on IO; the code after this line resumes
        // on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            api.execute()
        }
        if (result.isSuccess) {
            val data = result.getOrNull() as List<Map<String, Any>>
            // Clearing first makes target hold only the rows from this reply, with no duplicates
            // from earlier fetches.
            target.clear()
            for (data1 in data) {
                target.add(
                    DeviceEntity(
                        icon = data1["icon"] as String?,
                        id = data1["id"] as String,
                        nick = data1["nick"] as String,
                        isChecked = data1["id"] == model.selectedDeviceId,
                        cloudAuth = data1["cloudAuth"] as String,
                        cloudDev = data1["cloudDev"] as String
                    )
                )
            }
            onInvoke()
        }
    }

    /**
     * params must be a Map for GET, multipart and form bodies, but may be any object when
     * isJsonParams sends it through gson. path is a chain of object keys joined by "/".
     */
    class ApiRequest(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>?,
        private val file: Uri?,
        private val fileNameKey: String,
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((Any?) -> Unit)?,
        private val path: String
    ) {
        /**
         * Every exception, including network errors, casts and parse errors, is caught below and
         * returned as Result.failure, so callers only check the Result.
         */
        suspend fun execute(): Result<List<Map<String, Any>>?> {
            try {
                Timber.v("老版请求中的token:" + if (currentAccount != null) "***" else "null")
                val requestOptions = when (requestType) {
                    HttpMethod.GET -> {
                        // buildUrl puts the params into the URL. specHeaders are added after the
                        // authorization header.
                        buildUrl(baseUrl + url, params as Map<String, Any>).let {
                            Request.Builder().url(it)
                                .addHeader("authorization", currentAccount ?: "").apply {
                                specHeaders?.forEach {
                                    addHeader(it.key, it.value)
                                }
                            }
                                .get()
                                .build()
                        }
                    }

                    HttpMethod.POST -> {
                        // Multipart branch: each param becomes a text field, then the file part is
                        // added under fileNameKey. If buildUploadPart returns null, an
                        // IllegalArgumentException is thrown and comes back as a failure.
                        if (file != null) {
                            val url2 = baseUrl + url
                            val reqBody = MultipartBody.Builder().setType(MultipartBody.FORM)

                            (params as Map<String, Any>?)?.entries?.forEach {
                                reqBody.addFormDataPart(it.key, it.value.toString())
                            }

                            val debug = NNApplication.debugMode
                            buildUploadPart(ApiEnvConfig.appContext(), file)?.let {
                                val (requestFile, fileName) = it
                                reqBody.addFormDataPart(fileNameKey, fileName, requestFile)

                                println("fileName2 = $fileName")
                                // APK 附带其图标，非图片文件附带备用图标
                                if (fileName.endsWith(".apk")) {
                                    val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                                    println("iconUri = $iconUri")
                                    iconUri?.let {
                                        reqBody.addFormDataPart(
                                            fileNameKey,
                                            it.name,
                                            it.asRequestBody("image/png".toMediaTypeOrNull())
                                        )
                                    }
                                } else if (!isImageFileName(fileName)) {
                                    // The icon goes under the same fileNameKey as the file. A name
                                    // like "report.pdf" therefore sends two parts, while
                                    // "photo.jpg" sends only the file.
                                    val defaultIcon = copyIconAssetToCache(ApiEnvConfig.appContext())
                                    reqBody.addFormDataPart(
                                        fileNameKey,
                                        defaultIcon.name,
                                        defaultIcon.asRequestBody("image/png".toMediaTypeOrNull())
                                    )
                                }
                            } ?: throw IllegalArgumentException("无法读取Uri: $file")

                            // This multipart request gets only the authorization header;
                            // specHeaders are not applied here.
                            Request.Builder().url(url2)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(reqBody.build()).build()
                        } else {
                            val reqBody = if (isJsonParams) {
                                gson.toJson(params).toRequestBody(jsonMediaType)
                            } else {
                                val formBody = FormBody.Builder()
                                (params as Map<String, Any>).entries.forEach {
                                    formBody.add(it.key, it.value.toString())
                                }
                                formBody.build()
                            }

                            Request.Builder().url(baseUrl + url)
                                .addHeader("authorization", currentAccount ?: "").apply {
                                specHeaders?.forEach {
                                    addHeader(it.key, it.value)
                                }
                            }
                                .post(reqBody).build()
                        }
                    }

                    HttpMethod.DELETE -> {
                        val reqBody = run {
                            if (isJsonParams) {
                                gson.toJson(params).toRequestBody(jsonMediaType)
                            } else {
                                val formBody = FormBody.Builder()
                                // Null params are allowed here and give an empty form body.
                                params?.let {
                                    (it as Map<String, Any>).entries.forEach { entry ->
                                        formBody.add(entry.key, entry.value.toString())
                                    }
                                }
                                formBody.build()
                            }
                        }

                        Request.Builder().url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(reqBody)
                            .build()
                    }
                }

                // The HTTP status is not checked; success is decided only by the "code" field in
                // the body.
                val responseBody = client!!.newCall(requestOptions).execute().body?.string()

                if (responseBody == null) {
                    return Result.failure(Exception("响应为空"))
                }

                // gson reads untyped JSON numbers as Double, hence the Double cast next. A missing
                // or non-numeric code becomes -1 and is handled as an error.
                val result = gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                val code = (result["code"] as? Double)?.toInt() ?: -1
                return if (200 == code) {
                    // The callback gets the whole parsed reply, before the path is applied.
                    responseDataCallback?.invoke(result)

                    // Walks the keys in order, for example "a/b" gives result["a"]["b"]. A missing
                    // last key leaves null, which turns into a success holding null.
                    val responseData = if (path.isNotEmpty()) {
                        var current: Any? = result
                        path.split("/").forEach { key ->
                            current = if (current is Map<*, *>) {
                                (current as Map<*, *>)[key]
                            } else {
                                // The forEach is inline, so this return leaves execute itself when
                                // a step reaches a value that is not an object.
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }
                        gson.toJson(current)
                    } else {
                        gson.toJson(result)
                    }
                    // The chosen value is serialized and parsed again as a List of maps; if it is
                    // not a JSON array, gson throws and the catch returns a failure.
                    Result.success(gson.fromJson(responseData, List::class.java) as List<Map<String, Any>>?)
                } else {
                    // "未知错误" is used when the reply has no "msg".
                    val msg = if (result["msg"] == null) "未知错误" else result["msg"] as String
                    withContext(
                        Dispatchers.Main) { ApiErrorNotifier(msg, code).show() }
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is printed and returned, never rethrown.
                return Result.failure(e)
            }
        }
    }
}
