/*
 * Loads the renewal SKU spec list for the device selected on the pager's current page and caches
 * it in the view model, keyed by deviceSpecId. On the first visit to a page, it selects child 0
 * and records that child's deviceSpecId in deviceSpecs. The request is built and run on the IO
 * dispatcher with the shared OkHttp client, and the JSON reply is parsed with Gson. The list under
 * "data" is stored only on success. A non-200 code shows a toast on the main thread, and a 401
 * also clears the stored token. The network is used only when skuSpecs has no entry for the id.
 */
package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * invoke is a suspend operator, so the instance is called like a function from a coroutine, and it
 * reads currentPage at the moment of the call.
 */
class RenewalSpecLoader(private val pagerState: PagerState, private val viewModel: RenewalSelectionDeviceModel) {
    suspend operator fun invoke() {
        val currentPage = pagerState.currentPage
        // The page index doubles as the key into specList, pendingDevices and deviceSpecs, so all
        // three must line up per page.
        val deviceMessage = viewModel.specList[currentPage]
        var selectAndroidIndex = viewModel.pendingDevices[currentPage]
        println("selectAndroidIndex = $selectAndroidIndex")
        // A null entry means no child device has been picked for this page yet, so index 0 is
        // stored and its spec id is recorded so both maps stay in step; an empty children list
        // would throw here.
        if (selectAndroidIndex == null) {
            selectAndroidIndex = 0
            viewModel.pendingDevices[currentPage] = selectAndroidIndex
            val androidDeviceList =
                (deviceMessage["children"]) as List<Map<String, Any>>
            viewModel.deviceSpecs[currentPage] = (androidDeviceList[selectAndroidIndex]["deviceSpecId"]) as String
        }
        // The list is read again because the earlier one is scoped to the if block;
        // selectAndroidIndex is non-null by now.
        val androidDeviceList = (deviceMessage["children"]) as List<Map<String, Any>>
        val deviceSpecId = (androidDeviceList[selectAndroidIndex]["deviceSpecId"]) as String

        //加载规格模版
        if(viewModel.skuSpecs[deviceSpecId] == null) {
            // A failed fetch leaves no cache entry, so the next invoke for the same spec id tries
            // again.
            val url = "device/user/renew/list/$deviceSpecId"
            // These fixed settings make this a GET with no parameters, no extra headers and no
            // upload, so only the GET branch of the when below is taken, and the list is read from
            // the top-level "data" field.
            val params: Any? = emptyMap<String, Any>()
            val baseUrl = ApiEnvConfig.getBaseUrl()
            val requestType = HttpMethod.GET
            val specHeaders: Map<String, String>? = null
            val file: Uri? = null
            val fileNameKey: String? = "files"
            val isJsonParams = false
            val responseDataCallback: ((Map<String, Any>) -> Unit)? = null
            val path = "data"

            // 在 IO 线程请求，并按 path 取出响应中的列表
            val deviceSpecResult: Result<List<Map<String, Any>>> = withContext(Dispatchers.IO) {
                try {
                    // Only whether a token exists is logged; the token itself is masked.
                    Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
                    val request: Request = when (requestType) {
                        HttpMethod.GET -> {
                            // The raw account token goes in the authorization header, or an empty
                            // string when none is held.
                            val requestUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                            var builder = Request.Builder().url(requestUrl)
                                .addHeader("authorization", currentAccount ?: "")
                            if (specHeaders != null) {
                                for ((key, value) in specHeaders) {
                                    builder = builder.addHeader(key, value)
                                }
                            }
                            builder.get().build()
                        }
                        HttpMethod.POST -> {
                            // A multipart form carries the params as text parts and the file under
                            // fileNameKey; an .apk also gets its extracted icon if one is found,
                            // another non-image file gets a default icon copied from assets, and
                            // an image gets no extra part.
                            if (file != null) {
                                val requestUrl = baseUrl + url
                                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                                if (params != null) {
                                    for ((key, value) in params as Map<String, Any>) {
                                        builder.addFormDataPart(key, value.toString())
                                    }
                                }
                                // An unreadable Uri throws here, and the catch below turns it into
                                // a failure.
                                val (fileBody, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                    ?: throw IllegalArgumentException("无法读取Uri: $file")
                                builder.addFormDataPart(fileNameKey!!, fileName, fileBody)
                                println("fileName2 = $fileName")
                                if (fileName.endsWith(".apk")) {
                                    val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                    println("iconUri = $iconFile")
                                    if (iconFile != null) {
                                        val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                        builder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                                    }
                                } else if (!ResourceUtils.isImageFileName(fileName)) {
                                    val defaultFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val defaultBody = defaultFile.asRequestBody("image/png".toMediaTypeOrNull())
                                    builder.addFormDataPart(fileNameKey, defaultFile.name, defaultBody)
                                }
                                Request.Builder().url(requestUrl)
                                    .addHeader("authorization", currentAccount ?: "")
                                    .post(builder.build()).build()
                            } else {
                                // Without a file, the body is either Gson JSON or a form-encoded
                                // body built from the params.
                                val body: RequestBody = if (isJsonParams) {
                                    val json = ResourceUtils.gson.toJson(params)!!
                                    json.toRequestBody(ResourceUtils.jsonMediaType)
                                } else {
                                    val builder = FormBody.Builder()
                                    for ((key, value) in params as Map<String, Any>) {
                                        builder.add(key, value.toString())
                                    }
                                    builder.build()
                                }
                                var builder = Request.Builder().url(baseUrl + url)
                                    .addHeader("authorization", currentAccount ?: "")
                                if (specHeaders != null) {
                                    for ((key, value) in specHeaders) {
                                        builder = builder.addHeader(key, value)
                                    }
                                }
                                builder.post(body).build()
                            }
                        }
                        // DELETE uses the same JSON or form body choice and sends it with the
                        // delete call.
                        HttpMethod.DELETE -> {
                            val body: RequestBody = if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)!!
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val builder = FormBody.Builder()
                                if (params != null) {
                                    for ((key, value) in params as Map<String, Any>) {
                                        builder.add(key, value.toString())
                                    }
                                }
                                builder.build()
                            }
                            Request.Builder().url(baseUrl + url)
                                .addHeader("authorization", currentAccount ?: "")
                                .delete(body).build()
                        }
                    }
                    // execute blocks the thread, which is why this runs under Dispatchers.IO; a
                    // missing body ends with a failure.
                    val responseText = ResourceUtils.client!!.newCall(request).execute().body?.string()
                        ?: return@withContext Result.failure(Exception("响应为空"))
                    // Gson reads JSON numbers in an untyped map as Double, so code is converted
                    // from Double; a missing or non-numeric code becomes -1 and takes the error
                    // branch.
                    val responseMap = ResourceUtils.gson.fromJson(responseText, Map::class.java) as Map<String, Any>
                    var data: Any? = responseMap
                    val code = (responseMap["code"] as? Double)?.toInt() ?: -1
                    if (200 == code) {
                        responseDataCallback?.invoke(responseMap)
                        val json = if (path.isNotEmpty()) {
                            // Each "/"-separated segment steps one level into a map; for "data"
                            // this yields responseMap["data"]. Reaching a non-map before a segment
                            // fails with that segment's name, while a missing key simply gives
                            // null.
                            for (key in path.split("/")) {
                                if (data is Map<*, *>) {
                                    data = data[key]
                                } else {
                                    return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                                }
                            }
                            // The value is re-serialised and parsed as a List to get plain maps; a
                            // non-array or null value throws on parse or cast and is caught below.
                            ResourceUtils.gson.toJson(data)
                        } else {
                            ResourceUtils.gson.toJson(data)
                        }
                        Result.success(ResourceUtils.gson.fromJson(json, List::class.java) as List<Map<String, Any>>)
                    } else {
                        // A missing msg falls back to a fixed default text.
                        val msg = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
                        // Toast must be shown on the main thread, so this switches dispatcher
                        // before returning the failure.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                            // 登录失效时清除本地 token
                            if (401 == code) {
                                // The in-memory token and its persisted MMKV entry are both
                                // cleared before the event is emitted, so listeners see the
                                // logged-out state.
                                currentAccount = null
                                getMmkv().remove(userKeyCacheKey)
                                FlowEvents.emitEvent()
                            }
                        }
                        Result.failure(Exception(msg))
                    }
                } catch (e: Exception) {
                    // Every exception, including network and parse errors, becomes a failed
                    // Result, so nothing propagates to the caller.
                    e.printStackTrace()
                    Result.failure(e)
                }
            }
            // On failure the cache is left untouched, and the caller gets no signal beyond the
            // toast and the log.
            if(deviceSpecResult.isSuccess) {
                val deviceSpecResultData = deviceSpecResult.getOrThrow()
                viewModel.skuSpecs[deviceSpecId] = deviceSpecResultData
            }
        }
    }
}
