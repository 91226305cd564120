/*
 * Submits real-name verification data and performs authenticated HTTP calls. RealNameSubmitAction
 * is a no-argument function object: invoking it copies the name and ID values from two Compose
 * states into a form map, launches a main-thread coroutine and posts them through ApiRequestJob,
 * popping the navigation back stack on success. ApiRequestJob switches to the IO dispatcher and
 * builds a GET, POST (form, JSON or multipart upload) or DELETE request carrying the current
 * account in an authorization header. It executes the request synchronously and turns the JSON
 * reply into a Result. Server errors and exceptions appear as a main-thread toast, and a 401 code
 * also clears the stored account and emits an event.
 */
package com.zenbero.app.personCenter

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.bumptech.glide.d_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.navigation.NavHostController

/**
 * Implements () -> Unit so an instance can be handed straight to a click callback. The state
 * holders are read when it is invoked, not when it is built, so the latest typed values are sent.
 */
class RealNameSubmitAction(
    val enabled: Boolean,
    val nameHolder: MutableState<String>,
    val idCardHolder: MutableState<String>,
    val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        // When disabled, invoking does nothing and no request is made.
        if (!enabled) return
        val map : MutableMap <String,String> = mutableMapOf()
        map["name"] = nameHolder.value
        map["idCard"] = idCardHolder.value
        // ApiRequestJob moves the network work to IO itself, so running on Main lets the success
        // branch use the navigation controller directly.
        CoroutineScope(Dispatchers.Main).launch {
            // Sends a form-encoded POST, because isJsonParams defaults to false. Failures already
            // show a toast inside ApiRequestJob, so only success is handled here.
            var result=ApiRequestJob(HttpMethod.POST, ApiEnvConfig.getBaseUrl(), "user/addRealNameAuth", map)
            if(result.isSuccess){
                d_2.b0("设置成功")
                navController.popBackStack()
            }
        }
    }
}

/**
 * Returns Result.success with the selected payload only when the reply's code field is 200. Every
 * other outcome, including thrown exceptions, yields Result.failure. specHeaders are added only
 * for GET and for POST without a file.
 */
private suspend fun ApiRequestJob(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>? = null,
    file: Uri? = null,
    fileNameKey: String? = "files",
    isJsonParams: Boolean = false,
    responseDataCallback: ((Map<String, Any>) -> Unit)? = null,
    path: String = "",
): Result<Any?> = withContext(Dispatchers.IO) {
    try {
        // Logs only whether a token exists and masks its value.
        val tokenLog = "老版请求中的token:" + (if (currentAccount != null) "***" else null)
        Timber.v(tokenLog)
        val request = when (requestType) {
            HttpMethod.GET -> {
                // params must be a Map here. Anything else, including null, fails the cast and
                // ends in the catch branch.
                val fullUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                var builder = Request.Builder().url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                if (specHeaders != null) {
                    for ((key, value) in specHeaders) {
                        builder = builder.addHeader(key, value)
                    }
                }
                builder.get().build()
            }
            HttpMethod.POST -> {
                // A non-null file switches POST to multipart. params are then optional and each is
                // sent as a string form field.
                if (file != null) {
                    val fullUrl = baseUrl + url
                    val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    if (params != null) {
                        for ((key, value) in params as Map<String, Any>) {
                            multipartBuilder.addFormDataPart(key, value.toString())
                        }
                    }
                    // If buildUploadPart returns null, the thrown exception is turned into a toast
                    // and a failure by the outer catch.
                    val (fileBody, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                        ?: throw IllegalArgumentException("无法读取Uri: $file")
                    // fileNameKey is forced non-null; it defaults to "files". The same key is
                    // reused for the extra image part below, so the server receives two parts
                    // under one name.
                    multipartBuilder.addFormDataPart(fileNameKey!!, fileName, fileBody)
                    println("fileName2 = $fileName")
                    // apk 附带其图标；其它非图片文件附带默认图
                    if (fileName.endsWith(".apk")) {
                        val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                        println("iconUri = $iconFile")
                        if (iconFile != null) {
                            multipartBuilder.addFormDataPart(
                                fileNameKey,
                                iconFile.name,
                                iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            )
                        }
                    } else if (!ResourceUtils.isImageFileName(fileName)) {
                        val defaultFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        multipartBuilder.addFormDataPart(
                            fileNameKey,
                            defaultFile.name,
                            defaultFile.asRequestBody("image/png".toMediaTypeOrNull())
                        )
                    }
                    // Multipart uploads carry only the authorization header; specHeaders are
                    // ignored on this path.
                    Request.Builder().url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(multipartBuilder.build()).build()
                } else {
                    val body: RequestBody
                    // JSON mode serialises params with Gson, so any object is accepted. Form mode
                    // requires a non-null Map.
                    if (isJsonParams) {
                        body = ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBuilder = FormBody.Builder()
                        for ((key, value) in params as Map<String, Any>) {
                            formBuilder.add(key, value.toString())
                        }
                        body = formBuilder.build()
                    }
                    var builder = Request.Builder().url(baseUrl + url)
                        .addHeader("authorization", currentAccount ?: "")
                    if (specHeaders != null) {
                        for ((key, value) in specHeaders) {
                            builder = builder.addHeader(key, value)
                        }
                    }
                    builder.post(body).build()
                }
            }
            // DELETE sends a body like the form POST, but tolerates null params (sending an empty
            // form) and skips specHeaders.
            HttpMethod.DELETE -> {
                val body: RequestBody
                if (isJsonParams) {
                    body = ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val formBuilder = FormBody.Builder()
                    if (params != null) {
                        for ((key, value) in params as Map<String, Any>) {
                            formBuilder.add(key, value.toString())
                        }
                    }
                    body = formBuilder.build()
                }
                Request.Builder().url(baseUrl + url)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(body).build()
            }
        }
        // execute() blocks, which is why the whole body runs on Dispatchers.IO.
        val responseBody = ResourceUtils.client!!.newCall(request).execute().body
        val responseText = responseBody?.string()
        if (responseText == null) {
            return@withContext Result.failure(Exception("响应为空"))
        }
        val gson = ResourceUtils.gson
        // Gson reads JSON numbers in an untyped Map as Double, hence the as? Double below. A
        // missing or non-numeric code becomes -1 and is handled as an error.
        val map = gson.fromJson(responseText, Map::class.java) as Map<String, Any>
        var data: Any? = map
        val code = (map["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            responseDataCallback?.invoke(map)
            // For the path data/list, map["data"] must itself be a Map, or the call fails with a
            // message naming 'list'. If the value under list is missing, the result is
            // success(null).
            val json = if (path.isNotEmpty()) {
                // 按 path 逐级取出嵌套字段
                for (key in path.split("/")) {
                    if (data is Map<*, *>) {
                        data = data[key]
                        continue
                    }
                    return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                }
                ResourceUtils.gson.toJson(data)
            } else {
                gson.toJson(data)
            }
            // Re-parsing the selected value's JSON returns it in Gson's untyped form: maps, lists,
            // doubles and strings.
            return@withContext Result.success(ResourceUtils.gson.fromJson(json, Any::class.java))
        }
        // A msg that is present but not a String throws here and is reported by the catch instead.
        val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
        // Toasts and the logout event need Main because this body runs on IO.
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // 401：登录失效，清除本地 token
            if (401 == code) {
                // Both the in-memory account and its persisted copy are cleared before the event
                // fires, so listeners see the logged-out state.
                currentAccount = null
                getMmkv().remove(userKeyCacheKey)
                FlowEvents.emitEvent()
            }
        }
        Result.failure(Exception(msg))
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception, from casts, I/O or parsing, shows its message in a toast, or the generic
        // text when the message is null.
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), e.message ?: "未知错误", Toast.LENGTH_SHORT).show()
        }
        Result.failure(e)
    }
}
