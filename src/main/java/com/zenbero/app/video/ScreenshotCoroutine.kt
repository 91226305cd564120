/*
 * Asks the server for a screenshot of one cloud device instance and, when the reply carries an
 * image URL, downloads it in the view model's scope. ScreenshotCoroutine.run sends a JSON POST
 * through the nested HttpRequestCoroutine on the IO dispatcher. HttpRequestCoroutine builds a GET,
 * multipart or plain POST, or DELETE request carrying the current account's authorization header,
 * parses the reply with gson and walks a slash-separated path into it. Replies whose code is not
 * 200 are shown by ErrorToastCoroutine on the main thread, which on 401 also clears the stored
 * account and emits a flow event.
 */
package com.zenbero.app.video

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.core.utils.ImageSaver
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.getMmkv
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * cloudDev becomes the single element of instanceCode, model supplies the coroutine scope for the
 * download, and context is handed to the download helper.
 */
class ScreenshotCoroutine(private val cloudDev: String,private val model: VideoPlayViewModel,private val context: Context) {
    /**
     * The network call moves itself to Dispatchers.IO, so the caller's dispatcher is not blocked
     * while the request runs.
     */
    suspend fun run(){
        var map = mutableMapOf<String,Any>()
        // The server receives a list even for one instance, e.g. {"instanceCode":["abc"]}, because
        // isJsonParams is true below.
        map["instanceCode"] = listOf(cloudDev)
        var result = withContext(Dispatchers.IO) {
            // No extra headers, no file and no callback are passed; the path "data/data" makes the
            // reply's data.data field the result list.
            HttpRequestCoroutine(HttpMethod.POST, ApiEnvConfig.getBaseUrl(), "third/server/screenshot", map, null, null, "files", true, null, "data/data").run()
        }
        if(result.isSuccess){
            val data = result.getOrNull()
            // Only the first entry's url is used; an empty list or a missing url ends silently
            // without any message.
            if(data!=null && data.isNotEmpty() &&data[0]["url"]!=null){
                val url = data[0]["url"] as String
                val imageSaver = ImageSaver()
                // The download runs in viewModelScope, so run returns before the image is saved
                // and the download stops if the view model is cleared.
                model.viewModelScope.launch {
                    downloadAndSaveImage(imageSaver,url,context)
                }

            }
        }
        // Failure covers caught exceptions and non-200 replies alike, so after a server error the
        // toast from ErrorToastCoroutine is followed by this call as well.
        if(result.exceptionOrNull()!=null){
            d_2.a0("截屏失败")
        }
    }

    /**
     * Holds one request's settings; the call site passes them by position, so the argument order
     * must match this list.
     */
    class HttpRequestCoroutine (
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params:  Any?,
        private val specHeaders:  Map<String,String>?,
        private val file: Uri?,
        private val fileNameKey: String?,
        private val isJsonParams:Boolean,
        private val responseDataCallback: ((Any?) -> Unit)?,
        private val path: String
    ) {
        /**
         * Returns success with the list found at path, success with null when the path ends at a
         * missing value, or failure for an empty body, a non-object step, a non-200 code or any
         * thrown exception.
         */
        suspend fun run(): Result<List<Map<String, Any?>>?> {
            try {
                // Logs only whether a token exists, masking its value.
                Timber.v("老版请求中的token:" + (if (currentAccount != null) "***" else null))
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val url = baseUrl + url
                        // GET needs params to be a Map; a null value throws here and ends as a
                        // failure Result through the catch below.
                        val fullUrl = buildUrl(url, params as Map<String, Any>)
                        val builder = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount?:"")
                        specHeaders?.forEach {
                            builder.addHeader(it.key, it.value)
                        }
                        builder.get().build()
                    }
                    HttpMethod.POST -> {
                        when {
                            // A file switches the POST to a multipart form; params may be null
                            // here and each value is sent through toString.
                            file != null -> {
                                val uploadUrl = baseUrl + url
                                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

                                val paramsMap = params as Map<String, Any>?
                                paramsMap?.forEach { (k, v) ->
                                    builder.addFormDataPart(k, v.toString())
                                }
                                // buildUploadPart yields the body and file name; null is turned
                                // into an exception so the catch returns failure.
                                val part = buildUploadPart(ApiEnvConfig.appContext(), file)
                                    ?: throw IllegalArgumentException("无法读取Uri: $file")
                                val (requestBody, fileName) = part
                                // fileNameKey must be non-null whenever a file is given.
                                builder.addFormDataPart(fileNameKey!!, fileName, requestBody)
                                println("fileName2 = $fileName")
                                // 上传文件: 从 URI -> File -> RequestBody

                                if (fileName.endsWith(".apk")) {
                                   val iconFile = extractApkIcon(ApiEnvConfig.appContext(),file)
                                    println("iconUri = $iconFile")
                                    if (iconFile != null) {
                                        // 上传图标（image/png）
                                        val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                        builder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                                    }
                                }else if(!isImageFileName(fileName)){
                                    val fileIcon = copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val iconBody = fileIcon.asRequestBody("image/png".toMediaTypeOrNull())
                                    builder.addFormDataPart(fileNameKey, fileIcon.name, iconBody)
                                }
                                Request.Builder()
                                    .url(uploadUrl)
                                    .addHeader("authorization", currentAccount?:"")
                                    .post(builder.build())
                                    .build()
                            }
                            else -> {
                                // The JSON branch serializes params as they are; the form branch
                                // requires a non-null Map.
                                val requestBody = if (isJsonParams) {
                                    val jsonBody = gson.toJson(params)
                                    jsonBody.toRequestBody(jsonMediaType)
                                } else {
                                    val formBuilder = FormBody.Builder()
                                    (params as Map<String, Any>).forEach { (k, v) ->
                                        formBuilder.add(k, v.toString())
                                    }
                                    formBuilder.build()
                                }
                                val builder2 = baseUrl + url

                                val builder = Request.Builder()
                                    .url(builder2)
                                    .addHeader("authorization", currentAccount ?: "")
                                specHeaders?.forEach {
                                    builder.addHeader(it.key, it.value)
                                }
                                builder.post(requestBody)
                                    .build()
                            }
                        }
                    }

                    // Unlike GET and POST, specHeaders are not added here, and a null params gives
                    // an empty form body.
                    HttpMethod.DELETE -> {
                        val requestBody = if (isJsonParams) {
                            val jsonBody = gson.toJson(params)
                            jsonBody.toRequestBody(jsonMediaType)
                        } else {
                            val formBuilder = FormBody.Builder()
                            val paramsMap = params as Map<String, Any>?
                            paramsMap?.forEach { (k, v) ->
                                formBuilder.add(k, v.toString())
                            }
                            formBuilder.build()
                        }
                        val deleteUrl = baseUrl + url
                        Request.Builder()
                            .url(deleteUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(requestBody)
                            .build()
                    }

                }

                // 执行请求并解析返回
                val response = client!!.newCall(request).execute()
                // A missing body returns failure without any toast.
                val responseBody = response.body?.string() ?: return Result.failure(Exception("响应为空"))

                // gson reads untyped numbers as Double, so "code":200 arrives as 200.0 and becomes
                // 200; a missing or non-numeric code becomes -1 and takes the error branch.
                val json = gson.fromJson(responseBody, Map::class.java) as Map<String, Any?>
                val code = (json["code"] as? Double)?.toInt() ?: -1

                if (200 == code) {
                    val data = json
                    // The callback receives the whole parsed map before path extraction, even if
                    // that extraction then fails.
                    responseDataCallback?.invoke(data)
                    val resultData: String = if (path.isNotEmpty()) {
                        // For "data/data" and {"code":200,"data":{"data":[{"url":"u"}]}}, the loop
                        // visits data twice and ends at the list; a missing middle key gives null
                        // and the next step fails as not an object.
                        val keys = path.split("/")
                        var obj: Any? = data
                        for (key in keys) {
                            if (obj is Map<*, *>) {
                                obj = obj[key]
                            } else {
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }
                        // The value is serialized again and reparsed as a List; if it is a JSON
                        // object, gson throws and the catch returns failure.
                        gson.toJson(obj)
                    } else {
                        gson.toJson(data)
                    }

                    // The cast checks only the list type, not that each element is a map.
                    return Result.success(gson.fromJson(resultData, List::class.java) as? List<Map<String, Any?>>)
                } else {
                    // A missing msg falls back to a default; a non-string msg throws and is
                    // returned as failure without a toast.
                    val msg = (json["msg"] ?: "未知错误") as String

                    // 错误弹窗
                    withContext(Dispatchers.Main) {
                        // Toast must be shown on the main thread, hence the switch to
                        // Dispatchers.Main.
                        ErrorToastCoroutine(msg, code).run()
                    }
                    return Result.failure(Exception(msg))
                }

            } catch (e: Exception) {
                // Every exception, including casts and parse errors, is printed and returned as
                // failure instead of propagating.
                e.printStackTrace()
                return Result.failure(e)
            }
        }

        /**
         * Shows the message briefly and, only for code 401, also signs the user out.
         */
        class ErrorToastCoroutine(private val msg: String, private val code: Int){
            fun run(){
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                if (401 == code) {
                    // Clears the in-memory account, removes the value stored under
                    // userKeyCacheKey, then notifies listeners through FlowEvents.emitEvent.
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }




    }


}
