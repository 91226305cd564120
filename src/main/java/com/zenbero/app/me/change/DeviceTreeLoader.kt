/*
 * Fetches a device replacement tree from the backend and publishes it to a view model, through a
 * general HTTP helper. DeviceTreeLoader.load runs RequestSender.send on the IO dispatcher, then
 * merges every top-level node's "children" list into one list and assigns it to model.treeList.
 * RequestSender builds an OkHttp GET, POST (form, JSON or multipart upload) or DELETE request that
 * carries the current account as the authorization header. It executes the request synchronously
 * and parses the reply as a map. Code 200 yields the list found under the slash-separated path;
 * any other code shows a toast on the main thread, and 401 also clears the stored login.
 */
package com.zenbero.app.me.change

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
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

class DeviceTreeLoader(private val model: SystemParameterDescriptionModel) {

    /**
     * Must be called from a coroutine; only the request runs on Dispatchers.IO, and treeList is
     * assigned back on the caller's context.
     */
    suspend fun load() {
        val map = withContext(Dispatchers.IO) {
            // No file is given, so this is a form POST with an empty body, and the list is read
            // from the "data" key of the reply.
            RequestSender(
                params = emptyMap<String, Any>(),
                requestType = HttpMethod.POST,
                fileNameKey = "files",
                baseUrl = ApiEnvConfig.getBaseUrl(),
                url = "device/replace/tree",
                path = "data"
            ).send()
        }
        // On failure the model keeps its old value; send has already shown any error toast.
        if (map.isSuccess) {
            // Example: data [{children:[a,b]},{children:[c]}] becomes [a,b,c]. A node without a
            // children list makes the cast throw here, outside send's try block.
            val treeList = map.getOrThrow()
                .flatMap { it["children"] as List<Map<String, Any>> }
            model.treeList.value = treeList
        }


    }
/**
 * params is typed Any? so the JSON path can serialize any object, while the GET, form and
 * multipart paths cast it to a Map.
 */
class RequestSender(
    private val requestType: HttpMethod,         // 请求方法
    private val baseUrl: String,                 // 基础域名
    private val url: String,                     // 接口路径
    private val params: Any?,              // 参数
    private val specHeaders: Map<String, String>? = null,          // 特殊请求头
    private val file: Uri? = null,            // 文件上传
    private val fileNameKey: String? = null,     // 文件参数名
    private val isJsonParams: Boolean = false,    // 是否json传递
    private val responseDataCallback: ((Any?) -> Unit)? = null,  //收集后台直接返回的，属于数据外部的属性

    private val path: String = "data"                // 捕获目标key路径

) {



    /**
     * 发起 HTTP 请求的入口函数
     */
    suspend fun send(): Result<List<Map<String, Any>>> {
        // Any exception from building, sending or parsing reaches the catch below and is returned
        // as a failure.
        return try {
            Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
            // 第一步：根据请求类型构建 Request 对象（GET/POST/DELETE）
            val request = when (requestType) {
                HttpMethod.GET -> {
                    // 拼接完整URL
                    val fullUrl = baseUrl + url
                    // buildUrl appends params as query parameters; a params value that is not a
                    // map fails the cast and ends in the catch.
                    val urlWithParams = ResourceUtils.buildUrl(fullUrl, params as Map<String, Any>)
                    Request.Builder().url(urlWithParams)
                        .addHeader("authorization", currentAccount ?: "")
                        .apply { specHeaders?.forEach { (key, value) -> addHeader(key, value) } }
                        .get()
                        .build()
                }


                HttpMethod.POST -> {
                    // Only the presence of a file chooses multipart; isJsonParams is not consulted
                    // on that path.
                    val isPostMultipart = file != null // 是否是上传文件的请求

                    if (isPostMultipart) {
                        // ============ 上传文件类的请求 ============
                        // 拼接完整URL
                        val fullUrl = baseUrl + url
                        val multipartBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (params as Map<String, Any>?)?.forEach { (key, value) ->
                                    addFormDataPart(key, value.toString())
                                }
                            }

                        // A null from buildUploadPart means the Uri could not be read; it is
                        // raised and returned as a failure.
                        val result = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")

                        val (fileBody, fileName2) = result
                        // The file and any icon below are added under the same field name, so they
                        // arrive as repeated parts of fileNameKey.
                        multipartBody.addFormDataPart(fileNameKey!!, fileName2, fileBody)
                        println("fileName2 = $fileName2")


                        // Example: "app.apk" gets its extracted icon if one is found, and a name
                        // that isImageFileName rejects gets the bundled default icon. A name it
                        // accepts gets no extra part.
                        if (fileName2.endsWith(".apk")) {
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            if (iconUri != null) {
                                val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBody.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                            }
                        } else if (!ResourceUtils.isImageFileName(fileName2)) {
                            // 非图片文件附加默认图标

                            val iconUri = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())

                            val body = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBody.addFormDataPart(fileNameKey, iconUri.name, body)
                        }

                        // The multipart branch adds only the authorization header; specHeaders are
                        // not applied here.
                        val builder = Request.Builder()
                            .url(fullUrl)
                        builder.addHeader("authorization", currentAccount ?: "")
                        builder.post(multipartBody.build()).build()
                    } else {
                        // ============ 普通POST请求文件类 ============
                        val body = if (isJsonParams) {
                            // 使用 JSON 传递参数
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // 使用表单格式传递参数
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>).forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                            // The form path needs a non-null Map; a null params fails the cast and
                            // ends in the catch.
                            formBuilder.build()
                        }
                        // 拼接完整URL
                        val fullUrl = baseUrl + url
                        Request.Builder().url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .apply { specHeaders?.forEach { (key, value) -> addHeader(key, value) } }
                            .post(body)
                            .build()
                    }
                }


                // DELETE always carries a body; with null params it is an empty form, and
                // specHeaders are not added.
                HttpMethod.DELETE -> {
                    val body = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params)
                        json.toRequestBody(ResourceUtils.jsonMediaType)

                    } else {
                        val formBuilder = FormBody.Builder()
                        (params as Map<String, Any>?)?.forEach { (key, value) ->
                            formBuilder.add(key, value.toString())
                        }
                        formBuilder.build()
                    }

                    // 设置 headers
                    // 拼接完整URL
                    val fullUrl = baseUrl + url
                    Request.Builder().url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .delete(body).build()
                }


            }

            // 第二步：发起请求
            val response = ResourceUtils.client!!.newCall(request).execute()
            // execute blocks the calling thread, so send has to run off the main thread, as load
            // does with Dispatchers.IO.
            val responseBody = response.body?.string()
                ?: return Result.failure(Exception("响应为空"))

            // 第三步：解析 JSON
            val root = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>

            // Gson reads numbers in an untyped Map as Double, so 200 arrives as 200.0 and is
            // converted; a missing or non-numeric code becomes -1 and counts as an error.
            val code = (root["code"] as? Double)?.toInt() ?: -1
            // 判断业务状态码，200 表示成功
            if (200 == code) {
                // The callback gets the whole root map before the path is walked, so fields beside
                // the data are reachable.
                responseDataCallback?.invoke(root)

                // 沿路径一层层剥出 data
                var node: Any? = root
                if (path.isNotEmpty()) {
                    // Example: path "data/list" reads root["data"]["list"]. If a step is not an
                    // object, the walk stops with a failure that names that key.
                    for (k in path.split("/")) {
                        node = if (node is Map<*, *>) node[k]
                        else return Result.failure(Exception("路径 '$k' 不是对象"))
                    }
                }

                // 把剥到的 node 再编成 JSON，统一用 List 去接收，这样保证能拿到json
                val dataJson = ResourceUtils.gson.toJson(node)
                // The JSON round trip needs the node to be a JSON array. An object, a scalar or a
                // null from an absent key makes the parse or the cast throw, which ends as a
                // failure.
                val dataList: List<Map<String, Any>> =
                    ResourceUtils.gson.fromJson(dataJson, List::class.java) as List<Map<String, Any>>
                return Result.success(dataList)
            } else {
                // A msg that is not a string fails the cast, and the catch returns that exception
                // instead.
                val msg = if (root["msg"] == null) "未知错误" else root["msg"] as String
                // The toast has to be shown on the main thread, so the dispatcher is switched
                // before the failure is returned.
                withContext(Dispatchers.Main) {
                    ErrorToastAction(
                        msg = msg,
                        code = code
                    ).show()
                }
                return Result.failure(Exception(msg))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure(e)
        }
    }


    /**
     * 错误处理：弹出错误信息，401 时清除登录信息
     */
    class ErrorToastAction(private val msg: String, private val code: Int) {
        /**
         * Every non-200 code shows the message. Only 401 also logs the user out: it clears the
         * in-memory account and the cached user key, then notifies listeners through FlowEvents.
         */
        fun show() {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // 401 表示未授权，清除登录信息
            if (401 == code) {
                currentAccount = null
                getMmkv().remove(userKeyCacheKey)

                FlowEvents.emitEvent()
            }
        }
    }
}
}
