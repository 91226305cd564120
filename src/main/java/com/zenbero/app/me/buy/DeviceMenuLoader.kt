package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.c_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class DeviceMenuLoader(private val deviceSpecId: String, private val model: MobileRenewalModel) {


    /**
     * Fetches the renewal menu list for deviceSpecId and writes it to model.items only on success;
     * on any failure model.items keeps its previous value.
     */
    suspend fun load() {
        var path="device/menu/renew/list/$deviceSpecId"
        var  params= mapOf<String,Any>()
        var baseUrl=  ApiEnvConfig.getBaseUrl()
        var requestType= HttpMethod.GET
        var ioDispatcher= Dispatchers.IO
        var mainCoroutine= Dispatchers.Main
        var resultKeyPath="data"
        var files:Uri?=null
        var files2:String?="files"
        var isJsonParams=false
        var specHeaders:Map<String, String>?=null
        var responseDataCallback:((Map<String, Any?>)->Unit)?=null



        // The blocking execute() call below runs on the IO dispatcher; every outcome, including
        // thrown exceptions, comes back as a Result.
        val result:Result<List<Map <String,Any?>>> = withContext(ioDispatcher) {
            try {
                // The token is masked to "***" so it never reaches the log.
                Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
                var request: Request? = null;
                when (requestType) {
                    HttpMethod.GET -> {
                        val urlBuilder =
                            ResourceUtils.buildUrl(baseUrl + path, params)
                        val builder =
                            Request.Builder().url(urlBuilder).addHeader(
                                "authorization",
                                currentAccount ?: ""
                            )
                        // addHeader appends, so a spec header named "authorization" is sent next
                        // to the one above.
                        if (null != specHeaders) {
                            for (entry in specHeaders.iterator()) {
                                builder.addHeader(entry.key, entry.value)
                            }
                        }
                        request = builder.get().build()
                    }

                    HttpMethod.POST -> {
                        if (null != files) {
                            var multipartBodyBuilder = MultipartBody.Builder().setType(
                                MultipartBody.FORM
                            );
                            if (!params.isNullOrEmpty()) {
                                for (entry in params.iterator()) {
                                    multipartBodyBuilder.addFormDataPart(entry.key, entry.value.toString());

                                }
                            }
                            val (filePartBody, fileName) = ResourceUtils.buildUploadPart(
                                c_2.C(),
                                files
                            )
                                ?: throw IllegalArgumentException("无法读取Uri: ${files}")
                            multipartBodyBuilder.addFormDataPart(
                                files2!!,
                                fileName,
                                filePartBody
                            )
                            println("fileName2 = $fileName")

                            var restirt = baseUrl + path


                            // APK uploads also get the icon extracted from the package, sent under
                            // the same part name.
                            if (fileName.endsWith(".apk")) {
                                val iconUri = ResourceUtils.extractApkIcon(c_2.C(), files)
                                println("iconUri = $iconUri")
                                iconUri?.let {
                                    var filePartBody2 =
                                        it.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBodyBuilder.addFormDataPart(
                                        files2!!,
                                        it.name,
                                        filePartBody2
                                    )
                                }
                            } else {
                                // Files that are neither APKs nor images get the bundled default
                                // icon; images get no extra part.
                                if (!ResourceUtils.isImageFileName(fileName)) {
                                    val defaultIconUri = ResourceUtils.copyIconAssetToCache(
                                        c_2.C()
                                    )
                                    val filePartBody2 =
                                        defaultIconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipartBodyBuilder.addFormDataPart(
                                        files2!!,
                                        defaultIconUri.getName(),
                                        filePartBody2
                                    )
                                }
                            }


                            request =
                                Request.Builder().url(restirt).addHeader("authorization", currentAccount ?: "")
                                    .post(multipartBodyBuilder.build()).build()

                        } else {
                            var requestBody: RequestBody
                            // isJsonParams chooses a JSON body; otherwise every value is sent as a
                            // form field via toString().
                            if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                requestBody = json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val form = FormBody.Builder()
                                for (entry in params.iterator()) {
                                    form.add(entry.key, entry.value.toString())

                                }
                                requestBody = form.build();
                            }
                            var restirt = baseUrl + path

                            val builder =
                                Request.Builder().url(restirt).addHeader(
                                    "authorization",
                                    currentAccount ?: ""
                                )
                            if (null != specHeaders) {
                                for (entry in specHeaders.iterator()) {
                                    builder.addHeader(entry.key, entry.value)
                                }
                            }
                            request = builder.post(requestBody).build()
                        }
                    }

                    HttpMethod.DELETE -> {
                        var json = ResourceUtils.gson.toJson(params)
                        val requestBody: RequestBody
                        if (isJsonParams) {
                            requestBody = json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val body = FormBody.Builder()
                            params.let {
                                for (entry in it.iterator()) {
                                    body.add(entry.key, entry.value.toString())

                                }
                            }
                            requestBody = body.build()
                        }

                        var restirt = baseUrl + path
                        request =
                            Request.Builder().url(restirt).addHeader("authorization", currentAccount ?: "")
                                .delete(requestBody).build()
                    }


                }
                // A null request gives a null response, which ends in the "响应为空" failure below.
                val response = request?.let { ResourceUtils.client!!.newCall(it).execute() }
                val body = response?.body?.string()
                    ?: return@withContext Result.failure(Exception("响应为空"))

                val gson = ResourceUtils.gson;
                val responseMap: Map<String, Any?> =
                    gson.fromJson(body, MutableMap::class.java) as MutableMap<String, Any?>
                // Gson parses untyped JSON numbers as Double, hence the cast; a missing or
                // non-numeric code becomes -1 and is treated as an error.
                var code: Int? = (responseMap["code"] as? Double)?.toInt() ?: -1;
                if (200 == code) {
                    responseDataCallback?.invoke(responseMap)
                    // resultKeyPath is walked one "/" segment at a time, e.g. "data/list" reads
                    // responseMap["data"]["list"]; a non-object step fails.
                    val dataStr = if (resultKeyPath.isNotEmpty()) {
                        val parts = resultKeyPath.split("/")
                        var current: Any? = responseMap
                        for (part in parts) {
                            if (current is MutableMap<*, *>) {
                                current = (current as MutableMap<*, Any?>)[part]
                            } else {
                                return@withContext Result.failure(Exception("路径 '$part' 不是对象"))
                            }
                        }
                        gson.toJson(current)
                    } else {
                        gson.toJson(responseMap)  // 若路径为空，直接返回整个响应体（可选）
                    }
                    // The value is re-serialised and parsed again to get a list; a missing key
                    // yields null, and the non-null cast then throws into the catch below.
                    val resultList = gson.fromJson(dataStr, MutableList::class.java)
                    Result.success(resultList as MutableList<Map<String, Any?>>)
                } else {
                    var msg: String? = responseMap["msg"] as String? ?: "未知错误";
                    // The Toast must be shown on the main thread.
                    withContext(mainCoroutine) {
                        Toast.makeText(c_2.C(), msg, Toast.LENGTH_SHORT).show()
                        // On 401 the in-memory account and its cached key are cleared before the
                        // event is emitted, so listeners see the logged-out state.
                        if (401 == code) {
                            //未登录
                            var mmkv = getMmkv()
                            currentAccount = null
                            mmkv.remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }
                    Result.failure(Exception(msg))

                }
            } catch (e: Exception) {
                // Network, parse and cast errors all end here as a failure.
                e.printStackTrace()
                Result.failure(e)
            }
        }
        // isSuccess is checked first, so getOrThrow returns the list here.
        if (result.isSuccess) {
            model.items = result.getOrThrow()
        }
    }
}
