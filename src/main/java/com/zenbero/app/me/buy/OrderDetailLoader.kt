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
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object OrderDetailLoader {

    suspend fun load(viewModel: PaymentOrderModel, orderId: String) {
        // payType takes the order id before the request runs, so it stays set even if the request
        // fails.
        viewModel.payType = orderId
        // GET with no query parameters and no file. The path "data" makes the result the
        // response's "data" object rather than the whole envelope.
        val response = ApiRequestCoroutine.request(
            HttpMethod.GET,
            ApiEnvConfig.getBaseUrl(),
            "order/detail/$orderId",
            emptyMap<String, Any>(),
            null,
            null,
            "files",
            false,
            null,
            "data"
        )
        // On failure resultMap keeps its previous value. For a non-200 code, request has already
        // shown the error toast.
        if (response.isSuccess) viewModel.resultMap.value = response.getOrNull()
    }
    /**
     * 发起网络请求的协程工具类
     */
    object ApiRequestCoroutine {
        /**
         * Runs on the IO dispatcher and never throws. Every exception comes back as
         * Result.failure, as do an empty body, a non-200 code, or a path step through a
         * non-object.
         */
        suspend fun request(
            requestType: HttpMethod,
            baseUrl: String,
            url: String,
            params: Any?,
            specHeaders: Map<String, String>?,
            file: Uri?,
            fileNameKey: String?,
            isJsonParams: Boolean,
            responseDataCallback: ((Any?) -> Unit)?,
            path: String
        ): Result<Map<String, Any?>?> = withContext(Dispatchers.IO) {
            try {
                // 不在日志中输出 token 的值
                Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        // GET requires params to be a Map. Anything else throws
                        // ClassCastException, which is caught below and returned as failure.
                        val fullUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "").apply {
                                specHeaders?.forEach { (key, value) ->
                                    addHeader(key, value)
                                }
                            }
                            .get()
                            .build()
                    }

                    HttpMethod.POST -> {
                        if (file != null) {
                            val fullUrl = baseUrl + url
                            val multipartBodyBuilder = okhttp3.MultipartBody.Builder()
                                .setType(okhttp3.MultipartBody.FORM)
                            // 添加普通参数
                            params?.let {
                                it as Map<String, Any>
                                it.forEach { (key, value) ->

                                    multipartBodyBuilder.addFormDataPart(key, value.toString())
                                }
                            }
                            // An unreadable Uri becomes an IllegalArgumentException and ends as
                            // Result.failure.
                            val uploadPart = ResourceUtils.buildUploadPart(c_2.C(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            val requestFile = uploadPart.first
                            val fileName2 = uploadPart.second
                            // fileNameKey must be non-null whenever a file is given, otherwise
                            // this throws.
                            multipartBodyBuilder.addFormDataPart(
                                fileNameKey!!,
                                fileName2,
                                requestFile
                            )
                            println("fileName2 = $fileName2")
                            // A second part is added under the same key. An .apk gets its
                            // extracted icon if one is found, any other non-image gets the cached
                            // asset icon, and images get nothing extra.
                            when {
                                fileName2.endsWith(".apk") -> {
                                    val iconFile = ResourceUtils.extractApkIcon(c_2.C(), file)
                                    println("iconUri = $iconFile")
                                    if (iconFile != null) {
                                        multipartBodyBuilder.addFormDataPart(
                                            fileNameKey,
                                            iconFile.name,
                                            iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                        )
                                    }
                                }

                                !ResourceUtils.isImageFileName(fileName2) -> {
                                    ResourceUtils.copyIconAssetToCache(c_2.C()).let { iconFile ->
                                        multipartBodyBuilder.addFormDataPart(
                                            fileNameKey,
                                            iconFile.name,
                                            iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                        )
                                    }
                                }
                            }
                            val multipartBody = multipartBodyBuilder.build()

                            val request1 = Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBody)
                                .build()
                            request1
                        } else {
                            // With isJsonParams, any params value is serialized as JSON. The form
                            // branch instead requires a non-null Map.
                            val body = if (isJsonParams) {
                                ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBody = okhttp3.FormBody.Builder()
                                (params as Map<String, Any>).forEach { (k, v) ->
                                    formBody.add(k, v.toString())
                                }
                                formBody.build()
                            }
                            Request.Builder()
                                .url(baseUrl + url)
                                .addHeader("authorization", currentAccount ?: "").apply {
                                    specHeaders?.forEach { (key, value) ->
                                        addHeader(key, value)
                                    }
                                }
                                .post(body)
                                .build()
                        }
                    }

                    HttpMethod.DELETE -> {
                        val body = if (isJsonParams) {
                            ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBody = okhttp3.FormBody.Builder()
                            // Unlike POST, DELETE accepts null params and sends an empty form
                            // body.
                            params?.let {
                                (it as Map<String, Any>).forEach { (k, v) ->
                                    formBody.add(k, v.toString())
                                }
                            }
                            formBody.build()
                        }
                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body)
                            .build()
                    }
                }
                var response = ResourceUtils.client!!.newCall(request).execute()
                // The body is read here while still on the IO dispatcher. A null body returns
                // failure.
                val bodyStr = response.body?.string()  // 在 IO 线程中读取
                    ?: return@withContext Result.failure(Exception("响应为空"))
                val responseData = ResourceUtils.gson.fromJson(bodyStr, Map::class.java) as Map<String, Any>
                var dataValue: Any? = responseData
                // Gson parses untyped JSON numbers as Double, so a code of 200 arrives as 200.0. A
                // missing or non-numeric code becomes -1 and takes the error branch.
                val code = (responseData["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    responseDataCallback?.invoke(responseData)
                    // Path segments are split on "/". For example, "data/list" reads
                    // responseData["data"]["list"]. A missing key yields null, which round-trips
                    // to Result.success(null).
                    var json = if (path.isNotEmpty()) {
                        val parts = path.split("/")
                        for (part in parts) {
                            if (dataValue is Map<*, *>) {
                                dataValue = dataValue[part]
                            } else return@withContext Result.failure(Exception("路径 '$part' 不是对象"))
                        }
                        // The value is serialized and re-parsed as a Map. If it is not a JSON
                        // object, such as a list, parsing throws and the catch turns it into
                        // failure.
                        ResourceUtils.gson.toJson(dataValue)
                    } else ResourceUtils.gson.toJson(dataValue)
                    return@withContext Result.success(
                        ResourceUtils.gson.fromJson(json, Map::class.java) as Map<String, Any?>?
                    )
                } else {
                    // A present msg must be a String. A null msg becomes the fallback text.
                    val msg = if (responseData["msg"] == null) "未知错误" else responseData["msg"] as String
                    ErrorToastCoroutine.show(msg, code)
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }

        object ErrorToastCoroutine {
            /**
             * Switches to the main dispatcher to show the toast. Code 401 also clears the current
             * account, removes the cached user key and emits a flow event.
             */
            suspend fun show(msg: String, code: Int) = withContext(Dispatchers.Main) {
                Toast.makeText(c_2.C(), msg, Toast.LENGTH_SHORT).show()
                if (401 == code) {
                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }

}
