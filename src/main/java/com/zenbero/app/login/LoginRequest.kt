/*
 * Builds and sends one HTTP call for the login flow and hands the parsed reply to a
 * LoginPageModel. execute switches to the IO dispatcher and assembles an OkHttp request for GET,
 * POST (JSON, form or multipart with a file) or DELETE. It runs that request synchronously on the
 * shared ResourceUtils client and parses the body with Gson into a map. A reply whose code is 200
 * is walked down the slash-separated path and returned as the success value; any other code shows
 * a toast and, for 401, clears the stored account. Back on the caller's context, success goes to
 * model.handleLoginResult and failure turns the model's loading flag off.
 */
package com.zenbero.app.login

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.NNApplication
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.core.utils.ApiEnvConfig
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
 * Holds one request's settings; params feed the query string, JSON body, form fields or multipart
 * text parts depending on requestType, isJsonParams and fileUri. specHeaders is added to GET and
 * non-file POST requests only, and path selects which part of the reply reaches the model.
 */
class LoginRequest(private val baseUrl: String = ApiEnvConfig.baseUrl,
                   private val url: String = "login",
                   private val requestType: HttpMethod = HttpMethod.POST,
                   private val isJsonParams: Boolean = true,
                   private val params: Map<String, Any>,
                   private val fileUri: Uri? = null,
                   private val fileNameKey: String = "files",
                   private val specHeaders: Map<String, String>? = mapOf("channel" to "10006"),
                   private val path:String = "data" ,
                   private val responseDataCallback: ((Any) -> Unit)? = null,
                   private val model: LoginPageModel,
                   private val success: (Any) -> Unit, ){
        /**
         * Suspends until the call finishes. All network and parsing work runs inside
         * withContext(Dispatchers.IO), and every exception there becomes a Result.failure, so only
         * the model callbacks at the end run on the caller's dispatcher.
         */
        suspend fun execute() {
            val result = withContext(Dispatchers.IO) {
                try {
                    val mockHeaders = specHeaders
                    // 只记录是否存在 token，不输出其内容
                    Timber.v("老版请求中的token:${if (currentAccount == null) null else "***"}")
                    val request = when (requestType) {
                        HttpMethod.GET -> {
                            // GET sends no body; params are folded into the URL by
                            // ResourceUtils.buildUrl. The authorization header falls back to an
                            // empty string when no account is signed in.
                            val urlWithParams = ResourceUtils.buildUrl(baseUrl + url, params)
                            val builder = Request.Builder().url(urlWithParams)
                                .addHeader(
                                    "authorization",
                                    currentAccount ?: ""
                                )
                            mockHeaders?.forEach { (key, value) -> builder.addHeader(key, value) }
                            builder.get().build()
                        }


                        HttpMethod.POST -> {
                            // A file upload becomes a multipart form: each param is sent as a text
                            // part using toString, so nested values are not serialized as JSON,
                            // and the file follows under fileNameKey.
                            if (fileUri != null) {
                                val urlWithParams = baseUrl + url
                                val multipartBuilder =
                                    MultipartBody.Builder().setType(MultipartBody.FORM)
                                for ((key, value) in params) {
                                    multipartBuilder.addFormDataPart(key, value.toString())
                                }
                                // buildUploadPart returns the body and file name pair; a null
                                // result throws, which the catch below turns into a failure before
                                // any request is sent.
                                val fileInfo = ResourceUtils.buildUploadPart(
                                    ApiEnvConfig.appContext(),
                                    fileUri
                                )
                                    ?: throw IllegalArgumentException("无法读取Uri: $fileUri")
                                val (requestBody, fileName) = fileInfo
                                multipartBuilder.addFormDataPart(fileNameKey, fileName, requestBody)


                                println("fileName2 = $fileName")  // log输出fileName
                                // A second part is added under the same fileNameKey: an icon
                                // pulled from an APK, or, for files that are neither APKs nor
                                // images, a PNG copied from the app's assets. Image uploads get no
                                // extra part.
                                if (fileName.endsWith(".apk")) {
                                    val iconUri = ResourceUtils.extractApkIcon(
                                        ApiEnvConfig.appContext(),
                                        fileUri
                                    )
                                    println("iconUri = $iconUri")  // log输出iconUri
                                    // If no icon can be extracted, the APK is sent alone.
                                    if (iconUri != null) {
                                        val mediaType = "image/png".toMediaTypeOrNull()
                                        val iconBody = iconUri.asRequestBody(mediaType)
                                        multipartBuilder.addFormDataPart(
                                            fileNameKey,
                                            iconUri.name,
                                            iconBody
                                        )
                                    }
                                } else if (!ResourceUtils.isImageFileName(fileName)) {
                                    val file =
                                        ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val mediaType = "image/png".toMediaTypeOrNull()
                                    val mockIconBody = file.asRequestBody(mediaType)
                                    multipartBuilder.addFormDataPart(
                                        fileNameKey,
                                        file.name,
                                        mockIconBody
                                    )
                                }
                                // This multipart request carries only the authorization header;
                                // specHeaders is not applied here.
                                Request.Builder()
                                    .url(urlWithParams)
                                    .addHeader(
                                        "authorization",
                                        currentAccount ?: ""
                                    )
                                    .post(multipartBuilder.build())
                                    .build()
                            } else {
                                // With isJsonParams the whole map is Gson-encoded, e.g.
                                // mapOf("phone" to "123") becomes {"phone":"123"}; otherwise each
                                // entry becomes a url-encoded form field via toString.
                                val requestBody: RequestBody = if (isJsonParams) {
                                    ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                                } else {
                                    val formBuilder = FormBody.Builder()
                                    for ((key, value) in params)
                                        formBuilder.add(key, value.toString())
                                    formBuilder.build()
                                }
                                val builder = Request.Builder()
                                    .url(baseUrl + url)
                                    .addHeader("authorization", currentAccount ?: "")
                                mockHeaders?.forEach { (key, value) -> builder.addHeader(key, value) }
                                builder.post(requestBody).build()
                            }
                        }

                        HttpMethod.DELETE -> {
                            val requestBody: RequestBody = if (isJsonParams) {
                                ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                params.forEach { (key, value) ->
                                    formBuilder.add(key, value.toString())
                                }
                                formBuilder.build()
                            }
                            // DELETE sends a body built the same way as POST and, like the
                            // multipart branch, adds no specHeaders.
                            val builder = Request.Builder()
                                .url(baseUrl + url)
                                .addHeader("authorization", currentAccount ?: "")
                            builder
                                .delete(requestBody).build()
                        }
                    }
                    // execute blocks this IO thread until the reply arrives; if
                    // ResourceUtils.client is null the !! throws and the call ends as a failure.
                    val response = ResourceUtils.client!!.newCall(request).execute()
                    // 显式读取 body 内容
                    val responseBody = response.body?.string()
                        ?: return@withContext Result.failure(Exception("响应为空"))

                    // 使用 Gson 解析
                    val result = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                    // Gson reads untyped JSON numbers as Double, so {"code":200} arrives as 200.0
                    // and is converted to 200; a missing or non-numeric code becomes -1 and takes
                    // the error branch.
                    val code = (result["code"] as? Double)?.toInt() ?: -1
                    if (200 == code) {
                        // responseDataCallback receives the full reply map before path is applied.
                        responseDataCallback?.invoke(result)

                        // 📦 响应成功，尝试从 data 字段开始提取
                        val pathParts = if (path.isNotEmpty()) path.split("/") else listOf()
                        var targetData: Any? = result

                        // Each segment must land on an object: with path "data/user",
                        // {"data":{"user":{...}}} yields the user map, while a string under data
                        // fails on "user". An empty path returns the whole reply.
                        for (part in pathParts) {
                            if (targetData is Map<*, *>) {
                                targetData = (targetData as Map<String, Any?>)[part]
                            } else {
                                return@withContext Result.failure(Exception("路径 '$part' 不是对象"))
                            }
                        }

                        // 🔁 将 targetData 转成目标模型
                        val json = ResourceUtils.gson.toJson(targetData)
                        // Re-encoding and re-parsing through Gson yields a Map; if the path ended
                        // on a missing key, the value passed on is null.
                        return@withContext Result.success(ResourceUtils.gson.fromJson(json, Map::class.java) as Map<String, Any>?)
                    } else {
                        // A missing msg falls back to a fixed text that is both toasted and used
                        // as the failure message.
                        val msg = if (result["msg"] == null) "未知错误" else result["msg"] as String
                        // Toasts must be shown on the main thread, so the error toast and the
                        // session reset run on Dispatchers.Main.
                        withContext(Dispatchers.Main) {
                            // 在主线程中显示 Toast
                            if (NNApplication.debugMode) {
                                Toast.makeText(
                                    ApiEnvConfig.appContext(),
                                    msg,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT)
                                    .show()
                            }
                            // A 401 clears the in-memory account and its cached key in mmkv, then
                            // calls FlowEvents.emitEvent().
                            if (401 == code) {
                                currentAccount = null
                                mmkv.remove(userKeyCacheKey)
                                FlowEvents.emitEvent()
                            }
                        }
                        return@withContext Result.failure(Exception(msg))
                    }
                } catch (e: Exception) {
                    // ✅ 捕获网络异常、解析异常都统一处理
                    e.printStackTrace()
                    // Network, Uri, cast and parsing errors all end here, after the stack trace is
                    // printed.
                    return@withContext Result.failure(e)
                }

            }

            // Success passes the extracted map and the success callback to the model. Failure only
            // turns loading off: any toast for a non-200 code was already shown above, and
            // exceptions show none.
            if (result.isSuccess) {
                model.handleLoginResult(result.getOrThrow()!!, success)
            }
            if (result.isFailure) {
                model.setLoading(false)
            }
        }
    }
