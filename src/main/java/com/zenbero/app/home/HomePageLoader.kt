/*
 * Refreshes the home page state held in a HomePageModel. Without a signed-in account it resets the
 * group list to a single guest entry. Otherwise it hands a trial-device check to NetResultHandler,
 * refreshes the device groups when no search keyword is set, and then fetches the device list for
 * the selected group or the keyword. Each HTTP call runs blocking on Dispatchers.IO and unwraps a
 * JSON envelope whose "code" must be 200 and whose "data" array becomes a list of maps. Group
 * selection is settled before the device request reads it, and isSearching is set back to false on
 * both normal exits.
 */
package com.zenbero.app.home

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.zenbero.app.HttpMethod
import com.zenbero.app.NNApplication
import com.zenbero.app.ResourceUtils.buildUploadPart
import com.zenbero.app.ResourceUtils.buildUrl
import com.zenbero.app.ResourceUtils.client
import com.zenbero.app.ResourceUtils.copyIconAssetToCache
import com.zenbero.app.currentAccount
import com.zenbero.app.ResourceUtils.extractApkIcon
import com.zenbero.app.getMmkv
import com.zenbero.app.ResourceUtils.gson
import com.zenbero.app.ResourceUtils.isImageFileName
import com.zenbero.app.isLoggedIn
import com.zenbero.app.ResourceUtils.jsonMediaType
import com.zenbero.app.userKeyCacheKey
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.core.net.result.toStateFlow
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import startup.initSharedCache

/**
 * Keeps no state of its own; every result is written into the model it was given, and load() is
 * its only entry point.
 */
class HomePageLoader(private val model: HomePageModel) {
    /**
     * Network work is moved to Dispatchers.IO, but model state writes outside those blocks happen
     * on the caller's dispatcher, so call this from a coroutine whose dispatcher may update the
     * model's state holders.
     */
    suspend fun load() {
        if (currentAccount == null) {
            // groupsState holds the device list, which the success branch below writes. The reset
            // therefore runs only while devices from an earlier session are still shown; a second
            // guest load finds the list empty and skips it.
            if (model.groupsState.value.isNotEmpty()) {
                model.groupsState.value = emptyList()
                // The guest entry has the same shape as a server group, with string values and id
                // "0". In setGroups it follows the fixed header label, the same layout used for
                // the logged-in list.
                val guestGroup = mapOf("id" to "0", "nick" to "全部设备", "deviceCount" to "0")
                model.setSelectedGroup(guestGroup)
                model.setGroups(listOf("分组管理") + listOf(guestGroup))
            }
            model.isSearching.value = false
            return
        }
        // The trial check's result is turned into a StateFlow and handed to
        // NetResultHandler.collectResult with the model's viewModelScope. A HomeActionHandler
        // built from the model is its success callback.
        val freeTrialResult = model.pageRepository.freeTrialDeviceIsExist()
        val trialFlow = freeTrialResult.toStateFlow()
        NetResultHandler.collectResult(
            model.viewModelScope,
            trialFlow,
            false,
            onSuccess = HomeActionHandler(model, 6),
        )
        // Trimming means a keyword made only of spaces counts as no search, so that load also
        // refreshes the groups.
        val keyword = model.searchKeyword.value.trim()
        val isSearching = keyword.isNotEmpty()
        if (!isSearching) {
            // The group list request sends no parameters, and because requestType is GET only the
            // GET branch below builds the request.
            val groupParams = mapOf<String, Any>()
            val baseUrl = ApiEnvConfig.getBaseUrl()
            val groupResult: Result<List<Map<String, Any>>?> = withContext(Dispatchers.IO) {
                try {
                    val requestType = HttpMethod.GET
                    // The token itself is never written to the log
                    Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
                    val specHeaders: Map<String, String>? = null
                    val file: Uri? = null
                    val json = ""
                    val request = when (requestType) {
                        HttpMethod.GET -> {
                            // Paths are appended to the base URL without a separator, so
                            // getBaseUrl() must return a value that ends with "/".
                            val urlWithParams = buildUrl(baseUrl + "device/group/list", groupParams)
                            val builder = Request.Builder()
                                .url(urlWithParams)
                                .addHeader("authorization", currentAccount ?: json)
                            specHeaders?.forEach { (k, v) -> builder.addHeader(k, v) }
                            builder.get().build()
                        }
                        HttpMethod.POST -> {
                            if (file != null) {
                                val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                                groupParams.forEach { (k, v) -> multipart.addFormDataPart(k, v.toString()) }
                                val uploadPart = buildUploadPart(ApiEnvConfig.appContext(), file)
                                    ?: throw IllegalArgumentException("无法读取Uri: $file")
                                val body = uploadPart.first
                                val name = uploadPart.second
                                multipart.addFormDataPart("files", name, body)
                                println("fileName2 = $name")
                                if (name.endsWith(".apk")) {
                                    val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                                    println("iconUri = $iconUri")
                                    if (iconUri != null) {
                                        val iconPart = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                        multipart.addFormDataPart("files", iconUri.name, iconPart)
                                    }
                                } else if (!isImageFileName(name)) {
                                    val defaultIcon = copyIconAssetToCache(ApiEnvConfig.appContext())
                                    val defaultIconPart = defaultIcon.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipart.addFormDataPart("files", defaultIcon.name, defaultIconPart)
                                }
                                Request.Builder()
                                    .url(baseUrl + "device/group/list")
                                    .addHeader("authorization", currentAccount ?: json)
                                    .post(multipart.build())
                                    .build()
                            } else {
                                val reqBody = if (false) {
                                    val jsonStr = gson.toJson(groupParams)
                                    jsonStr.toRequestBody(jsonMediaType)
                                } else {
                                    val formBuilder = FormBody.Builder()
                                    groupParams.forEach { (k, v) -> formBuilder.add(k, v.toString()) }
                                    formBuilder.build()
                                }
                                val builder = Request.Builder()
                                    .url(baseUrl + "device/group/list")
                                    .addHeader("authorization", currentAccount ?: json)
                                specHeaders?.forEach { (k, v) -> builder.addHeader(k, v) }
                                builder.post(reqBody).build()
                            }
                        }
                        HttpMethod.DELETE -> {
                            val reqBody = if (false) {
                                val jsonStr = gson.toJson(groupParams)
                                jsonStr.toRequestBody(jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                groupParams.forEach { (k, v) -> formBuilder.add(k, v.toString()) }
                                formBuilder.build()
                            }
                            Request.Builder()
                                .url(baseUrl + "device/group/list")
                                .addHeader("authorization", currentAccount ?: json)
                                .delete(reqBody)
                                .build()
                        }
                    }
                    // execute() blocks until the response arrives, which is why it runs inside
                    // withContext(Dispatchers.IO). Any I/O error it throws is caught below and
                    // becomes a failed Result.
                    val response = client!!.newCall(request).execute()
                    // string() reads the whole body at once. A response with no body ends the
                    // block with a failure instead of reaching the JSON parser.
                    val str = response.body?.string()
                        ?: return@withContext Result.failure<List<Map<String, Any>>?>(Exception("响应为空"))
                    @Suppress("UNCHECKED_CAST")
                    val map = gson.fromJson(str, Map::class.java) as Map<String, Any>
                    var value: Any? = map
                    val codeDouble = map["code"] as? Double
                    val code = codeDouble?.toInt() ?: -1
                    if (code != 200) {
                        val msgValue = map["msg"]
                        // A missing "msg" gets the fixed fallback text. A "msg" that is not a
                        // string throws ClassCastException, which the catch below turns into a
                        // failure with no toast.
                        val msg = if (msgValue == null) "未知错误" else msgValue as String
                        // Toasts must be shown on the main thread. On 401 the in-memory account
                        // and the persisted MMKV key are both cleared before the event is emitted,
                        // so the next load() takes the guest path.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                            if (401 == code) {
                                currentAccount = null
                                getMmkv().remove(userKeyCacheKey)
                                FlowEvents.emitEvent()
                            }
                        }
                        // The failure carries the server message and is handled by the
                        // exceptionOrNull() branch after the block.
                        Result.failure<List<Map<String, Any>>?>(Exception(msg))
                    } else {
                        val callback: ((Any?) -> Unit)? = null
                        callback?.invoke(map)
                        // The path is walked one "/"-separated segment at a time; "data" has a
                        // single segment, so value becomes map["data"]. With a path like "a/b" and
                        // a body of {"a":1}, the second step finds a number instead of a map and
                        // fails naming "b".
                        val dataPath = "data"
                        val jsonStr = if (dataPath.isNotEmpty()) {
                            for (key in dataPath.split("/")) {
                                if (value is Map<*, *>) {
                                    value = (value as Map<*, *>)[key]
                                } else {
                                    return@withContext Result.failure<List<Map<String, Any>>?>(Exception("路径 '$key' 不是对象"))
                                }
                            }
                            // The selected node is re-serialized and parsed as a List. A missing
                            // "data" serializes as "null" and yields a successful null result. An
                            // object instead of an array makes fromJson throw, and the catch turns
                            // that into a failure.
                            gson.toJson(value)
                        } else {
                            gson.toJson(value)
                        }
                        val dataValue = gson.fromJson(jsonStr, List::class.java)
                        @Suppress("UNCHECKED_CAST")
                        Result.success(dataValue as List<Map<String, Any>>?)
                    }
                } catch (e: Exception) {
                    // Errors from building the request, the network or parsing all end here as a
                    // failed Result, so load() itself keeps going to the device request.
                    e.printStackTrace()
                    Result.failure<List<Map<String, Any>>?>(e)
                }
            }
            // A null list counts as empty. The header label always comes first, ahead of the
            // server groups.
            if (groupResult.isSuccess) {
                val groups = groupResult.getOrNull() ?: emptyList()
                model.setGroups(listOf("分组管理") + groups)
                val selectedId = model.getSelectedGroup()["id"]
                // The current selection is kept by id when that group still exists. Otherwise the
                // first server group is chosen, and with no groups a default entry with id "0" is
                // used. For example, a selected id "5" with groups [{"id":"3"}] switches the
                // selection to group "3".
                val newSelected = groups.find { it["id"] == selectedId } ?: groups.firstOrNull() ?: mapOf("id" to "0", "nick" to "默认分组", "deviceCount" to "0")
                @Suppress("UNCHECKED_CAST")
                model.setSelectedGroup(newSelected as Map<String, String>)
            }
            // On failure the selection is set first, because the two-entry list on the next line
            // reads it back through getSelectedGroup().
            if (groupResult.exceptionOrNull() != null) {
                model.setSelectedGroup(mapOf("id" to "0", "nick" to "默认分组", "deviceCount" to "0"))
                model.setGroups(listOf("分组管理", model.getSelectedGroup()))
            }
        }
        // While searching, groupId is the Int 0 when everything is selected and -1 otherwise, and
        // the keyword is sent with it. Without a search it is the selected group's id as a string,
        // defaulting to "0". Gson therefore sends {"groupId":0,"searchValue":"cam"} or
        // {"groupId":"3"}. The catch falls back to "0" if reading the selection throws.
        val params = try {
            if (isSearching) {
                val groupId = if (model.isAllSelected.value) 0 else -1
                mapOf("groupId" to groupId, "searchValue" to keyword)
            } else {
                mapOf("groupId" to (model.getSelectedGroup()["id"] as? String ?: "0"))
            }
        } catch (e: Exception) {
            mapOf("groupId" to "0")
        }
        // The current time is taken once, in the system zone, before the request. Expiry times
        // must match the "yyyy-MM-dd HH:mm:ss" pattern to be compared with it.
        val today = LocalDateTime.now(ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val baseUrl = ApiEnvConfig.getBaseUrl()
        val deviceResult: Result<List<Map<String, Any>>?> = withContext(Dispatchers.IO) {
            try {
                // With POST and no file, the parameters go out as a JSON body typed with
                // jsonMediaType. Unlike the group call, this request always has a body.
                val requestType = HttpMethod.POST
                // The token itself is never written to the log
                Timber.v("老版请求中的token:${if (currentAccount != null) "***" else null}")
                val specHeaders: Map<String, String>? = null
                val file: Uri? = null
                val json = ""
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val urlWithParams = buildUrl(baseUrl + "device/user/list", params)
                        val builder = Request.Builder()
                            .url(urlWithParams)
                            .addHeader("authorization", currentAccount ?: json)
                        specHeaders?.forEach { (k, v) -> builder.addHeader(k, v) }
                        builder.get().build()
                    }
                    HttpMethod.POST -> {
                        if (file != null) {
                            val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
                            params.forEach { (k, v) -> multipart.addFormDataPart(k, v.toString()) }
                            val uploadPart = buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            val body = uploadPart.first
                            val name = uploadPart.second
                            multipart.addFormDataPart("files", name, body)
                            println("fileName2 = $name")
                            if (name.endsWith(".apk")) {
                                val iconUri = extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                if (iconUri != null) {
                                    val iconPart = iconUri.asRequestBody("image/png".toMediaTypeOrNull())
                                    multipart.addFormDataPart("files", iconUri.name, iconPart)
                                }
                            } else if (!isImageFileName(name)) {
                                val defaultIcon = copyIconAssetToCache(ApiEnvConfig.appContext())
                                val defaultIconPart = defaultIcon.asRequestBody("image/png".toMediaTypeOrNull())
                                multipart.addFormDataPart("files", defaultIcon.name, defaultIconPart)
                            }
                            Request.Builder()
                                .url(baseUrl + "device/user/list")
                                .addHeader("authorization", currentAccount ?: json)
                                .post(multipart.build())
                                .build()
                        } else {
                            val reqBody = if (true) {
                                val jsonStr = gson.toJson(params)
                                jsonStr.toRequestBody(jsonMediaType)
                            } else {
                                val formBuilder = FormBody.Builder()
                                params.forEach { (k, v) -> formBuilder.add(k, v.toString()) }
                                formBuilder.build()
                            }
                            val builder = Request.Builder()
                                .url(baseUrl + "device/user/list")
                                .addHeader("authorization", currentAccount ?: json)
                            specHeaders?.forEach { (k, v) -> builder.addHeader(k, v) }
                            builder.post(reqBody).build()
                        }
                    }
                    HttpMethod.DELETE -> {
                        val reqBody = if (true) {
                            val jsonStr = gson.toJson(params)
                            jsonStr.toRequestBody(jsonMediaType)
                        } else {
                            val formBuilder = FormBody.Builder()
                            params.forEach { (k, v) -> formBuilder.add(k, v.toString()) }
                            formBuilder.build()
                        }
                        Request.Builder()
                            .url(baseUrl + "device/user/list")
                            .addHeader("authorization", currentAccount ?: json)
                            .delete(reqBody)
                            .build()
                    }
                }
                // Response handling matches the group request: blocking execute on IO, a toast and
                // account clearing when code is not 200, and extraction of the "data" array.
                val response = client!!.newCall(request).execute()
                val str = response.body?.string()
                    ?: return@withContext Result.failure<List<Map<String, Any>>?>(Exception("响应为空"))
                @Suppress("UNCHECKED_CAST")
                val map = gson.fromJson(str, Map::class.java) as Map<String, Any>
                var value: Any? = map
                val codeDouble = map["code"] as? Double
                val code = codeDouble?.toInt() ?: -1
                if (code != 200) {
                    val msgValue = map["msg"]
                    val msg = if (msgValue == null) "未知错误" else msgValue as String
                    withContext(Dispatchers.Main) {
                        Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT).show()
                        if (401 == code) {
                            currentAccount = null
                            getMmkv().remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                    }
                    Result.failure<List<Map<String, Any>>?>(Exception(msg))
                } else {
                    val callback: ((Any?) -> Unit)? = null
                    callback?.invoke(map)
                    val path = "data"
                    val jsonStr = if (path.isNotEmpty()) {
                        for (key in path.split("/")) {
                            if (value is Map<*, *>) {
                                value = (value as Map<*, *>)[key]
                            } else {
                                return@withContext Result.failure<List<Map<String, Any>>?>(Exception("路径 '$key' 不是对象"))
                            }
                        }
                        gson.toJson(value)
                    } else {
                        gson.toJson(value)
                    }
                    val dataValue = gson.fromJson(jsonStr, List::class.java)
                    @Suppress("UNCHECKED_CAST")
                    Result.success(dataValue as List<Map<String, Any>>?)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure<List<Map<String, Any>>?>(e)
            }
        }
        if (deviceResult.isSuccess) {
            val devices = deviceResult.getOrNull() ?: emptyList()
            // The fetched devices replace the whole list before fetchCloudDevices() is called, and
            // the expiry scan below reads the same stored list.
            model.groupsState.value = devices
            model.fetchCloudDevices()
            var needMp4Gateway = false
            // The scan stops at the first device that expires within the next 72 hours. Missing,
            // blank or unparsable expireTime values are skipped, and so is an expiry already in
            // the past, since its duration is negative. toHours() truncates, so 71h59m counts
            // while exactly 72h does not; a device due in 30 hours sets the flag.
            for (device in model.groupsState.value) {
                val expireTimeValue = device["expireTime"]
                val expireTimeStr = (expireTimeValue as? String)
                if (expireTimeStr == null) continue
                if (expireTimeStr.isBlank()) continue
                val expireTime = runCatching { LocalDateTime.parse(expireTimeStr, formatter) }.getOrNull() ?: continue
                val duration = Duration.between(today, expireTime)
                if (!duration.isNegative && duration.toHours() < 72) {
                    needMp4Gateway = true
                    break
                }
            }
            // The flag is written even when false, so a true value from an earlier load is cleared
            // once no device is close to expiry.
            model.isLoadingDevices.value = needMp4Gateway
        }
        // A failed device request empties only the device list; the groups and selection set above
        // are kept.
        if (deviceResult.exceptionOrNull() != null) {
            model.groupsState.value = emptyList()
        }
        // The shared cache is created once, and only for a logged-in user. runCatching discards
        // any error, so a failed attempt leaves sharedCache null and is retried on the next
        // load().
        if (NNApplication.sharedCache == null && isLoggedIn()) {
            runCatching { initSharedCache(null) }
        }
        // This is the second place the search flag is reset; an exception thrown outside the IO
        // blocks, such as from the trial check, would skip it.
        model.isSearching.value = false
    }
}
