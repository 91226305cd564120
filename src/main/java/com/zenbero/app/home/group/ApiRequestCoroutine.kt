/*
 * Builds an OkHttp GET, POST or DELETE request, runs it synchronously on the IO dispatcher and
 * turns the JSON reply into a Result. Every request carries an authorization header taken from
 * currentAccount, which is empty when there is none. A reply with code 200 succeeds and can be
 * narrowed by a slash-separated path. Any other code is passed to showError on the main thread and
 * fails. Thrown exceptions are printed and returned as failures.
 */
package com.zenbero.app.home.group

import com.zenbero.app.ResourceUtils
import timber.log.Timber
import com.zenbero.app.core.utils.ApiEnvConfig
import android.net.Uri
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun apiRequest(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>? = null,
    file: Uri? = null,
    fileNameKey: String? = "files",
    isJsonParams : Boolean = false,
    responseDataCallback: ((Any?) -> Unit)? = null,
    path: String = ""
): Result<Any?> = withContext(Dispatchers.IO) {
    try {
        Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
        // GET and form-encoded POST cast params to a non-null map, so null params throw and come
        // back as a failure. JSON mode serializes any value, and the multipart and DELETE forms
        // treat null as no fields.
        val request: Request = when (requestType) {
            HttpMethod.GET -> {
                // 构建完整 URL
                val fullUrl = buildUrl(baseUrl + url, params as Map<String, Any>)
                val requestBuilder = Request.Builder().url(fullUrl)
                // 添加请求头
                val authToken = currentAccount
                requestBuilder.addHeader("authorization", authToken ?: "")
                specHeaders?.forEach { (key, value) ->
                    requestBuilder.addHeader(key, value)
                }
                requestBuilder.get().build()
            }

            HttpMethod.POST -> {
                val requestBody =
                    if (file != null){
                        val fullUrl = baseUrl + url
                        // 上传文件
                        val multipartBodyBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        // 添加普通字段
                        (params as Map<String, Any>?)?.forEach { (key, value) ->
                            multipartBodyBuilder.addFormDataPart(key, value.toString())
                        }
                        // The first component, named uri, becomes the part body. A null result
                        // throws, and the catch below turns that into a failure.
                        val (uri, fileName) = buildUploadPart(ApiEnvConfig.appContext(), file) ?: throw IllegalArgumentException("无法读取Uri: $file")
                        multipartBodyBuilder.addFormDataPart(fileNameKey!!, fileName, uri)
                        val fileName2 = fileName
                        println("fileName2 = $fileName2")
                        // This matches any name containing .apk. The extracted APK icon is sent as
                        // an extra PNG part under the same field name; if no icon comes back, only
                        // the file is uploaded.
                        if(fileName2.contains(".apk")){
                            val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = ${iconUri}")
                            if(iconUri != null){
                                multipartBodyBuilder.addFormDataPart(fileNameKey, iconUri.name, iconUri.asRequestBody("image/png".toMediaTypeOrNull()))
                            }
                        }else if(ResourceUtils.isImageFileName(fileName2).not()){
                            val cachedFile = copyIconAssetToCache(ApiEnvConfig.appContext())
                            multipartBodyBuilder.addFormDataPart(fileNameKey, cachedFile.name, cachedFile.asRequestBody("image/png".toMediaTypeOrNull()))
                        }
                        Request.Builder().url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(multipartBodyBuilder.build()).build()
                    }else{
                        // With isJsonParams, Gson serializes the whole params value. Otherwise
                        // each map value is sent through toString, so 3 becomes "3".
                        val requestBody = if (isJsonParams) {
                            gson.toJson(params).toRequestBody(jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    add(key, value.toString())
                                }
                            }.build()
                        }
                        // 构建完整 URL
                        val fullUrl = baseUrl + url
                        val requestBuilder = Request.Builder().url(fullUrl)
                        // 添加请求头
                        val authToken = currentAccount
                        requestBuilder.addHeader("authorization", authToken ?: "")
                        specHeaders?.forEach { (key, value) ->
                            requestBuilder.addHeader(key, value)
                        }
                        requestBuilder.post(requestBody).build()
                    }
                requestBody
            }
            HttpMethod.DELETE -> {
                val requestBody =
                    if(isJsonParams){
                        gson.toJson(params).toRequestBody(jsonMediaType)
                    }else{
                        FormBody.Builder()
                            .apply {
                                (params as Map<String, Any>?)?.forEach { (key, value) ->
                                    add(key, value.toString())
                                }
                            }
                            .build()
                    }
                // 构建完整 URL
                val fullUrl = baseUrl + url
                val requestBuilder = Request.Builder().url(fullUrl)
                // 添加请求头
                val authToken = currentAccount
                requestBuilder.addHeader("authorization", authToken?: "")
                requestBuilder.delete(requestBody).build()
            }
        }

        // 执行请求
        // 同步执行
        val response = client!!.newCall(request).execute()
        // The body is read once into a string. A null body fails without calling showError.
        val responseBody = response.body?.string()
        if (responseBody == null) return@withContext Result.failure(Exception("响应为空"))

        // 解析响应
        val responseMap = gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
        var target: Any? = responseMap
        // 先整成Int
        val code = (responseMap["code"] as? Double)?.toInt() ?: -1
        if(200 == code){
            // The callback gets the whole response map, before any path narrowing, and only when
            // the code is 200.
            responseDataCallback?.invoke(target)
            // 解析路径
            if (path.isNotEmpty()){
                // Each segment indexes the current map. For example, path "data/list" on
                // {"code":200,"data":{"list":[1]}} yields [1.0]. A missing last key gives
                // success(null), while a missing earlier key fails at the next segment.
                val keys = path.split("/")
                for (key in keys) {
                    if (target is Map<*, *>) {
                        target = (target as Map<*, *>)[key]
                    } else {
                        return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                    }
                }
            }
            // Serializing and reparsing the selected value hands the caller plain Gson types:
            // maps, lists, strings, doubles and booleans.
            val jsonData = gson.toJson(target)
            return@withContext Result.success(gson.fromJson(jsonData, Any::class.java))
        }else{
            // A missing msg falls back to a default text. A non-string msg throws and is caught as
            // a failure, without showError.
            val errorMsg = if(responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
            // showError shows a Toast, so it is called on the main dispatcher.
            withContext(Dispatchers.Main) {
                showError(errorMsg,code)
            }
            return@withContext Result.failure(Exception(errorMsg))
        }
    } catch (e: Exception) {
        // Network, parsing and cast errors all land here, and showError is not called for them.
        e.printStackTrace()
        Result.failure(e)
    }
}
