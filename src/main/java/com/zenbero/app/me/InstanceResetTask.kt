/*
 * Asks the server to reset a list of instances and reports the outcome to a callback. The outer
 * run() wraps the list as a JSON body and hands it to the nested ApiRequest on the IO dispatcher.
 * ApiRequest builds an OkHttp request of type GET, POST (JSON, form or multipart with a file) or
 * DELETE, executes it, and unwraps the JSON response envelope into a Result. When the envelope
 * code is not 200, it switches to the main thread and runs ErrorToastLogout. That class shows the
 * message, and on 401 it clears the stored account.
 */
package com.zenbero.app.me

import android.net.Uri
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
任务，重置实例
 */
class InstanceResetTask(
    private val list: List<String>,
    private val complete: (Onlyme: Boolean) -> Unit) {

    /**
     * Suspends while the blocking network call runs on Dispatchers.IO; the complete callback is
     * then invoked on the caller's own context after withContext returns.
     */
    suspend fun run() {

        // Because isJsonParams is true below, this map is serialised by Gson, so the body looks
        // like {"instanceCode":["a","b"]}.
        val map = mapOf("instanceCode" to list)

        val baseUrl = ApiEnvConfig.getBaseUrl()

        val result = withContext(Dispatchers.IO) {
            ApiRequest(
                requestType = HttpMethod.POST,
                baseUrl = baseUrl,
                url = "third/server/reset",
                params = map,
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = true,
                responseDataCallback = null,
                path = ""
            ).run()
        }

        // A Result is either success or failure, and failure always carries a throwable, so
        // exactly one of the two invocations runs.
        if (result.isSuccess){
            complete.invoke(true)
        }

        if (result.exceptionOrNull() != null){
            complete.invoke(false)
        }

    }

    /**
     * Holds one request's settings; path is a slash-separated key path into the response, and an
     * empty path returns the whole envelope.
     */
    class ApiRequest(
        val requestType: HttpMethod,
        val baseUrl: String,
        val url: String,
        val params: Any? = null,
        val specHeaders: Map<String, String>? = null,

        val file: Uri?,
        val fileNameKey: String?,
        val isJsonParams: Boolean,
        val responseDataCallback: ((response: Any?) -> Unit)? = null,
        val path: String
    ) {
        @WorkerThread
        suspend fun run(): Result<Any?> {

            try {
                // Logs only a mask that shows whether a token exists, never the token itself.
                Timber.v("老版请求中的token:" + if (currentAccount.isNullOrEmpty()) "" else "***")
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        // GET 请求逻辑 (通常不需要文件上传)
                        @Suppress("UNCHECKED_CAST")
                        val finalUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                        // Here params is cast to a non-null Map, so null params throw inside the
                        // try and come back as a failure Result.
                        val requestBuilder = Request.Builder()
                            .url(finalUrl)
                            .addHeader("authorization", currentAccount ?: "")
                        specHeaders?.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
                        requestBuilder.get().build()
                    }
                    HttpMethod.POST -> {
                        // POST 请求逻辑
                        if (file != null) {

                            // A file switches POST to multipart form data, even when isJsonParams
                            // is set.
                            val u = baseUrl + url

                            val multipartBuilder = okhttp3.MultipartBody.Builder()
                                .setType(okhttp3.MultipartBody.FORM)


                            // The nullable cast lets params be null here, in which case only file
                            // parts are added.
                            @Suppress("UNCHECKED_CAST")
                            (params as Map<String, Any>?)?.forEach { (key, value) ->
                                multipartBuilder.addFormDataPart(key, value.toString())
                            }

                            // 拿到文件的body
                            val (body,fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file!!)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")

                            // A null fileNameKey throws here and is turned into a failure by the
                            // outer catch.
                            multipartBuilder.addFormDataPart(fileNameKey!!, fileName, body)

                            println("fileName2 = $fileName")

                            // APK uploads get a second part with the extracted icon under the same
                            // field name, so the server receives two parts with one key.
                            if(fileName.endsWith(".apk")){

                                val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)

                                println("iconUri = $iconUri")

                                if(iconUri  != null) {
                                    val body = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart(fileNameKey!!, iconUri.name, body)
                                }

                            }else if(!ResourceUtils.isImageFileName(fileName)) {

                                // Files that are neither APKs nor images get a bundled icon copied
                                // from assets as their extra PNG part; image files get no extra
                                // part.
                                val icon = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val body = icon.asRequestBody("image/png".toMediaTypeOrNull())

                                // 3. 將文件添加到 multipart 中
                                multipartBuilder.addFormDataPart(fileNameKey!!, icon.name, body)
                            }

                            // Unlike the JSON and form branches, the multipart request ignores
                            // specHeaders.
                            Request.Builder()
                                .url(u)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBuilder.build())
                                .build()

                        } else if (isJsonParams) {
                            val jsonStr = ResourceUtils.gson.toJson(params)
                            val body = jsonStr. toRequestBody(ResourceUtils.jsonMediaType)
                            val u = baseUrl + url
                            val requestBuilder = Request.Builder()
                                .url(u)
                                .addHeader("authorization", currentAccount ?:"") // 确保token不为null

                            specHeaders?.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
                            requestBuilder.post(body).build()

                    } else {
                            // Values are flattened with toString, so a List value becomes text
                            // such as "[a, b]" rather than repeated fields.
                            val formBodyBuilder = FormBody.Builder()
                            @Suppress("UNCHECKED_CAST")
                            (params as Map<String, Any>).forEach { (key, value) ->
                                formBodyBuilder.add(key, value.toString()) // 值可能需要更复杂的处理（例如List）
                            }
                            val body = formBodyBuilder.build()
                            val u = baseUrl + url
                            val requestBuilder = Request.Builder()
                                .url(u)
                                .addHeader("authorization", currentAccount ?:"") // 确保token不为null

                            specHeaders?.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
                            requestBuilder.post(body).build()
                    }
                    }
                    HttpMethod.DELETE -> {

                        // DELETE sends a body too, built the same way as POST, but specHeaders are
                        // not applied.
                        val body = if (isJsonParams) {
                            val jsonStr = ResourceUtils.gson.toJson(params)
                            jsonStr. toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBodyBuilder = FormBody.Builder()
                            @Suppress("UNCHECKED_CAST")
                            (params as Map<String, Any>?)?.forEach { (key, value) ->
                                formBodyBuilder.add(key, value.toString()) // 值可能需要更复杂的处理（例如List）
                            }
                            formBodyBuilder.build()
                        }

                        val u = baseUrl + url

                        val requestBuilder = Request.Builder()
                            .url(u)
                            .addHeader("authorization", currentAccount ?: "") // 确保token不为null

                        requestBuilder.delete(body).build()

                    }

                }

                // 3. 发送请求
                val call = ResourceUtils.client!!.newCall(request)
                // execute() blocks the current thread, which is why callers must be off the main
                // thread.
                val response = call.execute()
                val responseBody = response.body
                // string() reads the whole body at once; a missing body gives a failure rather
                // than an exception.
                val responseString = responseBody?.string()
                // 4. 检查响应是否为空
                if (responseString == null) {
                    return Result.failure(Exception("响应为空"))
                }
                // 5. 解析JSON响应
                @Suppress("UNCHECKED_CAST")
                val baseResponse =
                    ResourceUtils.gson.fromJson(responseString, Map::class.java) as Map<String, Any?>
                // Gson parses untyped numbers as Double, so a code of 200 arrives as 200.0; a
                // missing or non-numeric code becomes -1 and goes to the error branch.
                val baseCode = (baseResponse["code"] as? Double)?.toInt() ?: -1

                if (200 == baseCode) {
                    // The callback sees the full envelope, before any path extraction.
                    responseDataCallback?.invoke(baseResponse)
                    var actualData: Any? = baseResponse

                    // For path "data/list", the loop reads baseResponse["data"]["list"]. If "data"
                    // is absent, the next step meets null, which is not a Map, and returns a
                    // failure. If only the last key is absent, the result is success(null).
                    if(path.isNotEmpty()) {
                        for (p in path.split("/")) {
                            actualData = if (actualData is Map<*, *>) {
                                actualData[p]
                            } else {
                                return Result.failure(Exception("路径 '$p' 不是对象"))
                            }
                        }
                    }
                    // Round-tripping through JSON turns the extracted value into plain Gson types:
                    // maps, lists, strings, doubles or null.
                    val dataJsonString =
                        ResourceUtils.gson.toJson(actualData)
                    return Result.success(ResourceUtils.gson.fromJson(dataJsonString, Any::class.java))

                }

                else
                {
                    // A non-string msg makes this cast throw; the catch then returns that
                    // exception without showing a toast.
                    val msg = baseResponse["msg"] as String? ?: "未知错误"
                    // Toast and the account reset run on the main thread; the failure Result is
                    // returned from that block.
                    return withContext(Dispatchers.Main) {
                        ErrorToastLogout(msg, baseCode).run()
                        Result.failure(Exception(msg))
                    }
                }
            }
            catch (e: Exception) {
                // Network errors, cast errors and JSON parse errors all end here as a failure with
                // the original exception, with no toast.
                e.printStackTrace()
                return Result.failure(e)
            } }


        /**
         * Shows the server's error message and handles session expiry; it must be called on the
         * main thread because it creates a Toast.
         */
        class ErrorToastLogout(private val msg: String, private val code: Int) {
            @MainThread
            fun run() {


                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                // Only code 401 logs the user out; every other code just shows the toast.
                when (code) {
                    401 -> {//未登录
                        // Clears the in-memory token first, so later requests send an empty
                        // authorization header; then it removes the cached copy so the token is
                        // not restored.
                        currentAccount = null
                        getMmkv().remove(userKeyCacheKey)

                        // Notifies observers through FlowEvents after the account state has been
                        // cleared.
                        FlowEvents.emitEvent()
                    }
                }
            }
        }
    }



}
