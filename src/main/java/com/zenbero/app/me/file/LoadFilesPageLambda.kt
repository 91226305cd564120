/*
 * Fetches one page of the cloud-drive file list and stores it in the shared FileUploadModel, then
 * hides the model's loading dialog. invoke turns the page index into query parameters, runs
 * requestList on the IO dispatcher, and saves a successful list into model.uploadTasks under that
 * page. requestList builds a GET, POST or DELETE OkHttp request carrying the authorization header
 * and executes it synchronously. It then reads the JSON reply, checks its code field, walks a
 * slash-separated path into the reply and returns a list of maps. Errors come back as
 * Result.failure rather than being thrown; a non-200 code also shows a toast, and a 401 clears the
 * stored login.
 */
package com.zenbero.app.me.file

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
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

class LoadFilesPageLambda(
    private val page: Int,
    private val model: FileUploadModel,
) {
    /**
     * Suspends until the request finishes, so the caller sees model.uploadTasks updated before
     * showDialog turns false.
     */
    suspend operator fun invoke() {
        // Page 0 sends no type filter; any other page is shifted down by one, so page 3 sends
        // type=2.
        val param = if(page==0) {
            hashMapOf<String, Int>()
        } else {
            hashMapOf<String, Int>(
                "type" to page-1
            )
        }
        // requestList calls the blocking execute(), so the work is moved off the caller's
        // dispatcher.
        val res = withContext(Dispatchers.IO) {
            requestList(HttpMethod.GET, ApiEnvConfig.baseUrl, "cloud/drive/file",
                param,null,null,"files",false,null,"data")
        }
        if(res.isSuccess) {
            res.getOrNull()?.also {
                // On failure the existing entry for this page, if any, is left unchanged.
                model.uploadTasks.put(page, it)
            }
        }
        // Runs whether the request succeeded or failed, so the dialog is always dismissed.
        model.showDialog.value = false
    }


    private suspend fun requestList(
        requestType: HttpMethod,
        baseUrl: String,
        url: String,
        params: Any?,
        specHeaders: Map<String, String>?,
        file: Uri?,              // UI层传入单个文件Uri
        fileNameKey: String?,         // 文件字段名
        isJsonParams: Boolean,
        responseDataCallback: ((Any?) -> Unit)?,
        path: String
    ): Result<List<Map<String, Any?>>> {
        // Every exception below, including failed casts and the explicit throws, ends up as
        // Result.failure in the catch block.
        return try {
            Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
            val request = when (requestType) {
                HttpMethod.GET -> {
                    // GET casts params to a map without a null check, so null params end as a
                    // failure.
                    val fullUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                    Request.Builder().url(fullUrl)
                        .addHeader("authorization", currentAccount?:"").apply {
                            specHeaders?.forEach { (k, v) -> addHeader(k, v) }
                        }.get().build()
                }
                HttpMethod.POST -> {
                    if (file != null) {
                        val fullUrl = baseUrl + url
                        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

                        // 添加普通参数
                        if (params != null) {
                            (params as Map<String, Any>).forEach { (k, v) ->
                                requestBodyBuilder.addFormDataPart(k, v.toString())
                            }
                        }

                        // 单文件作为外部文件添加
                        val filePart = ResourceUtils.buildUploadPart(
                            ApiEnvConfig.appContext(),
                            file
                        ) ?: throw IllegalArgumentException("无法读取Uri: $file")
                        // buildUploadPart returns the request body first and the file name second.
                        val fileName = filePart.second
                        requestBodyBuilder.addFormDataPart(fileNameKey!!, fileName, filePart.first)
                        println("fileName2 = $fileName")
                        // An .apk gets its extracted icon and any other non-image file gets a
                        // bundled asset icon, each added as a second part under the same field
                        // name; image files get no extra part.
                        if (fileName.endsWith(".apk")) {
                            val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconFile")
                            iconFile?.also {
                                val icoPart = it.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBodyBuilder.addFormDataPart(
                                    fileNameKey!!,
                                    it.name,
                                    icoPart
                                )
                            }
                        } else {
                            if (!ResourceUtils.isImageFileName(fileName)) {
                                val iconFile =
                                    ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val icoPart = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBodyBuilder.addFormDataPart(
                                    fileNameKey!!,
                                    iconFile.name,
                                    icoPart
                                )
                            }
                        }

                        Request.Builder().url(fullUrl)
                            .addHeader("authorization", currentAccount?:"")
                            .post(requestBodyBuilder.build())
                            .build()
                    } else {
                        // 普通请求（无文件）
                        val body = if (isJsonParams) {
                            ResourceUtils.gson.toJson(params)!!.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // Unlike the DELETE branch, this form path has no null check on
                            // params.
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>).forEach { (k, v) ->
                                formBuilder.add(k, v.toString())
                            }
                            formBuilder.build()
                        }

                        Request.Builder().url(baseUrl + url)
                            .addHeader("authorization", currentAccount?:"").apply {
                                specHeaders?.forEach { (k, v) -> addHeader(k, v) }
                            }.post(body).build()
                    }
                }
                HttpMethod.DELETE -> {
                    val body = if (isJsonParams) {
                        ResourceUtils.gson.toJson(params)!!.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBuilder = FormBody.Builder()
                        if (params != null) {
                            (params as Map<String, Any>).forEach { (k, v) ->
                                formBuilder.add(k, v.toString())
                            }
                        }
                        formBuilder.build()
                    }

                    Request.Builder().url(baseUrl + url)
                        .addHeader("authorization", currentAccount?:"")
                        .delete(body)
                        .build()
                }
            }

            // Only the JSON code field decides success, so a non-2xx HTTP status whose body parses
            // still follows the code check.
            val responseBody = ResourceUtils.client!!.newCall(request).execute().body?.string()
                ?: return Result.failure(Exception("响应为空"))

            val root = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>
            // Gson reads untyped numbers as Double, so 200 arrives as 200.0 and is converted; a
            // missing or non-numeric code becomes -1.
            val code = (root["code"] as? Double)?.toInt() ?: -1

            if (200 == code) {
                // The callback receives the whole root map before the path is applied.
                responseDataCallback?.invoke(root)

                // 通过路径解析数据
                var data: Any? = root
                // A path of "data" yields root["data"], and "a/b" yields root["a"]["b"]. A missing
                // key gives null, and any further segment on null fails with the not-an-object
                // error.
                if (path.isNotEmpty()) {
                    val parts = path.split("/")
                    for (key in parts) {
                        if (data is Map<*, *>) {
                            data = data[key]
                        } else {
                            return Result.failure(Exception("路径 '$key' 不是对象"))
                        }
                    }
                }

                // The JSON round trip converts the nested value to a List; a null or non-list
                // value fails the cast and ends as a failure.
                val dataJson = ResourceUtils.gson.toJson(data)
                Result.success(ResourceUtils.gson.fromJson(dataJson, List::class.java) as List<Map<String, Any?>>)

            } else {
                val msg = if (root["msg"] == null) "未知错误" else root["msg"] as String
                // The toast and the login reset run on the main thread.
                withContext(Dispatchers.Main) {
                    Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                    // 401: token失效，清除本地登录信息
                    if (401 == code) {
                        // Clears both the in-memory account and its persisted key before emitting
                        // the event.
                        currentAccount = null
                        getMmkv().remove(userKeyCacheKey)
                        FlowEvents.emitEvent()
                    }
                }
                Result.failure(Exception(msg))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }
}
