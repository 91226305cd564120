/*
 * Requests a verification code for a phone number and reports the outcome through shared state.
 * sendCodeCoroutine checks the input and sets viewModel.tabIndex to 60 so that repeat calls are
 * blocked. It then builds an OkHttp GET on the IO dispatcher, runs it synchronously and parses the
 * JSON reply with Gson. A reply whose code is 200 becomes a success result. Any other code shows a
 * Toast on the main thread, and a 401 also clears the stored account. Only a failed result sets
 * tabIndex back to 0; while tabIndex stays above 0, the function returns at once.
 */
package com.zenbero.app.login

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.bumptech.glide.d_2
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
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
 * Nothing is returned, so callers see the outcome only through tabIndex and any Toast that was
 * shown.
 */
suspend fun sendCodeCoroutine(viewModel: LoginPageModel,phone:MutableState<String>){
        // A positive tabIndex means a request was started and not reset, so a second call returns
        // without sending anything.
        if(viewModel.tabIndex.value>0){
            return
        }
        val phoneValue = phone.value.trim()
        // Only the trimmed length is checked, so " 12345678901 " passes, while any 10- or
        // 12-character value is rejected with a prompt passed to d_2.a0. The characters are not
        // checked to be digits.
        if(phoneValue.length !=11){
            d_2.a0("请输入有效的手机号")
            return
        }

        // This is set before the network call, so a second call made while this one is suspended
        // at withContext already sees 60 and stops at the guard above.
        viewModel.tabIndex.value=60

        //真实网络请求
        var url="code/${phoneValue}"
        var params = emptyMap<String,Any>()
        // The full URL is plain concatenation. For phone 12345678901 it is baseUrl followed
        // directly by "code/12345678901", with no slash inserted.
        var baseUrl = ApiEnvConfig.baseUrl
        val method = HttpMethod.GET
        val pathStr = ""
        val headers: Map<String, String>? = null
        val fileUri: Uri? = null
        val fileNameKey = "files"
        val useJsonParams = false

        // 回调
        val responseDataCallback: ((Any?) -> Unit)? = null
        // All network work runs on Dispatchers.IO because execute below blocks the thread; the
        // block yields a Result that the check at the end inspects.
        val result = withContext(Dispatchers.IO) {
            try {
                // The token itself is never written to the log: the let prints "***" when an
                // account exists and "null" otherwise.
                Timber.v("老版请求中的token:${currentAccount?.let { "***" }}")
                val request  = when (method) {
                    HttpMethod.GET -> {
                        val fullUrl = baseUrl + url
                        val urlWithParams = ResourceUtils.buildUrl(fullUrl, params)
                        // When there is no account, an empty authorization header is sent rather
                        // than the header being left out.
                        Request.Builder()
                            .url(urlWithParams)
                            .addHeader("authorization", currentAccount ?:"")
                            .apply {
                                headers?.forEach { (key, value) ->
                                    addHeader(key, value)
                                }
                            }
                            .get()
                            .build()
                    }
                    HttpMethod.POST -> {
                        if (fileUri != null) {
                            // 文件上传
                            val fullUrl = baseUrl + url
                            val requestBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)

                            // 添加其他参数
                            params?.forEach { (key, value) ->
                                requestBuilder.addFormDataPart(key, value.toString())
                            }

                            // 添加文件
                            val appContext = ApiEnvConfig.appContext()

                            val (fileBody, fileName2) = ResourceUtils.buildUploadPart(appContext,fileUri,)
                                ?: throw IllegalArgumentException("无法读取Uri: $fileUri")

                            requestBuilder.addFormDataPart(fileNameKey, fileName2, fileBody)

                            System.out.println("fileName2 = $fileName2")
                            if (fileName2.endsWith(".apk")) {
                                val iconUri = ResourceUtils.extractApkIcon(appContext, fileUri)
                                System.out.println("iconUri = $iconUri")
                                if (iconUri != null) {
                                    val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    requestBuilder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                                }
                            } else if(!ResourceUtils.isImageFileName(fileName2)){
                                // 添加图标
                                val appIconUri = ResourceUtils.copyIconAssetToCache(appContext,)
                                val iconBody = appIconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                requestBuilder.addFormDataPart(fileNameKey, appIconUri.name, iconBody)
                            }
                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?:"")
                                .post(requestBuilder.build())
                                .build()
                        } else {
                            // 普通表单或 JSON
                            val body = if (useJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val builder = FormBody.Builder()
                                params?.forEach { (key, value) ->
                                    builder.add(key, value.toString())
                                }
                                builder.build()
                            }
                            val fullUrl = baseUrl + url
                            Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?:"")
                                .apply {
                                    headers?.forEach { (key, value) ->
                                        addHeader(key, value)
                                    }
                                }
                                .post(body)
                                .build()
                        }
                    }
                    HttpMethod.DELETE -> {
                        val body = if (useJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val builder = FormBody.Builder()
                            params?.forEach { (key, value) ->
                                builder.add(key, value.toString())
                            }
                            builder.build()
                        }
                        val fullUrl = baseUrl + url
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?:"")
                            .delete(body)
                            .build()
                    }
                }
                // This call is synchronous. A null client throws from the !!, and that exception
                // lands in the catch below just as network errors do.
                val response = ResourceUtils.client!!.newCall(request).execute()
                // A response with no body becomes a failure carrying "响应为空" and is not parsed.
                val responseBodyString = response.body?.string()
                ?: return@withContext Result.failure(Exception("响应为空"))

                var typeToken = Map::class.java
                // Gson maps JSON numbers in an untyped Map to Double, which is why the code is
                // read as Double and truncated to Int. A missing or non-numeric code becomes -1
                // and takes the error branch.
                val json = ResourceUtils.gson.fromJson(responseBodyString, typeToken) as Map<String, Any>
                var code = (json["code"] as? Double)?.toInt() ?: -1

                // For code 200 the whole parsed map is the payload, because pathStr is empty and
                // the path walk below does not run.
                if (200 == code) {
                    var data: Any? = json
                    responseDataCallback?.invoke(data)
                    if (pathStr.isNotEmpty()) {
                        val parts = pathStr.split("/")
                        for (part in parts) {
                            data = when (data) {
                                is Map<*, *> -> (data as Map<String, Any>)[part]
                                else -> return@withContext Result.failure(Exception("路径 '$part' 不是对象"))
                            }
                        }
                    }
                    // Serializing and parsing again turns the payload into a generic Gson object
                    // tree of type Any.
                    var finalJson = ResourceUtils.gson.toJson(data)
                    val finalObj = ResourceUtils.gson.fromJson(finalJson, Any::class.java)
                    return@withContext Result.success(finalObj)
                } else {
                    // A missing msg falls back to "未知错误". A msg that is not a String throws
                    // ClassCastException, which the catch turns into a failure with no Toast.
                    val msg = if(json["msg"] == null)"未知错误" else json["msg"] as String
                    //主线程显示Toast
                    withContext(Dispatchers.Main){
                        Toast.makeText(ApiEnvConfig.appContext(),msg,Toast.LENGTH_SHORT).show()
                        // On 401 both the in-memory token and its mmkv copy under userKeyCacheKey
                        // are cleared, and then FlowEvents.emitEvent is called.
                        if(401==code){
                            //清空Token
                            currentAccount = null
                            mmkv.remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }
                    // Returning the message as a failure is what makes the final check reset
                    // tabIndex.
                    return@withContext Result.failure(Exception(msg))
                }
            } catch (e: Exception) {
                // Any Exception, including parse errors from fromJson, is printed and wrapped in a
                // failure, so it is returned instead of thrown.
                e.printStackTrace()
                return@withContext Result.failure(e)
            }
        }

        // Only a failure resets tabIndex to 0, which lets the user ask again at once; after a
        // success it stays at 60.
        if(result.exceptionOrNull()!=null){
            //失败计时重置
            viewModel.tabIndex.value=0
        }

    }
