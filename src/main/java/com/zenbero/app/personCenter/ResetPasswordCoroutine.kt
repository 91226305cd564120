/*
 * Sends authenticated HTTP requests with OkHttp on the IO dispatcher and turns the JSON reply into
 * a Result. resetPassword builds a four-field map, posts it through sendRequest and runs its
 * callback only when the call succeeds. sendRequest builds a JSON, form or multipart POST, a GET
 * or a DELETE, each carrying currentAccount as the authorization header, then runs it
 * synchronously and checks the reply's code field. On a non-200 code or any exception it shows a
 * Toast on the main thread, and a 401 also clears the stored account and emits FlowEvents.
 */
package com.zenbero.app.personCenter

import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.d_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.getMmkv
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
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

suspend fun resetPassword(
    phoneTemp: String,
    code: String,
    password: String,
    password2: String,
    model: MobileCodeEditPasswordModel,
    onSuccess: () -> Unit
) {
    val bodyMap = mapOf(
        "phone" to phoneTemp,
        "phoneCode" to code,
        "newPassword" to password,
        "confirmNewPassword" to password2
    )
    // The endpoint depends on model.isLoading: true posts to user/forgetPwd and false to
    // user/updatePwdByCode, with the same body either way.
    val url = if (model.isLoading) "user/forgetPwd" else "user/updatePwdByCode"
    // No extra headers are passed, and the map is sent as JSON because isJsonParams defaults to
    // true. Failures are already toasted inside sendRequest, so only success is handled here.
    sendRequest(
        HttpMethod.POST,
        ApiEnvConfig.getBaseUrl(),
        url,
        bodyMap,
        null
    ).onSuccess {
        d_2.b0("修改成功")
        onSuccess.invoke()
    }
}

/**
 * Catches Exception itself, so errors come back as Result.failure rather than being thrown. Form,
 * multipart and GET requests cast params to a Map, so callers must pass one there, while JSON mode
 * serializes any object gson accepts. path picks a nested part of the reply to return.
 */
suspend fun sendRequest(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>?,

    file: Uri? = null,
    fileNameKey: String = "files",
    isJsonParams: Boolean = true,
    responseDataCallback: ((Any?) -> Unit)? = null,
    path: String = ""
): Result<Any?> = withContext(Dispatchers.IO) {
    try {
        Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
        val request = when (requestType) {
            HttpMethod.POST -> {
                // specHeaders are not added on this multipart branch, only on the plain POST and
                // GET branches.
                if (file != null) {
                    // 文件上传
                    val fullUrl = baseUrl + url
                    val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

                    // 添加普通参数
                    (params as Map<String, Any>?)?.entries?.forEach { (key, value) ->
                        multipartBuilder.addFormDataPart(key, value.toString())
                    }
                    val context = ApiEnvConfig.appContext()
                    // 添加文件
                    val (fileRequestBody, fileName) = buildUploadPart(context, file) ?: throw IllegalArgumentException("无法读取Uri: $file")
                    multipartBuilder.addFormDataPart(fileNameKey, fileName, fileRequestBody)
                    println("fileName2 = $fileName")

                    // A second part is added under the same fileNameKey. For an .apk it is the
                    // extracted icon, and if extraction gives null only the file is sent. For
                    // other names it is a bundled icon copied to cache, but only when
                    // isImageFileName returns false, so image uploads get no extra part.
                    if (fileName.endsWith(".apk")){
                        var iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                        println("iconUri = $iconUri")
                        if (iconUri != null){
                            val iconRequestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart(fileNameKey, iconUri.name, iconRequestBody)
                        }
                    }else{
                        val imageFileName = isImageFileName(fileName)
                        if (imageFileName == false){
                            val inputIconUri = copyIconAssetToCache(context)
                            val fileRequestBody = inputIconUri.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart(fileNameKey, inputIconUri.name, fileRequestBody)
                        }
                    }

                    val requestBody = multipartBuilder.build()

                    Request.Builder()
                        .url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(requestBody)
                        .build()
                } else {
                    val requestBody = if (isJsonParams) {
                        val jsonString = gson.toJson(params)
                        jsonString.toRequestBody(jsonMediaType)
                    } else {
                        FormBody.Builder().apply {
                            // In this form branch params is cast without a null check, while the
                            // DELETE form branch below sends an empty form when params is null.
                            for ((key, value) in params as Map<String, Any>) {
                                add(key, value.toString())
                            }
                        }.build()
                    }

                    val fullUrl = baseUrl + url
                    Request.Builder()
                        .url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .apply {
                            specHeaders?.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        .post(requestBody)
                        .build()
                }
            }

            HttpMethod.GET -> {
                val fullUrl = baseUrl + url
                // buildUrl adds the params map to the URL, and GET sends no body.
                val finalUrl = buildUrl(fullUrl, params as Map<String, Any>)
                Request.Builder()
                    .url(finalUrl)
                    .addHeader("authorization", currentAccount ?: "")
                    .apply {
                        specHeaders?.forEach { (key, value) ->
                            addHeader(key, value)
                        }
                    }
                    .get()
                    .build()
            }

            HttpMethod.DELETE -> {
                val requestBody = if (isJsonParams) {
                    val jsonString = gson.toJson(params)
                    jsonString.toRequestBody(jsonMediaType)
                } else {
                    FormBody.Builder().apply {
                        if (params != null) {
                            for ((key, value) in params as Map<String, Any>) {
                                add(key, value.toString())
                            }
                        }
                    }.build()
                }

                val fullUrl = baseUrl + url
                Request.Builder()
                    .url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(requestBody)
                    .build()
            }
        }
        // execute() blocks the calling thread, which is why the whole function runs inside
        // Dispatchers.IO.
        val response = client!!.newCall(request).execute()
        val responseBodyStr = response.body?.string()
        if (responseBodyStr != null) {
            // gson reads untyped JSON numbers as Double, so code is read as a Double. A missing or
            // non-numeric code becomes -1.0 and takes the failure branch, while {"code":200} gives
            // 200.0, whose toInt() is 200.
            var responseMap = gson.fromJson(responseBodyStr, Map::class.java) as Map<String, Any>
            var data: Any? = responseMap
            val code = responseMap["code"] as? Double ?: -1.0
            if (200 == code.toInt()) {
                // The callback always gets the whole reply map, before any path descent.
                responseDataCallback?.invoke(data)
                // Descend into nested objects along the "/"-separated path
                val dataJson = if (path.length > 0) {
                    // Example: path "data/list" on {"code":200,"data":{"list":[1]}} returns [1.0].
                    // If a step lands on a non-map, including null from a missing key before the
                    // last segment, the call fails and names that segment. A missing last key
                    // gives success(null).
                    for (segment in path.split("/")) {
                        if (data is Map<*, *>) {
                            data = data[segment]
                        } else {
                            return@withContext Result.failure(Exception("路径 '$segment' 不是对象"))
                        }
                    }
                    gson.toJson(data)
                } else {
                    gson.toJson(data)
                }
                // Serializing and re-parsing gives an untyped result of maps, lists, strings,
                // Doubles or null.
                return@withContext Result.success(gson.fromJson(dataJson, Any::class.java))
            } else {
                val msg = responseMap["msg"]
                // msg must be a String when present, and a missing msg falls back to the default
                // text.
                val msgStr = if (msg == null) "未知错误" else msg as String
                withContext(Dispatchers.Main) {
                    Toast.makeText(ApiEnvConfig.appContext(), msgStr, Toast.LENGTH_SHORT).show()
                    // On 401 the in-memory account and the MMKV entry under userKeyCacheKey are
                    // cleared, then FlowEvents.emitEvent() runs, all on Main after the Toast.
                    if (401 == code.toInt()) {
                        currentAccount = null
                        val mmkv = getMmkv()
                        mmkv.remove(userKeyCacheKey)
                        FlowEvents.emitEvent()
                    }
                }
                return@withContext Result.failure(Exception(msgStr))
            }
        } else {
            // A null body becomes a failure without any Toast.
            return@withContext Result.failure(Exception("响应为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), e.message ?: "未知错误", Toast.LENGTH_SHORT).show()
        }
        return@withContext Result.failure(e)
    }
}
