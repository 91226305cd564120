/*
 * Fetches screenshot URLs for a list of device codes and publishes them to a HomePageModel.
 * ScreenshotLoader.load builds a POST ApiRequest carrying the device list, runs it on the IO
 * dispatcher and, on success, maps each entry's padCode to its url. ApiRequest turns its fields
 * into an OkHttp request for GET, POST (JSON, form or multipart with a file) or DELETE, adds the
 * current account as the authorization header, then unwraps the JSON response along a
 * slash-separated path into a list of maps. A non-200 code shows a toast on the main thread
 * through AuthErrorNotifier, which on 401 also clears the stored account and emits an event.
 */
package com.zenbero.app.home

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class ScreenshotLoader(
    private val deviceList: List<String>,
    private val model: HomePageModel
) {
     /**
      * Must run in a coroutine; only the network call moves to IO, while the model is written on
      * the caller's context. On failure the model is left unchanged.
      */
     suspend fun load() {
        // With isJsonParams left true, the device list is sent as a JSON body like
        // {"instanceCode":[...]}, and the path "data/data" reads the list from
        // json["data"]["data"].
        val apiRequest = ApiRequest(
            requestType = HttpMethod.POST,
            baseUrl = ApiEnvConfig.getBaseUrl(),
            url = "third/server/screenshot",
            params = mapOf(
                "instanceCode" to deviceList
            ),
            path = "data/data"
        )

        val result = withContext(Dispatchers.IO) { apiRequest.execute() }
        result.onSuccess { data ->
            val map = mutableMapOf<String, String>()
            // Devices without a screenshot get an empty string, so [{padCode:"A", url:null}]
            // becomes {"A": ""}; a repeated padCode keeps the later entry's url.
            data.forEach { data-> map.put(data.get("padCode") as String, data.get("url") as String? ?: "") } //没有截图的设备存空字符串
            // The whole map replaces the previous value, so devices missing from this response
            // drop out of it.
            model.isMenuVisible.value = map
            model.selectedIndexFlow.value++
        }
    }

       /**
        * responseDataCallback receives the whole parsed response map before path unwrapping;
        * fileNameKey names both the uploaded file part and any cover image part.
        */
       private class ApiRequest(
        val requestType: HttpMethod,
        val baseUrl:String,
        val url: String,
        val params: Any? = null,
        val specHeaders: Map<String,String>? = null,//这个只能存放用户自己的headers; 系统的会自动添加，如token
        val file: Uri? = null,
        val fileNameKey:String="files",
        val isJsonParams:Boolean=true,
        val responseDataCallback:((Any?)->Unit)?=null,//返回整体的bean
        val path: String = ""
    ) {
        /**
         * Blocking OkHttp call, so callers must already be off the main thread. Every thrown
         * exception ends up as Result.failure.
         */
        suspend fun execute(): Result<List<Map<String, Any?>>> {
            return try {
                // Logs only whether a token exists, never its value.
                Timber.v("老版请求中的token:${if (currentAccount.isNullOrEmpty()) "" else "***"}")
                val request: Request = when(requestType){
                    HttpMethod.GET -> {
                        // For GET, params must be a non-null Map; it is appended to the URL rather
                        // than sent as a body.
                        val urlWithParams = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                        var tempBuilder  = Request.Builder()
                            .url(urlWithParams)
                            .addHeader("authorization", currentAccount.orEmpty())
                        // 添加额外请求头
                        specHeaders?.forEach { (key, value) ->
                            tempBuilder  = tempBuilder .addHeader(key, value)
                        }
                        tempBuilder .get().build()
                    }
                    HttpMethod.POST -> {
                        if(file!=null){
                            val urlWithParams = baseUrl + url
                            val requestBody =MultipartBody.Builder()
                                .setType(MultipartBody.FORM).apply {
                                    (params as Map<String, Any>?)?.forEach { (key, value) ->
                                        addFormDataPart(key, value.toString())
                                    }
                                }
                            // A null pair means the Uri could not be read; the throw is caught
                            // below and becomes a failure.
                            val result = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            val (fileRequestBody, fileName) = result
                            requestBody.addFormDataPart(fileNameKey, fileName, fileRequestBody)
                            println("fileName2 = $fileName")
                            // Cover image rule: an APK gets its extracted icon when one exists, a
                            // file that is neither APK nor image gets the default asset icon, and
                            // an image gets no extra part. The cover goes under the same part name
                            // as the file.
                            if (fileName.endsWith(".apk")) {
                                // 添加 APK 的封面图
                                val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                if (iconUri != null) {
                                    val iconRequestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    requestBody.addFormDataPart(fileNameKey, iconUri.name, iconRequestBody)
                                }
                            }else if(!ResourceUtils.isImageFileName(fileName)){
                                // 既不是 APK 也不是图片时，使用默认图标作为封面图
                                val iconUri = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val iconRequestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBody.addFormDataPart(fileNameKey, iconUri.name, iconRequestBody)
                            }

                            Request.Builder()//要上传文件时boby使用MultipartBody类型
                                .url(urlWithParams)
                                .addHeader("authorization", currentAccount.orEmpty())
                                .post(requestBody.build())
                                .build()
                        }else {
                            // JSON mode serializes params with Gson as-is; form mode needs a
                            // non-null Map and sends each value's toString().
                            val body = if (isJsonParams) {
                                ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                FormBody.Builder().apply {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        add(key, value.toString())
                                    }
                                }.build()
                            }
                            var tempBuilder  = Request.Builder()
                                .url(baseUrl + url)
                                .addHeader("authorization", currentAccount.orEmpty())
                            // 添加额外请求头
                            specHeaders?.forEach { (key, value) ->
                                tempBuilder  = tempBuilder .addHeader(key, value)
                            }
                            tempBuilder .post(body).build()
                        }
                    }
                    HttpMethod.DELETE -> {
                        val body = if (isJsonParams) {
                            ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                (params as Map<String, Any>?)?.forEach { (key, value) ->
                                    add(key, value.toString())
                                }
                            }.build()
                        }
                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount.orEmpty())
                            .delete(body)
                            .build()
                    }
                }
                // client must be initialized before any request runs, otherwise the !! throws and
                // the call returns a failure.
                val response = ResourceUtils.client!!.newCall(request).execute()
                // An absent body fails without showing a toast.
                val responseBody = response.body?.string() ?: return Result.failure(Exception("响应为空"))

                val json = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any?>
                // Gson parses numbers in an untyped Map as Double, so a code of 200 arrives as
                // 200.0; a missing or non-numeric code becomes -1 and takes the error branch.
                val code = (json["code"] as? Double)?.toInt() ?: -1

                if (code == 200) {
                    responseDataCallback?.invoke(json)
                    var data: Any? = json

                    // Each segment descends one level: "data/data" over {"data":{"data":[...]}}
                    // yields the list. If an intermediate value is not an object, for example null
                    // because a key is missing, the loop fails naming that key.
                    if (path.isNotEmpty()) {
                        for (key in path.split("/")) {
                            data = if(data is Map<*,*>){
                                (data as Map<String, Any?>)[key]
                            }else{
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                        }
                    }

                    // Round-tripping through JSON converts the reached value into a List of maps;
                    // if it is not a JSON array, Gson throws and the catch returns a failure.
                    val json = ResourceUtils.gson.toJson(data)
                    val finalResult = ResourceUtils.gson.fromJson(json, List::class.java) as List<Map<String, Any?>>
                    Result.success(finalResult)
                } else {
                    val msg = json["msg"] as String? ?: "未知错误"
                    // Toast must be shown on the main thread, hence the switch before notifying.
                    withContext(Dispatchers.Main) {
                        AuthErrorNotifier(msg, code).showError()
                    }
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                // Parsing and network errors land here and return a failure without a toast.
                e.printStackTrace()
                Result.failure(e)
            }
        }

        class AuthErrorNotifier(private val msg: String, private val code: Int) {

            fun showError() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                // On 401 the in-memory account and its persisted key are both cleared before the
                // event is emitted, so listeners reacting to the event already see no account.
                if(401 == code){

                    currentAccount = null
                    mmkv.remove(userKeyCacheKey)
                    FlowEvents.emitEvent()  // 触发事件
                }
            }
        }
    }
}
