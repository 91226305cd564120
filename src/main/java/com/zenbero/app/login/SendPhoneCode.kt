/*
 * Requests a phone verification code and gives back the parsed response. sendPhoneCode builds the
 * "code/{phone}" path on the configured base URL and runs performRequest on the IO dispatcher.
 * performRequest builds an OkHttp GET, POST (form, JSON or multipart) or DELETE request with the
 * stored account as the authorization header, then executes it synchronously. It parses the JSON
 * reply as a map, where code 200 means success. Any other code shows a toast on the main thread
 * through showMessageAndLogout, and a 401 also clears the login state.
 */
package com.zenbero.app.login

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
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Only failure is handled; resetting countdown to 0 makes the next countdownTick drop it to -1 and
 * stop relaunching.
 */
suspend fun sendPhoneCode(phoneTemp: String, model: BindPhoneModel) {
    val url = "code/${phoneTemp}"
    val baseUrl = ApiEnvConfig.getBaseUrl()
    // execute() below blocks the calling thread, so the whole request runs on the IO dispatcher.
    val result = withContext(Dispatchers.IO) {
        performRequest(
            requestType = HttpMethod.GET,
            baseUrl = baseUrl,
            url = url,
            params = emptyMap<String, Any>()
        )
    }
    result.onFailure { error ->
        model.countdown.value = 0
    }
}


/**
 * Every exception is caught and returned as Result.failure, so callers never see a throw from
 * here.
 */
private suspend fun performRequest(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>? = null,
    file: Uri? = null,
    fileNameKey: String = "files",
    isJsonParams: Boolean = false,
    responseDataCallback: ((Any) -> Map<String, Any>)? = null,
    path: String = ""
): Result<Any?> { return try {
    Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
    // 创建请求对象
    val request = when (requestType) {
        HttpMethod.GET -> {
            // A null or non-map params throws here and comes back as a failure from the catch
            // block.
            val pars = params as Map<String, Any>
            val urlWithParams = ResourceUtils.buildUrl("$baseUrl$url", pars)
            val requestBuilder = Request.Builder()
                .url(urlWithParams)
                .addHeader("authorization", currentAccount ?: "")
            if (specHeaders != null) {
                specHeaders.forEach { (key, value) ->
                    requestBuilder.addHeader(key, value)
                }
            }
            requestBuilder.get().build()
        }

        HttpMethod.POST -> {
            // The multipart branch ignores specHeaders and isJsonParams.
            if (file != null) {
                val url = "$baseUrl$url"
                // 构建文件上传的请求体
                val builder = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                if (params != null) {
                    val params = params as Map<String, Any>
                    params.forEach { (key, value) ->
                        builder.addFormDataPart(key, value.toString())
                    }
                }
                // 获取文件名
                val partData = ResourceUtils.buildUploadPart(
                    ApiEnvConfig.appContext(),
                    file
                ) ?: throw IllegalArgumentException("无法读取Uri: $file")
                // The file part and any icon part below share the same form field name,
                // fileNameKey.
                val (requestBody, fileName2) = partData
                builder.addFormDataPart(fileNameKey, fileName2, requestBody)
                println("fileName2 = $fileName2")
                // For an APK, the extracted icon is added as a second part; if extraction returns
                // null, no icon is sent.
                if (fileName2.endsWith(".apk")) {
                    val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                    println("iconUri = $iconUri")
                    if (iconUri != null) {
                       var requestBody2 = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                        builder.addFormDataPart(fileNameKey, iconUri.name, requestBody2)
                    }
                } else {
                    // Image files get no extra part, and any other file gets the default icon
                    // copied from assets.
                    val isImageExtension = ResourceUtils.isImageFileName(fileName2)
                    if (!isImageExtension) {
                        //非APK非图片,使用默认的Icon图标
                        val iconFileDefult = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        val requestBodyDefult = iconFileDefult.asRequestBody("image/png".toMediaTypeOrNull())
                        builder.addFormDataPart(fileNameKey, iconFileDefult.name, requestBodyDefult)
                    }
                }
                Request.Builder()
                    .url(url)
                    .addHeader("authorization", currentAccount ?: "")
                    .post(builder.build())  // 上传文件请求体
                    .build()
            } else {
                // JSON mode serializes params whatever its type, but form mode requires a Map.
                val body = if (isJsonParams) {
                    // 如果是 application/json 类型，则使用 JSON 请求体
                    val json = ResourceUtils.gson.toJson(params)
                    json.toRequestBody(ResourceUtils.jsonMediaType) // 使用 JSON 格式的请求体
                } else {
                    // 否则，使用 FormBody 作为请求体
                    val pars = params as Map<String, Any>
                    val formBody = FormBody.Builder().apply {
                        pars.forEach { (key, value) ->
                            add(key, value.toString())
                        }
                    }
                    formBody.build()  // 表单请求体
                }
                val url = "$baseUrl$url"
                val requestBuilder = Request.Builder()
                    .url(url)
                    .addHeader("authorization", currentAccount ?: "")
                if (specHeaders != null) {
                    specHeaders.forEach { (key, value) ->
                        requestBuilder.addHeader(key, value)
                    }
                }
                requestBuilder.post(body).build()
            }
        }

        HttpMethod.DELETE -> {
            val body = if (isJsonParams) {
                val json = ResourceUtils.gson.toJson(params)
                json.toRequestBody(ResourceUtils.jsonMediaType) // 使用 JSON 格式的请求体
            } else {
                // DELETE tolerates null params as an empty form and, unlike GET and POST, adds no
                // specHeaders.
                val formBody = FormBody.Builder().apply {
                    if (params != null) {
                        val pars = params as Map<String, Any>
                        pars.forEach { (key, value) ->
                            add(key, value.toString())
                        }
                    }
                }
                formBody.build()  // 表单请求体
            }
            val url = "$baseUrl$url"
            val requestBuilder = Request.Builder()
                .url(url)
                .addHeader("authorization", currentAccount ?: "")
            requestBuilder.delete(body).build()
        }

    }
    val response = ResourceUtils.client!!.newCall(request).execute()
    // A missing body returns a failure without showing any toast.
    val responseBody = response.body?.string() ?: return Result.failure(Exception("响应为空"))
    val responseMap = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
    // Gson reads untyped JSON numbers as Double, so 200 arrives as 200.0; a missing or non-numeric
    // code becomes -1 and takes the error path.
    val code = responseMap["code"] as? Double ?: -1
    if (code.toInt() == 200) {
        // The callback receives the whole response map, and its return value is discarded.
        responseDataCallback?.invoke(responseMap)
        // 处理路径拆分的逻辑（如果有需要）
        var currentData: Any? = responseMap
        if (path.isNotEmpty()) {
            // For example, "data/user" yields responseMap["data"]["user"]; a missing last key
            // gives null data, but a missing middle key fails on the next segment.
            val pathSegments = path.split("/")
            for (segment in pathSegments) {
                if (currentData is Map<*, *>) {
                    currentData = currentData[segment]
                } else {
                    return Result.failure(Exception("路径 '$segment' 不是对象"))
                }
            }
        }
        // The JSON round trip turns the selected value into plain maps, lists, Doubles and
        // strings, or null.
        val transformedData = ResourceUtils.gson.fromJson(
            ResourceUtils.gson.toJson(currentData),
            Any::class.java
        )
        return Result.success(transformedData)
    } else {
        var msg = responseMap["msg"]
        var messageText = "未知错误"
        if (msg != null) {
            // A non-string msg throws here and skips the toast, returning the cast error as the
            // failure.
            messageText = msg as String
        }
        // Toasts must be shown on the main thread.
        withContext(Dispatchers.Main) {
            // 处理对应的 code 和 msg，并弹出对应的提示框
            showMessageAndLogout("$messageText", code.toInt())
        }
        return Result.failure(Exception("$messageText"))
    }
} catch (e: Exception) {
    e.printStackTrace()
    Result.failure(e)
}
}

// 显示 Toast 提示并根据需要进行退出操作
private fun showMessageAndLogout(msg: String, code: Int) {
    // The toast is shown for every error code, not only 401.
    if (true) { // 始终显示提示
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
    }
    when (code) {
        // A 401 clears the in-memory account and its cached key, then emits a FlowEvents event.
        401 -> {
            // 清除登录状态并发出事件
            currentAccount = null
            getMmkv().remove(userKeyCacheKey)
            FlowEvents.emitEvent()
        }
    }
}
