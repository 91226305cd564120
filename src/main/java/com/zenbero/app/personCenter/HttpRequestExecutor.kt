/*
 * Builds an OkHttp request from the method, params and optional file Uri, runs it synchronously on
 * the IO dispatcher, and parses the reply body as a JSON map. The numeric code field decides the
 * outcome. A code of 200 returns success with the data found at the optional slash-separated path.
 * Any other code shows the server msg as a toast and returns failure, and a 401 also clears the
 * stored login credential and emits a flow event. Every request sends the current account as the
 * authorization header, and exceptions are returned as failures instead of being thrown.
 */
package com.zenbero.app.personCenter

import com.zenbero.app.core.utils.ApiEnvConfig
import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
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

//responseDataCallback 在 真正response进行解析前执行该函数，并将responseData传入该函数。
//specHeaders 需要添加的自定义header
//否有自定义的header，默认 null
suspend fun httpRequestExecutor(
    requestType: HttpMethod,//请求方法
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>? = null,//目前只支持头信息map<String, String>
    fileUri: Uri? = null, // 可选的文件Uri
    fileNameKey: String? = "files", // 文件参数名称
    isJsonParams: Boolean,//true提交json_String, false提交表单格式
    responseDataCallback: ((Any?) -> Unit)? = null,
    path: String = ""
):
        Result<Any?> = withContext(Dispatchers.IO) {
    try {
        Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
        val request = when (requestType) {
            HttpMethod.GET -> {
                // A null or non-map params makes this cast throw, and the outer catch turns that
                // into a failure.
                Request.Builder()
                    .url(ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>))
                    .addHeader("authorization", currentAccount ?: "")
                    .let { builder ->
                        specHeaders?.forEach { (key, value) ->
                            builder.addHeader(key, value)
                        }
                        builder
                    }
                    .get()
                    .build()
            }

            HttpMethod.POST -> {
                // A file Uri selects a multipart upload whatever isJsonParams says. If the file
                // part cannot be built, the IllegalArgumentException below is caught and returned
                // as a failure.
                if (fileUri != null){
                    val fullUrl = baseUrl + url
                    val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    (params as Map<String, Any>?)?.forEach { (key, value) ->
                        requestBody.addFormDataPart(key, value.toString())
                    }
                    // 处理文件上传
                    ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), fileUri)
                        ?.let { (fileBody, fileName) ->
                            requestBody.addFormDataPart(fileNameKey!!, fileName, fileBody)
                            println("fileName2 = $fileName")
                            // 如果是apk文件解析出图标文件并上传
                            if (fileName.endsWith(".apk")) {
                                // 解析apk图标
                                val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), fileUri)
                                println("iconUri = $iconFile")
                                // The extracted apk icon goes into a second part under the same
                                // key as the file.
                                if (iconFile != null) {
                                    val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                    requestBody.addFormDataPart(fileNameKey, iconFile.name ,iconBody)
                                }

                            } else if (!ResourceUtils.isImageFileName(fileName)) {
                                // 非图片使用默认图标文件
                               val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                // Names that isImageFileName rejects get the default icon as an
                                // extra part under the same key, while accepted image names are
                                // sent alone.
                                val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBody.addFormDataPart(fileNameKey, iconFile.name ,iconBody)
                            }
                        } ?: throw IllegalArgumentException("无法读取Uri: $fileUri")

                    // Custom specHeaders are added only to GET and plain POST requests, not to
                    // this multipart one.
                    Request.Builder()
                        .url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(requestBody.build())
                        .build()
                }else {
                    // 处理普通请求（没有文件上传）
                    val requestBody = if (isJsonParams) {
                        // Gson serializes params of any type here, so a null params is sent as the
                        // JSON literal null.
                        ResourceUtils.gson.toJson(params)
                            .toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val builder = FormBody.Builder()
                        (params as Map<String, Any>).forEach { (key, value) ->
                            builder.add(key, value.toString())
                        }
                        builder.build()
                    }

                    val fullUrl = baseUrl + url
                Request.Builder()
                    .url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                    .let { builder ->
                        specHeaders?.forEach { (key, value) ->
                            builder.addHeader(key, value)
                        }
                        builder
                    }
                    .post(requestBody)
                    .build()
                }
            }
            HttpMethod.DELETE -> {
                val requestBody = if (isJsonParams) {
                    ResourceUtils.gson.toJson(params)
                        .toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    // A null params gives an empty form body, and DELETE requests carry no
                    // specHeaders.
                    val builder = FormBody.Builder()
                    (params as Map<String, Any>?)?.forEach { (key, value) ->
                        builder.add(key, value.toString())
                    }
                    builder.build()
                }
                val fullUrl = baseUrl + url
                Request.Builder()
                    .url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(requestBody)
                    .build()

            }
        }

        // Success is decided only by the code field inside the body, not by the HTTP status; a
        // null client throws here.
        val body = ResourceUtils.client!!.newCall(request).execute().body
        val response = if (body != null) body.string() else return@withContext Result.failure(Exception("响应为空"))
//返回数据实际结构
        val responseMap = ResourceUtils.gson.fromJson(response,  Map::class.java) as Map<String, Any>
//基础结构的code 接口状态码
        val responseCode = (responseMap["code"] as? Double)?.toInt() ?: -1
        // Gson reads untyped JSON numbers as Double, hence the cast: {"code":200} gives 200.0 and
        // then 200. A missing or non-numeric code becomes -1 and takes the error branch.
        if (200 == responseCode) {
            var currentData: Any? = responseMap
            // The callback sees the whole reply before the path lookup, so it runs even if the
            // path later fails.
            responseDataCallback?.invoke(responseMap)
            if (path.isNotEmpty()) {
                // For path "data/user" the loop walks responseMap["data"]["user"]. A missing key
                // yields null, which fails at the next key but succeeds as null on the last one.
                val pathList = path.split("/")
                pathList.forEach { key ->
                    // 当前层不是对象时无法继续向下取值
                    val currentMap = currentData as? Map<*, *>
                        ?: return@withContext Result.failure(
                            Exception(
                                "路径 '$key' 不是对象"
                            )
                        )
                    currentData = currentMap[key]
                }
            }
            // Round-tripping through JSON returns a fresh tree of Gson maps, lists and Doubles. A
            // null result serializes to "null" and comes back as null.
            return@withContext Result.success(ResourceUtils.gson.fromJson(ResourceUtils.gson.toJson(currentData), Any::class.java))
        } else {
            // 根据响应码显示错误提示
            val message: String = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
            // A non-string msg makes the cast above throw, which ends in the catch as a failure.
            withContext(Dispatchers.Main) {
                Toast.makeText(ApiEnvConfig.appContext(), message, Toast.LENGTH_SHORT).show()
                // The credential is cleared from memory and storage before the event is emitted,
                // so listeners see the logged-out state.
                if (401 == responseCode) {
                    // 401 时清除登录凭证
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
            return@withContext Result.failure(Exception(message))
        }
    } catch (e: Exception) {
        // Network, parse and cast errors all end here as failures.
        e.printStackTrace()
        return@withContext Result.failure(e)
    }
}
