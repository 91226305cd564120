/*
 * Requests a secure code for `model.mobile` with a GET and, if that request fails, sets the
 * model's countdown to 0 so that a running countdown stops. ApiRequestCall builds an OkHttp
 * request for GET, POST (form, JSON or multipart upload) or DELETE, runs it synchronously, and
 * parses the JSON body into a map. It returns either the value found along a slash-separated path
 * or a failure. When the body's code is not 200, ShowErrorToast shows the message on the main
 * thread and, on 401, clears the stored account. Exceptions raised inside invoke are returned as
 * Result.failure rather than thrown.
 */
package com.zenbero.app.personCenter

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
import java.net.HttpURLConnection

/**
 * Holds the edit model whose mobile number forms the request path and whose countdown is reset
 * when the request fails.
 */
class SecureCodeLoader(private val model: SafeCodeEditModel) {
    suspend fun load() {
        // The mobile number is joined straight into the path; the query params are empty.
        val url2 = "user/secureCode/" + model.mobile
        val baseUrl = ApiEnvConfig.baseUrl
        // invoke calls execute(), which blocks, so the call runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            ApiRequestCall(
                requestType = HttpMethod.GET,
                baseUrl = baseUrl,
                url = url2,
                params = emptyMap<String, Any?>(),
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = false,
                responseDataCallback = null,
                path = ""
            ).invoke()
        }
        // A successful result is ignored. On failure the countdown becomes 0, so the next tick
        // decrements it to -1 and does not reschedule.
        result.exceptionOrNull()?.let {
            model.countdown.value = 0
        }
    }

    /**
     * params must be a Map for GET, form and multipart bodies. path selects nested response data,
     * and responseDataCallback receives the whole response map when the code is 200.
     */
    class ApiRequestCall(

        private val requestType: HttpMethod,

        private val baseUrl: String,
        private val url: String,

        private val params: Any?,
        private val specHeaders: Map<String, String>?,
        private val file: Uri?,
        private val fileNameKey: String?,
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((Any?) -> Unit)?,
        private val path: String
    ) {
        suspend fun invoke() : Result<Any?>  {
            return try {
                Timber.v("老版请求中的token:" + (if (currentAccount != null) "***" else "null"))
                val requestBuilder: Request = when (requestType) {
                    HttpMethod.GET -> {
                        // Null or non-Map params throw at this cast, and the catch below returns
                        // that as a failure.
                        val encodedUrl = buildUrl((baseUrl + url), (params as Map<String, Any?>))
                        var builder = Request.Builder().url(encodedUrl).addHeader("authorization", currentAccount ?: "")
                        // OkHttp's addHeader appends rather than replaces, so an authorization
                        // entry in specHeaders adds a second header.
                        specHeaders?.forEach { (key, value) -> builder = builder.addHeader(key, value) }
                        builder.get().build()
                    }

                    HttpMethod.POST -> {
                        // A file switches POST to a multipart body; specHeaders are not added on
                        // this branch.
                        if (file != null) {
                            val url2 = baseUrl + url  // 动态拼接 URL
                            val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                            if (params != null) {
                                for ((key, value) in params as Map<String, Any>) {
                                    multipart.addFormDataPart(key, value.toString())
                                }
                            }
                            // buildUploadPart yields the file body and its name; null means the
                            // Uri could not be read, and the thrown exception becomes a failure
                            // result.
                            val built = buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            val part = built.first
                            val fileName2 = built.second

                            // The same fileNameKey is reused below for any icon part, so the
                            // server can receive two parts under one name.
                            multipart.addFormDataPart(fileNameKey!!, fileName2, part)
                            println("fileName2 = $fileName2")
                            // 判断fileName2以.apk结尾，如果是，则执行下面的代码
                            if (fileName2.endsWith(".apk")) {
                                // For an APK, an icon part is attached only when extractApkIcon
                                // finds one.
                                val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                if (iconUri != null) {
                                    val requestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    val fileName = iconUri.name
                                    multipart.addFormDataPart(fileNameKey, fileName, requestBody)
                                }
                            } else {
                                // A file that is neither an APK nor an image gets a bundled icon
                                // copied to cache; images are sent without an extra part.
                                if (!isImageFileName(fileName2)) {
                                    val iconUri = copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val requestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    val fileName = iconUri.name
                                    multipart.addFormDataPart(fileNameKey, fileName, requestBody)
                                }
                            }
                            val request = Request.Builder()
                                .url(url2)  // 用动态拼接的 URL
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipart.build())
                                .build()
                            request
                        } else {
                            // For JSON, Gson serializes params whatever its type; the form branch
                            // casts params to a Map without a null check.
                            val requestBody = if (isJsonParams) {
                                gson.toJson(params).toRequestBody(jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                for ((key, value) in params as Map<String, Any>) {
                                    formBuilder.add(key, value.toString())
                                }
                                formBuilder.build()
                            }
                            val url2 = baseUrl + url  // 动态拼接 URL
                            var builder = Request.Builder()
                                .url(url2)  // 用动态拼接的 URL
                                .addHeader("authorization", currentAccount ?: "")
                            specHeaders?.forEach { (key, value) -> builder = builder.addHeader(key, value) }
                            builder.post(requestBody).build()
                        }
                    }

                    HttpMethod.DELETE -> {
                        // DELETE always sends a body; form encoding with null params gives an
                        // empty form.
                        val requestBody = if (isJsonParams) {
                            gson.toJson(params).toRequestBody(jsonMediaType)
                        } else {
                            val formBuilder = FormBody.Builder()
                            if (params != null) {
                                for ((key, value) in params as Map<String, Any>) {
                                    formBuilder.add(key, value.toString())
                                }
                            }
                            formBuilder.build()
                        }
                        val url2 = baseUrl + url  // 动态拼接 URL
                        Request.Builder()
                            .url(url2)  // 用动态拼接的 URL
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(requestBody)
                            .build()
                    }
                }


                // client must be set before any call, since the `!!` throws otherwise and that
                // ends in the catch.
                val response = client!!.newCall(requestBuilder).execute()
                val responseBody = response.body?.string()


                if (responseBody != null) {
                    // Gson reads numbers in an untyped map as Doubles, hence the Double cast:
                    // 200.0 becomes 200, while a missing or non-numeric code becomes -1.
                    val responseMap = gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                    val code = (responseMap["code"] as? Double)?.toInt() ?: -1

                    // Success is judged by the body's code field, not by the HTTP status of the
                    // response.
                    if (HttpURLConnection.HTTP_OK == code) {
                        responseDataCallback?.invoke(responseMap)

                        // 根据path获取嵌套数据
                        var data: Any? = responseMap
                        // For example, "data/list" reads responseMap["data"]["list"]. A missing
                        // "data" gives null, and the "list" step then fails with the not-an-object
                        // message; a missing final key gives a null success.
                        if (path.isNotEmpty()) {
                            val pathParts = path.split("/")
                            for (part in pathParts) {
                                if (data is Map<*, *>) {
                                    data = data[part]
                                } else {
                                    return Result.failure(Exception("路径 '$part' 不是对象"))
                                }
                            }
                        }
                        // 解析data
                        val jsonElement = gson.toJson(data)
                        // toJson then fromJson(Any) turns the selected value back into Gson's
                        // default types (maps, lists, Doubles, strings), or null.
                        val formattedJson = jsonElement as String
                        return Result.success(
                            gson.fromJson(formattedJson, Any::class.java)
                        )
                    } else {
                        // When msg is present it must be a String; otherwise the cast throws and
                        // the catch returns that exception, with no toast shown.
                        val errorMessage = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
                        // A Toast needs the main thread, so this switches to Main before the
                        // failure is returned.
                        withContext(Dispatchers.Main){
                            ShowErrorToast(errorMessage,code).invoke()
                        }
                        return Result.failure(Exception(errorMessage))

                    }
                } else {
                    return Result.failure(Exception("响应为空"))
                }
            } catch (e: Exception) {
                // Network, parsing and cast errors all end here and are returned as failures
                // instead of being thrown.
                e.printStackTrace()
                Result.failure(e)
            }
        }

        /**
         * Shows msg through the application context. A 401 code also clears the logged-in state.
         */
        class ShowErrorToast(private val msg: String, private val code: Int) {
            suspend fun invoke() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT)
                    .show()

                if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                    // The in-memory account is cleared before the cached key is removed and the
                    // event is emitted, so listeners see currentAccount as null.
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }


            }

        }
    }
}
