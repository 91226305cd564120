/*
 * Sends a parameter map to the device setting update endpoint as an authorized JSON POST and
 * reports the server's verdict. The work runs on the IO dispatcher: it builds an OkHttp request
 * with the current account token, executes it synchronously, and parses the reply into a map.
 * Success yields the response data. Error codes and exceptions show a toast on the main thread,
 * and a 401 also clears the stored login and emits an app-wide event.
 */
package com.zenbero.app.me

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
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the params for one call; invoke can be called repeatedly, and each call sends a new
 * request.
 */
class DeviceSettingUpdate(
    private val params: Map<String, Any>,
){
    suspend operator fun invoke() {
        val baseUrl = ApiEnvConfig.baseUrl
        val url = "device/setting/update"
        // Request options are fixed locals: POST with no file and no extra headers, a JSON body,
        // no callback and no data path.
        val specHeaders: Map<String, String>? = null
        val file: Uri? = null
        val fileNameKey = "files"
        val isJsonParams = true
        val responseDataCallback: ((Any?) -> Unit)? = null
        val path = ""

        // execute() below blocks its thread, so the whole call is moved onto the IO dispatcher.
        withContext(Dispatchers.IO) {
        try {
        // 只记录 token 是否存在，不输出 token 本身
        Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")

        // 构建请求
        val request = when (HttpMethod.POST) {
            HttpMethod.GET -> {
                val fullUrl = "$baseUrl$url"
                val urlWithParams = ResourceUtils.buildUrl(fullUrl, params)
                Request.Builder().url(urlWithParams)
                    .addHeader("authorization", currentAccount ?: "")
                    .apply { specHeaders?.forEach { (k, v) -> addHeader(k, v) } }
                    .get()
                    .build()

            }

            // The when subject is the constant POST, so this branch builds the request; because
            // file is null, the plain body path runs.
            HttpMethod.POST -> {
                if (file != null) {
                    val fullUrl = "$baseUrl$url"
                    val multipartBody = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                    // 添加普通参数
                    params.forEach { (k, v) ->

                        multipartBody.addFormDataPart(k, v.toString())
                    }
                    // 使用 Helper 获取文件名和 RequestBody
                    val result = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)

                        ?: throw IllegalArgumentException("无法读取Uri: $file")
                    val (fileBody, fileName2) = result

                    multipartBody.addFormDataPart(fileNameKey, fileName2, fileBody)

                    println("fileName2 = $fileName2")
                    if (fileName2.endsWith(".apk")){
                        val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                        println("iconUri = $iconUri")
                        if (iconUri != null){
                            val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())

                            multipartBody.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                        }


                    }else if (!ResourceUtils.isImageFileName(fileName2)){
                        // 如果既不是APK也不是图片，提供默认APP图标
                        val defaultIcon = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        val iconBody = defaultIcon.asRequestBody("image/png".toMediaTypeOrNull())
                        multipartBody.addFormDataPart(fileNameKey, defaultIcon.name, iconBody)
                    }



                    Request.Builder().url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(multipartBody.build())
                        .build()
                } else {
                    // Because isJsonParams is true, the whole params map is serialized with Gson,
                    // for example {"volume":3}, rather than sent as form fields.
                    val requestBody =
                        if (isJsonParams) ResourceUtils.gson.toJson(params)
                            .toRequestBody(ResourceUtils.jsonMediaType) else FormBody.Builder().apply {
                            params.forEach { (k, v) -> add(k, v.toString()) }
                        }.build()

                    // The base URL and relative path are joined with no separator, so baseUrl must
                    // already end with a slash.
                    Request.Builder().url("$baseUrl$url")
                        .addHeader("authorization", currentAccount ?: "")
                        .apply {
                            specHeaders?.forEach { (k, v) ->
                                addHeader(
                                    k, v
                                )
                            }
                        }
                        .post(requestBody).build()

                }
            }

            HttpMethod.DELETE -> {
                val requestBody =
                    if (isJsonParams) ResourceUtils.gson.toJson(params)
                        .toRequestBody(ResourceUtils.jsonMediaType) else FormBody.Builder().apply {
                        params.forEach { (k, v) -> add(k, v.toString()) }
                    }.build()

                Request.Builder().url("$baseUrl$url")
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(requestBody)
                    .build()
            }
        }


        // 执行请求
        val responseStr = ResourceUtils.client!!.newCall(request).execute().body?.string()
            ?: return@withContext Result.failure(Exception("响应为空"))

        // Gson reads JSON numbers into an untyped map as Double, which is why code is read as
        // Double below.
        val responseMap = ResourceUtils.gson.fromJson(responseStr, Map::class.java) as Map<String, Any>
        var responseData: Any? = responseMap

        // Code 200 in the reply arrives as 200.0 and becomes 200; a missing or non-numeric code
        // becomes -1 and falls into the error branch.
        val code = (responseMap["code"] as? Double)?.toInt() ?: -1

        if (200 == code) {
            responseDataCallback?.invoke(responseData)

            // 解析自定义数据路径
            if (path.isNotEmpty()) {
                // An empty path keeps the whole response map as the result; otherwise each
                // slash-separated segment steps one level into nested maps.
                val paths = path.split("/")
                var currentData: Any? = responseData

                // For "data/list", the loop takes map["data"] and then ["list"]; a missing key
                // yields null, and the next segment then fails with a failure Result.
                for (segment in paths) {
                    if (currentData is Map<*, *>) {
                        currentData = currentData[segment]
                    } else {
                        return@withContext Result.failure(Exception("路径 '$segment' 不是对象"))
                    }
                }

                responseData = currentData
            }
            // Re-serializing and parsing again turns the selected value into a plain Gson-built
            // object.
            val responseJson = ResourceUtils.gson.toJson(responseData)
            return@withContext Result.success(ResourceUtils.gson.fromJson(responseJson, Any::class.java))
        } else {
            // A missing msg becomes the generic error text; a msg that is not a string throws here
            // and is handled by the catch below.
            val errorMessage = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String

            // Toasts must be shown on the main thread, so the UI work and the logout steps switch
            // there.
            withContext(Dispatchers.Main) {
                Toast.makeText(ApiEnvConfig.appContext(), errorMessage, Toast.LENGTH_SHORT).show()

                // On 401, the in-memory account is cleared before the cached user key is removed,
                // and only then is the event emitted, so listeners see the logged-out state.
                if (401 == code) {
                    currentAccount = null  // 清空当前用户
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
            return@withContext Result.failure(Exception(errorMessage))
        }
        }catch (e: Exception) {
            e.printStackTrace()
            // Network, parsing and cast errors all end here: a toast with the exception message or
            // generic text, then a failure Result.
            withContext(Dispatchers.Main) {
                Toast.makeText(ApiEnvConfig.appContext(), e.message ?: "未知错误", Toast.LENGTH_SHORT).show()
            }
            Result.failure(e)
        }
        }
    }




}
