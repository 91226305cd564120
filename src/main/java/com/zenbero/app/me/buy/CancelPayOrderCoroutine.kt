package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.c_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.buildUploadPart
import com.zenbero.app.buildUrl
import com.zenbero.app.client
import com.zenbero.app.copyIconAssetToCache
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.emitEvent
import com.zenbero.app.currentAccount
import com.zenbero.app.extractApkIcon
import com.zenbero.app.gson
import com.zenbero.app.isImageFileName
import com.zenbero.app.jsonMediaType
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CancelPayOrderCoroutine (private val model: PaymentOrderModel) {

    suspend fun run() {

        Timber.v("支付订单页面取消")

        val apiResult: Result<Int?> =
            withContext(Dispatchers.IO) {
                // With path "data", only the "data" field of the response is parsed, as an Int
                // order status.
                sendRequest<Int>(
                    HttpMethod.GET,
                    ApiEnvConfig.baseUrl,
                    "order/pay/status/"+model.payType,
                    emptyMap(),
                    fileNameKey = "files",
                    responseDataCallback = null,
                    path = "data",
                )
            }

        val respCode = apiResult.getOrNull()

        Timber.v("支付订单页面取消，订单状态：$respCode")

        // 状态为 5、1、4 时不取消订单
        if(respCode!=null&&respCode==5){
        }else if(respCode!=null&&respCode==1){
        }else if(respCode!=null&&respCode==4){
        }else{
            // The outcome of the cancel call is not checked. An empty path keeps the whole
            // response.
            withContext(Dispatchers.IO) {
                sendRawRequest(
                    HttpMethod.GET,
                    ApiEnvConfig.baseUrl,
                    "order/cancel/"+model.payType,
                    emptyMap(),
                    fileNameKey = "files",
                    responseDataCallback = null,
                    path = "",
                )
            }
        }
    }

    /**
     * Inline and reified so that T::class.java is available when the response is parsed.
     */
    suspend inline fun <reified T> sendRequest(
        requestType: HttpMethod,
        baseUrl: String,
        url: String,
        params: Any?,
        specHeaders: Map<String, String>? = null,
        file: Uri? = null,
        fileNameKey: String? = "file",
        isJsonParams: Boolean = false,
        noinline responseDataCallback: ((Any?) -> Unit)?,
        path: String,
    ): Result<T?> {
        // Network, parsing and cast errors all come back as Result.failure. None of them propagate
        // to the caller.
        return try {
            Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
            val request = when (requestType) {
                HttpMethod.GET -> {
                    Request.Builder()
                        .url(buildUrl(baseUrl + url, params as Map<String, Any>))
                        .addHeader("authorization", currentAccount?:"")
                        .apply { specHeaders?.forEach { (k, v) -> addHeader(k, v) } }
                        .get()
                        .build()
                }
                HttpMethod.POST -> {
                    // The multipart branch adds no specHeaders. Form values are sent as toString()
                    // text.
                    if (file != null) {
                        val urlMulti = "$baseUrl$url"
                        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        (params as Map<String, Any>?)?.forEach { (k, v) ->
                            builder.addFormDataPart(k, v.toString())
                        }
                        // An unreadable Uri throws here, and the outer catch turns it into a
                        // failure.
                        val (body, fileName2) = buildUploadPart(c_2.C(), file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")
                        builder.addFormDataPart(fileNameKey!!, fileName2, body)
                        println("fileName2 = $fileName2")

                        // An APK also gets its extracted icon, and any other non-image file gets a
                        // bundled icon. Both icons use the same field name as the file, while an
                        // image file is sent alone.
                        if (fileName2.endsWith(".apk")) {
                            val iconUri: File? = extractApkIcon(c_2.C(), file)
                            println("iconUri = $iconUri")
                            if (iconUri != null) {
                                val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                builder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                            }
                        } else if (!isImageFileName(fileName2)) {
                            val iconUri2: File = copyIconAssetToCache(c_2.C())
                            val iconBody = iconUri2.asRequestBody("image/png".toMediaTypeOrNull())
                            builder.addFormDataPart(fileNameKey, iconUri2.name, iconBody)
                        }
                        Request.Builder()
                            .url(urlMulti)
                            .addHeader("authorization", currentAccount?:"")
                            .post(builder.build())
                            .build()
                    } else {
                        // When isJsonParams is set, params are sent as one JSON body. Otherwise
                        // each entry becomes a form field.
                        val formBody = if (isJsonParams) {
                            gson.toJson(params).toRequestBody(jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                (params as Map<String, Any>).forEach { (k, v) -> add(k, v.toString()) }
                            }.build()
                        }
                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount?:"")
                            .apply { specHeaders?.forEach { (k, v) -> addHeader(k, v) } }
                            .post(formBody)
                            .build()
                    }
                }
                HttpMethod.DELETE -> {
                    // A DELETE body accepts null params and then sends an empty form. specHeaders
                    // are not added here.
                    val formBody = if (isJsonParams) {
                        gson.toJson(params).toRequestBody(jsonMediaType)
                    } else {
                        FormBody.Builder().apply {
                            (params as Map<String, Any>?)?.forEach { (k, v) -> add(k, v.toString()) }
                        }.build()
                    }
                    Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization", currentAccount?:"")
                        .delete(formBody)
                        .build()
                }
            }

            // execute() blocks the calling thread, so callers run this on Dispatchers.IO.
            val response = client!!.newCall(request).execute()
            val responseStr = response.body?.string()
                ?: return Result.failure(Exception("响应为空"))

            val rawMap = gson.fromJson(responseStr, Map::class.java) as Map<String, Any>
            var data: Any? = rawMap

            // Gson reads JSON numbers inside an untyped Map as Double, so "code" is cast to Double
            // before toInt(). A missing or non-numeric code becomes -1 and goes to the error
            // branch.
            val code = (rawMap["code"] as? Double)?.toInt()?:-1

            if (200 == code) {
                // The callback receives the whole parsed response, before any path selection, and
                // only when code is 200.
                responseDataCallback?.invoke(data)

                // path 处理
                val jsonElement = if (path.isNotEmpty()) {
                    // Each "/"-separated key steps one level into nested maps. For "data/list" on
                    // {"code":200,"data":{"list":[]}} the result is []. A missing key gives null,
                    // and any further key then fails with "not an object".
                    path.split("/").forEach { key ->
                        data = if (data is Map<*, *>) {
                            (data as? Map<*, *>)?.get(key)
                        } else {
                            return Result.failure(Exception("路径 '$key' 不是对象"))
                        }
                    }
                    gson.toJson(data)
                } else {
                    gson.toJson(data)
                }

                // The selected value is written back to JSON and parsed again as T. This needs the
                // reified T, so the type arguments of a generic T are not kept. For
                // {"code":200,"data":5} with path "data", the value is read as 5.0 and then parsed
                // back as Int.
                val result: T? = gson.fromJson(jsonElement, T::class.java)
                Result.success(result)
            } else {
                val msg = if (rawMap["msg"] == null) {
                    "未知错误"
                } else {
                    rawMap["msg"] as String
                }

                //接口请求报错
                withContext(Dispatchers.Main) {
                    Toast.makeText(c_2.C(), msg, Toast.LENGTH_SHORT).show()
                    if(401 == code){
                        currentAccount = null
                        mmkv.remove(userKeyCacheKey)
                        emitEvent()
                    }
                }

                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * Same request building and response handling as sendRequest, but the selected value is
     * returned untyped.
     */
    suspend fun sendRawRequest(
        requestType: HttpMethod,
        baseUrl: String,
        url: String,
        params: Any?,
        specHeaders: Map<String, String>? = null,
        file: Uri? = null,
        fileNameKey: String? = "file",
        isJsonParams: Boolean = false,
        responseDataCallback: ((Any?) -> Unit)?,
        path: String,
    ): Result<Any?> {
        return try {
            Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
            val request = when (requestType) {
                HttpMethod.GET -> {
                    Request.Builder()
                        .url(buildUrl(baseUrl + url, params as Map<String, Any>))
                        .addHeader("authorization", currentAccount?:"")
                        .apply { specHeaders?.forEach { (k, v) -> addHeader(k, v) } }
                        .get()
                        .build()
                }
                HttpMethod.POST -> {
                    if (file != null) {
                        val urlMulti = "$baseUrl$url"
                        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        (params as Map<String, Any>?)?.forEach { (k, v) ->
                            builder.addFormDataPart(k, v.toString())
                        }
                        val (body, fileName2) = buildUploadPart(c_2.C(), file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")
                        builder.addFormDataPart(fileNameKey!!, fileName2, body)
                        println("fileName2 = $fileName2")

                        if (fileName2.endsWith(".apk")) {
                            val iconUri: File? = extractApkIcon(c_2.C(), file)
                            println("iconUri = $iconUri")
                            if (iconUri != null) {
                                val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                builder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                            }
                        } else if (!isImageFileName(fileName2)) {
                            val iconUri2: File = copyIconAssetToCache(c_2.C())
                            val iconBody = iconUri2.asRequestBody("image/png".toMediaTypeOrNull())
                            builder.addFormDataPart(fileNameKey, iconUri2.name, iconBody)
                        }
                        Request.Builder()
                            .url(urlMulti)
                            .addHeader("authorization", currentAccount?:"")
                            .post(builder.build())
                            .build()
                    } else {
                        val formBody = if (isJsonParams) {
                            gson.toJson(params).toRequestBody(jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                (params as Map<String, Any>).forEach { (k, v) -> add(k, v.toString()) }
                            }.build()
                        }
                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount?:"")
                            .apply { specHeaders?.forEach { (k, v) -> addHeader(k, v) } }
                            .post(formBody)
                            .build()
                    }
                }
                HttpMethod.DELETE -> {
                    val formBody = if (isJsonParams) {
                        gson.toJson(params).toRequestBody(jsonMediaType)
                    } else {
                        FormBody.Builder().apply {
                            (params as Map<String, Any>?)?.forEach { (k, v) -> add(k, v.toString()) }
                        }.build()
                    }
                    Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization", currentAccount?:"")
                        .delete(formBody)
                        .build()
                }
            }

            val response = client!!.newCall(request).execute()
            val responseStr = response.body?.string()
                ?: return Result.failure(Exception("响应为空"))

            val rawMap = gson.fromJson(responseStr, Map::class.java) as Map<String, Any>
            var data: Any? = rawMap

            val code = (rawMap["code"] as? Double)?.toInt()?:-1

            if (200 == code) {
                responseDataCallback?.invoke(data)

                // path 处理
                val jsonElement = if (path.isNotEmpty()) {
                    // Same path walk as sendRequest. An empty path keeps the whole response map.
                    path.split("/").forEach { key ->
                        data = if (data is Map<*, *>) {
                            (data as? Map<*, *>)?.get(key)
                        } else {
                            return Result.failure(Exception("路径 '$key' 不是对象"))
                        }
                    }
                    gson.toJson(data)
                } else {
                    gson.toJson(data)
                }

                // Parsing as Any gives Gson's untyped forms: maps, lists, Double, String, Boolean
                // or null.
                val result: Any? = gson.fromJson(jsonElement, Any::class.java)
                Result.success(result)
            } else {
                val msg = if (rawMap["msg"] == null) {
                    "未知错误"
                } else {
                    rawMap["msg"] as String
                }

                //接口请求报错
                withContext(Dispatchers.Main) {
                    Toast.makeText(c_2.C(), msg, Toast.LENGTH_SHORT).show()
                    if(401 == code){
                        currentAccount = null
                        mmkv.remove(userKeyCacheKey)
                        emitEvent()
                    }
                }

                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

}
