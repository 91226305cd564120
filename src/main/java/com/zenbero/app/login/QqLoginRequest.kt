/*
 * Sends a QQ login to the backend and turns the JSON reply into a Result holding the part of the
 * response the caller asked for. QqLoginRequest fixes the login parameters, shows loading on the
 * model, and hands the "data" object to the model on success. requestApi does the HTTP work on the
 * IO dispatcher: it builds an OkHttp GET, POST (JSON, form or multipart) or DELETE request, runs
 * it synchronously, and checks the "code" field in the body. Every request reads the shared
 * currentAccount as its authorization header, and a 401 reply clears that token and its stored
 * copy.
 */
package com.zenbero.app.login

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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * On success, the "data" object from the reply goes to model.handleLoginResult along with success.
 * On failure, only the loading flag is reset, and the caller is not told about the error.
 */
suspend fun QqLoginRequest(accessToken: String, model: LoginPageModel,success:(Any?)->Unit){
    val params: MutableMap<String, Any?> = mutableMapOf()
    params["loginType"] = "3"
    params["qqToken"] = accessToken
    // This header is the only extra header, and requestApi adds it next to authorization on the
    // JSON POST path.
    val headers: Map<String, String> = mapOf("channel" to "10006")
    model.setLoading(true)
    val result = requestApi(
        baseUrl = ApiEnvConfig.getBaseUrl(),
        url = "login",
        requestType = HttpMethod.POST,
        params = params,
        specHeaders = headers,
        file = null,
        fileNameKey = "files",
        isJsonParams = true,
        responseDataCallback = null,
        path = "data"
    )
    if(result.isSuccess){
        // getOrThrow cannot throw here because isSuccess was checked just above.
        model.handleLoginResult(result.getOrThrow(),success)
    }
    result.exceptionOrNull()?.let {
        model.setLoading(false)
    }
}

/**
 * Wraps every outcome in a Result, including transport, parsing and server errors. Exceptions are
 * caught at the bottom, so callers only need to inspect the Result.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun requestApi(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>?,
    file: Uri?,
    fileNameKey: String?,
    isJsonParams: Boolean,
    responseDataCallback: ((Any?) -> Unit)?,
    path: String
): Result<Map<String, Any?>> = withContext(Dispatchers.IO) {
    try {
        // The token itself is not written to the log
        Timber.v("\u8001\u7248\u8bf7\u6c42\u4e2d\u7684token:" + (if (currentAccount != null) "***" else "null"))
        val request: Request = when (requestType) {
            HttpMethod.GET -> {
                // For GET, params must be a non-null Map, because it is cast and encoded into the
                // query string.
                val fullUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                // When no account is signed in, the header is still sent, with an empty value.
                var builder = Request.Builder().url(fullUrl).addHeader("authorization", currentAccount ?: "")
                if (specHeaders != null) {
                    for ((key, value) in specHeaders) {
                        builder = builder.addHeader(key, value)
                    }
                }
                builder.get().build()
            }
            HttpMethod.POST -> {
                if (file != null) {
                    val fullUrl = baseUrl + url
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    if (params != null) {
                        for ((key, value) in params as Map<String, Any>) {
                            builder.addFormDataPart(key, value.toString())
                        }
                    }
                    // If buildUploadPart returns null, this throws. The catch below turns that
                    // into a failed Result.
                    val (body, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                        ?: throw IllegalArgumentException("\u65e0\u6cd5\u8bfb\u53d6Uri: $file")
                    // fileNameKey must be non-null whenever a file is given. The extra picture
                    // parts below reuse the same key.
                    builder.addFormDataPart(fileNameKey!!, fileName, body)
                    println("fileName2 = $fileName")
                    if (fileName.endsWith(".apk")) {
                        // An uploaded apk is accompanied by its icon
                        val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                        println("iconUri = $iconFile")
                        if (iconFile != null) {
                            builder.addFormDataPart(
                                fileNameKey,
                                iconFile.name,
                                iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            )
                        }
                    } else if (!ResourceUtils.isImageFileName(fileName)) {
                        // Other non-image files get a default picture alongside
                        val defaultImage = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        builder.addFormDataPart(
                            fileNameKey,
                            defaultImage.name,
                            defaultImage.asRequestBody("image/png".toMediaTypeOrNull())
                        )
                    }
                    Request.Builder().url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(builder.build())
                        .build()
                } else {
                    // Gson serializes params as a whole, so any object or map works here. The form
                    // branch instead needs a non-null Map.
                    val body: RequestBody = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params)
                        json.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val builder = FormBody.Builder()
                        for ((key, value) in params as Map<String, Any>) {
                            builder.add(key, value.toString())
                        }
                        builder.build()
                    }
                    val fullUrl = baseUrl + url
                    var builder = Request.Builder().url(fullUrl).addHeader("authorization", currentAccount ?: "")
                    if (specHeaders != null) {
                        for ((key, value) in specHeaders) {
                            builder = builder.addHeader(key, value)
                        }
                    }
                    builder.post(body).build()
                }
            }
            HttpMethod.DELETE -> {
                // DELETE also sends a body, built by the same JSON-or-form rule as POST. Unlike
                // POST, the form branch here tolerates null params.
                val body: RequestBody = if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val builder = FormBody.Builder()
                    if (params != null) {
                        for ((key, value) in params as Map<String, Any>) {
                            builder.add(key, value.toString())
                        }
                    }
                    builder.build()
                }
                val fullUrl = baseUrl + url
                Request.Builder().url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(body)
                    .build()
            }
        }
        // execute() blocks, which is why the function runs on Dispatchers.IO. The HTTP status is
        // not checked; only the "code" field in the body decides the outcome. A missing body gives
        // a failure right away.
        val responseText = ResourceUtils.client!!.newCall(request).execute().body?.string()
            ?: return@withContext Result.failure(Exception("\u54cd\u5e94\u4e3a\u7a7a"))
        val gson = ResourceUtils.gson
        // Gson reads untyped JSON numbers as Double, which is why code is converted below.
        val map = gson.fromJson(responseText, Map::class.java) as Map<String, Any>
        var data: Any? = map
        // For example, "code": 401 parses as 401.0 and becomes 401. A missing or non-numeric code
        // becomes -1 and is treated as an error.
        val code = (map["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            // The callback gets the whole response map, before the path narrows it.
            responseDataCallback?.invoke(data)
            val json = if (path.isNotEmpty()) {
                // Walk down the response along the "/"-separated path
                for (key in path.split("/")) {
                    if (data is Map<*, *>) {
                        data = data[key]
                        continue
                    }
                    return@withContext Result.failure(Exception("\u8def\u5f84 '$key' \u4e0d\u662f\u5bf9\u8c61"))
                }
                ResourceUtils.gson.toJson(data)
            } else {
                gson.toJson(data)
            }
            // The selected value is serialized and parsed again as a Map, so it must be a JSON
            // object. Anything else makes this throw, and the catch reports it as a failure.
            return@withContext Result.success(ResourceUtils.gson.fromJson(json, Map::class.java) as Map<String, Any?>)
        }
        // The server's msg text is used for both the toast and the failure.
        val msg = if (map["msg"] == null) "\u672a\u77e5\u9519\u8bef" else map["msg"] as String
        // Toasts must be shown on the main thread, so this block switches to Main and then
        // returns.
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // 401: the session is no longer valid, drop the stored token
            if (401 == code) {
                // Clearing currentAccount makes later requests send an empty authorization header.
                // Removing the cached key keeps the old token from coming back.
                currentAccount = null
                getMmkv().remove(userKeyCacheKey)
                FlowEvents.emitEvent()
            }
        }
        Result.failure(Exception(msg))
    } catch (e: Exception) {
        e.printStackTrace()
        Result.failure(e)
    }
}
