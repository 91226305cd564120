/*
 * Loads a list of maps from the device/spec/tree endpoint once, when the ViewModel is created, and
 * holds further Compose state that UI code reads and writes, such as a page index, an error map,
 * selection maps, zoom and scroll offset. The init block launches on viewModelScope and switches
 * to the IO dispatcher. There it builds an OkHttp request with the account token, executes it,
 * parses the JSON with Gson and walks a slash-separated path to the data array. It then returns a
 * Result. Back on the main dispatcher, a success replaces specList, which getSpecList exposes.
 * Error codes show a Toast, and code 401 also clears the stored session.
 */
package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils as HttpUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The request parameters are fixed locals, so every instance issues the same GET once, and nothing
 * in the class triggers the load again after init.
 */
class NoviceExperience : ViewModel() {
    // 直接用 mutableStateOf<List<A>>
    private val specList: MutableState<List<Map<String,Any?>>> = mutableStateOf(emptyList())

    /**
     * Runs once per instance, and the launch is tied to viewModelScope, so a request still running
     * is cancelled when the ViewModel is cleared.
     */
    init {
        // 在协程作用域里触发“请求” —— HttpMethod.GET / Dispatchers.IO
        viewModelScope.launch {
            val deviceSpec: Map<String,Any?> = mapOf()
            val baseUrl = ApiEnvConfig.getBaseUrl()
            val requestType = HttpMethod.GET
            val url = "device/spec/tree"
            // An empty map rather than null, because the GET branch casts params to Map and a null
            // would make that cast throw.
            val params: Any? = deviceSpec
            val specHeaders: Map<String, String>? = null
            val file: Uri? = null
            val fileNameKey: String? = "files"
            val isJsonParams = false
            val responseDataCallback: ((Map<String, Any>) -> Unit)? = null
            // A slash-separated path into the response: "data" picks map["data"], while "a/b"
            // would pick map["a"]["b"].
            val getDataObjectPath = "data"
            // The call uses the blocking execute(), so it runs on IO, and every outcome, thrown
            // exceptions included, comes back as a Result instead of propagating.
            val result: Result<List<Map<String, Any?>>> = withContext(Dispatchers.IO) {
                try {
                    // With no account the safe call yields null and the concatenation logs the
                    // text null; otherwise the token is masked in the log.
                    val message = "老版请求中的token:" + currentAccount?.let { "***" }
                    Timber.v(message)
                    val request = when (requestType) {
                        HttpMethod.GET -> {
                            val fullUrl = baseUrl + url
                            val getUrl = HttpUtils.buildUrl(fullUrl, params as Map<String, Any>)
                            // The authorization header carries the raw account token, or an empty
                            // value when signed out.
                            var builder = Request.Builder().url(getUrl)
                                .addHeader("authorization", currentAccount ?: "")
                            if (specHeaders != null) {
                                for ((key, value) in specHeaders) {
                                    builder = builder.addHeader(key, value)
                                }
                            }
                            builder.get().build()
                        }
                        HttpMethod.POST -> {
                            if (file != null) {
                                val fullUrl = baseUrl + url
                                val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                                if (params != null) {
                                    for ((key, value) in params as Map<String, Any>) {
                                        multipart.addFormDataPart(key, value.toString())
                                    }
                                }
                                val (fileBody, fileName) = HttpUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                    ?: throw IllegalArgumentException("无法读取Uri: $file")
                                multipart.addFormDataPart(fileNameKey!!, fileName, fileBody)
                                println("fileName2 = $fileName")
                                if (fileName.endsWith(".apk")) {
                                    val iconFile = HttpUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                    println("iconUri = $iconFile")
                                    if (iconFile != null) {
                                        val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                        multipart.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                                    }
                                } else if (!HttpUtils.isImageFileName(fileName)) {
                                    val defaultFile = HttpUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val defaultBody = defaultFile.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipart.addFormDataPart(fileNameKey, defaultFile.name, defaultBody)
                                }
                                Request.Builder().url(fullUrl)
                                    .addHeader("authorization", currentAccount ?: "")
                                    .post(multipart.build()).build()
                            } else {
                                val body: RequestBody = if (isJsonParams) {
                                    val json = HttpUtils.gson.toJson(params)
                                    json.toRequestBody(HttpUtils.jsonMediaType)
                                } else {
                                    val form = FormBody.Builder()
                                    for ((key, value) in params as Map<String, Any>) {
                                        form.add(key, value.toString())
                                    }
                                    form.build()
                                }
                                val fullUrl = baseUrl + url
                                var builder = Request.Builder().url(fullUrl)
                                    .addHeader("authorization", currentAccount ?: "")
                                if (specHeaders != null) {
                                    for ((key, value) in specHeaders) {
                                        builder = builder.addHeader(key, value)
                                    }
                                }
                                builder.post(body).build()
                            }
                        }
                        HttpMethod.DELETE -> {
                            val body: RequestBody = if (isJsonParams) {
                                val json = HttpUtils.gson.toJson(params)
                                json.toRequestBody(HttpUtils.jsonMediaType)
                            } else {
                                val form = FormBody.Builder()
                                if (params != null) {
                                    for ((key, value) in params as Map<String, Any>) {
                                        form.add(key, value.toString())
                                    }
                                }
                                form.build()
                            }
                            val fullUrl = baseUrl + url
                            Request.Builder().url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .delete(body).build()
                        }
                    }
                    // A null client makes !! throw, and network errors throw as well, so both end
                    // in the catch below as a failure with no toast.
                    val responseBody = HttpUtils.client!!.newCall(request).execute().body
                    val responseText = responseBody?.string()
                    if (responseText == null) {
                        return@withContext Result.failure(Exception("响应为空"))
                    }
                    val gson = HttpUtils.gson
                    // Gson decodes untyped JSON numbers as Double, which is why code is read as
                    // Double and then truncated to Int; a missing or non-numeric code becomes -1
                    // and takes the error path.
                    val map = gson.fromJson(responseText, Map::class.java) as Map<String, Any>
                    var data: Any? = map
                    val code = (map["code"] as? Double)?.toInt() ?: -1
                    if (200 == code) {
                        responseDataCallback?.invoke(map)
                        val json: String
                        if (getDataObjectPath.length > 0) {
                            // 按 "/" 分隔的路径逐层取出数据对象
                            for (segment in getDataObjectPath.split("/")) {
                                // A non-object at any step ends in failure: for path "a/b", if
                                // map["a"] were a list, the loop fails on segment b.
                                if (data is Map<*, *>) {
                                    data = data[segment]
                                    continue
                                }
                                return@withContext Result.failure(Exception("路径 '$segment' 不是对象"))
                            }
                            // The extracted value is serialized again and parsed as a List; if it
                            // is not a JSON array, Gson throws and the catch turns that into a
                            // failure.
                            json = HttpUtils.gson.toJson(data)
                        } else {
                            json = gson.toJson(data)
                        }
                        return@withContext Result.success(
                            HttpUtils.gson.fromJson(json, List::class.java) as List<Map<String, Any?>>
                        )
                    }
                    // A msg that is present but not a string makes the cast throw, so the catch
                    // returns a failure and no toast is shown.
                    val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
                    // The Toast has to be shown on the main thread; on 401 the in-memory account
                    // and the cached user key are cleared, then an event is emitted for listeners.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                        if (401 == code) {
                            currentAccount = null
                            getMmkv().remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }
                    Result.failure(Exception(msg))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure(e)
                }
            }
            // Runs after withContext returns, on viewModelScope's main dispatcher, so the State
            // write happens on the main thread; a failure leaves the current list unchanged.
            result.onSuccess {
                //成功就更新一下新的列表值
                specList.value = it
            }
        }
    }
    /**
     * Reads through the State value, so composables that call this recompose when the load
     * completes.
     */
    fun getSpecList(): List<Map<String,Any?>> {
        return specList.value
    }
    //方案选中的索引
    val pageIndex = mutableStateOf(0)
    //校验错误提示
    val errors = mutableStateMapOf<String, String>()

    // 每页选中的安卓版本下标
    val loading = mutableStateMapOf<Int, Int>()
    val message: MutableState<String> = mutableStateOf("")

    //====================规格可选项部分(API)====================
    //复选框封装
    val selectedIds = mutableStateMapOf<String, List<Map<String, Any?>>>()
    /**
     * A plain Float rather than State, so changing it does not by itself trigger recomposition.
     */
    var progress = 0f
    //规格树的展开状态
    val expanded = mutableStateMapOf<String, List<Map<String, Any?>>>()
    //规格树节点的正常缩放级别,1就是原始大小，2拉伸1倍
    val zoom = mutableIntStateOf(1)
    /**
     * A primitive Float state holder, so writes avoid boxing and still recompose the composables
     * that read the offset.
     */
    val scrollOffset = mutableFloatStateOf(0f)
    // 被选中的标志 ，null 代表无选中
    val selectedItem: MutableState<Map<String, Any?>?> = mutableStateOf(null)

}
