/*
 * Uploads a file picked by Uri as a multipart POST and, on success, reloads user info into the
 * given PersonCenterModel. The request is built and run on Dispatchers.IO using fixed local
 * settings: POST, form encoding, no extra headers, params or path. The JSON reply is parsed to a
 * map. Code 200 gives success; any other code shows a toast with msg, and 401 also clears the
 * login session. isUploading is set at the start and cleared on either outcome.
 */
package com.zenbero.app.personCenter

import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.d_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.me.LoadUserInfo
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

/**
 * 上传头像，成功后重新加载用户信息
 *
 * @param uri 要上传的图片 [Uri]
 */
suspend fun uploadAvatar(model: PersonCenterModel, uri: Uri?) {
    // Set before the IO work so the UI can show progress; both outcome checks at the end reset it.
    model.isUploading.value = true
    // Field name used for the file and for any extra icon part, so the server can receive two
    // parts under one name.
    val fileNameKey = "file"
    val headers: Map<String, String>? = null
    val useJson = false
    val params: Map<String, Any>? = null
    val responseDataCallback: ((Any?) -> Unit)? = null
    val path = ""
    // The endpoint is appended by plain concatenation, so the base URL must end with a separator.
    val baseUrl = ApiEnvConfig.getBaseUrl()
    // Exceptions thrown in this block are caught below and returned as Result.failure.
    val result: Result<Any?> = withContext(Dispatchers.IO) {
        val type = HttpMethod.POST
        val url = "user/updateAvatar"
        try {
            // Logs only whether a token exists, never its value.
            Timber.v("老版请求中的token:" + (if (currentAccount.isNullOrEmpty()) "空" else "***"))
            val request = when (type) {
                HttpMethod.GET -> {
                    // GET puts params into the query string via buildUrl.
                    val getUrl = ResourceUtils.buildUrl(baseUrl + url, params!!)
                    val builder = Request.Builder().url(getUrl)
                        .addHeader("authorization", currentAccount ?: "")
                    builder.apply {
                        headers?.forEach { (key, value) ->
                            addHeader(key, value)
                        }
                    }
                    builder.get().build()
                }
                HttpMethod.POST -> {
                    // A non-null uri selects a multipart form; any params become text parts ahead
                    // of the file.
                    if (uri != null) {
                        val multipartBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        params?.forEach { (key, value) ->
                            multipartBuilder.addFormDataPart(key, value.toString())
                        }
                        // A null pair throws here, and the catch below turns that into a failed
                        // Result.
                        val (requestBody, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), uri)
                            ?: throw IllegalArgumentException("无法读取Uri: $uri")

                        multipartBuilder.addFormDataPart(fileNameKey, fileName, requestBody)
                        println("fileName2 = $fileName")
                        // apk 文件额外附带图标
                        if (fileName.endsWith(".apk"))
                        {
                            // For a name ending in .apk, an icon extracted from the package is
                            // added as a second PNG part; if extraction gives null, only the file
                            // is sent.
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), uri)
                            println("iconUri = $iconUri")
                            if (iconUri != null) {
                                val iconRequestBody =
                                    iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBuilder.addFormDataPart(fileNameKey, iconUri.name, iconRequestBody)
                            }
                        }
                        else if (!ResourceUtils.isImageFileName(fileName))
                        {
                            // 非图片文件附带默认图标
                            val iconTempFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                            // Any other non-image name gets a PNG icon copied from assets into the
                            // cache; an image name such as avatar.jpg adds no second part.
                            val iconRequestBody = iconTempFile.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBuilder.addFormDataPart(fileNameKey, iconTempFile.name, iconRequestBody)
                        }
                        val formRequestBody = multipartBuilder.build()

                        // This request carries only the authorization header; the headers map is
                        // not applied on the multipart path.
                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(formRequestBody)
                            .build()
                    }
                    else {
                        // Without a file, the body is JSON of params when useJson is set,
                        // otherwise a form built from params.
                        val requestBody = when {
                            useJson -> {
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            }
                            else -> {
                                val formBuilder = FormBody.Builder()
                                params!!.forEach { (key, value) -> formBuilder.add(key, value.toString()) }
                                formBuilder.build()
                            }
                        }
                        val builder = Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                        builder.apply {
                            headers?.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        builder.post(requestBody).build()
                    }
                }
                // DELETE sends params as JSON or as a form; a null params gives an empty form.
                HttpMethod.DELETE -> {
                    val requestBody = when {
                        useJson -> {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        }
                        else -> {
                            val formBuilder = FormBody.Builder()
                            params?.forEach { (key, value) -> formBuilder.add(key, value.toString()) }
                            formBuilder.build()
                        }
                    }
                    Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization", currentAccount ?: "")
                        .delete(requestBody)
                        .build()
                }
            }
            // Runs the call synchronously on the IO thread, and a missing body fails before
            // parsing. The HTTP status is not checked; only the JSON code field decides the
            // outcome.
            val response = ResourceUtils.client!!.newCall(request).execute().body?.string()
                ?: return@withContext Result.failure(Exception("响应为空"))

            @Suppress("UNCHECKED_CAST")
            val responseMap = ResourceUtils.gson.fromJson(response, Map::class.java) as Map<String, Any>
            // Gson parses JSON numbers in a Map as Double, so both {"code":200} and {"code":200.0}
            // give 200. A missing or non-numeric code gives -1.
            val code = (responseMap["code"] as? Double)?.toInt() ?: -1

            // The callback, if any, receives the whole map before the result is extracted.
            if (200 == code) {
                responseDataCallback?.invoke(responseMap)
                // 返回目标字段的 JSON（若未传路径则返回整个响应）
                val x = if (path.isNotEmpty()) {
                    // Walks the slash-separated path through nested maps. For example, "data/url"
                    // on {"data":{"url":"u"}} gives "u". A missing final key gives null, and a
                    // non-map reached before a key ends in failure.
                    var current: Any? = responseMap
                    for (key in path.split("/")) {
                        if (current is Map<*, *>) {
                            current = current[key]
                            continue
                        }
                        return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                    }
                    ResourceUtils.gson.toJson(current)
                } else {
                    ResourceUtils.gson.toJson(responseMap)
                }
                // The round trip through JSON leaves the result as plain Gson types: maps, lists,
                // strings, doubles and booleans.
                return@withContext Result.success(ResourceUtils.gson.fromJson(x, Any::class.java))
            }

            // A missing or null msg falls back to 未知错误; otherwise msg is cast to String.
            val msg = if (responseMap["msg"] == null) {
                "未知错误"
            } else {
                responseMap["msg"] as String
            }
            // The toast and the session changes run on the main thread.
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    ApiEnvConfig.appContext(),
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
                // Code 401 clears the in-memory token and the cached user key, then calls
                // FlowEvents.emitEvent.
                if (401 == code) {
                    //登录过期
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)
                    FlowEvents.emitEvent()
                }
            }
            // Any code other than 200, including the -1 fallback, becomes a failure carrying the
            // message.
            Result.failure(Exception(msg))
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }
    // On success, user info is reloaded through the same callback the model uses at creation.
    if(result.isSuccess)
    {
        model.isUploading.value = false
        // 提示上传成功
        d_2.b0("上传成功")
        LoadUserInfo(PersonCenterCallback(model, 2))
    }
    // Failure only clears the flag. The toast above covers server-reported errors only; caught
    // exceptions are just printed.
    val t = result.exceptionOrNull()
    if(t!=null){
        model.isUploading.value = false
    }

}
