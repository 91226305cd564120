/*
 * Sends a secure-code change and calls complete on success, using a shared helper that builds
 * OkHttp POST, GET or DELETE requests. updateSecureCode packs the phone, SMS code and both new
 * passwords into a map and runs apiRequest on the IO dispatcher, because that call blocks.
 * apiRequest takes the authorization header from the shared currentAccount, parses the reply as a
 * JSON map and treats a body code of 200 as success, optionally walking a slash-separated path
 * into the data. Every failure returns Result.failure; a non-200 code or an exception also shows a
 * toast on the main thread, and code 401 clears the stored token.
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
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import java.net.HttpURLConnection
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
 * 修改安全码
 */
suspend fun SafeCodeEditModel.updateSecureCode(
    code: String,
    pwd: String,
    pwd2: String,
    complete: () -> Unit
) {

    // The keys are the server's field names and mobile comes from the receiver model; since
    // isJsonParams defaults to true, gson sends this map as the JSON body.
    val param = mapOf(
        "phone" to mobile,
        "phoneCode" to code,
        "newPassword" to pwd,
        "confirmNewPassword" to pwd2
    )

    // The base URL is read before the thread switch, and the request URL is the plain
    // concatenation of this base and the relative path.
    val baseUrl = ApiEnvConfig.getBaseUrl()

    // execute() inside apiRequest blocks, so the whole call runs on IO; the let block below
    // resumes on the caller's context.
    withContext(Dispatchers.IO) {
        apiRequest(
            HttpMethod.POST,
            baseUrl,
            "user/updateSecureCode",
            param
        )
    }.let { result ->
        if (result.isSuccess) {
            // 处理成功逻辑
            d_2.b0("修改成功")
            // Runs only on success. A non-200 business code or an exception was already toasted
            // inside apiRequest.
            complete()
        }
    }
}


/**
 * 老版api基础请求方法
 */
private suspend fun apiRequest(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any? = null,
    specHeaders: Map<String, String>? = null,
    file: Uri? = null,
    fileNameKey: String = "files",
    isJsonParams: Boolean = true,
    responseDataCallback: ((data: Any?) -> Unit?)? = null,
    path: String = ""
): Result<Any?> {
    try {
        // Logs only whether a token exists, never its value.
        Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
        val request = when (requestType) {
            HttpMethod.POST -> {
                // A file switches POST to multipart/form-data; each param value is sent through
                // toString().
                if (file != null) {
                    // multipart/form-data
                    val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

                    // 添加普通参数
                    params?.let {
                        val paramMap = params as Map<String, Any>
                        paramMap.forEach { (key, value) ->
                            multipartBodyBuilder.addFormDataPart(key, value.toString())
                        }
                    }


                    // 读取Uri生成文件请求体
                    val result = buildUploadPart(ApiEnvConfig.appContext(), file)
                    // 添加文件
                    val (filePart, fileName2) = result
                        ?: throw IllegalArgumentException("无法读取Uri: $file")
                    // buildUploadPart supplies the body and file name; a null result has already
                    // thrown above and ends in the catch block.
                    multipartBodyBuilder.addFormDataPart(fileNameKey, fileName2, filePart)
                    println("fileName2 = $fileName2")

                    // 如果文件是apk则要取出图标上传
                    if (fileName2.endsWith(".apk")) {
                        // For an APK, the extracted icon is added as a second part under the same
                        // form key; if extraction returns null, only the APK is sent.
                        val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)

                        println("iconUri = ${iconUri}")

                        if (iconUri != null) {
                            val iconPart =
                                iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBodyBuilder.addFormDataPart(
                                fileNameKey,
                                iconUri.name,
                                iconPart
                            )
                        }
                        // 否则判断该文件是否为图片,不是的话上传默认图标
                    } else if (!isImageFileName(fileName2)) {
                        // Files that are neither APKs nor images get a bundled icon copied to
                        // cache, so the server receives two parts named fileNameKey.
                        val iconFile = copyIconAssetToCache(ApiEnvConfig.appContext())
                        val iconPart =
                            iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                        multipartBodyBuilder.addFormDataPart(
                            fileNameKey,
                            iconFile.name,
                            iconPart
                        )
                    }


                    // In the multipart branch specHeaders are not added; the authorization header
                    // is empty when no account is set.
                    Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(multipartBodyBuilder.build())
                        .build()
                } else {
                    // application/json or application/x-www-form-urlencoded
                    val requestBody = if (isJsonParams) {
                        // JSON请求体
                        gson.toJson(params).toRequestBody(jsonMediaType)
                    } else {
                        // 表单请求体
                        val formBodyBuilder = FormBody.Builder()
                        // In form mode params must be a non-null Map, otherwise the cast throws
                        // into the catch block.
                        val paramMap = params as Map<String, Any>
                        paramMap.forEach { (key, value) ->
                            formBodyBuilder.add(key, value.toString())
                        }
                        formBodyBuilder.build()
                    }

                    // 构建POST请求
                    val builder =
                        Request.Builder().url(baseUrl + url).addHeader(
                            "authorization", currentAccount ?: ""
                        )
                    // 添加请求头
                    specHeaders?.let {
                        for ((key, value) in specHeaders) {
                            builder.addHeader(key, value)
                        }
                    }

                    // Headers from specHeaders are added after authorization, so both can be
                    // present.
                    builder.post(requestBody).build()
                }
            }

            // GET sends no body; params must be a Map, and buildUrl appends its entries to the
            // URL.
            HttpMethod.GET -> {
                // 构建GET请求的URL带参数
                val urlWithParams = buildUrl(baseUrl + url, params as Map<String, Any>)

                val builder =
                    Request.Builder().url(urlWithParams).addHeader(
                        "authorization", currentAccount ?: ""
                    )
                // 添加请求头
                specHeaders?.let {
                    for ((key, value) in specHeaders) {
                        builder.addHeader(key, value)
                    }
                }
                builder.get().build()
            }

            // DELETE carries a body like POST; in form mode null params produce an empty form.
            HttpMethod.DELETE -> {
                // 构建DELETE请求体
                val requestBody = if (isJsonParams) {
                    // JSON请求体
                    gson.toJson(params).toRequestBody(jsonMediaType)
                } else {
                    // 表单请求体
                    val formBodyBuilder = FormBody.Builder()
                    params?.let {
                        val paramMap = params as Map<String, Any>
                        paramMap.forEach { (key, value) ->
                            formBodyBuilder.add(key, value.toString())
                        }
                    }
                    formBodyBuilder.build()
                }

                Request.Builder()
                    .url(baseUrl + url)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(requestBody)
                    .build()
            }
        }

        // The shared client must be set before any request; execute() blocks until the response
        // arrives.
        val response = client!!.newCall(request).execute()
        // The body is read once as a string; a null body becomes a failure below with no toast.
        val jsonData = response.body?.string()

        return if (jsonData != null) {
            // 转换为jsonObject
            val jsonObject = gson.fromJson(jsonData, Map::class.java) as Map<String, Any>

            // 判断请求是否成功
            val success = jsonObject["code"] as? Double
            // Gson parses JSON numbers as Double, so the code is read as Double and truncated; a
            // missing or non-numeric code becomes -1 and counts as failure.
            val successCode = success?.toInt() ?: -1
            // Success depends on the code in the body, not on the HTTP status: a body with code
            // 200.0 succeeds, while code 401 takes the else branch.
            if (HttpURLConnection.HTTP_OK == successCode) {

                // The callback receives the full parsed map before any path extraction.
                responseDataCallback?.invoke(jsonObject)

                // 获取响应数据体,处理响应参数为复杂结构通过path传递路径关系
                var currentObj: Any? = jsonObject

                // The selected value is serialized and parsed back as Any, which yields plain
                // maps, lists, strings and doubles.
                var jsonString: String

                // For example, "data/list" returns jsonObject["data"]["list"]; a missing final key
                // returns null, and a non-map value before the last key fails with no toast.
                if (path.isNotEmpty()) {
                    // 通过路径提取逻辑
                    val keys = path.split("/") // 分割路径，支持嵌套结构，如 "response/list"
                    for (key in keys) {
                        if (currentObj is Map<*, *>) {
                            currentObj = currentObj[key]
                        } else {
                            return Result.failure(Exception("路径 '$key' 不是对象"))
                        }
                    }

                    // 将当前对象序列化为 JSON 字符串
                    jsonString = gson.toJson(currentObj)
                } else {
                    // 默认逻辑：序列化整个响应
                    jsonString = gson.toJson(jsonObject)
                }

                // 反序列化并返回
                return Result.success(gson.fromJson(jsonString, Any::class.java))
            } else {
                // When msg is missing a generic text is used; a msg that is not a string throws
                // and ends in the catch block.
                var errorMsg = if (jsonObject["msg"] == null) "未知错误" else jsonObject.get("msg") as String
                // 如果是401则清除token
                withContext(Dispatchers.Main){
                    // Toasts must run on the main thread, so this leaves IO; the code is passed
                    // along so that 401 can clear the session.
                    showErrorToast(errorMsg, successCode)
                }
                return Result.failure(Exception(errorMsg))
            }
        } else {
            Result.failure(Exception("响应为空"))
        }
    } catch (e: Exception) {
        // Network, parse and cast errors all end here as a failure, with a toast.
        e.printStackTrace()
        // Every exception shows a generic toast with code -1, so a thrown error never clears the
        // session.
        withContext(Dispatchers.Main) {
            showErrorToast("请求失败", -1)
        }
        return Result.failure(e)
    }
}

/**
 * 统一的错误处理和 Toast 显示函数
 */
private fun showErrorToast(msg: String, code: Int) {
    // Every error shows msg; only code 401 also clears the token.
    Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
    // 401处理
    if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
        // 清除token
        currentAccount = null
        // The in-memory and persisted tokens are both cleared, so later requests send an empty
        // authorization header.
        mmkv.remove(userKeyCacheKey)
        FlowEvents.emitEvent()
    }
}
