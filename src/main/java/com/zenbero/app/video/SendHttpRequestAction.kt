/*
 * Builds an OkHttp request from the method, params and optional upload Uri, runs it synchronously,
 * and turns the JSON reply into a Result. GET puts params in the query string. POST sends
 * multipart when a Uri is given, otherwise a JSON or form body. DELETE sends a JSON or form body.
 * Each request carries currentAccount as its authorization header, or an empty value when there is
 * none. A reply with code 200 is passed to the callback and can be narrowed by a slash-separated
 * path; any other code is toasted on Main, and 401 also logs the user out.
 */
package com.zenbero.app.video

import android.content.Context
import com.zenbero.app.core.utils.ApiEnvConfig
import android.net.Uri
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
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
 * 发送http请求 动作
 */
class SendHttpRequestAction(
    private val requestType: HttpMethod,
    private val baseUrl: String,
    private val url: String,
    private val params: Any?,
    private val specHeaders: Map<String, String>?=null,
    private val fileUri: Uri? = null, //上传时传入的uri
    private val fileNameKey: String? = "files",
    private val isJsonParams: Boolean = false,
    private val responseDataCallback: ((Any) -> Unit)? = null,
    private val path: String = ""
) {
    /**
     * 保证该函数必须运行在 IO 线程。网络请求 这个动作 无法做到 这一点，因此 由 请求者 来提供。
     */
    suspend fun run(): Result<Any> {
        // Every exception below, including failed casts of params and network errors, is caught at
        // the end and returned as a failure instead of propagating.
        try {
            // Logs only whether a token is present, never its value.
            Timber.v("老版请求中的token:${if (currentAccount != null) "***" else "null"}")
            val request = when (requestType) {
                HttpMethod.GET -> {
                    // For GET, params must be a Map; null or any other type fails this cast and
                    // ends in the catch block.
                    val finalUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                    Request.Builder()
                        .url(finalUrl)
                        .addHeader("authorization", currentAccount?:"").apply {
                            // addHeader appends, so a specHeaders entry named authorization adds a
                            // second value rather than replacing the first.
                            specHeaders?.entries?.forEach {
                                addHeader(it.key, it.value)
                            }
                        }
                        .get()
                        .build()
                }

                HttpMethod.POST -> {
                    val fileUri2 = fileUri
                    // A non-null Uri switches POST to multipart; on this branch isJsonParams and
                    // specHeaders are not applied.
                    if (fileUri2 != null) {
                        val url = baseUrl + url
                        // 使用 MultipartBody 上传文件
                        val multipartBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        (params as Map<String, Any>?)?.forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value.toString())
                        }
                        val context: Context = ApiEnvConfig.appContext()
                        // A null result from buildUploadPart becomes an IllegalArgumentException,
                        // which the outer catch turns into a failure.
                        val (requestBody, fileName) = ResourceUtils.buildUploadPart(context, fileUri2)
                            ?: throw IllegalArgumentException("无法读取Uri: $fileUri2")
                        // fileNameKey must be non-null here. The extra icon parts below reuse the
                        // same key, so one form name can carry several files.
                        multipartBuilder.addFormDataPart(fileNameKey!!, fileName, requestBody)
                        println("fileName2 = $fileName")
                        // For an APK, an icon extracted from the package is sent as an extra PNG
                        // part; if extraction returns null, only the APK is sent.
                        if (fileName.endsWith(".apk")){//来自apk，则需要对图标单独上传
                            val iconUri = ResourceUtils.extractApkIcon(context, fileUri2)
                            println("iconUri = $iconUri")
                            if (iconUri!=null){
                                val icon = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBuilder.addFormDataPart(fileNameKey, iconUri.name, icon)
                            }
                        }else if (!ResourceUtils.isImageFileName(fileName)){//文件不是图片 兼容封面上传
                            val file = ResourceUtils.copyIconAssetToCache(context)
                            val icon = file.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart(fileNameKey, file.name, icon)
                        }

                        Request.Builder()
                            .url(url)
                            .addHeader("authorization", currentAccount?:"")
                            .post(multipartBuilder.build())
                            .build()
                    }else {
                        // JSON mode serializes whatever params holds through Gson. Form mode needs
                        // a non-null Map and sends each value's toString().
                        val body = if (isJsonParams) {
                            val jsonString = ResourceUtils.gson.toJson(params)
                            jsonString!!.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>).forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                            formBuilder.build()
                        }

                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount?:"").apply {
                                specHeaders?.entries?.forEach {
                                    addHeader(it.key, it.value)
                                }
                            }
                            .post(body)
                            .build()
                    }

                }

                // Unlike the POST form branch, a null params here gives an empty form body;
                // specHeaders are not added for DELETE.
                HttpMethod.DELETE -> {
                    val body = if (isJsonParams) {
                        val jsonString = ResourceUtils.gson.toJson(params)
                        jsonString!!.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBuilder = FormBody.Builder()
                        (params as Map<String, Any>?)?.forEach { (key, value) ->
                            formBuilder.add(key, value.toString())
                        }
                        formBuilder.build()
                    }

                    Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization", currentAccount?:"")
                        .delete(body)
                        .build()
                }
            }

            // execute() blocks the calling thread until the reply arrives, which is why run()
            // needs the IO thread; client must already be set.
            val response = ResourceUtils.client!!.newCall(request).execute()
            val responseBody = response.body?.string()
            if (responseBody == null) {
                return Result.failure(Exception("响应为空"))
            }
            // Gson parses untyped JSON numbers as Double, so code is read as Double. A missing or
            // non-numeric code becomes -1 and takes the error branch.
            val responseMap = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
            var responseObj: Any? = responseMap
            val codeAny = responseMap["code"]
            val code = (codeAny as? Double)?.toInt() ?: -1
            if (200 == code) {
                // The callback receives the whole response map before path narrowing, even if the
                // path lookup then fails.
                responseDataCallback?.invoke(responseMap)
                //根据path 取出来目标 数据，path格式 data/subData/subSubData
                if (path.length > 0) {
                    // Example: path "data/list" on {"code":200,"data":{"list":[1]}} yields [1.0].
                    // A missing middle key gives null, and the next segment then fails as not an
                    // object.
                    val paths = path.split("/")
                    for (p in paths) {
                        responseObj = if (responseObj is Map<*, *>) {
                            responseObj[p]
                        } else {
                            return Result.failure(Exception("路径 '$p' 不是对象"))
                        }
                    }
                }
                //responseObj 可能为 map 也可能为 list，还可能是其他的
                return Result.success(ResourceUtils.gson.fromJson(ResourceUtils.gson.toJson(responseObj), Any::class.java))
            }
            // A non-string msg fails this cast and goes to the catch block, so no toast is shown.
            val msg = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
            // The toast must be created on the main thread.
            withContext(Dispatchers.Main) {
                ShowToastAndLogoutAction(msg, code).run()
            }
            return Result.failure(Exception(msg))
        }catch (e: Exception){
            e.printStackTrace()
            return Result.failure(e)
        }

    }
}
