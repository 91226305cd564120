/*
 * Checks for an app update by fetching the remote config, storing it on the model and setting the
 * auto-update flag when the remote version is ahead of the installed one. The private request
 * helper does the network work on the IO dispatcher. It builds an OkHttp request for GET, POST
 * (form, JSON or multipart) or DELETE, runs it synchronously and parses the reply with Gson. For a
 * reply code of 200 it returns the object found under a slash-separated path. For any other code
 * it shows the server message in a toast and, on 401, clears the stored login.
 */
package com.zenbero.app.setting

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.zenbero.app.ResourceUtils
import com.zenbero.app.HttpMethod
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.getMmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.CoroutineScope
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
import app.compose.compareVersions

// Loads the remote config, stores it on the model and flags an update when the remote app version is newer.
class VersionCheckLambda(
    private val model: AppSettingModel,
    private val context: Context,
) {

    /**
     * The scope argument is not used. The result is a success only when the server code is 200 and
     * the data node is a JSON object.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = request(
            params = emptyMap<String, Any>(),
            baseUrl = ApiEnvConfig.getBaseUrl(),
            requestType = HttpMethod.GET,
            url = "config/list",
            specHeaders = null,
            file = null,
            fileNameKey = "files",
            isJsonParams = false,
            responseDataCallback = null,
            path = "data",
        )
        // On failure nothing more happens here, because request has already shown a toast or
        // printed the exception.
        if (result.isSuccess) {
            val config = result.getOrThrow()
            model.remoteConfig.value = config
            val remoteVersion = config["app.version"] as String
            // versionName may be null on Android, which is why the comparison is guarded.
            val localVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            println("versionName = $localVersion")
            if (localVersion != null) {
                // A positive result from compareVersions sets the update flag. Otherwise the user
                // gets a short toast.
                if (compareVersions(remoteVersion, localVersion) > 0) {
                    model.enableAutoUpdate.value = true
                } else {
                    Toast.makeText(context, "已经是最新版", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

// Runs the HTTP call on the IO dispatcher and returns the parsed map found under `path`.
@Suppress("UNCHECKED_CAST")
private suspend fun request(
    requestType: HttpMethod,
    baseUrl: String,
    url: String,
    params: Any?,
    specHeaders: Map<String, String>?,
    file: Uri?,
    fileNameKey: String?,
    isJsonParams: Boolean,
    responseDataCallback: ((Map<String, Any>) -> Unit)?,
    path: String,
): Result<Map<String, Any>> = withContext(Dispatchers.IO) {
    // Any exception thrown while building, sending or parsing is printed and returned as a
    // failure, so callers only need to check the Result.
    try {
        Timber.v("老版请求中的token:" + currentAccount?.let { "***" })
        val request = when (requestType) {
            HttpMethod.GET -> {
                // For GET, params are encoded into the query string and must be a Map.
                val fullUrl = ResourceUtils.buildUrl(baseUrl + url, params as Map<String, Any>)
                // When no account is logged in, the authorization header is sent with an empty
                // string.
                var builder = Request.Builder().url(fullUrl).addHeader("authorization", currentAccount ?: "")
                if (specHeaders != null) {
                    for ((key, value) in specHeaders) {
                        builder = builder.addHeader(key, value)
                    }
                }
                builder.get().build()
            }
            HttpMethod.POST -> {
                // Multipart upload path. Unlike the other branches, specHeaders are not added
                // here.
                if (file != null) {
                    val fullUrl = baseUrl + url
                    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    if (params != null) {
                        for ((key, value) in params as Map<String, Any>) {
                            builder.addFormDataPart(key, value.toString())
                        }
                    }
                    // A null from buildUploadPart becomes an IllegalArgumentException, which the
                    // outer catch turns into a failure.
                    val (body, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                        ?: throw IllegalArgumentException("无法读取Uri: $file")
                    builder.addFormDataPart(fileNameKey!!, fileName, body)
                    println("fileName2 = $fileName")
                    // An APK is sent with its extracted icon as an extra part under the same key.
                    // Any other non-image file gets the bundled icon copied from assets. Images
                    // are sent alone.
                    if (fileName.endsWith(".apk")) {
                        // An APK upload also carries its icon
                        val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                        println("iconUri = $iconFile")
                        if (iconFile != null) {
                            builder.addFormDataPart(
                                fileNameKey,
                                iconFile.name,
                                iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                            )
                        }
                    } else if (!ResourceUtils.isImageFileName(fileName)) {
                        val coverFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                        builder.addFormDataPart(
                            fileNameKey,
                            coverFile.name,
                            coverFile.asRequestBody("image/png".toMediaTypeOrNull())
                        )
                    }
                    Request.Builder().url(fullUrl)
                        .addHeader("authorization", currentAccount ?: "")
                        .post(builder.build())
                        .build()
                } else {
                    // isJsonParams chooses between a Gson JSON body and a form body built from
                    // each value's toString.
                    val body: RequestBody = if (isJsonParams) {
                        ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                    } else {
                        val formBuilder = FormBody.Builder()
                        for ((key, value) in params as Map<String, Any>) {
                            formBuilder.add(key, value.toString())
                        }
                        formBuilder.build()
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
            // DELETE uses the same choice of body but ignores specHeaders.
            HttpMethod.DELETE -> {
                val body: RequestBody = if (isJsonParams) {
                    ResourceUtils.gson.toJson(params).toRequestBody(ResourceUtils.jsonMediaType)
                } else {
                    val formBuilder = FormBody.Builder()
                    if (params != null) {
                        for ((key, value) in params as Map<String, Any>) {
                            formBuilder.add(key, value.toString())
                        }
                    }
                    formBuilder.build()
                }
                Request.Builder().url(baseUrl + url)
                    .addHeader("authorization", currentAccount ?: "")
                    .delete(body)
                    .build()
            }
        }
        val client = ResourceUtils.client!!
        // execute blocks the thread, which is acceptable only because this runs on Dispatchers.IO.
        // A missing body returns a failure early.
        val responseText = client.newCall(request).execute().body?.string()
            ?: return@withContext Result.failure(Exception("响应为空"))
        val map = ResourceUtils.gson.fromJson(responseText, Map::class.java) as Map<String, Any>
        var data: Any? = map
        // Gson parses untyped numbers as Double, so a code of 200 arrives as 200.0 and is
        // truncated. A missing or non-numeric code becomes -1 and takes the error branch.
        val code = (map["code"] as? Double)?.toInt() ?: -1
        if (200 == code) {
            // The callback receives the whole response map before path navigation.
            responseDataCallback?.invoke(map)
            // Walk down the slash-separated path before re-parsing the node found there
            val json = if (path.length > 0) {
                // For example, the path "data/items" reads map["data"]["items"]. If an
                // intermediate node is not a map, the failure names the key that could not be
                // entered.
                for (key in path.split("/")) {
                    if (data is Map<*, *>) {
                        data = data[key]
                        continue
                    }
                    return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                }
                ResourceUtils.gson.toJson(data)
            } else {
                ResourceUtils.gson.toJson(data)
            }
            // The node is serialized and re-parsed into a fresh map. If the node is null or not an
            // object, the parse or cast throws and the catch returns a failure.
            return@withContext Result.success(ResourceUtils.gson.fromJson(json, Map::class.java) as Map<String, Any>)
        }
        val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
        // Toasts must be shown on the main thread, so this block switches to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
            // 401 means the session is gone: drop the stored login
            if (401 == code) {
                // A 401 clears both the in-memory account and the persisted user key, then emits
                // an event so that listeners can react to the logout.
                currentAccount = null
                getMmkv().remove(userKeyCacheKey)
                FlowEvents.emitEvent()
            }
        }
        // Every non-200 code ends here with the server message as the failure's message.
        Result.failure(Exception(msg))
    } catch (e: Exception) {
        e.printStackTrace()
        Result.failure(e)
    }
}
