/*
 * Asks the cloud drive's pre-upload endpoint about one file, identified by its md5, name and
 * suffix, and passes the reply's data object to a callback. upload() builds and sends the request
 * synchronously on the IO dispatcher with the shared client. It then parses the JSON reply into a
 * map and picks out the field under "data". A non-200 code shows a toast on the main thread, and a
 * 401 also clears the stored login and emits a flow event. Only a successful result reaches
 * onSuccess; every failure is turned into a Result.failure that upload() then ignores.
 */
package com.zenbero.app.me.file

import android.net.Uri
import android.widget.Toast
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

/**
 * Holds the three request fields and the callback; each upload() call sends exactly one request
 * built from them.
 */
class CloudUploadPrep(
    private val md5: String,
    private val fileName: String,
    private val fileExt: String,
    private val onSuccess: (Map<String, Any>) -> Unit
) {
    /**
     * Must run inside a coroutine; it returns nothing, so a failure shows up only as a toast or a
     * printed stack trace.
     */
    suspend fun upload() {
        // These three entries are the whole request payload; with the settings below they are sent
        // as a JSON object.
        var params = mapOf<String, String>(
            "md5" to md5,
            "fileName" to fileName,
            "fileSuffix" to fileExt
        )

        // Read once on the calling thread; the endpoint path is concatenated with no separator
        // added.
        val instance = ApiEnvConfig.getBaseUrl()
        val result = withContext(Dispatchers.IO) {
            return@withContext try {
                // 构建请求URL
                val fullUrl = instance +  "cloud/drive/before/upload"
                // These fixed locals settle the request shape: no extra headers, no file Uri, JSON
                // params and no data callback, so the POST branch sends a JSON body and the reply
                // is reduced to its "data" field.
                val headers: Map<String, String>? = null
                val fileUri: Uri? = null
                val isJsonParams = true
                val responseDataCallback: ((Any?) -> Unit)? = null
                var pathToExtract = "data"
                // Logs "***" when an account token is set and "null" otherwise, so the token
                // itself never reaches the log.
                Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
                
                // 构建请求
                val request = when (HttpMethod.POST) {
                    HttpMethod.GET -> {
                        val urlWithParams = buildUrl(fullUrl, params)
                        val requestBuilder = Request.Builder()
                            .url(urlWithParams)
                        // With no logged-in account the header is sent with an empty value rather
                        // than left out.
                        requestBuilder.addHeader("authorization", currentAccount ?: "")
                        
                        headers?.forEach { (key, value) ->
                            requestBuilder.addHeader(key, value)
                        }
                        
                        requestBuilder.get().build()
                    }
                    
                    HttpMethod.POST -> {

                        // A multipart form is built only when a file Uri is supplied; otherwise
                        // the params go out as a plain body.
                        if (fileUri != null) {
                            //多部分表单
                            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

                            params?.forEach { (k, v) ->

                                multipartBuilder.addFormDataPart(k, v)
                            }

                            // A null result from buildUploadPart becomes an exception, which the
                            // catch below turns into a failure.
                            val (fileBody, fileName2) = buildUploadPart(
                                ApiEnvConfig.appContext(),
                                fileUri
                            )
                                ?: throw IllegalArgumentException("无法读取Uri: $fileUri")
                            multipartBuilder.addFormDataPart("files", fileName2, fileBody)
                            println("fileName2 = $fileName2")

                            //获取apk图标
                            if (fileName2.endsWith(".apk")) {
                                val iconUri = extractApkIcon(
                                    context = ApiEnvConfig.appContext(),
                                    apkUri = fileUri
                                )
                                println("iconUri = ${iconUri}")
                                iconUri?.let { iconUri ->
                                    val iconReqBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart("files", iconUri.name, iconReqBody)
                                }

                            }else if(isImageFileName(fileName2).not()){
                                val iconFile = copyIconAssetToCache(ApiEnvConfig.appContext())

                                val iconReqBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())

                                multipartBuilder.addFormDataPart("files", iconFile.name, iconReqBody)
                            }


                            val multipartBody = multipartBuilder.build()

                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBody)
                                .build()
                        }else{
                            // Chooses a JSON body or a URL-encoded form from the same params map.
                            val requestBody = if (isJsonParams) {
                                val jsonString = gson.toJson(params)
                                jsonString.toRequestBody(jsonMediaType)
                            } else {
                                val bodyBuilder = FormBody.Builder()
                                params.forEach { (key, value) ->
                                    bodyBuilder.add(key, value)
                                }
                                bodyBuilder.build()
                            }

                            val requestBuilder = Request.Builder()
                                .url(fullUrl)
                            requestBuilder.addHeader("authorization", currentAccount ?: "")

                            headers?.forEach { (key, value) ->
                                requestBuilder.addHeader(key, value)
                            }

                            requestBuilder.post(requestBody).build()
                        }
                    }
                    
                    HttpMethod.DELETE -> {
                        val requestBody = if (isJsonParams) {
                            val jsonString = gson.toJson(params)
                            jsonString.toRequestBody(jsonMediaType)
                        } else {
                            val bodyBuilder = FormBody.Builder()
                            params?.forEach { (key, value) ->
                                bodyBuilder.add(key, value)
                            }
                            bodyBuilder.build()
                        }
                        
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(requestBody)
                            .build()
                    }
                }
                
                // 执行请求
                val response = client!!.newCall(request).execute()
                // A missing body ends the call as a failure; the HTTP status is not consulted, and
                // success is judged only by the "code" field.
                val responseBody = response.body?.string() ?: return@withContext Result.failure(Exception("响应为空"))

                // 解析JSON为Map
                @Suppress("UNCHECKED_CAST")
                var responseMap = gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                var data:Any?=responseMap
                // 检查响应状态
                val code = responseMap["code"] as? Double
                if (code?.toInt() == 200) {

                    //访问data对象:
                    responseDataCallback?.let {
                        it(data)
                    }

                    // 提取指定路径的字段
                    val extractedData = if (pathToExtract.isNotEmpty()) {
                        // The path is split on "/" and walked one map level per segment; "data" is
                        // one step, a missing key yields null, and a non-map value along the way
                        // returns a failure.
                        val pathSegments = pathToExtract.split("/")
                        var currentData: Any? = data
                        
                        for (segment in pathSegments) {
                            currentData = when (currentData) {
                                is Map<*, *> -> {
                                    currentData[segment]
                                }
                                else -> return@withContext Result.failure(Exception("路径 '$segment' 不是对象"))
                            }
                        }
                        
                        // The picked value is written back to JSON and parsed again as a Map; a
                        // null or non-object data field makes that parse or cast throw, which the
                        // catch reports as a failure.
                        gson.toJson(currentData)
                    } else {
                        gson.toJson(data)
                    }

                    @Suppress("UNCHECKED_CAST")
                    Result.success(gson.fromJson(extractedData, Map::class.java) as Map<String, Any>)
                } else {
                    // Falls back to a fixed message when the reply has no "msg" string.
                    val msg = responseMap["msg"] as String? ?: "未知错误"

                    // The toast and the logout state changes run on the main thread.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                        // On 401 the cached account and its stored key are removed, and the
                        // emitted event lets observers react to the logout.
                        if (401 == code?.toInt()){
                            //退出登录
                            currentAccount = null
                            getMmkv().remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }

                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                // Network, parsing and cast errors all end here as a failure carrying the
                // exception.
                e.printStackTrace()
                Result.failure(e)
            }
        }

        // The callback runs on the caller's dispatcher after the IO work ends, and only with the
        // extracted data map.
        if (result.isSuccess) {
            onSuccess(result.getOrThrow())
        }
    }
}
