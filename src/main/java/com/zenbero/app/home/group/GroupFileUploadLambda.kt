/*
 * Sends group file edit requests and then refreshes the group's devices, through a generic OkHttp
 * helper that builds GET, POST or DELETE requests on the IO dispatcher. Each request carries the
 * current account as its authorization header, runs synchronously, and is parsed as a JSON map
 * whose "code" field decides success. On success the helper can walk a slash-separated path into
 * the response before returning it as a Result. On failure it shows the server message in a toast,
 * and a 401 also signs the user out.
 */
package com.zenbero.app.home.group

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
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

/**
 * Each map in list produces one POST to an edit endpoint built from its "id" entry, with groupName
 * as the only form field. The calls run one after another because request suspends until its
 * response is handled. An empty list sends nothing but still refreshes.
 */
suspend fun GroupDetailModel.uploadGroupFiles(list: List<Map<String, Any>>){
    list.forEach {
        request(
            HttpMethod.POST,
            ApiEnvConfig.getBaseUrl(),
            "device/user/group/edit/${it["id"]}",
            mapOf("groupId" to groupName),
            null,
            null,
            "files",
            false,
            null,
            ""
        )
    }
    // The refresh runs in a new coroutine, so this function returns without waiting for it.
    viewModelScope.launch { refreshGroupDevices() }
}

/**
 * Any cast, I/O or JSON error is caught below and comes back as Result.failure, so callers get a
 * Result rather than an exception.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun request(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>?,
    file: Uri?,
    fileNameKey: String?,
    isJsonParams: Boolean,
    responseDataCallback: ((Map<String, Any>) -> Unit)?,
    path: String
): Result<Any?> = withContext(Dispatchers.IO) {
    try {
        // The token itself is kept out of the log
        Timber.v("老版请求中的token:" + if (currentAccount != null) "***" else "null")
        val request = when (requestType) {
            HttpMethod.GET -> {
                // For GET, params must be a Map; it is turned into the query string.
                val fullUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                var builder = Request.Builder().url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                specHeaders?.forEach { (key, value) ->
                    builder = builder.addHeader(key, value)
                }
                builder.get().build()
            }
            HttpMethod.POST -> {
                // When a Uri is given, the request is multipart and params are optional extra form
                // fields.
                if (file != null) {
                    val fullUrl = baseUrl + url
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    if (params != null) {
                        (params as Map<String, Any>).forEach { (key, value) ->
                            builder.addFormDataPart(key, value.toString())
                        }
                    }
                    val context = ApiEnvConfig.appContext()
                    val (body, fileName) = ResourceUtils.buildUploadPart(context, file)
                        ?: throw IllegalArgumentException("无法读取Uri: $file")
                    // fileNameKey must be non-null on this path, and any icon part below reuses
                    // the same field name.
                    builder.addFormDataPart(fileNameKey!!, fileName, body)
                    println("fileName2 = $fileName")
                    // For "app.apk" the icon is extracted from the package. A "doc.pdf" that
                    // isImageFileName rejects gets the bundled icon copied to cache. An accepted
                    // image gets no extra part.
                    if (fileName.endsWith(".apk")) {
                        // An APK is sent together with its icon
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
                        val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        builder.addFormDataPart(
                            fileNameKey,
                            iconFile.name,
                            iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                        )
                    }
                    // Only the authorization header is set here, so specHeaders have no effect on
                    // multipart uploads.
                    Request.Builder().url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(builder.build())
                        .build()
                } else {
                    // A JSON body serialises params with gson. A form body converts each value
                    // with toString, so an Int 5 is sent as "5".
                    val body: RequestBody = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params)
                        json.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val builder = FormBody.Builder()
                        (params as Map<String, Any>).forEach { (key, value) ->
                            builder.add(key, value.toString())
                        }
                        builder.build()
                    }
                    var builder = Request.Builder().url(baseUrl + url)
                        .addHeader("authorization", currentAccount ?: "")
                    specHeaders?.forEach { (key, value) ->
                        builder = builder.addHeader(key, value)
                    }
                    builder.post(body).build()
                }
            }
            HttpMethod.DELETE -> {
                val body: RequestBody = if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val builder = FormBody.Builder()
                    // Unlike the POST form branch, DELETE tolerates null params and then sends an
                    // empty form body.
                    if (params != null) {
                        (params as Map<String, Any>).forEach { (key, value) ->
                            builder.add(key, value.toString())
                        }
                    }
                    builder.build()
                }
                Request.Builder().url(baseUrl + url)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(body)
                    .build()
            }
        }
        val client = ResourceUtils.client!!
        // execute blocks the thread, which is why the work runs on Dispatchers.IO. A missing body
        // ends in failure before any parsing.
        val text = client.newCall(request).execute().body?.string()
            ?: return@withContext Result.failure(Exception("响应为空"))
        val gson = ResourceUtils.gson
        val map = gson.fromJson(text, Map::class.java) as Map<String, Any>
        // Gson reads untyped JSON numbers as Double, so 200 arrives as 200.0. A missing or
        // non-numeric code becomes -1 and counts as an error.
        val code = (map["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            responseDataCallback?.invoke(map)
            var data: Any? = map
            // With path "data/list" and a response like {"code":200,"data":{"list":[…]}}, the
            // result is the list. A missing key yields null, so the next step fails unless it was
            // the last one.
            val json = if (path.isNotEmpty()) {
                // Walk down the response along the "/"-separated path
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
            // The JSON round trip returns gson's generic form of the data: maps, lists, strings
            // and doubles.
            return@withContext Result.success(ResourceUtils.gson.fromJson(json, Any::class.java))
        }
        val msg = map["msg"] as String? ?: "未知错误"
        // Toasts must be shown on the main thread.
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // A 401 clears the in-memory account and the cached user key, then emits an event so
            // observers can react.
            if (401 == code) {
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
