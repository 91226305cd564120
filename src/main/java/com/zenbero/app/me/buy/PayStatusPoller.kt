package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.c_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

// 轮询订单支付状态，直到成功或超时
object PayStatusPoller {
    suspend fun pollPayStatus(
        timeout: Long,
        orderId: String?,
        onSuccess: () -> Unit,
        checkInterval: Long,
        onFail: (String?) -> Unit
    ) {
        val start = System.currentTimeMillis()

        while (true) {
            // Elapsed time is checked before each request, so a timeout of zero or less fails
            // without sending any request, and the last request can finish after the deadline.
            if (System.currentTimeMillis() - start >= timeout) {
                onFail.invoke("支付超时")
                break
            }

            // This is a GET with an empty query map, and "data" selects the status field of the
            // reply.
            val res = apiRequest(
                HttpMethod.GET,
                ApiEnvConfig.baseUrl,
                "order/pay/status/$orderId",
                mapOf<String?, Any?>(),
                null,
                null,
                "files",
                false,
                null,
                "data"
            )

            // A failed request counts as not yet paid, so repeated errors end polling only through
            // the timeout.
            val status =  if(res.isFailure) null else res.getOrNull()

            // 1 或 4 视为支付成功
            if (status == 1 || status == 4) {
                onSuccess.invoke()
                break
            }

            // The wait comes after each reply, so one poll cycle takes the request time plus
            // checkInterval.
            delay(checkInterval)
        }
    }

    // 在 IO 线程执行请求，并按 path 从响应中取出整数结果
    @Suppress("UNCHECKED_CAST")
    private suspend fun apiRequest(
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
    ): Result<Int> = withContext(Dispatchers.IO) {
        try {
            // This logs only whether a token exists, never its value.
            Timber.v("老版请求中的token:" + (if (currentAccount != null) "***" else null))
            val request = when (requestType) {
                HttpMethod.GET -> {
                    val fullUrl = ResourceUtils.appendQueryParams(baseUrl + url, params as Map<String, Any>)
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
                    if (file != null) {
                        val fullUrl = baseUrl + url
                        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        if (params != null) {
                            for ((key, value) in params as Map<String, Any>) {
                                builder.addFormDataPart(key, value.toString())
                            }
                        }
                        val pair = ResourceUtils.uriToRequestBody(c_2.C(), file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")
                        val (body, fileName) = pair
                        // A file upload requires fileNameKey. The extra icon parts reuse the same
                        // field name.
                        builder.addFormDataPart(fileNameKey!!, fileName, body)
                        println("fileName2 = $fileName")
                        // APK uploads attach their icon when one can be extracted. Other non-image
                        // files get a default icon, and images get none.
                        if (fileName.endsWith(".apk")) {
                            val iconFile = ResourceUtils.getApkIconFile(c_2.C(), file)
                            println("iconUri = $iconFile")
                            if (iconFile != null) {
                                val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                builder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                            }
                        } else if (!ResourceUtils.isImageFile(fileName)) {
                            val iconFile = ResourceUtils.getDefaultIconFile(c_2.C())
                            val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            builder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                        }
                        Request.Builder().url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(builder.build())
                            .build()
                    } else {
                        val body = if (isJsonParams) {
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
                        if (specHeaders != null) {
                            for ((key, value) in specHeaders) {
                                builder = builder.addHeader(key, value)
                            }
                        }
                        builder.post(body).build()
                    }
                }

                HttpMethod.DELETE -> {
                    val body = if (isJsonParams) {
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

            // execute() blocks, which is why the whole request runs on Dispatchers.IO. The client
            // must already be set.
            val responseText = ResourceUtils.client!!.newCall(request).execute().body?.string()
            if (responseText == null) {
                return@withContext Result.failure(Exception("响应为空"))
            }
            val gson = ResourceUtils.gson
            val map = gson.fromJson(responseText, Map::class.java) as Map<String, Any>
            var data: Any? = map
            // Gson parses JSON numbers in a Map as Double, so code 200 arrives as 200.0. A missing
            // or non-numeric code becomes -1 and takes the error path.
            val code = (map["code"] as? Double)?.toInt() ?: -1
            if (200 == code) {
                responseDataCallback?.invoke(map)
                val json = if (path.length > 0) {
                    // Each "/" segment descends one map level. A missing key yields null, and
                    // reaching a non-map value while segments remain fails the call.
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
                // Converting the value back to JSON and parsing it again turns Gson's Double into
                // an Int. For example, {"code":200,"data":4} gives 4.0, then "4.0", then 4.
                return@withContext Result.success(ResourceUtils.gson.fromJson(json, Int::class.javaObjectType))
            }

            val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
            // A Toast must be shown on the main thread, so the error display switches away from
            // IO.
            withContext(Dispatchers.Main) {
                showErrorToast(msg, code)
            }
            Result.failure(Exception(msg))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    private fun showErrorToast(msg: String, code: Int) {
        Toast.makeText(c_2.C(), msg, Toast.LENGTH_SHORT).show()
        // A 401 reply logs the user out by clearing the in-memory account and the cached key, then
        // emitting an event.
        if(401 == code){
            currentAccount = null
            mmkv.remove(userKeyCacheKey)
            FlowEvents.emitEvent()
        }
    }
}
