/*
 * Creates an order for the device menu entry held in the purchase model and, on success, navigates
 * to the payment screen for the returned order id. invoke builds a two-field parameter map, runs
 * ApiRequest on the IO dispatcher, and navigates only when the Result is a success. ApiRequest
 * builds a GET, POST (JSON, form, or multipart with a file and possibly an extra icon part) or
 * DELETE OkHttp request, with the current account as the authorization header. It executes the
 * request synchronously and checks the JSON "code" field. A code of 200 yields the value at a
 * slash-separated path; any other code, or any exception, shows a toast on the main thread, and a
 * 401 also clears the stored login.
 */
package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import androidx.navigation.NavController
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class CreateOrderAction(
    private val model: NewUserPurchaseModel,
    private val navController: NavController
) {

    /**
     * Failures need no handling here because ApiRequest has already shown a toast; a failed Result
     * simply leaves the current screen in place.
     */
    suspend operator fun invoke() {
        // Quantity is fixed at 1, and deviceMenuId is whatever inputText holds right now; with
        // isJsonParams true, gson sends this map as a JSON object body.
        val params = mapOf(
            "deviceMenuId" to model.inputText.value,
            "quantity" to 1
        )
        // The call inside uses OkHttp's blocking execute(), so it must run off the main thread;
        // withContext suspends invoke until the Result comes back.
        val result = withContext(Dispatchers.IO) {
            // With file null, the POST branch takes the JSON body path and fileNameKey is never
            // read; path "data/id" returns the id nested under "data".
            ApiRequest(
                HttpMethod.POST,
                ApiEnvConfig.getBaseUrl(),
                "order/create",
                params,
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = true,
                responseDataCallback = null,
                path = "data/id"
            )
        }
        result.onSuccess { orderId ->
            navController.navigate("PaymentOrder/$orderId")
        }
    }

    /**
     * Sends the request and returns the value found under [path] in the JSON response.
     */
    private suspend fun ApiRequest(
        requestType: HttpMethod,
        baseUrl: String,
        url: String,
        params: Any?,
        specHeaders: Map<String, String>?,
        file: Uri?,
        fileNameKey: String?,
        isJsonParams: Boolean,
        responseDataCallback: ((Any?) -> Unit)?,
        path: String
    ): Result<String> {
        // Every exception lands in the catch below and becomes a failed Result with a toast,
        // including a ClassCastException from the casts on params or "msg".
        return try {
            val tocken = currentAccount
            // The token is only checked for null here, so the log shows whether an account is
            // present without printing its value.
            Timber.v("老版请求中的token:${if (tocken == null) "null" else "***"}")
            // Each branch sends the authorization header as currentAccount, or as an empty string
            // when no account is set.
            val request = when (requestType) {
                HttpMethod.GET -> {
                    val fullUrl = baseUrl + url
                    // GET needs params to be a non-null map; anything else makes the cast throw,
                    // and the catch turns that into a failed Result.
                    @Suppress("UNCHECKED_CAST")
                    val parsedUrl = ResourceUtils.buildUrl(
                        fullUrl,
                        params as Map<String, Any>
                    )
                    val builder = Request.Builder()
                        .url(parsedUrl)
                        .addHeader("authorization", currentAccount ?: "")
                    // addHeader appends, so a specHeaders entry named "authorization" adds a
                    // second value rather than replacing the first.
                    specHeaders?.forEach { (key, value) ->
                        builder.addHeader(key, value)
                    }
                    builder.get().build()
                }

                HttpMethod.POST -> {
                    // A non-null file selects multipart; params may be null here (no form fields
                    // are added), and specHeaders are not applied in this branch.
                    if (file != null) {
                        val fullUrl = baseUrl + url
                        val multipartBodyBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        params?.let { obj ->
                            @Suppress("UNCHECKED_CAST")
                            (obj as Map<String, Any>).forEach { (key, value) ->
                                multipartBodyBuilder.addFormDataPart(key, value.toString())
                            }
                        }
                        // A null from buildUploadPart becomes an exception, which ends in the
                        // catch below as a toast and a failed Result.
                        val uploadPart =
                            ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                        val (fileBody, fileName2) = uploadPart
                        // fileNameKey must be non-null whenever a file is passed, or the !!
                        // throws.
                        multipartBodyBuilder.addFormDataPart(
                            fileNameKey!!,
                            fileName2,
                            fileBody
                        )
                        println("fileName2 = $fileName2")
                        // The extra icon goes under the same form key: an APK adds its extracted
                        // icon if one exists, any other non-image file adds a cached asset icon,
                        // and images add nothing.
                        if (fileName2.endsWith(".apk")) {
                            val iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                            println("iconUri = $iconUri")
                            if (iconUri != null) {
                                val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                multipartBodyBuilder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                            }
                        } else if (!ResourceUtils.isImageFileName(fileName2)) {
                            val iconUri = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())

                            val iconBody = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                            multipartBodyBuilder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                        }
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .post(multipartBodyBuilder.build())
                            .build()
                    } else {
                        // Without a file, the body is either gson JSON of params or a form body,
                        // and the form case requires params to be a non-null map.
                        val body = if (isJsonParams) {
                            ResourceUtils.gson.toJson(params)
                                .toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val builder = FormBody.Builder()
                            @Suppress("UNCHECKED_CAST")
                            (params as Map<String, Any>).forEach { (key, value) ->
                                builder.add(key, value.toString())
                            }
                            builder.build()
                        }
                        val fullUrl = baseUrl + url
                        val builder = Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                        specHeaders?.forEach { (key, value) ->
                            builder.addHeader(key, value)
                        }
                        builder.post(body).build()
                    }
                }

                HttpMethod.DELETE -> {
                    // DELETE builds its body the same way, but its form case tolerates null
                    // params, and specHeaders are ignored.
                    val body = if (isJsonParams) {
                        ResourceUtils.gson.toJson(params)
                            .toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val builder = FormBody.Builder()
                        params?.let { obj ->
                            @Suppress("UNCHECKED_CAST")
                            (obj as Map<String, Any>).forEach { (key, value) ->
                                builder.add(key, value.toString())
                            }
                        }
                        builder.build()
                    }
                    val fullUrl = baseUrl + url
                    Request.Builder()
                        .url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .delete(body)
                        .build()
                }
            }

            // client must be initialised before this call. A missing body returns early as a
            // failure without a toast, because the return skips both toast paths.
            val responseBodyStr = ResourceUtils.client!!.newCall(request)
                .execute()
                .body
                ?.string() ?: return Result.failure(Exception("响应为空"))

            // gson maps JSON numbers to Double, so a code of 200 arrives as 200.0; a missing or
            // non-numeric code becomes -1 and is handled as an error.
            @Suppress("UNCHECKED_CAST")
            val responseMap = ResourceUtils.gson.fromJson(
                responseBodyStr,
                Map::class.java
            ) as Map<String, Any>
            val code = (responseMap["code"] as? Double)?.toInt() ?: -1

            if (200 == code) {
                // The callback receives the whole response map, before the path is applied.
                responseDataCallback?.invoke(responseMap)

                // Walk the slash-separated path down into nested objects
                var value: Any? = if (path.isNotEmpty()) {
                    // Example: for path "data/id" and {"code":200,"data":{"id":"A1"}}, the walk
                    // gives the data map and then "A1". A missing key gives null, and a following
                    // key then fails on the non-object branch without a toast.
                    var current: Any? = responseMap
                    for (key in path.split("/")) {
                        current = when (current) {
                            is Map<*, *> -> {
                                @Suppress("UNCHECKED_CAST")
                                (current as Map<String, Any?>)[key]
                            }

                            else -> return Result.failure(Exception("路径 '$key' 不是对象"))
                        }
                    }
                    current
                } else {
                    // An empty path returns the whole response map, which the String conversion
                    // below cannot accept.
                    responseMap
                }

                // The JSON round trip turns the value into a String: "A1" becomes "\"A1\"" and
                // then "A1" again. An object or array value makes fromJson throw, which lands in
                // the catch.
                val resultString = ResourceUtils.gson.toJson(value)
                Result.success(
                    ResourceUtils.gson.fromJson(
                        resultString,
                        String::class.java
                    )
                )
            } else {
                // A missing msg falls back to a fixed default text.
                val msg = if (responseMap["msg"] == null) {
                    "未知错误"
                } else {
                    responseMap["msg"] as String
                }
                // Toasts must be shown on the main thread, and this code runs on the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    ShowErrorToast(msg, code)
                }
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // The catch always passes -1, so an exception never triggers the 401 logout.
                ShowErrorToast(e.message ?: "未知错误", -1)
            }
            Result.failure(e)
        }
    }

    /**
     * The toast is shown first. On 401 the in-memory account and the cached MMKV key are both
     * cleared, so later requests send an empty authorization header; then a FlowEvents event is
     * emitted.
     */
    private fun ShowErrorToast(msg: String, code: Int) {
        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
        // 401: the token is no longer valid, drop the stored login
        if (401 == code) {
            currentAccount = null
            getMmkv().remove(userKeyCacheKey)
            FlowEvents.emitEvent()
        }
    }
}
