package com.zenbero.app.me.buy

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.pager.s0_2
import com.bumptech.glide.c_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.NetPageLoadModel
import com.zenbero.app.PageIncrementer
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OrderPageLoader(
    private val pagerState: s0_2,
    private val isGetFirst: Boolean,
    private val viewModel: OrderRecordModel
) {

    suspend fun load() {
        val page = pagerState.j()
        val pageParams = mutableMapOf<String, Any>(
            "orderType" to if (page == 2) 7 else page,
            "pageSize" to 5
        )
        val baseUrl = ApiEnvConfig.getBaseUrl()
        // The key is built before pageNum is added, so it reflects only orderType and pageSize,
        // for example "order/page{orderType=7, pageSize=5}" for tab 2. Each tab therefore keeps
        // one cached page number no matter which page is loaded.
        val pageKey = "order/page$pageParams"
        println("pageKey = $pageKey")
        val localCachePageNum = ResourceUtils.pageCache[pageKey]
        // A first load always starts at page 1. Otherwise the cached page number is used, falling
        // back to 1 when the key has no entry yet.
        val curPageNum = if (isGetFirst) {
            1
        } else {
            localCachePageNum ?: 1
        }
        pageParams["pageNum"] = curPageNum

        // This holder is passed into the response callback, which runs before the result list is
        // built. Its value is read in map only after the request has returned.
        val hasNextPageFlag = Ref.BooleanRef()

        val r = try {
            withContext(Dispatchers.IO) {
                ApiRequestCoroutine.request<Map<String, Any>>(
                    requestType = HttpMethod.POST,
                    baseUrl = baseUrl,
                    url = "order/page",
                    params = pageParams,
                    isJsonParams = true,
                    fileNameKey = "files",
                    responseDataCallback = PageIncrementer(hasNextPageFlag, pageKey, pageParams),
                    path = "data/records"
                )
            }.map { data ->
                NetPageLoadModel(data, hasNextPageFlag.element)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }

        r.onSuccess { netPageLoadModel ->
            val itemsList = viewModel.records[page]
            // A first load, or a tab with no list yet, replaces the list. Later pages are
            // appended, and storeCreateTimes is told which case applies.
            if (isGetFirst || itemsList == null) {
                viewModel.records[page] = netPageLoadModel.data.toMutableList()
                viewModel.storeCreateTimes(true, page, netPageLoadModel.data)
            } else {
                itemsList.addAll(netPageLoadModel.data)
                viewModel.storeCreateTimes(false, page, netPageLoadModel.data)
            }
            viewModel.loadedFlags[page] = netPageLoadModel.hasMore
            viewModel.pageLoadFlags[page] = false
        }

        // This runs on both success and failure. A failed load leaves loadedFlags and
        // pageLoadFlags for the tab unchanged.
        viewModel.refreshing.value = false
    }


    object ApiRequestCoroutine {

        /**
         * 通用请求方法（需调用方在协程中调用，返回 Result<真正的 data>）
         * HttpMethod.GET 该方法的 params 类型应为 Map<String, Any>
         * HttpMethod.POST 该方法的 params 类型应为 Map<String, Any>?（表单请求时不可为空）
         * HttpMethod.DELETE 该方法的 params 类型应为 Map<String, Any>?
         */
        suspend inline fun <reified T> request(
            requestType: HttpMethod,
            baseUrl: String,
            url: String,
            params: T,
            specHeaders: Map<String, String>? = null,
            file: Uri? = null,
            fileNameKey: String? = null,
            isJsonParams: Boolean = false,
            noinline responseDataCallback: ((Any?) -> Unit)? = null,
            path: String
        ): Result<List<Map<String, Any?>>> {
            return try {
                // Only whether a token is present is logged, never its value.
                Timber.v("老版请求中的token:" + if (currentAccount != null) "***" else "null")
                val requestBody = when (requestType) {
                    HttpMethod.DELETE -> {
                        val body: RequestBody = if (isJsonParams) {
                            val jsonStr = ResourceUtils.gson.toJson(params)
                            jsonStr.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            FormBody.Builder().apply {
                                if (params != null) {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        this.add(key, value.toString())
                                    }
                                }
                            }.build()
                        }
                        Request.Builder()
                            .url("$baseUrl$url")
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body)
                            .build()
                    }

                    HttpMethod.GET -> {
                        val queryParams = params as Map<String, Any>
                        val fullUrl = ResourceUtils.buildUrl("$baseUrl$url", queryParams)
                        val 原有builderJie = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                        val 构建好的Req = if (specHeaders != null) {
                            var 原有builder = 原有builderJie
                            for ((key, value) in specHeaders) {
                                原有builder = 原有builder.addHeader(key, value)
                            }
                            原有builder.get().build()
                        } else {
                            原有builderJie.get().build()
                        }
                        构建好的Req
                    }


                    HttpMethod.POST -> {
                        // When a file is given, the request becomes multipart. params go in as
                        // text parts, and fileNameKey must be non-null, otherwise the !! throws.
                        if (file != null) {
                            val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                                if (params != null) {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        this.addFormDataPart(key, value.toString())
                                    }
                                }
                                val context: Context = c_2.C()
                                val info = ResourceUtils.buildUploadPart(context, file) ?: throw IllegalArgumentException("无法读取Uri: $file")
                                // This media type applies only to the extra icon parts. The main
                                // file part uses the body from buildUploadPart.
                                val mediaType = "image/png".toMediaTypeOrNull()
                                val requestBody = info.first
                                val fileName2 = info.second
                                addFormDataPart(fileNameKey!!, fileName2, requestBody)
                                println("fileName2 = $fileName2")
                                // An .apk also gets its extracted icon under the same key. Any
                                // other non-image file gets the bundled icon asset instead, and
                                // images get no extra part.
                                if (fileName2.endsWith(".apk")) {
                                    val iconUri = ResourceUtils.extractApkIcon(context, file)
                                    println("iconUri = $iconUri")
                                    if (iconUri != null) {
                                        addFormDataPart(
                                            fileNameKey,
                                            iconUri.name,
                                            iconUri.asRequestBody(mediaType)
                                        )
                                    }
                                } else if (!ResourceUtils.isImageFileName(fileName2)){
                                    val f = ResourceUtils.copyIconAssetToCache(context)
                                    addFormDataPart(
                                        fileNameKey,
                                        f.name,
                                        f.asRequestBody(mediaType)
                                    )
                                }
                            }.build()
                            Request.Builder()
                                .url("$baseUrl$url")
                                .addHeader("authorization", currentAccount ?: "")
                                .post(requestBody)
                                .build()
                        } else {
                            val body: RequestBody = if (isJsonParams) {
                                val jsonStr = ResourceUtils.gson.toJson(params)
                                jsonStr.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                // Form POSTs cast params to a Map, so null params throw here and
                                // end as a failure.
                                FormBody.Builder().apply {
                                    (params as Map<String, Any>).forEach { (key, value) ->
                                        this.add(key, value.toString())
                                    }
                                }.build()
                            }
                            // addHeader appends rather than replaces, so a specHeaders
                            // "authorization" entry is sent alongside the default one.
                            val 原有builderJie = Request.Builder()
                                .url("$baseUrl$url")
                                .addHeader("authorization", currentAccount ?: "")
                            val 构建好的Req = if (specHeaders != null) {
                                var 原有builder = 原有builderJie
                                for ((key, value) in specHeaders) {
                                    原有builder = 原有builder.addHeader(key, value)
                                }
                                原有builder.post(body).build()
                            } else {
                                原有builderJie.post(body).build()
                            }
                            构建好的Req
                        }
                    }
                }
                // execute() blocks, so callers must already be off the main thread, as load is
                // through Dispatchers.IO. A missing body becomes a failure instead of an
                // exception.
                val currentData = ResourceUtils.client!!.newCall(requestBody).execute().body?.string() ?: return Result.failure(Exception("响应为空"))
                val remoteManageResp: Map<String, Any> = ResourceUtils.gson.fromJson(currentData, Map::class.java) as Map<String, Any>
                // Gson parses untyped JSON numbers as Double, so 200 arrives as 200.0. A missing
                // or non-numeric code becomes -1 and is handled as an error.
                val code = remoteManageResp["code"].let { value ->
                    when (value) {
                        is Double -> value.toInt()
                        else -> -1
                    }
                }
                if (code == 200) {
                    // The callback gets the whole response map before the path is walked, so it
                    // still runs when the path lookup later fails.
                    responseDataCallback?.invoke(remoteManageResp)
                    var dataNode: Any? = remoteManageResp
                    if (path.isNotEmpty()) {
                        // With "data/records", this takes response["data"]["records"]. Reaching a
                        // segment while holding a non-map value, including null, returns a
                        // failure.
                        path.split("/").forEach { segment ->
                            dataNode = when (val node = dataNode) {
                                is Map<*, *> -> node.get(segment)
                                else -> return Result.failure(Exception("路径 '$segment' 不是对象"))
                            }
                        }
                        // The JSON round trip turns the node into a List of maps. A node that is
                        // not a JSON array throws here, and the outer catch turns that into a
                        // failure.
                        val jsonStr = ResourceUtils.gson.toJson(dataNode)
                        val list = ResourceUtils.gson.fromJson(jsonStr, List::class.java) as List<Map<String, Any?>>
                        return Result.success(list)
                    } else {
                        val jsonStr = ResourceUtils.gson.toJson(remoteManageResp)
                        val list = ResourceUtils.gson.fromJson(jsonStr, List::class.java) as List<Map<String, Any?>>
                        return Result.success(list)
                    }
                } else {
                    val msg = if (remoteManageResp["msg"] == null) "未知错误" else remoteManageResp["msg"] as String
                    // 主线程提示错误，401 时清除登录信息
                    withContext(Dispatchers.Main) {
                        Toast.makeText(c_2.C(), msg, Toast.LENGTH_SHORT).show()
                        if (401 == code) {
                            currentAccount = null
                            getMmkv().remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }
                    return Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }

    }

}
