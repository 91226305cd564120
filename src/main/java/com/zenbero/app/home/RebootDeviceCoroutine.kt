/*
 * Reboots the device whose id is held in model.pendingDeviceId by posting a JSON body to the
 * server's reboot endpoint, then reports the outcome once through the complete callback. run
 * builds the payload and calls sendRequest on the IO dispatcher. sendRequest builds a GET, POST
 * (multipart, JSON or form) or DELETE request that carries the current account as the
 * authorization header. It executes the request and turns the response envelope into a Result. A
 * non-200 code shows a toast on the main thread. A 401 also clears the stored account and emits a
 * FlowEvents event.
 */
package com.zenbero.app.home

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RebootDeviceCoroutine(
    private val model: DeviceControlModel,
    private val complete: (Boolean) -> Unit
) {
    suspend fun run() {
        // The single pending id is wrapped in a one-element list under instanceCode.
        val json = mapOf(
            "instanceCode" to listOf(model.pendingDeviceId)
        )
        // With file null and isJsonParams true, sendRequest takes the JSON POST branch, so the
        // "files" key and the null callback play no part here.
        val task = withContext(Dispatchers.IO) {
            sendRequest(
                HttpMethod.POST,
                ApiEnvConfig.getBaseUrl(),
                "third/server/reboot",
                json,
                null,
                null,
                "files",
                true,
                null,
            )
        }
        // A Result is either success or failure, so exactly one of these two branches calls
        // complete.
        if (task.isSuccess) {
            complete(true)
        }
        if (task.exceptionOrNull() != null) {
            complete(false)
        }
    }

    /**
     * Returns success with the response data, optionally narrowed by path, when the envelope's
     * code is 200. It returns failure for any other code, an empty body, a path that breaks, or
     * any thrown Exception, so errors never propagate to the caller.
     */
    private suspend fun sendRequest(
        requestType: HttpMethod,
        baseUrl: String,
        url: String,
        params: Map<String, Any>?,
        specHeaders: Map<String, String>?,
        file: Uri?,
        fileNameKey: String,
        isJsonParams: Boolean,
        responseDataCallback: ((Any?) -> Unit)?,
        path: String = ""
    ): Result<Any?> {
        return try {
            // Logs only whether a token is present, masking its value.
            Timber.v("老版请求中的token:" + (if (currentAccount != null) "***" else "null"))
            val request = when (requestType) {
                HttpMethod.GET -> {
                    val fullUrl = baseUrl + url
                    // GET needs a non-null params map. A null map throws here and comes back as a
                    // failure through the catch below.
                    val urlWithParams = buildUrl(fullUrl, params!!)
                    val requestBuilder = Request.Builder().url(urlWithParams)
                    requestBuilder.addHeader("authorization", currentAccount ?: "")
                    if (specHeaders != null) {
                        for ((k, v) in specHeaders) {
                            requestBuilder.addHeader(k, v)
                        }
                    }
                    requestBuilder.get()
                    requestBuilder.build()
                }

                HttpMethod.POST -> {
                    // A non-null file switches POST to a multipart body. Only the authorization
                    // header is set on this branch; specHeaders are not applied.
                    if (file != null) {
                        val fullUrl = baseUrl + url
                        val multipartBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        params?.forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value.toString())
                        }
                        // If the Uri cannot be read, the IllegalArgumentException is caught below
                        // and returned as a failure.
                        val (bodyPart, fileName) = buildUploadPart(ApiEnvConfig.appContext(), file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")
                        multipartBuilder.addFormDataPart(
                            fileNameKey,
                            fileName,
                            bodyPart
                        )
                        val fileName2 = fileName
                        println("fileName2 = $fileName2")
                        // An extra PNG icon part is added under the same fileNameKey. For an APK
                        // it is the extracted icon, and nothing is added if extraction returns
                        // null. For any other file that is not an image, it is a bundled asset
                        // icon. Image uploads get no extra part.
                        if (fileName2.endsWith(".apk")) {
                            val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            iconUri?.let {
                                val iconPart = it.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBuilder.addFormDataPart(fileNameKey, it.name, iconPart)
                            }
                        } else if (!isImageFileName(fileName2)) {
                            val iconAsset = copyIconAssetToCache(ApiEnvConfig.appContext())
                            val iconPart = iconAsset.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart(
                                fileNameKey,
                                iconAsset.name,
                                iconPart
                            )
                        }
                        val requestBuilder = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(multipartBuilder.build())
                        requestBuilder.build()
                    } else {
                        // JSON mode serializes params with Gson. Form mode needs params to be
                        // non-null.
                        val requestBody = if (isJsonParams) {
                            gson.toJson(params).toRequestBody(jsonMediaType)
                        } else {
                            val form = FormBody.Builder()
                            params!!.forEach { (key, value) ->
                                form.add(key, value.toString())
                            }
                            form.build()
                        }
                        val fullUrl = baseUrl + url
                        val requestBuilder = Request.Builder().url(fullUrl)

                        requestBuilder.addHeader("authorization", currentAccount ?: "")
                        if (specHeaders != null) {
                            for ((k, v) in specHeaders) {
                                requestBuilder.addHeader(k, v)
                            }
                        }
                        requestBuilder.post(requestBody)
                        requestBuilder.build()
                    }
                }

                // DELETE sends a JSON or form body and adds no specHeaders. In form mode a null
                // params map yields an empty form.
                HttpMethod.DELETE -> {
                    val requestBody = if (isJsonParams) {
                        gson.toJson(params).toRequestBody(jsonMediaType)
                    } else {
                        val form = FormBody.Builder()
                        params?.forEach { (key, value) ->
                            form.add(key, value.toString())
                        }
                        form.build()
                    }
                    val fullUrl = baseUrl + url
                    val requestBuilder = Request.Builder().url(fullUrl)
                    requestBuilder.addHeader("authorization", currentAccount ?: "")
                    requestBuilder.delete(requestBody)
                    requestBuilder.build()
                }
            }

            // execute blocks the calling thread, which is why run wraps the call in
            // Dispatchers.IO.
            val response = client!!.newCall(request).execute()
            val responseString = response.body?.string()
                ?: return Result.failure(Exception("响应为空"))

            // 1. 解析为 Map
            val rootMap = gson.fromJson(responseString, Map::class.java) as Map<String, Any>

            // 2. 获取 'code'
            val code = (rootMap["code"] as? Double)?.toInt() ?: -1

            // Gson reads untyped JSON numbers as Double, so code is read as a Double and
            // converted. A missing or non-numeric code becomes -1 and takes the error branch.
            if (200 == code) {
                // 成功
                var currentData: Any? = rootMap

                // 3. 执行回调
                responseDataCallback?.invoke(currentData)

                // Each "/"-separated segment indexes into the current map. For path "data/list"
                // the result is rootMap["data"]["list"]. A missing middle key yields null, which
                // fails on the next segment. A missing last key gives success(null). The chosen
                // value is then round-tripped through JSON into a plain Gson object tree.
                if (path.isNotEmpty()) {
                    // 4. 按路径导航
                    val parts = path.split("/")
                    for (part in parts) {
                        when (currentData) {
                            is Map<*, *> -> {
                                currentData = currentData[part]
                            }

                            else -> {
                                // 路径中断，无法继续导航
                                return Result.failure(Exception("路径 '$part' 不是对象"))
                            }
                        }
                    }
                }

                // 5. 将最终结果转换为 JSON 字符串
                val finalJson = gson.toJson(currentData)

                // 6. 将 JSON 字符串转回对象并返回
                return Result.success(gson.fromJson(finalJson, Any::class.java))

            } else {
                // Falls back to a default message when msg is absent. The toast must be shown on
                // the main thread, hence the context switch.
                val msg = if (rootMap["msg"] == null) "未知错误" else rootMap["msg"] as String
                withContext(Dispatchers.Main) {
                    showToast(msg, code)
                }
                Result.failure(Exception(msg))
            }


        } catch (e: Exception) {
            e.printStackTrace()
            // Any Exception becomes a failure Result, including network errors and JSON parse or
            // cast errors.
            Result.failure(e)

        }
    }

    private fun showToast(msg: String, code: Int) {
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT)
            .show()
        // On 401, the in-memory account and its cached key are cleared, and an event is emitted
        // for listeners.
        if (401 == code) {
            currentAccount = null
            mmkv.remove(userKeyCacheKey)
            FlowEvents.emitEvent()
        }
    }
}
