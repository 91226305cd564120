/*
 * Renames each selected device with a shared prefix plus its one-based position in the list, then
 * reloads the model's current category. Each rename is a form-encoded POST sent through the nested
 * ApiRequestCoroutine. That class builds an OkHttp GET, POST (form, JSON or multipart) or DELETE
 * request on the IO dispatcher and reads the reply as a JSON map. When the reply's code is 200, it
 * can narrow the data by a slash-separated path and returns a Result. Any other code shows a toast
 * on the main thread, and a 401 also clears the stored login and emits an event.
 */
package com.zenbero.app.me

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Takes the full device list and the indices chosen in it; remarkMsg is the nickname prefix, and
 * model is refreshed once every request has finished.
 */
class NicknameUpdateTask(
    private val list: List<Map<String, Any?>>,
    private val selectListIndex: SnapshotStateList<Int>,
    private val remarkMsg: String,
    private val model: DeviceManagerModel
) {
    /**
     * The requests run one after another, since each execute() suspends until its reply arrives.
     * Their Results are ignored, so a failed rename does not stop the rest.
     */
    suspend fun execute() {
        list.forEachIndexed { index, map ->
            val count = index + 1
            // Numbering follows the position in the whole list, not among the selected items. For
            // example, with prefix "Desk" and indices 0 and 2 selected, the nicknames are Desk1
            // and Desk3.
            if (!selectListIndex.contains(index)) {
                return@forEachIndexed
            }
            val remark = "$remarkMsg$count"
            // The file is null, so the POST goes down the form-body branch. The id value is cast
            // to String before ApiRequestCoroutine's try block runs, so a failed cast is not
            // turned into a Result.
            ApiRequestCoroutine(
                HttpMethod.POST,
                ApiEnvConfig.getBaseUrl(), "device/user/update/nick",
                mapOf("id" to map["id"] as String,
                    "nick" to remark
                ), null, null,"files", false, null, ""
            ).execute()
        }
        // Runs after the loop, so the category is reloaded only once, with every rename already
        // applied.
        model.selectCategory(model.selectedCategory)
    }



    /**
     * Describes one request: method, base URL plus a relative url, params, extra headers, an
     * optional file to upload, and a path used to pick part of the reply.
     */
    class ApiRequestCoroutine(
        private val requestType: HttpMethod,
        private val baseUrl: String,
        private val url: String,
        private val params: Any? = null,
        private val specHeaders: Map<String, String>? = null,
        private val file: Uri? = null,
        private val fileNameKey: String?,
        private val isJsonParams: Boolean = false,
        private val responseDataCallback: ((responseData: Any?) -> Unit)? = null,
        private val path: String
    ) {
        /**
         * Runs on Dispatchers.IO because the OkHttp call below blocks. Any exception thrown
         * inside, including the failed reads that throw on purpose, is caught and returned as
         * Result.failure.
         */
        suspend fun execute(): Result<Any?> = withContext(Dispatchers.IO) {
            try {
                // Logs only whether an account exists; the token itself is masked.
                Timber.v(
                    "老版请求中的token:${currentAccount?.let { "***" }}"
                )
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val fullUrl = baseUrl + url
                        // For GET, params must be a non-null Map, and they are encoded into the
                        // query string.
                        val urlWithParams = ResourceUtils.buildUrl(fullUrl, params as Map<String, Any>)
                        var builder = Request.Builder()
                            .url(urlWithParams).addHeader("authorization", currentAccount ?: "")
                        // The extra headers are added after the authorization header. addHeader
                        // appends rather than replaces.
                        specHeaders?.forEach { unit -> builder = builder.addHeader(unit.key, unit.value) }
                        builder.get().build()
                    }

                    HttpMethod.POST -> {
                        // A non-null file switches POST to a multipart form. Params become text
                        // parts, and the file becomes a part named by fileNameKey.
                        if (file!=null){
                            val fullUrl = baseUrl + url
                            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            (params as Map<String, Any>?)?.forEach {
                                multipartBuilder.addFormDataPart(it.key, it.value.toString())
                            }
                            // buildUploadPart returns the body and the file name. A null result is
                            // thrown here and ends up as a failure.
                            val result = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")

                            val fileBody = result.first
                            val fileName2 = result.second
                            multipartBuilder.addFormDataPart(fileNameKey!!, fileName2, fileBody)
                            println("fileName2 = $fileName2")
                            // An .apk gets a second part under the same key holding its extracted
                            // icon, if one is found. A file that is neither an apk nor an image
                            // gets a default icon copied from assets. An image gets no extra part.
                            if (fileName2.endsWith(".apk")){
                                val extractApkIcon = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $extractApkIcon")
                                if (extractApkIcon != null) {
                                    val iconBody = extractApkIcon.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBuilder.addFormDataPart(fileNameKey, extractApkIcon.name, iconBody)
                                }
                            }else if (!ResourceUtils.isImageFileName(fileName2)){
                                val copyIconAssetToCache = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val iconBody =  copyIconAssetToCache.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBuilder.addFormDataPart(fileNameKey, copyIconAssetToCache.name, iconBody)
                            }
                            // In the multipart branch, only the authorization header is set and
                            // specHeaders are not added.
                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBuilder.build())
                                .build()
                        }else{
                            // isJsonParams picks a Gson JSON body. Otherwise each param's
                            // toString() becomes a form field, and params must then be a Map.
                            val body = if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBodyBuilder = FormBody.Builder()
                                (params as Map<String, Any>).forEach {
                                    formBodyBuilder.add(it.key, it.value.toString())
                                }
                                formBodyBuilder.build()
                            }
                            val fullUrl = baseUrl + url
                            var builder = Request.Builder()
                                .url(fullUrl).addHeader("authorization", currentAccount ?: "")
                            specHeaders?.forEach { unit -> builder = builder.addHeader(unit.key, unit.value) }
                            builder.post(body).build()
                        }



                    }

                    HttpMethod.DELETE -> {
                        val body = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // 构建 FormBody
                            val formBodyBuilder = FormBody.Builder()
                            (params as Map<String, Any>?)?.forEach {
                                formBodyBuilder.add(it.key, it.value.toString())
                            }
                            formBodyBuilder.build()
                        }
                        val fullUrl = baseUrl + url
                        Request.Builder().url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body).build()
                    }
                }
                // A missing body gives a failure before any parsing starts.
                val responseBody = ResourceUtils.client!!.newCall(request).execute().body?.string()
                if (responseBody == null) {
                    return@withContext Result.failure(Exception("响应为空"))
                }
                // Gson reads JSON numbers as Double, so code is read as a Double and then cut to
                // an Int. A missing or non-numeric code becomes -1.
                val source = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
                val code =   (source["code"] as? Double)?.toInt() ?: -1
                if (200==code){
                    var responseData: Any? = source
                    // The callback always gets the whole parsed reply, before any path narrowing.
                    responseDataCallback?.invoke(responseData)
                    //如果path不为空，那么需要根据path取出原始数据
                    val parts = if (path.isNotEmpty()) { path.split("/") } else {
                        emptyList()
                    }
                    if (parts.isNotEmpty()) {
                        for (part in parts) {
                            if (responseData is Map<*, *>) {
                                responseData = responseData[part]
                            }else{
                                return@withContext  Result.failure(Exception("路径 '$part' 不是对象"))
                            }
                        }
                    }
                    // Round-trips the chosen value through JSON, so the returned data is Gson's
                    // generic map, list or primitive form.
                    val json = ResourceUtils.gson.toJson(responseData)
                    val data = ResourceUtils.gson.fromJson(json, Any::class.java)
                    return@withContext  Result.success(data)
                }else{
                    val msg = (source["msg"]?:"未知错误") as String
                    // Toasts must be shown from the main thread, so the handler is run on
                    // Dispatchers.Main before the failure is returned.
                    withContext(Dispatchers.Main) { ErrorToastHandler(msg,code).execute() }
                    return@withContext Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }

        /**
         * Reports a failed reply to the user, and on code 401 also logs the user out locally.
         */
        class ErrorToastHandler(private val msg: String,private val code:Int) {
            fun execute() {
                Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                // token 失效，清除本地登录信息
                if (code == 401){
                    currentAccount = null
                    getMmkv().remove(userKeyCacheKey)

                    FlowEvents.emitEvent()
                }
            }
        }

    }
}
