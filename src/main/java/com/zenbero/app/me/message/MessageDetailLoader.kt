/*
 * Fetches one message's detail by its id and stores the decoded payload in the model. load()
 * builds a request on the IO dispatcher from fixed local settings (GET, no extra headers, no file,
 * path "data") and runs it synchronously through the shared OkHttp client. The JSON reply becomes
 * a Result. A reply with code 200 is narrowed to its "data" object and written to model.details.
 * Any other code shows a toast on the main thread, and caught exceptions become failures, so the
 * model is unchanged whenever a load fails.
 */
package com.zenbero.app.me.message

import android.net.Uri
import android.widget.Toast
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
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One loader serves one MessageDetailModel, whose messageId is read again on each load() call.
 */
class MessageDetailLoader(private val model: MessageDetailModel) {

    /**
     * Must be called from a coroutine; each call sends a new request, so calling it again
     * refreshes the details.
     */
    suspend fun load() {
        // Id 42 gives "message/get/42"; the id is joined as-is, with no URL encoding.
        val finalUrl = "message/get/" + model.messageId
        // An empty map, so the GET URL carries no query parameters beyond the path.
        val reformatParams: Any? = emptyMap<String, Any>()
        // Read once per call, so a change of environment applies from the next load().
        val host = ApiEnvConfig.getBaseUrl()
        val requestType = HttpMethod.GET
        val specHeaders: Map<String, String>? = null
        val uri: Uri? = null
        val fileNameKey: String? = "files"
        val isJsonParams = false
        val responseDataCallback: ((Any) -> Unit)? = null
        // Slash-separated path into the reply: "data" selects resultMap["data"], and "a/b" would
        // go down two levels.
        val keyString = "data"

        // Network and JSON work run on the IO dispatcher; the block's value is the Result handed
        // to onSuccess below.
        withContext<Result<Map<String, Any>>>(Dispatchers.IO) {
            try {
                val fullUrl = host + finalUrl

                // 只记录是否存在token，不输出token本身
                Timber.v("老版请求中的token:" + (if (currentAccount.isNullOrEmpty()) currentAccount else "***"))
                // 构建HTTP请求（根据请求类型选择处理方式）
                val request = when (requestType) {
                    // buildUrl merges the params into the URL; the authorization header is sent
                    // empty when no account is stored.
                    HttpMethod.GET -> {
                        val urlWithParams =
                            ResourceUtils.buildUrl(fullUrl, reformatParams as Map<String, Any>)
                        Request.Builder().url(urlWithParams)
                            .addHeader("authorization", currentAccount ?: "")
                            .also { builder ->
                                specHeaders?.forEach { (k, v) -> builder.addHeader(k, v) }
                            }
                            .get()
                            .build()
                    }

                    // With a Uri, the POST is multipart. It holds the form fields and the file
                    // under fileNameKey. It adds the APK's own icon for ".apk" files, a bundled
                    // icon for other non-image files, and no icon for images.
                    HttpMethod.POST -> {
                        if (uri != null) {
                            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            if (reformatParams != null) {
                                (reformatParams as Map<String, Any>).forEach { (k, v) ->
                                    builder.addFormDataPart(k, v.toString())
                                }
                            }
                            // An unreadable Uri throws here, and the catch below turns it into a
                            // failure.
                            val (fileBody, filename) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), uri)
                                ?: throw IllegalArgumentException("无法读取Uri: $uri")
                            builder.addFormDataPart(
                                fileNameKey!!,
                                filename,
                                fileBody
                            )
                            println("fileName2 = $filename")
                            if (filename.endsWith(".apk")) {
                                val icon = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), uri)
                                println("iconUri = $icon")
                                if (icon != null) {
                                    // 生成 multipart
                                    val imgPart = icon.asRequestBody("image/png".toMediaTypeOrNull())
                                    builder.addFormDataPart(fileNameKey, icon.name, imgPart)
                                }
                            } else if (!ResourceUtils.isImageFileName(filename)) {
                                val icon = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val imgPart = icon.asRequestBody("image/png".toMediaTypeOrNull())
                                builder.addFormDataPart(fileNameKey, icon.name, imgPart)
                            }
                            val reformatParamsBody = builder.build()
                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(reformatParamsBody)
                                .build()
                        } else {
                            // Without a Uri, isJsonParams decides whether params go as one JSON
                            // string or as url-encoded form fields.
                            val body: RequestBody
                            if (isJsonParams) {
                                // JSON 格式提交
                                val bodyString = ResourceUtils.gson.toJson(reformatParams)
                                body = bodyString.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                // 表单格式提交
                                val formBuilder = FormBody.Builder()
                                (reformatParams as Map<String, Any>).forEach { (k, v) ->
                                    formBuilder.add(k, v.toString())
                                }
                                body = formBuilder.build()
                            }

                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .also { rb ->
                                    specHeaders?.forEach { (k, v) -> rb.addHeader(k, v) }
                                }
                                .post(body)
                                .build()
                        }
                    }

                    // DELETE builds its body like a plain POST but adds none of specHeaders.
                    HttpMethod.DELETE -> {
                        val body: RequestBody
                        if (isJsonParams) {
                            // JSON 格式提交
                            val bodyString = ResourceUtils.gson.toJson(reformatParams)
                            body = bodyString.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // 表单格式提交
                            val formBuilder = FormBody.Builder()
                            if (reformatParams != null) {
                                (reformatParams as Map<String, Any>).forEach { (k, v) ->
                                    formBuilder.add(k, v.toString())
                                }
                            }
                            body = formBuilder.build()
                        }

                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body)
                            .build()
                    }
                }


                // execute() blocks the IO thread until the reply arrives; network errors throw
                // into the catch.
                val response =
                    ResourceUtils.client!!.newCall(request)
                        .execute()
                // string() reads the whole body; a missing body gives a failure without any
                // parsing.
                val string = response.body?.string()
                    ?: return@withContext Result.failure(Exception("响应为空"))

                val resultMap = ResourceUtils.gson.fromJson(string, Map::class.java) as Map<String, Any>
                var responseData: Any? = resultMap
                // Gson decodes numbers in a generic map as Double: {"code":200} yields 200.0 and
                // then 200. A missing or non-numeric code yields -1 and takes the error branch.
                val code = (resultMap["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    responseDataCallback?.invoke(resultMap)

                    // Walks keyString one segment at a time. With "data",
                    // {"code":200,"data":{"title":"x"}} leaves responseData = {"title":"x"}. If a
                    // segment is reached through a non-map value, the call returns a failure.
                    val json = if (keyString.isNotEmpty()) {
                        // 遍历指定路径的每一级 key
                        keyString.split("/").forEach { key ->
                            responseData = when (val current = responseData) {
                                is Map<*, *> -> current[key]
                                else -> return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }
                        ResourceUtils.gson.toJson(responseData)
                    } else {
                        ResourceUtils.gson.toJson(responseData)
                    }
                    // The selected value is serialized and parsed back into a Map<String, Any>. A
                    // value that is not a JSON object throws here, and the catch turns that into a
                    // failure.
                    Result.success(ResourceUtils.gson.fromJson(json, Map::class.java) as Map<String, Any>)
                } else {
                    // 服务器返回错误，使用服务器提供的错误信息
                    val errorMessage =
                        if (resultMap["msg"] == null) "未知错误" else resultMap["msg"] as String
                    // A Toast must be shown on the main thread; the IO block resumes once this
                    // inner block finishes.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            ApiEnvConfig.appContext(),
                            errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                        // On 401 the stored account and its cached key are cleared and a FlowEvents
                        // event is emitted, so later requests send an empty authorization header.
                        if (401 == code) {
                            currentAccount = null
                            mmkv.remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }
                    // Every non-200 code ends as a failure carrying the server's msg or the
                    // fallback text.
                    Result.failure(Exception(errorMessage))
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Parse, cast and network exceptions end here as failures instead of reaching the
                // caller.
                Result.failure(e)
            }

        }.onSuccess {
            // Runs on the caller's context after withContext returns. Only a success writes
            // details, so a failed load keeps the previous value.
            model.details.value = it
        }
    }
}
