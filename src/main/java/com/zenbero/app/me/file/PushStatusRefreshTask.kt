/*
 * Polls the server for the status of a push of files to devices and publishes each device's status
 * into a view model, using a general OkHttp request helper. PushStatusRefreshTask waits one
 * second, then posts the file and device user id lists through requestList. It turns the returned
 * entries into an id-to-label map in model.deviceInfo, and starts itself again in the model's
 * viewModelScope while any entry is still pending. requestList builds a GET, POST (JSON, form or
 * multipart) or DELETE request carrying the authorization header from currentAccount and runs it
 * on the IO dispatcher. It returns the list found under a slash-separated path when the body's
 * code is 200; other codes show a toast, and 401 also signs the account out.
 */
package com.zenbero.app.me.file

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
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

suspend fun PushStatusRefreshTask(model: PushFileSelectDeviceModel, deviceUserIds: List<String>){
    // Each relaunch below calls this function with no other wait, so this delay sets the polling
    // interval.
    delay(1000)
    // fileIdList is filled from model.selectedDeviceIds; the JSON body is built by Gson from this
    // map.
    val result = requestList(
        requestType = HttpMethod.POST,
        baseUrl = ApiEnvConfig.getBaseUrl(),
        path = "cloud/drive/push/cloud/list/result",
        params = mapOf("fileIdList" to model.selectedDeviceIds, "deviceUserIds" to deviceUserIds) ,
        specHeaders = null,
        file = null,
        fileNameKey = "files",
        isJsonParams = true,
        responseDataCallback = null,
        responseDataPath ="data"
    )
    if(result.isSuccess){
        // A null list ends this round without touching the model or polling again; a failed
        // request also ends polling.
        val data = result.getOrThrow() ?: return
        var allSuccess = true
        // For example, [{id:a,result:"0"},{id:b,result:"1"}] gives a to the success label and b to
        // the in-progress label, with allSuccess false; a repeated id keeps its last entry.
        val map =  data!!.associate {
            val success = "0" == it["result"] as String
            it["id"] as String to  if(success) {
                // The dialog is hidden as soon as any single entry succeeds, even while others are
                // still pending.
                model.isDialogVisible.value = false
                "推送成功"
            } else  {
                allSuccess = false
            "推送中..."
            }
        }
        model.deviceInfo.value = map
        if (!allSuccess) {
            // The repeat runs as a new coroutine in viewModelScope, so polling ends when that
            // scope is cancelled or when every entry succeeds.
            model.viewModelScope.launch {
                PushStatusRefreshTask(model, deviceUserIds)
            }
        }
    }

}

// Runs the request on the IO dispatcher and returns the list found under responseDataPath.
@Suppress("UNCHECKED_CAST")
private suspend fun requestList(
    requestType: HttpMethod,
    baseUrl: String,
    path: String,
    params: Any?,
    specHeaders: Map<String, String>?,
    file: Uri?,
    fileNameKey: String?,
    isJsonParams: Boolean,
    responseDataCallback: ((Map<String, Any>) -> Unit)?,
    responseDataPath: String
): Result<List<Map<String, String>>?> = withContext(Dispatchers.IO) {
    // Any exception, including failed casts and network errors, prints its stack trace and becomes
    // Result.failure.
    try {
        // Only whether an account is set reaches the log ("***" or "null"), never the token
        // itself.
        val tokenLog = "老版请求中的token:" + currentAccount?.let { "***" }
        Timber.v(tokenLog)
        val request: Request = when (requestType) {
            HttpMethod.GET -> {
                // params must be a Map here, or the cast throws; a missing account sends an empty
                // authorization value.
                val url = ResourceUtils.buildUrl(baseUrl + path, params as Map<String, Any>)
                var builder = Request.Builder().url(url)
                    .addHeader("authorization", currentAccount ?: "")
                specHeaders?.forEach { (key, value) ->
                    builder = builder.addHeader(key, value)
                }
                builder.get().build()
            }
            HttpMethod.POST -> {
                // The multipart branch ignores isJsonParams and adds no specHeaders.
                if (file != null) {
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    if (params != null) {
                        (params as Map<String, Any>).forEach { (key, value) ->
                            builder.addFormDataPart(key, value.toString())
                        }
                    }
                    val (body, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                        ?: throw IllegalArgumentException("无法读取Uri: $file")
                    // fileNameKey must be non-null whenever a file is given.
                    builder.addFormDataPart(fileNameKey!!, fileName, body)
                    println("fileName2 = $fileName")
                    // APK uploads get their extracted icon as an extra part under the same key,
                    // other non-image files get the default icon, and images get no extra part.
                    if (fileName.endsWith(".apk")) {
                        val icon = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                        println("iconUri = $icon")
                        if (icon != null) {
                            builder.addFormDataPart(fileNameKey, icon.name, icon.asRequestBody("image/png".toMediaTypeOrNull()))
                        }
                    } else if (!ResourceUtils.isImageFileName(fileName)) {
                        // Files without a preview get the default icon attached
                        val icon = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        builder.addFormDataPart(fileNameKey, icon.name, icon.asRequestBody("image/png".toMediaTypeOrNull()))
                    }
                    Request.Builder().url(baseUrl + path)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(builder.build())
                        .build()
                } else {
                    // The JSON path accepts any params type; the form path needs a non-null Map,
                    // or the cast throws.
                    val body: RequestBody = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params)
                        json!!.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val builder = FormBody.Builder()
                        (params as Map<String, Any>).forEach { (key, value) ->
                            builder.add(key, value.toString())
                        }
                        builder.build()
                    }
                    var builder = Request.Builder().url(baseUrl + path)
                        .addHeader("authorization", currentAccount ?: "")
                    specHeaders?.forEach { (key, value) ->
                        builder = builder.addHeader(key, value)
                    }
                    builder.post(body).build()
                }
            }
            // DELETE sends no specHeaders, and its form body is simply empty when params is null.
            HttpMethod.DELETE -> {
                val body: RequestBody = if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json!!.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val builder = FormBody.Builder()
                    if (params != null) {
                        (params as Map<String, Any>).forEach { (key, value) ->
                            builder.add(key, value.toString())
                        }
                    }
                    builder.build()
                }
                Request.Builder().url(baseUrl + path)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(body)
                    .build()
            }
        }
        val client = ResourceUtils.client!!
        // execute() blocks, which is why the whole function runs on Dispatchers.IO.
        val responseText = client.newCall(request).execute().body?.string()
            ?: return@withContext Result.failure(Exception("响应为空"))
        val gson = ResourceUtils.gson
        val json = gson.fromJson(responseText, Map::class.java) as Map<String, Any>
        var data: Any? = json
        // Gson reads untyped numbers as Double, so 200 arrives as 200.0; a missing or non-numeric
        // code becomes -1 and takes the error path.
        val code = (json["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            responseDataCallback?.invoke(json)
            // "data" picks json["data"] and "a/b" picks json["a"]["b"]; a node that is not an
            // object fails. An empty path re-serializes the whole response object, which cannot
            // parse as a list.
            val dataJson = if (responseDataPath.isNotEmpty()) {
                // Walk down the response along the "/"-separated path
                for (key in responseDataPath.split("/")) {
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
            // The JSON round trip turns the node into a List; a non-list node throws and becomes a
            // failure, and a JSON null gives success(null).
            return@withContext Result.success(ResourceUtils.gson.fromJson(dataJson, List::class.java) as List<Map<String, String>>?)
        }
        val msg = if (json["msg"] == null) "未知错误" else json["msg"] as String
        // Toast must be shown on the main thread, so the error handling switches there before
        // returning the failure.
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // A 401 clears the in-memory account, removes the cached user key from MMKV and emits
            // a FlowEvents event.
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
