/*
 * Builds an OkHttp request for GET, POST (multipart when a file is given, otherwise JSON or form)
 * or DELETE, and executes it synchronously. The JSON reply is parsed into a Map, and only a "code"
 * of 200 counts as success, optionally narrowed to a nested object by path. On any other code, the
 * message is toasted on the main thread, and a 401 also clears the stored token. Exceptions are
 * caught and returned as a failed Result rather than thrown.
 */
package com.zenbero.app.me.file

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
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

//requestType:请求方式
//baseUrl是基础url, url代表要使用的api, params代表要传递的数据
//isJsonParams用来决定是否使用json方式请求, 默认不使用
//fileNameKey代表所传文件的key,默认为null, 如果需要请在请求方法调用中添加,
//path是所需数据路径，按"/"逐层从返回的嵌套对象中取得指定数据
suspend fun httpRequestCall(requestType: HttpMethod, baseUrl: String, url: String, params: Any?, specHeaders: Map<String, String>? = null, file: Uri? = null, fileNameKey: String? = null, isJsonParams: Boolean = false, responseDataCallback: ((Any) -> Unit)? = null, path: String = ""): Result<Map<String, Any>>{

    return try {
        // Logs only a masked marker, or null when no account is set, never the token itself.
        Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
            val request = when (requestType) {
                //如果是get类型
                HttpMethod.GET -> {
                    val realUrl = baseUrl + url
                    // GET expects params to be a Map, and buildUrl turns it into the query string.
                    var urlWithParams = buildUrl(realUrl, params as Map<String, Any>)
                    // With no account, the authorization header is sent as an empty string.
                    val builder = Request.Builder().url(urlWithParams)
                        .addHeader("authorization", currentAccount?:"")
                    //添加自定义请求头
                    specHeaders?.forEach { (k,v) ->
                        builder.addHeader(k,v)
                    }
                    builder.get().build()
                }

                //如果是post类型
                HttpMethod.POST -> {
                    // A file selects multipart regardless of isJsonParams, and specHeaders are not
                    // added on this branch.
                    if (file != null) {
                        val realUrl = baseUrl + url
                        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        // Each param is sent as a text field via toString, and null params add no
                        // fields.
                        params?.let {params->
                            (params as Map<String, Any>).forEach { (k, v) ->
                                multipartBodyBuilder.addFormDataPart(k, v.toString())
                            }
                        }
                        // If the Uri cannot be read, the exception thrown here is caught below and
                        // becomes a failed Result.
                        val (fileBody, fileName2) = buildUploadPart(ApiEnvConfig.appContext(), file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")
                        // The file and any icon part below share the same fileNameKey, so
                        // fileNameKey must be given whenever file is set.
                        multipartBodyBuilder.addFormDataPart(fileNameKey!!, fileName2, fileBody)
                        println("fileName2 = $fileName2")

                        // For an .apk, its extracted icon is sent as an extra PNG part, and if
                        // extraction returns null only the file is sent.
                        if (fileName2.endsWith(".apk")) {
                            val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            if (iconUri != null) {
                                val pngBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBodyBuilder.addFormDataPart(fileNameKey, iconUri.name, pngBody)
                            }
                        }
                        else if (!isImageFileName(fileName2)) {
                            val iconCache = copyIconAssetToCache(ApiEnvConfig.appContext())
                            val pngBody = iconCache.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBodyBuilder.addFormDataPart(fileNameKey, iconCache.name, pngBody)
                        }
                        Request.Builder().url(realUrl).addHeader("authorization", currentAccount?:"")
                            .post(multipartBodyBuilder.build()).build()
                    } else {
                        // JSON mode serializes the whole params object with Gson, and form mode
                        // requires params to be a non-null Map.
                        val body = if (isJsonParams) {
                            //json请求
                            val json = gson.toJson(params)
                            json.toRequestBody(jsonMediaType)
                        } else {
                            //表单请求
                            val builder = FormBody.Builder()
                            (params as Map<String, Any>).forEach { (k, v) ->
                                builder.add(k, v.toString())
                            }
                            builder.build()
                        }

                        val realUrl = baseUrl + url
                        val builder = Request.Builder().url(realUrl)
                            .addHeader("authorization", currentAccount?:"")
                        //添加自定义请求头
                        specHeaders?.forEach { (k,v) ->
                            builder.addHeader(k,v)
                        }
                        builder.post(body).build()
                    }
                }

                //如果是delete类型
                HttpMethod.DELETE -> {
                    // DELETE builds its body the same way, but null params give an empty form body
                    // and no custom headers are added.
                    val body = if (isJsonParams) {
                        val json = gson.toJson(params)
                        json.toRequestBody(jsonMediaType)
                    } else {
                        val builder = FormBody.Builder()
                        params?.let {params->
                            (params as Map<String, Any>).forEach { (k, v) ->
                                builder.add(k, v.toString())
                            }
                        }
                        builder.build()
                    }

                    val realUrl = baseUrl + url
                    Request.Builder().url(realUrl)
                        .addHeader("authorization", currentAccount?:"").delete(body).build()
                }

            }
            // execute() blocks the calling thread, which is why refreshCloudCapacity calls this
            // inside withContext(Dispatchers.IO).
            val response = client!!.newCall(request).execute()
            // A missing body returns a failure directly rather than going through the catch.
            val result = response.body?.string() ?: return Result.failure(Exception("响应为空"))

        //把json解析为Map
        val map = gson.fromJson(result, Map::class.java) as Map<String,Any>
        // Gson reads untyped JSON numbers as Double, so code 200 arrives as 200.0, and a missing
        // or non-numeric code becomes -1 and takes the error branch.
        val code = (map["code"] as? Double)?.toInt() ?: -1

        return if (code == 200){
            //提取map中的内容
            var current: Any? = map
            //结果回调
            responseDataCallback?.invoke(current!!)
            //如果提供了提取数据的路径
            if (path.isNotEmpty()) {
                // Each "/" segment indexes one level deeper. For example, "data/list" reads
                // map["data"]["list"], and if a level before a key is not a Map (including a
                // missing key, which yields null), the result is a failure naming that key.
                val keys = path.split("/")
                keys.forEach { key ->
                    current = when (current) {
                        is Map<*, *> -> (current as Map<String, Any?>)[key]
                        else -> // 非对象类型无法继续索引，返回失败
                            return Result.failure(Exception("路径 '$key' 不是对象"))
                    }
                }
                //转json字符串再转Map
                val retunrJson = gson.toJson(current)
                return Result.success(
                    gson.fromJson(
                        retunrJson,
                        Map::class.java
                    ) as Map<String, Any>
                )
            }
            //不复杂，不用提取
            val retunrJson = gson.toJson(current)
            Result.success(gson.fromJson(retunrJson, Map::class.java) as Map<String, Any>)
        } else{
            // A missing msg falls back to the generic unknown-error text, which becomes both the
            // toast and the failure message.
            val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
            //执行在ui上的
            withContext(Dispatchers.Main) {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()

                //如果是用户token失效了，挂起到主线程，删掉本地token
                if (401 == code) {
                    //清空本地token
                    currentAccount = null
                    // The persisted key is removed as well as the in-memory account, and the event
                    // is emitted only after both are cleared.
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
            Result.failure(Exception(msg))
        }

    }catch (e: Exception){
        // This covers network, parsing and cast errors alike, so callers receive every error
        // through Result.
        e.printStackTrace()
        return Result.failure<Map<String, Any>>(e)
    }
}
