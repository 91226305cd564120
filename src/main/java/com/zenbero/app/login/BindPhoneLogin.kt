/*
 * Logs in with phone-binding parameters by sending them as JSON to the backend's "login" endpoint,
 * then turns the reply into a Result holding the token found at data/token. The request is built,
 * executed and parsed inside one withContext(Dispatchers.IO) block, and the Result it returns is
 * then handled by onSuccess and onFailure. The global currentAccount is read for the authorization
 * header before the call and is overwritten with the new token after a successful one. Server
 * errors are shown as a toast on the main thread, and a 401 code also clears the saved session and
 * emits a FlowEvents event.
 */
package com.zenbero.app.login

import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.d_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.loginAccountKey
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
 * Must be called from a coroutine. It suspends while the network work runs on the IO dispatcher,
 * and it calls success only after the new token and phone have been stored.
 */
suspend fun BindPhoneLogin(
    params: Map<String, String>,
    token: String,
    model: BindPhoneModel,
    success:()->Unit
){
    val element = params
    // The caller's token is sent in the "m" header. The authorization header is separate and
    // carries whatever currentAccount holds when the request is built, or an empty string when it
    // is null.
    val specHeaders = mapOf("m" to token, "channel" to "10006")
    val baseUrl = ApiEnvConfig.getBaseUrl()
    // Early exits use return@withContext, so a failure leaves only this block and still reaches
    // the onSuccess/onFailure handlers below.
    withContext(Dispatchers.IO) {
        try {
            // The token itself is not written to the log
            Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
            val request = when (HttpMethod.POST) {
                HttpMethod.GET -> {
                    val fullUrl = baseUrl + "login"
                    val urlWithParams = ResourceUtils.buildUrl(fullUrl, element as Map<String, Any>)
                    var builder = Request.Builder().url(urlWithParams).addHeader("authorization", currentAccount ?: "")

                    // 添加特殊 header
                    specHeaders.forEach { (key, value) ->
                        builder = builder.addHeader(key, value)
                    }

                    builder.get().build()
                }

                HttpMethod.POST -> {
                    val body: RequestBody
                    val file: Uri? = null
                    if (file != null) {
                        // 如果有文件，使用 Multipart 方式
                        val fullUrl = baseUrl + "login"
                        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

                        // 添加普通字段
                        element?.forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value.toString())
                        }

                        // 读取文件并获取 MIME 类型
                        val result =
                            ResourceUtils.buildUploadPart(
                                ApiEnvConfig.appContext(),
                                file
                            )
                        if (result == null) {
                            throw IllegalArgumentException("无法读取Uri: ${file}")
                        }
                        val (fileBody, fileName2) = result
                        // 添加文件字段，使用动态获取的文件名
                        multipartBuilder.addFormDataPart("files", fileName2, fileBody)

                        println("fileName2 = $fileName2")
                        if (fileName2.endsWith(".apk")) {
                            val iconUri = ResourceUtils.extractApkIcon(
                                ApiEnvConfig.appContext(),
                                file
                            )

                            println("iconUri = $iconUri")
                            iconUri?.let {
                                val iconFileBody =
                                    it.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBuilder.addFormDataPart("files", it.name, iconFileBody)
                            }
                        } else if (!ResourceUtils.isImageFileName(fileName2)) {
                            val file1 =
                                ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                            val fileBody = file1.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart("files", file1.name, fileBody)
                        }

                        var builder =
                            Request.Builder().url(fullUrl).addHeader("authorization", currentAccount ?: "")

                        builder.post(multipartBuilder.build()).build()
                    } else {
                        // JSON 方式请求
                        val isJson = true
                        if (isJson) {
                            // Gson writes the params map as a flat JSON object, e.g. mapOf("phone"
                            // to "123") becomes {"phone":"123"}.
                            val jsonString = ResourceUtils.gson.toJson(element)
                            body = jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // Form-data 方式请求
                            val formBuilder = FormBody.Builder()
                            (element as Map<String, Any>).forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                            body = formBuilder.build()
                        }

                        val fullUrl = baseUrl + "login"
                        var builder =
                            Request.Builder().url(fullUrl).addHeader("authorization", currentAccount ?: "")

                        // 添加特殊 header
                        specHeaders.forEach { (key, value) ->
                            builder = builder.addHeader(key, value)
                        }

                        builder.post(body).build()
                    }
                }

                HttpMethod.DELETE -> {
                    // 包含请求体的 DELETE 请求
                    val body: RequestBody
                    val isJson =
                        true

                    if (isJson) {
                        val jsonString = ResourceUtils.gson.toJson(element)
                        body = jsonString.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBuilder = FormBody.Builder()
                        element?.forEach { (key, value) ->
                            formBuilder.add(key, value.toString())
                        }
                        body = formBuilder.build()
                    }

                    val fullUrl = baseUrl + "login"
                    var builder =
                        Request.Builder().url(fullUrl).addHeader("authorization", currentAccount ?: "")

                    builder.delete(body).build()
                }
            }

            // execute() blocks the thread until the reply arrives, which is why this runs on
            // Dispatchers.IO. A null client makes the !! throw, and the outer catch turns that
            // into a failure.
            val response = ResourceUtils.client!!.newCall(request).execute()
            val responseBody = response.body?.string()

            // A missing body becomes a failure before any parsing is tried.
            if (responseBody == null) {
                return@withContext Result.failure(Exception("响应为空"))
            }

            try {
                val gson = ResourceUtils.gson
                // Malformed JSON makes this throw, and the inner catch returns that exception as
                // the failure.
                val resultMap = gson.fromJson(responseBody, Map::class.java) as Map<String, Any>

                // 处理数据回调
                val code = (resultMap["code"] as? Double)?.toInt() ?: -1

                // Gson reads every number in an untyped Map as a Double, so {"code":200} yields
                // 200.0 and then 200. A missing or non-numeric code becomes -1 and takes the error
                // branch.
                if (200 == code) {
                    val responseDataCallback: ((Map<String, Any>) -> Unit)? = null
                    (responseDataCallback)?.invoke(resultMap)

                    // 提取数据路径
                    val dataPath = "data/token"
                    var data: Any? = resultMap

                    if (dataPath.isNotEmpty()) {
                        // The path is walked one key per segment. With
                        // {"code":200,"data":{"token":"abc"}}, the first step gives the inner map
                        // and the second gives "abc".
                        val paths = dataPath.split("/")
                        for (path in paths) {
                            // If "data" is missing or is not an object, the second step sees a
                            // non-map and returns a failure naming 'token'.
                            data = if (data is Map<*, *>) {
                                @Suppress("UNCHECKED_CAST")
                                (data as Map<String, Any?>)[path]
                            } else {
                                return@withContext Result.failure(Exception("路径 '$path' 不是对象"))
                            }
                        }
                    }

                    val dataJson = if (dataPath.isNotEmpty()) {
                        gson.toJson(data)
                    } else {
                        gson.toJson(resultMap)
                    }

                    // The JSON round trip unwraps a string value: abc is written as "abc" with
                    // quotes and read back as abc. A nested object or array cannot be read as a
                    // String, so it throws, and the catch below handles it.
                    val result = gson.fromJson(dataJson, String::class.java)
                    return@withContext Result.success(result)
                } else {
                    // When the reply has no msg field, the fixed fallback text is used as the
                    // message.
                    val errorMessage = if (resultMap["msg"] != null){
                        resultMap["msg"] as String
                    }else {
                        "未知错误"
                    }

                    // 主线程显示错误
                    withContext(Dispatchers.Main) {
                        // A toast has to be shown on the main thread, so this step switches away
                        // from IO and then returns to the IO block.
                        Toast.makeText(ApiEnvConfig.appContext(), errorMessage, Toast.LENGTH_SHORT).show()

                        // On 401 the stored session is dropped before the failure is returned. The
                        // in-memory token is nulled, the userKeyCacheKey entry is removed from
                        // MMKV, and FlowEvents is notified.
                        if (401 == code) {
                            // 自动过期
                            currentAccount = null
                            getMmkv().remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }
                    // The server message becomes the exception message of the failure passed to
                    // onFailure.
                    return@withContext Result.failure(Exception(errorMessage))
                }
            } catch (e: Exception) {
                // Parsing, cast and conversion errors from the response end up here as failures
                // instead of escaping the function.
                e.printStackTrace()
                return@withContext Result.failure(e)
            }

        } catch (e: Exception) {
            // Errors from building or executing the request, including network I/O errors, become
            // the block's Result here, so the function does not throw them.
            e.printStackTrace()
            Result.failure(e)
        }
    }.onSuccess {
        // agreed is reset to false on both outcomes; onFailure below does the same.
        model.agreed.value = false
        // it is the token taken from data/token. It becomes the in-memory account used as the
        // authorization header on later requests built here, and it is persisted under
        // userKeyCacheKey.
        currentAccount = it
        getMmkv().putString(userKeyCacheKey, it)
        getMmkv().putString(loginAccountKey, model.phone.value)
        // The phone is stored twice: under loginAccountKey through getMmkv() and under the literal
        // "userAccountPhoneKey" through MmkvStore.
        MmkvStore.putString(
            "userAccountPhoneKey", model.phone.value
        )
        d_2.b0("登录成功")
        // The callback runs last and only on success, after every store write above has been
        // issued.
        success()
    }.onFailure {
        // A failure changes nothing else. currentAccount and the cached keys keep their previous
        // values, apart from the clearing already done for a 401.
        model.agreed.value = false
    }

}
