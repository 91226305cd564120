/*
 * Deletes the signed-in user's account on the server. On success it drops the in-memory token,
 * wipes the MMKV store and then calls back. DeleteAccountCoroutine builds a GET path from the
 * phone number and hands it to RequestCoroutine. RequestCoroutine runs on the IO dispatcher,
 * builds an OkHttp request for the given method with the currentAccount token in the authorization
 * header, executes it, parses the JSON reply into a map and returns a Result. A non-200 code shows
 * a toast on the main thread through ErrorToastCoroutine, and any caught Exception becomes
 * Result.failure instead of propagating.
 */
package com.zenbero.app.personCenter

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
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

                suspend fun DeleteAccountCoroutine(
                    model: PersonCenterModel,
                    onSuccess:()->Unit
                ) {
                    // The account is identified only by the phone number placed in the path; the
                    // request sends no parameters of its own.
                    val url = "user/delete/" + model.phone
                    val params = emptyMap<String, Any>() // 无需参数
                    val baseUrl = ApiEnvConfig.getBaseUrl()
                    // An empty path makes RequestCoroutine return the whole response map.
                    // fileNameKey only matters for a POST with a file, so it has no effect on this
                    // GET.
                    val res = RequestCoroutine(
                        HttpMethod.GET,
                        baseUrl,
                        url,
                        params,
                        null,
                        null,
                        fileNameKey = "files",
                        path = ""
                    )
                    // On failure nothing is cleared and onSuccess is not called. A non-200 code
                    // has already been toasted inside RequestCoroutine.
                    if (res.isSuccess) {
                        currentAccount = null
                        // clearAll wipes every key in the instance returned by getMmkv, not just
                        // the cached token.
                        getMmkv().clearAll()
                        onSuccess()
                    }
                }
// 私有协程函数，发起请求并解析响应
private suspend fun RequestCoroutine(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders:Map<String,String>?,
    file: Uri? = null,
    responseDataCallback: ((Any?) -> Unit)? = null,
    path: String,
    fileNameKey: String?, // 表单字段名
    isJsonParams: Boolean = false // 是否是json格式的数据
): Result<Any?> = withContext(Dispatchers.IO) {
    try {
        // Logs only whether a token is present, masking its value.
        Timber.v("老版请求中的token:" + if (currentAccount.isNullOrEmpty()) "null" else "***")
        val request = when (requestType) {
            HttpMethod.GET -> {
                // For GET, params must be a non-null map. Casting null to a non-null type throws,
                // and the catch below turns that into a failure.
                val getUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                val requestBuilder = Request.Builder()
                    .url(getUrl)
                    .addHeader("authorization", currentAccount ?: "")
                // addHeader appends, so an extra "authorization" entry in specHeaders adds a
                // second value instead of replacing the first.
                specHeaders?.forEach { (key, value) ->
                    requestBuilder.addHeader(key, value)
                }
                requestBuilder
                    .get()
                    .build()
            }

            HttpMethod.POST -> {
                // Whether a file Uri is given decides between a multipart body and a plain form or
                // JSON body.
                if (file != null) {
                    // file不为空时，采用multipart/form-data格式POST请求
                    val urlString = baseUrl + url
                    val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    // 参数部分
                    (params as Map<String, Any>?)?.forEach {
                        bodyBuilder.addFormDataPart(it.key, it.value.toString())
                    }

                    // 文件部分
                    val (requestBody, fileName) = ResourceUtils.buildUploadPart(
                        ApiEnvConfig.appContext(),
                        file
                    ) ?: throw IllegalArgumentException("无法读取Uri: $file")


                    // 上传文件，fileNameKey是文件参数的键名
                    bodyBuilder.addFormDataPart(fileNameKey!!, fileName, requestBody)

                    // At this point the file part has already been added under fileNameKey.
                    println("fileName2 = $fileName")

//将图标文件融入同一个请求体
                    if (fileName.endsWith(".apk", ignoreCase = true)) {
                        //如果是apk文件，需要获取应用图标
                        val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                        println("iconUri = $iconUri")
                        if (iconUri != null) {
                            val iconRequestBody =
                                iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                            // The icon is added under the same field name as the file, so the
                            // server gets two parts under fileNameKey. A name such as "app.APK"
                            // also takes this path, because the suffix check ignores case.
                            bodyBuilder.addFormDataPart(fileNameKey, iconUri.name, iconRequestBody)
                        }
                    } else if (!ResourceUtils.isImageFileName(fileName)) {
                        // Files that are neither an APK nor an image get a bundled icon copied
                        // into the cache. Images get no extra part.
                        val tempIconFile =
                            ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        val iconRequestBody = tempIconFile.asRequestBody(
                            "image/png".toMediaTypeOrNull()
                        )
                        bodyBuilder.addFormDataPart(
                            fileNameKey,
                            tempIconFile.name,
                            iconRequestBody
                        )
                    }

                    val requestBuilder = Request.Builder()
                        .url(urlString)
                        .addHeader("authorization", currentAccount ?: "")
                    requestBuilder
                        .post(bodyBuilder.build())
                        .build()
                } else {
                    // file为空时，采用表单/JSON格式POST请求
                    val requestBody = if (isJsonParams) {
                        // JSON格式参数
                        val jsonString = ResourceUtils.gson.toJson(params)
                        // Here params may be any object Gson can serialise, not only a map.
                        jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        // 表单格式参数
                        val formBuilder = FormBody.Builder()
                        (params as Map<String, Any>).forEach {
                            formBuilder.add(it.key, it.value.toString())
                        }
                        // The form branch requires params to be a non-null map, unlike the DELETE
                        // branch below.
                        formBuilder.build()
                    }
                    val urlString = baseUrl + url

                    val requestBuilder = Request.Builder()
                        .url(urlString)
                        .addHeader("authorization", currentAccount ?: "")
                    specHeaders?.forEach { (key, value) ->
                        requestBuilder.addHeader(key, value)
                    }
                    requestBuilder
                        .post(requestBody)
                        .build()
                }
            }

            HttpMethod.DELETE -> {
                // In the DELETE form branch, null params give an empty form body instead of an
                // error.
                val requestBody = if (isJsonParams) {
                    // JSON格式参数
                    val jsonString = ResourceUtils.gson.toJson(params)
                    jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    // 表单格式参数
                    val formBuilder = FormBody.Builder()
                    (params as Map<String, Any>?)?.forEach {
                        formBuilder.add(it.key, it.value.toString())
                    }
                    formBuilder.build()
                }
                val urlString = baseUrl + url
                Request.Builder()
                    .url(urlString)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(requestBody)
                    .build()
            }

        }
        // execute blocks the thread, which is why the whole function runs on Dispatchers.IO. A
        // null client throws here and ends up as a failure.
        val response = ResourceUtils.client!!.newCall(request).execute()
        // The HTTP status is never checked; only the "code" field in the JSON body decides
        // success.
        val body = response.body?.string() ?: return@withContext Result.failure(Exception("响应为空"))
        val responseMap = ResourceUtils.gson.fromJson(body, Map::class.java) as Map<String, Any?>
        // Gson parses untyped numbers as Double, so 200 arrives as 200.0 and is converted back to
        // an Int. A missing or non-numeric code becomes -1 and takes the error branch.
        val code = (responseMap["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            // The callback receives the full map before path extraction, even if the extraction
            // later fails.
            responseDataCallback?.invoke(responseMap)
            var current: Any? = responseMap
            if (path.isNotEmpty()) {
                // For example, "data/list" reads responseMap["data"] and then its "list" entry. A
                // list, string or missing key in the middle fails on the next step, while a
                // missing final key gives success(null).
                val parts = path.split("/")
                for (part in parts) {
                    when (current) {
                        is Map<*, *> -> {
                            current = (current as Map<String, Any>)[part]
                        }
                        else -> {
                            return@withContext Result.failure(Exception("路径 '$part' 不是对象"))
                        }
                    }
                }
            } else {
                current = responseMap
            }
            val data = current
            // Round-tripping through JSON returns a fresh Gson-built copy of the selected value.
            Result.success(ResourceUtils.gson.fromJson(ResourceUtils.gson.toJson(data), Any::class.java))
        } else {
            // A "msg" value that is not a string throws ClassCastException, which the catch turns
            // into a failure.
            val msg = responseMap["msg"] as String? ?: "未知错误"
            // Toasts must be shown on the main thread, so the call switches dispatcher before
            // calling ErrorToastCoroutine.
            withContext(Dispatchers.Main) {
                ErrorToastCoroutine(msg, code)
            }
            Result.failure(Exception(msg))
        }
    } catch (e: Exception) {
        // This also catches JSON parse errors and unreadable upload Uris.
        e.printStackTrace()
        Result.failure(e)
    }
}

/**
 * 提示错误信息，token过期时清除登录状态
 */
private fun ErrorToastCoroutine(msg: String, code: Int) {
    Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
    // A JSON code of 401 signs the user out. Unlike deleting the account, this removes only the
    // stored user key, not the whole MMKV store.
    if (401 == code) {
        currentAccount = null
        getMmkv().remove(userKeyCacheKey)
        //发出一个登录过期事件
        FlowEvents.emitEvent()
    }

}
