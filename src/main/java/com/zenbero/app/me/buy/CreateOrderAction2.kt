/*
 * Builds a click handler that creates an order for the selected novice-experience item and, on
 * success, navigates to the payment screen with the returned order id. The private execute helper
 * does the HTTP work on Dispatchers.IO. It builds a GET, a POST (JSON, form or multipart with file
 * and icon) or a DELETE request carrying currentAccount as the authorization header, then parses
 * the JSON reply. When the code field is 200 it walks a slash-separated path into the reply and
 * returns that value as a string. Other codes and exceptions show a Toast on the main thread and
 * come back as a failed Result, and a 401 also clears the stored login.
 */
package com.zenbero.app.me.buy

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * The returned lambda is not composable. Each call launches a separate GlobalScope coroutine that
 * is not tied to the screen, so every tap sends its own create request.
 */
@OptIn(DelicateCoroutinesApi::class)
@Composable
internal fun CreateOrderAction2(experience: NoviceExperience, navController: NavController): () -> Unit {
    return {
        GlobalScope.launch{
            // Both !! throw inside the coroutine when nothing is selected or the item has no id,
            // so execute never runs and no Toast is shown.
            val id = experience.selectedItem.value!!["id"]!!
            // With this path, execute returns response.data.id, so {"code":200,"data":{"id":"42"}}
            // yields "42".
            val path = "data/id"
            // Quantity is zoom truncated toward zero, so 2.9 sends "2". isJsonParams sends the map
            // as a JSON body, and fileNameKey goes unused because file is null.
            val createOrderRs = execute(
                HttpMethod.POST,
                ApiEnvConfig.getBaseUrl(),
                "order/create",
                mapOf("deviceMenuId" to id, "quantity" to experience.zoom.value.toInt().toString()),
                specHeaders = null,
                file = null,
                fileNameKey = "files",
                isJsonParams = true,
                responseDataCallback = null,
                path = path
            )
            // On failure execute has already shown the error Toast, so nothing more happens here.
            if (createOrderRs.isSuccess) {
                // Navigation must run on the main thread (the request ran on GlobalScope's worker).
                withContext(Dispatchers.Main) { navController.navigate("PaymentOrder/${createOrderRs.getOrNull()}") }
            }
        }
    }
}

/**
 * 发送请求；成功时按 [path]（以 "/" 分隔）取出响应中的数据并以字符串返回，
 * 失败时提示错误信息，401 时清除登录状态
 */
@Suppress("UNCHECKED_CAST")
private suspend fun execute(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>?,
    file: Uri?,
    fileNameKey: String?,
    isJsonParams: Boolean,
    responseDataCallback: ((Map<String, Any>) -> Unit)?,
    path: String
): Result<String> = withContext(Dispatchers.IO) {
    try {
        // Only the presence of a token is logged, never its value.
        Timber.v("老版请求中的token:" + if (currentAccount != null) "***" else "")
        val request = when (requestType) {
            HttpMethod.GET -> {
                // GET requires params to be a non-null Map. Otherwise the unchecked cast throws
                // and the catch reports it.
                val fullUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                var builder = Request.Builder().url(fullUrl)
                    .addHeader("authorization", currentAccount ?: "")
                specHeaders?.forEach { (key, value) ->
                    builder = builder.addHeader(key, value)
                }
                builder.get().build()
            }
            HttpMethod.POST -> {
                // A non-null file always selects multipart, whatever isJsonParams says, and
                // specHeaders are not added on this branch.
                if (file != null) {
                    val fullUrl = baseUrl + url
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    if (params != null) {
                        for ((key, value) in params as Map<String, Any>) {
                            builder.addFormDataPart(key, value.toString())
                        }
                    }
                    val (fileBody, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                        ?: throw IllegalArgumentException("无法读取Uri: $file")
                    // fileNameKey must be non-null whenever file is. The main file and any icon
                    // are added under that same part name, file first.
                    builder.addFormDataPart(fileNameKey!!, fileName, fileBody)
                    println("fileName2 = $fileName")
                    if (fileName.endsWith(".apk")) {
                        // APK 额外上传其图标
                        val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                        println("iconUri = $iconFile")
                        // When no icon can be extracted, the APK is uploaded on its own.
                        if (iconFile != null) {
                            val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            builder.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                        }
                    } else if (!ResourceUtils.isImageFileName(fileName)) {
                        // 非图片文件附带默认图标
                        val defaultIcon = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        val iconBody = defaultIcon.asRequestBody("image/png".toMediaTypeOrNull())
                        builder.addFormDataPart(fileNameKey, defaultIcon.name, iconBody)
                    }
                    Request.Builder().url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(builder.build())
                        .build()
                } else {
                    // Without a file, isJsonParams chooses between a Gson-serialized JSON body and
                    // a form body. The form body requires params to be a Map.
                    val body: RequestBody = if (isJsonParams) {
                        val json = ResourceUtils.gson.toJson(params)
                        json!!.toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val builder = FormBody.Builder()
                        for ((key, value) in params as Map<String, Any>) {
                            builder.add(key, value.toString())
                        }
                        builder.build()
                    }
                    var builder = Request.Builder().url(baseUrl + url)
                        .addHeader("authorization", currentAccount ?: "")
                    specHeaders?.forEach { (key, value) ->
                        builder = builder.addHeader(key, value)
                    }
                    builder.post(body).build()
                }
            }
            HttpMethod.DELETE -> {
                // Uses the same body choice as POST, but a null params gives an empty form body
                // instead of a cast failure, and specHeaders are not applied.
                val body: RequestBody = if (isJsonParams) {
                    val json = ResourceUtils.gson.toJson(params)
                    json!!.toRequestBody(ResourceUtils.jsonMediaType)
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
                    .delete(body)
                    .build()
            }
        }
        // The call blocks, which is why the whole function runs on Dispatchers.IO. The HTTP status
        // is not inspected, only the code field of the JSON body.
        val responseBody = ResourceUtils.client!!.newCall(request).execute().body
        val responseString = responseBody?.string()
        if (responseString == null) {
            return@withContext Result.failure(Exception("响应为空"))
        }
        val gson = ResourceUtils.gson
        val map = gson.fromJson(responseString, Map::class.java) as Map<String, Any>
        var data: Any? = map
        // Gson reads JSON numbers in an untyped map as Double, so 200 arrives as 200.0 and toInt
        // gives 200. A missing or non-numeric code becomes -1 and takes the error path.
        val code = (map["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            responseDataCallback?.invoke(map)
            // Each segment descends one map level. If a key is missing, data becomes null and the
            // next segment fails the Map check, returning a failure without any Toast.
            val json = if (path.length > 0) {
                for (key in path.split("/")) {
                    if (data is Map<*, *>) {
                        data = data[key]
                        continue
                    }
                    return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                }
                ResourceUtils.gson.toJson(data)
            } else {
                gson.toJson(data)
            }
            // Round-tripping through JSON unwraps a string value. A number held as Double, such as
            // 42.0, comes back as "42.0".
            return@withContext Result.success(ResourceUtils.gson.fromJson(json, String::class.java))
        }
        // When present, msg must be a String for this cast. A missing msg falls back to the
        // generic text.
        val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
        // The Toast and the 401 logout run together on the main thread. The logout clears the
        // in-memory account and the MMKV key, then emits through FlowEvents so listeners can
        // react.
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            if (401 == code) {
                // 登录失效，清除本地登录信息
                currentAccount = null
                getMmkv().remove(userKeyCacheKey)
                FlowEvents.emitEvent()
            }
        }
        Result.failure(Exception(msg))
    } catch (e: Exception) {
        // Any Exception from building, sending or parsing ends here. It is shown as a Toast and
        // returned as a failure, so callers receive a Result rather than a thrown exception.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), e.message ?: "未知错误", Toast.LENGTH_SHORT).show()
        }
        Result.failure(e)
    }
}
