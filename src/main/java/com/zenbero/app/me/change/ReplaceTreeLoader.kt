/*
 * Fetches the replaceable device-tree entries for the system chosen in ChooseSytemModel and stores
 * them in model.systemList. load builds the parameters, runs RequestExecutor.execute on the IO
 * dispatcher, and writes the list only on success. execute builds an OkHttp GET, POST (form, JSON
 * or multipart upload) or DELETE request carrying the current account as the authorization header,
 * runs it synchronously, and unwraps the JSON envelope. Code 200 yields the value at path as a
 * list of maps; any other code shows a toast through UnauthorizedHandler on the main thread, and
 * on 401 also clears the stored login.
 */
package com.zenbero.app.me.change

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.core.utils.ApiEnvConfig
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
import java.io.File
import java.net.HttpURLConnection

/**
 * 加载可替换设备树数据
 */
internal class ReplaceTreeLoader(private val model: ChooseSytemModel) {
    suspend fun load() {
        val selectedSystem = model.selectedSystem
        // A null or empty selection sends no specId, so the form body has no fields at all.
        val param : Map<String,Any> = if (!selectedSystem.isNullOrEmpty()){
            mapOf<String,Any>(Pair("specId",selectedSystem))
        }else{
            emptyMap<String,Any>()
        }
        // With fileUri null and isJsonParams false, execute takes the form-encoded POST branch,
        // and path "data" makes it return the list found under the response's "data" field.
        val requestExecutor = RequestExecutor(
            requestType = HttpMethod.POST,
            url = "device/replace/tree",
            baseUrl = ApiEnvConfig.getBaseUrl(),
            params = param,
            specHeaders = null,
            fileUri = null,
            fileNameKey = "files",
            isJsonParams = false,
            responseDataCallback = null,
            path = "data"
        )
        // execute makes a blocking OkHttp call, so it must run off the main thread; it switches to
        // Main by itself only to show error toasts.
        val result = withContext(Dispatchers.IO) {
            requestExecutor.execute()
        }
        // On any failure systemList keeps its previous value.
        if (result.isSuccess){
            result.getOrNull()?.let { model.systemList.value = it }
        }
    }

    /**
     * params must be a Map<String, Any> for GET and form-encoded POST because those branches cast
     * it without a null check; null is accepted for multipart POST, DELETE and JSON bodies.
     */
    internal class RequestExecutor(
        private val requestType: HttpMethod,
        private val baseUrl : String,
        private val url: String,
        private val params: Any?,
        private val specHeaders: Map<String, String>?,
        private val fileUri: Uri?,
        private val fileNameKey: String?,
        private val isJsonParams: Boolean,
        private val responseDataCallback: ((Any)->Unit)?,
        private val path : String,
    ) {

        suspend fun execute(): Result<List<Map<String, Any?>>> {
            // Every exception thrown while building, sending or parsing, including failed casts,
            // is caught below and returned as Result.failure.
            return try {
                // token 不输出明文
                Timber.v("老版请求中的token:" + currentAccount?.let { "***" })
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        // A null params throws on this cast and ends up as a failure result.
                        val builder = Request.Builder()
                            .url(ResourceUtils.buildUrl("$baseUrl$url", params as Map<String, Any>))
                            .addHeader("authorization", currentAccount ?: "")
                        specHeaders?.forEach { (key, value) ->
                            builder.addHeader(key, value)
                        }
                        builder.get().build()
                    }

                    HttpMethod.POST -> {
                        // Multipart upload: the params become text parts, then the file goes in
                        // under fileNameKey.
                        if (fileUri != null) {
                            // 文件上传
                            // 创建MultipartBody
                            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            // 动参处理
                            if (params != null) {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    multipartBuilder.addFormDataPart(key, value.toString())
                                }
                            }
                            // 读取文件内容及文件名
                            val (body,fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), fileUri)
                                ?: throw IllegalArgumentException("无法读取Uri: $fileUri")
                            // fileNameKey must be non-null whenever fileUri is given, or this
                            // throws.
                            multipartBuilder.addFormDataPart(
                                name =  fileNameKey!!,
                                filename = fileName,
                                body = body
                            )

                            println("fileName2 = $fileName")
                            //按照文件类型区分的处理后部逻辑
                            if (fileName.endsWith(".apk")){
                                // For a name ending in ".apk", an extracted icon, when one is
                                // found, is added as a second part under the same fileNameKey.
                                val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), fileUri)
                                println("iconUri = $iconUri")
                                if (null != iconUri){
                                    val requestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart(
                                        name = fileNameKey,
                                        filename = iconUri.name,
                                        body = requestBody
                                    )
                                }
                            }else{
                                //本地文件复制一张
                                if (!ResourceUtils.isImageFileName(fileName)){
                                    // A file that is neither an APK nor an image gets a bundled
                                    // icon copied to cache as its second part; image files get no
                                    // extra part.
                                    val iconUri: File = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val requestBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart(
                                        name = fileNameKey,
                                        filename = iconUri.name,
                                        body = requestBody
                                    )
                                }
                            }
                            // 创建POST请求
                            val requestBody = Request.Builder().url("$baseUrl$url")
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBuilder.build())
                            // The multipart branch adds no specHeaders, only authorization.
                            requestBody.build()
                        } else {
                            // 非文件请求
                            val requestBody = if (isJsonParams) {
                                // The JSON body serialises params as-is, whatever its type.
                                gson.toJson(params).toRequestBody(jsonMediaType)
                            } else {
                                // The form body requires a non-null map; unlike DELETE there is no
                                // null check here.
                                FormBody.Builder().apply {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        add(key, value.toString())
                                    }
                                }.build()
                            }
                            val requestBuilder = Request.Builder().url("$baseUrl$url")
                                .addHeader("authorization", currentAccount ?: "")
                            specHeaders?.forEach { (key, value) ->
                                requestBuilder.addHeader(key, value)
                            }
                            requestBuilder.post(requestBody).build()
                        }
                    }

                    // DELETE sends a body like POST, tolerates null params in form mode, and adds
                    // no specHeaders.
                    HttpMethod.DELETE -> {
                        val requestBody =
                            if (isJsonParams) {
                                gson.toJson(params).toRequestBody(jsonMediaType)
                            } else {
                                FormBody.Builder().apply {
                                    if (params != null) {
                                        (params as Map<String, Any>).forEach { (key, value) ->
                                            add(key, value.toString())
                                        }
                                    }
                                }.build()
                            }
                        Request.Builder().url("$baseUrl$url").addHeader(
                            "authorization", currentAccount ?: ""
                        ).delete(requestBody).build()
                    }
                }

                // client must already be initialised; the call blocks until the response arrives.
                val response = client!!.newCall(request).execute()
                // The whole body is read into a string; a missing body becomes a failure.
                val jsonString = response.body?.string()
                    ?: return Result.failure(Exception("响应为空"))

                // Gson reads untyped JSON numbers as Double, so a code of 200 arrives as 200.0 and
                // is converted with toInt.
                val jsonResponse = gson.fromJson(jsonString, Map::class.java) as Map<String, Any>
                // A missing or non-numeric code becomes -1 and is handled as an error.
                val code = (jsonResponse["code"] as? Double)?.toInt() ?: -1

                if (200 == code) {
                    //单纯抛出来
                    responseDataCallback?.invoke(jsonResponse)

                    // The path is split on "/" and walked through nested maps: "data" reads
                    // jsonResponse["data"], "a/b" reads ["a"]["b"]; an empty path keeps the whole
                    // response.
                    var current: Any? = jsonResponse
                    if (path.isNotEmpty()) {
                        val paths = path.split("/")
                        for (key in paths) {
                            // Reaching a non-map before a key ends with a failure naming that key.
                            if (current !is Map<*, *>) {
                                return Result.failure(Exception("路径 '$key' 不是对象"))
                            }
                            current = current[key]
                        }
                    }
                    // The value is re-serialised and parsed as a list; if the key was missing,
                    // current is null, Gson parses "null" to null, and the cast throws into the
                    // catch.
                    val json = gson.toJson(current)
                    // Element types are not checked; numbers inside the maps are again Doubles.
                    val dataList = gson.fromJson(json, List::class.java) as List<Map<String, Any?>>
                    dataList.let {
                        return Result.success(it)
                    }
                } else {
                    // A response without msg falls back to a generic error text.
                    val msg = if (jsonResponse["msg"] == null) "未知错误" else jsonResponse["msg"] as String
                    // Toast must be shown on the main thread, while execute runs on IO.
                    withContext(Dispatchers.Main) {
                        UnauthorizedHandler(msg, code).handle()
                    }
                    Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                // This path shows no toast; the caller only gets the failure.
                e.printStackTrace()
                Result.failure(e)
            }
        }

        private class UnauthorizedHandler(private val msg: String, private val code: Int) {
            fun handle() {
                // The toast appears for every non-200 code, not only for 401.
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                // 登录失效时清除登录信息
                if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                    // The in-memory account is cleared before the persisted key is removed and the
                    // event emitted, so anything reacting to the event already sees it as null.
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
        }
    }
}
