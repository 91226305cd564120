/*
 * Sends one POST request asking the server to push files to the chosen device users, then updates
 * the push dialog state from the result. Request building is written inline as a general helper
 * driven by fixed local settings, so with POST, a null file and JSON parameters only the JSON POST
 * branch builds the request. The blocking call and response parsing run on the IO dispatcher and
 * end in a Result. Success shows the dialog and launches a status refresh in the model's scope.
 * Failure marks every selected row as failed in both model.deviceInfo and pushState and hides the
 * dialog.
 */
package com.zenbero.app.me.file

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * selectIndexList holds indexes into list, and each indexed item must carry a String under "id".
 * pushState is written in place on failure, so the caller sees the new statuses through the map it
 * passed in.
 */
class PushFileToDevicesAction(
    private val model: PushFileSelectDeviceModel,
    private val deviceIds: List<String>,
    private val selectIndexList: SnapshotStateList<Int>,
    private val list: List<Map<String, Any>>,
    private val pushState: MutableMap<String, String>
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // Gson serializes this map as the JSON body, with fileIdList filled from
        // model.selectedDeviceIds and deviceUserIds from the constructor argument.
        val requestMap = mapOf(
            "fileIdList" to model.selectedDeviceIds,
            "deviceUserIds" to deviceIds
        )
        // These locals choose the branch of the when below and how the response is unwrapped. With
        // POST, a null file and isJsonParams true, the GET, multipart, form and DELETE paths are
        // not taken.
        val baseUrl = ApiEnvConfig.baseUrl
        val requestType = HttpMethod.POST
        val url = "cloud/drive/push/cloud/batch"
        val params: Any? = requestMap
        val specHeaders: Map<String, String>? = null
        val file: Uri? = null
        val fileNameKey: String? = "files"
        val isJsonParams = true
        val responseDataCallback: ((Any) -> Unit)? = null
        // An empty path means the whole response map is returned rather than a nested field.
        val path = ""
        val res: Result<Any> = withContext(Dispatchers.IO) {
            try {
                // Only a masked marker or null is logged, never the token itself.
                Timber.v("老版请求中的token:" + currentAccount?.let { "***" })
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val fullUrl = baseUrl + url
                        // The cast requires params to be a Map; any other type throws, and the
                        // catch below turns that into a failure.
                        val queryUrl = ResourceUtils.buildUrl(fullUrl, params as Map<String, Any>)
                        var builder = Request.Builder().url(queryUrl)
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
                            // An unreadable Uri throws here, and the catch below converts it into
                            // Result.failure.
                            val (body, fileName) = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            // The icon parts below reuse fileNameKey, so the file and its icon are
                            // sent under the same form field name.
                            multipart.addFormDataPart(fileNameKey!!, fileName, body)
                            println("fileName2 = $fileName")
                            // APKs are sent with their icon; other non-image files get a default icon
                            if (fileName.endsWith(".apk")) {
                                val iconFile = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconFile")
                                if (iconFile != null) {
                                    val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipart.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                                }
                            } else if (!ResourceUtils.isImageFileName(fileName)) {
                                val iconFile = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                val iconBody = iconFile.asRequestBody("image/png".toMediaTypeOrNull())
                                multipart.addFormDataPart(fileNameKey, iconFile.name, iconBody)
                            }
                            Request.Builder().url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipart.build())
                                .build()
                        } else {
                            // For this action the body becomes, for example,
                            // {"fileIdList":[...],"deviceUserIds":["u1","u2"]} with the JSON media
                            // type.
                            val body = if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                json!!.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                for ((key, value) in params as Map<String, Any>) {
                                    formBuilder.add(key, value.toString())
                                }
                                formBuilder.build()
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
                        val body = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json!!.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBuilder = FormBody.Builder()
                            if (params != null) {
                                for ((key, value) in params as Map<String, Any>) {
                                    formBuilder.add(key, value.toString())
                                }
                            }
                            formBuilder.build()
                        }
                        val fullUrl = baseUrl + url
                        Request.Builder().url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(body)
                            .build()
                    }
                }
                val client = ResourceUtils.client!!
                // execute() blocks, which is why this runs on Dispatchers.IO. A null body ends the
                // block early with a failure.
                val responseText = client.newCall(request).execute().body?.string()
                    ?: return@withContext Result.failure(Exception("响应为空"))
                val gson = ResourceUtils.gson
                // Gson parses numbers in an untyped Map as Double, so a code of 200.0 becomes 200.
                // A missing or non-numeric code becomes -1 and takes the error path.
                val map = gson.fromJson(responseText, Map::class.java) as Map<String, Any>
                var data: Any? = map
                val code = (map["code"] as? Double)?.toInt() ?: -1
                if (200 == code) {
                    responseDataCallback?.invoke(data!!)
                    val json = if (path.length > 0) {
                        // Walk down the nested response object along the '/'-separated path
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
                    // The selected data is round-tripped through JSON, so the success value is a
                    // plain Gson tree of maps, lists, strings and doubles.
                    return@withContext Result.success(ResourceUtils.gson.fromJson(json, Any::class.java))
                }
                // A non-String msg raises ClassCastException here. The catch turns that into a
                // failure without showing a toast.
                val msg = if (map["msg"] == null) "未知错误" else map["msg"] as String
                // The toast and the session reset run on the main thread. A 401 also clears the
                // in-memory account and its cached key, then emits an event.
                withContext(Dispatchers.Main) {
                    Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                    if (401 == code) {
                        currentAccount = null
                        mmkv.remove(userKeyCacheKey)
                        FlowEvents.emitEvent()
                    }
                }
                Result.failure(Exception(msg))
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }
        // These handlers run back in the caller's context, after withContext returns.
        res.onSuccess {
            model.isDialogVisible.value = true
            model.viewModelScope.launch {
                // The refresh object is created inside a coroutine owned by the model's
                // viewModelScope, so it ends when that scope is cleared.
                PushStatusRefreshTask(model, deviceIds)
            }
        }.onFailure {
            // The copy keeps earlier statuses for unselected devices. For example, with
            // selectIndexList [0, 2], only the ids of list[0] and list[2] are set to the failure
            // text.
            val updated = pushState.toMutableMap()
            for (index in selectIndexList) {
                val item = list[index]
                val id = item["id"] as String
                updated[id] = "推送失败"
            }
            // A new map is handed to the model, and pushState is then updated to match.
            model.deviceInfo.value = updated
            pushState.putAll(updated)
            // Hiding the dialog on failure reverses the success path, which shows it.
            model.isDialogVisible.value = false
        }
    }
}
