package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.UserSessionManager
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class NewUserPurchaseModel : ViewModel() {
    private val _trialTreeState = mutableStateOf<List<Map<String, Any>>>(emptyList())
    val trialTreeState: State<List<Map<String, Any>>> get() = _trialTreeState
    val inputText = mutableStateOf("")
    val progressState = mutableStateOf(0.0)

    init {
        // 启动协程执行异步请求
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                requestTask(
                    HttpMethod.GET,
                    ApiEnvConfig.baseUrl,
                    "device/menu/trial/tree",
                    mapOf(),
                    null,
                    null,
                    "files",
                    false,
                    null,
                    "data"
                )
            }
            // On failure the tree keeps its previous value, which is empty at startup.
            if (result.isSuccess) _trialTreeState.value = result.getOrThrow()
        }
    }

    private suspend fun requestTask(
        requestType: HttpMethod,
        baseUrl: String,
        url: String,
        params: Any?,
        specHeaders: Map<String, String>?,
        file: Uri?,
        fileNameKey: String?,
        isJsonParams: Boolean,
        responseDataCallback: ((Any?) -> Unit)?,
        path: String,
    ): Result<List<Map<String, Any>>> {
        return try {
            Timber.v("老版请求中的token:${UserSessionManager.currentAccount?.let { "***" }}")
            // With no account, the authorization header is sent as an empty string.
            val userKey = UserSessionManager.currentAccount ?: ""
            val request = when (requestType) {
                HttpMethod.POST -> {
                    if (file != null) {
                        val finalUrl = "${baseUrl}$url"
                        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

                        // 添加普通字段
                        (params as Map<String, Any>?)?.forEach { (k, v) ->
                            multipartBuilder.addFormDataPart(k.toString(), v.toString())
                        }
                        // 添加文件字段
                        val context = c_2.C()
                        val uploadPart = ResourceUtils.buildUploadPart(context, file)
                            ?: throw IllegalArgumentException("无法读取Uri: $file")

                        val fileName = uploadPart.second
                        multipartBuilder.addFormDataPart(
                            fileNameKey!!,
                            uploadPart.second, uploadPart.first
                        )
                        println("fileName2 = ${fileName}")
                        // An APK gets its extracted icon as a second part, and other non-image
                        // files get the bundled icon. Images add nothing extra. Both extra parts
                        // reuse fileNameKey as the field name.
                        if (fileName.endsWith(".apk")) {
                            val iconUri = ResourceUtils.extractApkIcon(context, file)
                            println("iconUri = $iconUri")
                            iconUri?.let { iconUri1 ->
                                multipartBuilder.addFormDataPart(
                                    "$fileNameKey",
                                    iconUri1.name,
                                    iconUri1.asRequestBody("image/png".toMediaTypeOrNull())
                                )
                            }
                        } else if (!ResourceUtils.isImageFileName(fileName)) {
                            val newImageFile = ResourceUtils.copyIconAssetToCache(context)
                            multipartBuilder.addFormDataPart(
                                "$fileNameKey",
                                newImageFile.name,
                                newImageFile.asRequestBody("image/png".toMediaTypeOrNull())
                            )
                        }
                        Request.Builder().url(finalUrl)
                            .addHeader("authorization", userKey)
                            .post(multipartBuilder.build())
                            .build()
                    } else {
                        // 普通请求
                        val body = if (isJsonParams) {
                            // JSON 格式
                            ResourceUtils.gson.toJson(params)
                                .toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            // 表单格式
                            val formBuilder = FormBody.Builder()
                            (params as Map<String, Any>).forEach { (key, value) ->
                                formBuilder.add(key, value.toString())
                            }
                            formBuilder.build()
                        }
                        val headerRequestBuilder =
                            Request.Builder().url(baseUrl + url).addHeader("authorization", userKey)
                        specHeaders?.forEach { (key, value) ->
                            headerRequestBuilder.addHeader(key, value)
                        }
                        headerRequestBuilder.post(body).build()
                    }
                }

                HttpMethod.GET -> {
                    // GET requires a non-null map. A null params throws and is caught as a
                    // failure.
                    val requestUrl = params as Map<String, Any>
                    val finalUrl = ResourceUtils.buildUrl(baseUrl + url, requestUrl)
                    val headerRequestBuilder =
                        Request.Builder().url(finalUrl).addHeader("authorization", userKey)
                    specHeaders?.forEach { (key, value) ->
                        headerRequestBuilder.addHeader(key, value)
                    }
                    headerRequestBuilder.get().build()
                }

                HttpMethod.DELETE -> {
                    val body = if (isJsonParams) {
                        // JSON 格式
                        ResourceUtils.gson.toJson(params)
                            .toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        // 表单格式
                        val formBuilder = FormBody.Builder()
                        (params as Map<String, Any>?)?.forEach { (key, value) ->
                            formBuilder.add(key, value.toString())
                        }
                        formBuilder.build()
                    }
                    Request.Builder().url(baseUrl + url).addHeader("authorization", userKey)
                        .delete(body).build()
                }
            }

            // This is a blocking call, so callers must run off the main thread, as init does with
            // Dispatchers.IO. A null client throws and ends as a failure.
            val response = ResourceUtils.client!!.newCall(request).execute()
            // The body can be read only once. A null body is reported as a failure.
            val responseBody = response.body?.string() ?: return Result.failure(Exception("响应为空"))

            //显式声明
            @Suppress("UNCHECKED_CAST")
            val responseMap = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any>

            // Gson parses untyped JSON numbers as Double, so a code of 200 arrives as 200.0 and is
            // compared after toInt(). A missing or non-numeric code gives null and takes the error
            // branch.
            val code = responseMap["code"] as? Double
            var codeInt: Int? = code?.toInt()
            if (200 == codeInt) {
                // The callback gets the whole response map before path extraction, so it still
                // runs when extraction later fails.
                responseDataCallback?.invoke(responseMap)
                //先转成json
                val json: String
                //获取路径中的数据
                if (path.isNotEmpty()) {
                    // 按 '/' 分割路径
                    val pathParts = path.split("/")
                    // 解析 JSON 为数据，并根据路径获取数据
                    var currentJsonElement: Any? = responseMap

                    // Walks the response one key per '/' segment. With "data", the result is
                    // responseMap["data"]. A missing key gives null, and any later segment then
                    // fails as "not an object".
                    for (part in pathParts) {
                        if (currentJsonElement is Map<*, *>) {
                            currentJsonElement = currentJsonElement[part]
                        } else {
                            return Result.failure(Exception("路径 '$part' 不是对象"))
                        }
                    }
                    // The value at the path is re-serialized and parsed as a list. If it is null
                    // or not a JSON array, the parse or the non-null cast throws, and the catch
                    // turns that into a failure.
                    json = ResourceUtils.gson.toJson(currentJsonElement)
                } else {
                    json = ResourceUtils.gson.toJson(responseMap)
                }
                //显式声明
                @Suppress("UNCHECKED_CAST")
                return Result.success(ResourceUtils.gson.fromJson(json, List::class.java) as List<Map<String, Any>>)
            } else {
                val msg = responseMap["msg"]
                // A msg that is present but not a string throws here and is returned as a failure
                // through the catch.
                val errorMsg = if (msg == null) "未知错误" else msg as String
                // Toast must be shown on the main thread. A 401 also clears the in-memory account
                // and the cached user before emitting the event.
                withContext(Dispatchers.Main) {
                    Toast.makeText(c_2.C(), errorMsg, Toast.LENGTH_SHORT).show()
                    if (401 == codeInt) {
                        UserSessionManager.currentAccount = null
                        UserSessionManager.mmkv.remove(UserSessionManager.KEY_USER_CACHE)
                        FlowEvents.emitEvent()
                    }
                }
                Result.failure(Exception(errorMsg)) // 返回错误结果
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e) // 返回异常结果
        }
    }
}
