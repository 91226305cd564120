/*
 * Creates a device renewal order and opens the payment screen for the order id that the server
 * returns. createRenewalOrder gives the selected menu id and the user ids to sendRequest, which
 * builds an OkHttp request according to the method, whether a file is given and the JSON flag.
 * sendRequest runs the call on the IO dispatcher and parses the response envelope. On code 200 it
 * follows a slash-separated path into the response and returns that value as a string. Other codes
 * and exceptions show a toast on the main thread and return a failure, and a 401 also clears the
 * stored token.
 */
package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.navigation.NavController
import timber.log.Timber

suspend fun createRenewalOrder(
    viewModel: MobileRenewalModel,
    deviceUserId: List<String>,
    navController: NavController
) {
    // The selection is a map, and its "id" entry is the menu id. If nothing is selected or the map
    // has no id, a toast is shown and no request is sent.
    val selected = viewModel.selectedItem.value
    val deviceMenuId = selected?.get("id")

    if (deviceMenuId == null) {
        Toast.makeText(ApiEnvConfig.appContext(), "请选择续费设备", Toast.LENGTH_SHORT).show()
        return
    }
    // No file is passed, so this takes the JSON POST branch. The path "data/id" pulls the order id
    // out of the nested response.
    val result = sendRequest(
        requestType = HttpMethod.POST,
        baseUrl = ApiEnvConfig.getBaseUrl(),
        url = "order/renew/create",
        params = mapOf(
            "deviceMenuId" to deviceMenuId,
            "deviceUserId" to deviceUserId
        ),
        specHeaders = null,
        file = null,
        fileNameKey = "files",
        isJsonParams = true,
        responseDataCallback = null,
        path = "data/id",
    )

    // sendRequest has already shown a toast for any failure, so this returns without one.
    if (result.isSuccess != true ) {
        return
    }

    val orderId = result.getOrNull()

    // The route carries the extracted id, for example "PaymentOrder/42".
    navController.navigate("PaymentOrder/$orderId")
}

/**
 * For GET and for form POST bodies, params must be a Map; otherwise the cast throws and the catch
 * turns it into a failure. For JSON bodies, params can be any object Gson can serialize.
 */
private suspend fun sendRequest(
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
): Result<String> = withContext(Dispatchers.IO) {
    try {
        // Only logs whether a token exists and masks its value.
        val tokenMessage = "老版请求中的token:" + if (currentAccount.isNullOrEmpty()) "" else "***"
        Timber.v(tokenMessage)
        val request: Request = when (requestType) {
            HttpMethod.GET -> {
                val fullUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                var builder = Request.Builder().url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                // Extra headers are added after the authorization header.
                specHeaders?.forEach { (key, value) ->
                    builder = builder.addHeader(key, value)
                }
                builder.get().build()
            }
            // A non-null file always makes a multipart POST, whatever isJsonParams says. Each map
            // value is sent as its toString text.
            HttpMethod.POST -> if (file != null) {
                val fullUrl = baseUrl + url
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                if (params != null) {
                    for ((key, value) in params as Map<String, Any>) {
                        builder.addFormDataPart(key, value.toString())
                    }
                }
                // A null result from buildUploadPart throws here, and the catch below turns that
                // into a toast and a failure.
                val (body, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                    ?: throw IllegalArgumentException("无法读取Uri: $file")
                // fileNameKey must be non-null whenever a file is given.
                builder.addFormDataPart(fileNameKey!!, fileName, body)
                println("fileName2 = $fileName")
                if (fileName.endsWith(".apk")) {
                    // An APK upload also sends its icon under the same key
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
                Request.Builder().url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                    .post(builder.build())
                    .build()
            } else {
                val body: RequestBody = if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val formBuilder = FormBody.Builder()
                    for ((key, value) in params as Map<String, Any>) {
                        formBuilder.add(key, value.toString())
                    }
                    formBuilder.build()
                }
                val fullUrl = baseUrl + url
                var builder = Request.Builder().url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                specHeaders?.forEach { (key, value) ->
                    builder = builder.addHeader(key, value)
                }
                builder.post(body).build()
            }
            // DELETE chooses its body the same way as POST. Its form branch accepts null params
            // and sends an empty form.
            HttpMethod.DELETE -> {
                val body: RequestBody = if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val formBuilder = FormBody.Builder()
                    if (params != null) {
                        for ((key, value) in params as Map<String, Any>) {
                            formBuilder.add(key, value.toString())
                        }
                    }
                    formBuilder.build()
                }
                val fullUrl = baseUrl + url
                Request.Builder().url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(body)
                    .build()
            }
        }
        // execute() blocks, which is why the whole function runs on Dispatchers.IO. An empty body
        // returns a failure without a toast.
        val responseText = ResourceUtils.client!!.newCall(request).execute().body?.string()
            ?: return@withContext Result.failure(Exception("响应为空"))
        val map = ResourceUtils.gson.fromJson(responseText, Map::class.java) as Map<String, Any>
        var data: Any? = map
        // Gson reads JSON numbers as Double, so 200.0 becomes 200. A missing or non-numeric code
        // becomes -1.
        val code = (map["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            responseDataCallback?.invoke(map)
            // Walk the slash-separated path down into the response object
            val json = if (path.length > 0) {
                // Example: with {"code":200,"data":{"id":"42"}} and path "data/id", data becomes
                // the inner map and then "42". If a step lands on a non-map, including null from a
                // missing key, the call returns a failure.
                for (key in path.split("/")) {
                    if (data is Map<*, *>) {
                        data = data[key]
                        continue
                    }
                    return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                }
                ResourceUtils.gson.toJson(data)
            } else {
                ResourceUtils.gson.toJson(data)
            }
            // The value is written back to JSON and then read as a String, so a JSON string yields
            // its plain text.
            return@withContext Result.success(ResourceUtils.gson.fromJson(json, String::class.java))
        }
        val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
        // Toasts must run on the main thread, so this switches to Main from IO.
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // A 401 clears both the in-memory account and the copy persisted in MMKV, then emits
            // an event for any listeners.
            if (401 == code) {
                // Unauthorized: drop the stored token
                currentAccount = null
                mmkv.remove(userKeyCacheKey)
                FlowEvents.emitEvent()
            }
        }
        Result.failure(Exception(msg))
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), "请求失败", Toast.LENGTH_SHORT).show()
        }
        Result.failure(e)
    }
}
