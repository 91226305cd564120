/*
 * Holds the Compose state for the renewal device picker and fills specList from the device spec
 * tree once, when the view model is created. The other maps and indexes are set from outside; this
 * class only declares them. Every request goes through apiRequest: it builds an OkHttp request for
 * the given method, sends the current account as the authorization header, runs the call
 * synchronously, parses the reply into a map, and treats code 200 as success. Any other code is
 * shown as a toast through errorToastAction. Because the call blocks, apiRequest must run off the
 * main thread, as init does with Dispatchers.IO.
 */
package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.getMmkv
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

class RenewalSelectionDeviceModel : ViewModel() {
    //设备规格列表，里面是一个map类型数据
    var specList by mutableStateOf<List<Map<String, Any>>>(emptyList())

    //选中的tab索引,默认为0
    val selectedIndex = mutableStateOf(0)

    //等待选择设备的，是个map
    val pendingDevices = mutableStateMapOf<Int, Int>()

    //选中的设备,是个map
    val selectedDevices = mutableStateMapOf<Int, List<Int>>()

    //设备规格：真实的设备规格，用于提供给弹窗使用
    val deviceSpecs = mutableStateMapOf<Int, String>()
    //套餐规格：用于详情页面提供套餐规格使用
    val skuSpecs = mutableStateMapOf<String, List<Map<String, Any>>>()

    val count = mutableIntStateOf(1)

    init {
        // viewModelScope cancels this load when the view model is cleared, and withContext moves
        // the blocking call onto the IO pool.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                apiRequest<List<Map<String, Any>>>(
                    HttpMethod.GET,
                    ApiEnvConfig.getBaseUrl(),
                    "device/spec/tree",
                    emptyMap<String, Any>(),
                    path = "data"
                )
            }

            // On failure specList stays empty; for non-200 codes the user has already seen a
            // toast.
            result.onSuccess { data ->
                // 处理成功数据
                specList = data
            }
        }

    }

    /**
     * Being reified lets the method read T::class.java at runtime, but generic arguments are lost:
     * T = List<Map<String, Any>> arrives as a plain List of Gson maps. params must be a Map for
     * GET and form bodies; only the JSON path accepts any object.
     */
    suspend inline fun <reified T> apiRequest(
        requestType: HttpMethod,
        baseUrl: String,
        url: String,
        params: Any?,
        specHeaders: MutableMap<String, String>? = null,
        file: Uri? = null,
        fileNameKey: String? = "files",
        isJsonParams: Boolean = false,
        noinline responseDataCallback: ((Map<String, Any>) -> Unit)? = null,
        path: String = "" // 使用/处理层级数据
    ): Result<T> {
        return try {
            // Logs only whether a token exists and masks its value.
            Timber.v("老版请求中的token:${if (currentAccount.isNullOrEmpty()) "" else "***"}")
            val request = when (requestType) {
                HttpMethod.GET -> {
                    // A null params here fails the cast; the catch below turns that into
                    // Result.failure.
                    val fullUrl = buildUrl(baseUrl + url, params as Map<String, Any>)
                    Request.Builder()
                        .url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .apply {
                            // Extra headers are added only here and in the non-file POST branch;
                            // the multipart and DELETE requests do not carry them.
                            specHeaders?.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        .get()
                        .build()
                }

                HttpMethod.POST -> {
                    // When a file is given, the request becomes multipart, and params become text
                    // parts sent before the file.
                    if (file != null) {
                        val requestBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .apply {
                                (params as Map<String, Any>?)?.forEach { (key, value) ->
                                    addFormDataPart(key, value.toString())
                                }
                            }.let { builder ->
                                val filePart = buildUploadPart(
                                    ApiEnvConfig.appContext(),
                                    file
                                ) ?: throw IllegalArgumentException("无法读取Uri: $file")


                                // buildUploadPart yields the body and file name; a null result
                                // throws above, and the catch below turns that into a failure.
                                val (body, fileName) = filePart
                                builder.addFormDataPart(fileNameKey!!, fileName, body)

                                println("fileName2 = ${fileName}")
                                // An APK also gets its extracted icon as a second part under the
                                // same key; if extraction returns null, only the APK is sent.
                                if (fileName.contains(".apk")) {
                                    // 构造 iconPath
                                    val outputPath = extractApkIcon(
                                        ApiEnvConfig.appContext(),
                                        file
                                    )

                                    println("iconUri = ${outputPath}")
                                    if(outputPath != null){
                                        // 构造 MultipartBody.Part
                                        val iconRequestBody = outputPath
                                            .asRequestBody("image/png".toMediaTypeOrNull())
                                        builder.addFormDataPart(
                                            fileNameKey,
                                            outputPath.name,
                                            iconRequestBody
                                        )
                                    }


                                } else if (!isImageFileName(fileName)) {
                                    // 构造 iconPath
                                    val tempFile =
                                        copyIconAssetToCache(ApiEnvConfig.appContext())
                                    // 构造 MultipartBody.Part
                                    val iconRequestBody = tempFile
                                        .asRequestBody("image/png".toMediaTypeOrNull())
                                    builder.addFormDataPart(
                                        fileNameKey,
                                        tempFile.name,
                                        iconRequestBody
                                    )
                                }
                                // Image files get no extra part; any other non-APK file gets the
                                // bundled icon copied to cache.
                                builder.build()
                            }

                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(requestBody)
                            .build()
                    } else {
                        // JSON mode serializes the whole params object with Gson; form mode sends
                        // each value's toString().
                        val body = if (isJsonParams) {
                            gson.toJson(params).toRequestBody(jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                (params as Map<String, Any>).forEach { (key, value) ->
                                    add(key, value.toString())
                                }
                            }.build()
                        }

                        Request.Builder()
                            .url(baseUrl + url)
                            .addHeader("authorization", currentAccount ?: "")
                            .apply {
                                specHeaders?.forEach { (key, value) ->
                                    addHeader(key, value)
                                }
                            }
                            .post(body)
                            .build()
                    }
                }

                HttpMethod.DELETE -> {
                    val body = if (isJsonParams) {
                        gson.toJson(params).toRequestBody(jsonMediaType)
                    } else {
                        FormBody.Builder().apply {
                            (params as Map<String, Any>?)?.forEach { (key, value) ->
                                add(key, value.toString())
                            }
                        }.build()
                    }

                    Request.Builder()
                        .url(baseUrl + url)
                        .addHeader("authorization", currentAccount ?: "")
                        .delete(body)
                        .build()
                }
            }

            // execute() blocks the calling thread; a null client throws and ends up as a failure.
            val response = client!!.newCall(request).execute()

            // An empty body fails without a toast.
            val responseBody = response.body?.string()
                ?: return Result.failure(Exception("响应为空"))

            // 通用响应处理
            val responseMap = gson.fromJson(
                responseBody,
                Map::class.java
            ) as Map<String, Any>

            // Gson parses JSON numbers in an untyped Map as Double, so 200 arrives as 200.0; a
            // missing or non-numeric code becomes -1 and takes the error path.
            val code = (responseMap["code"] as? Double)?.toInt() ?: -1
            if (200 == code) {
                responseDataCallback?.invoke(responseMap)
                // Example: path "data/list" gives responseMap["data"]["list"]. If "data" is
                // missing, acc becomes null, and the next step returns a failure naming "list". A
                // missing last key yields null.
                val dataLevel = if (path.isNotEmpty()) {
                    path.split("/").fold(responseMap as Any?) { acc, key ->
                        if (acc is Map<*, *>) acc[key]
                        else return Result.failure(Exception("路径 '$key' 不是对象"))
                    }
                } else {
                    responseMap
                }
                // 根据需要返回完整响应或指定数据
                val result = gson.fromJson(
                    gson.toJson(dataLevel),
                    T::class.java
                )
                Result.success(result)
            } else {
                // A msg that is not a String throws here; the catch turns that into a failure with
                // no toast.
                val msg = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
                // Toast must be shown on the main thread, while apiRequest normally runs on IO.
                withContext(Dispatchers.Main) {
                    errorToastAction(msg, code)
                }
                return Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            // Every thrown exception, whether from the network, a cast or parsing, ends as
            // Result.failure rather than reaching the caller.
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * Must be called on the main thread because it shows a Toast.
     */
    suspend fun errorToastAction(msg: String, code: Int) {
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
        // A 401 clears the in-memory account and the cached user key, then emits the login-state
        // event so listeners can react to the logout.
        if (401 == code) {
            currentAccount = null
            getMmkv().remove(userKeyCacheKey)
            //发送登录状态变更事件
            FlowEvents.emitEvent()
        }
    }
}
