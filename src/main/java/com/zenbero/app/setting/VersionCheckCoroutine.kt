/*
 * Checks for a newer app version by fetching the server config and comparing its version string
 * with the installed versionName. VersionCheckCoroutine runs the nested ApiRequestCoroutine on the
 * IO dispatcher, stores the returned map in the model, then either raises the update-dialog flag
 * or shows an up-to-date toast. ApiRequestCoroutine builds an OkHttp request carrying
 * currentAccount as the authorization header, executes it and parses the JSON reply into a map.
 * Only a reply code of 200 counts as success; other codes toast the message, and 401 also clears
 * the stored login.
 */
package com.zenbero.app.setting

import android.content.Context
import android.net.Uri
import app.compose.compareVersions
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
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class VersionCheckCoroutine(private val model: AboutUsModel, private val context: Context) {
    suspend fun invoke() {
        // Sends GET config/list with no query params. Path "data" makes the result the reply's
        // data object rather than the whole envelope, and fileNameKey has no effect outside
        // uploads.
        var apiData2 = withContext(Dispatchers.IO) {
            ApiRequestCoroutine(
                HttpMethod.GET,
                ApiEnvConfig.getBaseUrl(),
                "config/list",
                emptyMap<String, Any>(),
                fileNameKey = "files",
                path = "data"
            ).invoke()
        }
        // A failed result is ignored here. Non-200 codes were already toasted inside
        // ApiRequestCoroutine, while network or parse errors only reach the stack trace.
        if (apiData2.isSuccess) {
            val data = apiData2.getOrThrow()
            @Suppress("UNCHECKED_CAST")
            model.config.value = data as Map<String, Any>
            // Requires a string under app.version. A missing or non-string value makes the cast
            // throw, and nothing in invoke catches it.
            val lastVersion = data["app.version"] as String
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = packageInfo.versionName
            println("versionName = $versionName")
            if (versionName != null) {
                // A positive compareVersions result is treated as the server version being newer.
                // This branch runs on the caller's dispatcher, because withContext has already
                // returned.
                if (compareVersions(lastVersion, versionName) > 0) {
                    model.showUpdateDialog.value = true
                } else {
                    android.widget.Toast.makeText(context, "已经是最新版", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Wraps one API call. requestType and uri together choose the request shape, and path chooses
     * which nested object of the reply is returned.
     */
    class ApiRequestCoroutine(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>? = null,
        private val uri: Uri? = null,
        private val fileNameKey: String? = null,
        private val isJsonParams: Boolean = false,
        private val responseDataCallback: ((Any) -> Unit)? = null,
        private val path: String = ""
    ) {
        /**
         * Returns Result.success with a map or Result.failure. Every exception thrown inside,
         * including failed casts of params or reply fields, is caught below and turned into a
         * failure instead of propagating.
         */
        suspend operator fun invoke(): Result<Map<String, Any?>> {
            return try {
                run {
                    Timber.v("老版请求中的token:" + currentAccount?.let { "***" })
                    val request = when (requestType) {
                        // GET encodes params into the URL, so params must be a map; a null value
                        // or another type fails this cast and ends as a failure.
                        HttpMethod.GET -> Request.Builder()
                            .url(
                                ResourceUtils.buildUrl(
                                    baseUrl + url,
                                    params as Map<String, Any>
                                )
                            )
                            .let {
                                // addHeader appends to the same builder. An authorization entry in
                                // specHeaders is therefore sent as an extra value rather than
                                // replacing the token.
                                val withToken = it.addHeader(
                                    "authorization",
                                    currentAccount ?: ""
                                )
                                specHeaders?.forEach { (k, v) ->
                                    withToken.addHeader(k, v)
                                }
                                withToken
                            }
                            .get()
                            .build()

                        HttpMethod.POST -> {
                            // A non-null uri selects a multipart upload. This branch ignores
                            // specHeaders and isJsonParams, and params may be null.
                            if (uri != null) {
                                // 上传文件的逻辑
                                val urlPath = baseUrl + url
                                val multipartBuilder = MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                if (params != null) {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        multipartBuilder.addFormDataPart(key, value.toString())
                                    }
                                }
                                // Yields the file body and name, or null when the Uri cannot be
                                // read; null becomes an IllegalArgumentException and so a failure.
                                val filePair =
                                    ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), uri)
                                        ?: throw IllegalArgumentException("无法读取Uri: $uri")
                                val up = filePair
                                val fileBody = up.first
                                val fileName = up.second
                                // fileNameKey must be set whenever uri is given, or this line
                                // throws. After this check it is smart-cast to non-null for the
                                // icon parts below.
                                multipartBuilder.addFormDataPart(fileNameKey!!, fileName, fileBody)
                                println("fileName2 = $fileName")
                                // A second part under the same key carries an icon. For an .apk it
                                // is the extracted icon, if extraction succeeds. For a name
                                // isImageFileName rejects, such as report.pdf, it is a bundled
                                // asset copied to cache. Image names get no extra part.
                                if (fileName.endsWith(".apk")) {
                                    val iconUri = ResourceUtils.extractApkIcon(
                                        ApiEnvConfig.appContext(),
                                        uri
                                    )
                                    println("iconUri = $iconUri")
                                    if (iconUri != null) {
                                        val iconBody =
                                            iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                        multipartBuilder.addFormDataPart(
                                            fileNameKey,
                                            iconUri.name,
                                            iconBody
                                        )
                                    }
                                } else if (!ResourceUtils.isImageFileName(fileName)) {
                                    val iconFile =
                                        ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val iconBody =
                                        iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart(
                                        fileNameKey,
                                        iconFile.name,
                                        iconBody
                                    )
                                }
                                val multipartBody = multipartBuilder.build()
                                val uploadRequest = Request.Builder()
                                    .url(urlPath)
                                    .addHeader(
                                        "authorization",
                                        currentAccount ?: ""
                                    )
                                    .post(multipartBody)
                                    .build()
                                uploadRequest
                            } else {
                                // 构建请求体（传递 isJsonParams 参数）
                                val requestBody = if (isJsonParams) {
                                    ResourceUtils.gson.toJson(params)
                                        .toRequestBody(ResourceUtils.jsonMediaType)
                                } else {
                                    // Form mode needs params to be a map, unlike the upload and
                                    // DELETE branches, which accept null. Each value is sent via
                                    // toString.
                                    val formBody = FormBody.Builder()
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        formBody.add(key, value.toString())
                                    }
                                    formBody.build()
                                }
                                // 构建POST请求
                                Request.Builder()
                                    .url(baseUrl + url)
                                    .let {
                                        val withToken = it.addHeader(
                                            "authorization",
                                            currentAccount ?: ""
                                        )
                                        specHeaders?.forEach { (k, v) ->
                                            withToken.addHeader(k, v)
                                        }
                                        withToken
                                    }
                                    .post(requestBody)
                                    .build()
                            }
                        }

                        // Builds its body like the non-upload POST, but sends only the
                        // authorization header, without specHeaders.
                        HttpMethod.DELETE -> {
                            // 构建DELETE请求
                            val requestBody = if (isJsonParams) {
                                ResourceUtils.gson.toJson(params)
                                    .toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBody = FormBody.Builder()
                                if (params != null) {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        formBody.add(key, value.toString())
                                    }
                                }
                                formBody.build()
                            }
                            Request.Builder()
                                .url(baseUrl + url)
                                .addHeader(
                                    "authorization",
                                    currentAccount ?: ""
                                )
                                .delete(requestBody)
                                .build()
                        }
                    }

                    // Shows the message on the main thread. On code 401 it also clears
                    // currentAccount, removes the cached user key and emits a FlowEvents event, so
                    // later requests send an empty authorization header until an account is set
                    // again.
                    suspend fun handleError(msg: String, code: Int) {
                        withContext(Dispatchers.Main) {
                            android.widget.Toast.makeText(
                                ApiEnvConfig.appContext(),
                                msg,
                                android.widget.Toast.LENGTH_SHORT
                            ).show()
                            if (401 == code) {
                                currentAccount = null
                                mmkv.remove(userKeyCacheKey)
                                FlowEvents.emitEvent()
                            }
                        }
                    }

                    // 执行请求
                    val response = ResourceUtils.client!!.newCall(request).execute()
                    // execute() blocks, which is why VersionCheckCoroutine calls this on
                    // Dispatchers.IO. A missing body returns a failure straight from run.
                    val json = response.body?.string() ?: return@run Result.failure<Map<String, Any?>>(
                        Exception("响应为空")
                    )
                    // Gson parses untyped numbers as Double, so {"code":200} gives 200.0, which
                    // becomes 200. A missing or non-numeric code becomes -1 and is handled as an
                    // error.
                    val result = ResourceUtils.gson.fromJson(json, Map::class.java) as Map<String, Any>
                    val code = (result["code"] as? Double)?.toInt() ?: -1
                    if (200 == code) {
                        var currentData: Any? = result
                        // The callback gets the whole reply, before path narrowing.
                        responseDataCallback?.invoke(currentData!!)
                        if (path.isNotEmpty()) {
                            // Each slash-separated key descends one level, so data/list yields
                            // reply[data][list]. Meeting a non-object before a key, including null
                            // from a missing key, returns a failure that names that key.
                            val keys = path.split("/")
                            for (key in keys) {
                                if (currentData is Map<*, *>) {
                                    currentData = currentData[key]
                                } else {
                                    return@run Result.failure<Map<String, Any?>>(Exception("路径 '$key' 不是对象"))
                                }
                            }
                            // The selected value is serialized and parsed back as a Map, so it
                            // must be a JSON object. A null or array value fails the parse or cast
                            // and lands in the catch below.
                            val jsonStr = ResourceUtils.gson.toJson(currentData)
                            Result.success(
                                ResourceUtils.gson.fromJson(
                                    jsonStr,
                                    Map::class.java
                                ) as Map<String, Any?>
                            )
                        } else {
                            // Without a path, the whole reply, including code and msg, goes
                            // through the same round trip.
                            val jsonStr = ResourceUtils.gson.toJson(currentData)
                            Result.success(
                                ResourceUtils.gson.fromJson(
                                    jsonStr,
                                    Map::class.java
                                ) as Map<String, Any?>
                            )
                        }
                    } else {
                        // A missing msg falls back to a default text. A non-string msg fails the
                        // cast, so handleError is skipped and the catch returns the failure.
                        val msg = if (result["msg"] == null) "未知错误" else result["msg"] as String
                        handleError(msg, code)
                        return@run Result.failure<Map<String, Any?>>(Exception(msg as String))
                    }
                }
            } catch (e: Exception) {
                // Network, parsing and cast errors all end here as Result.failure after the stack
                // trace is printed.
                e.printStackTrace()
                Result.failure(e)
            }
        }
    }

}
