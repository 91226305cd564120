/*
 * Holds device lists, groups, voucher and polling state for the activity and starts its server
 * requests. Each request turns a repository call into a state flow and hands it to collectResult
 * in viewModelScope, with a callback object that receives the successful result. Construction
 * already requests the device config and the group "0" device list. Screenshot results travel
 * through the screenshotBitmap shared flow. getTempVouchers cancels any polling job before each
 * voucher request.
 */
package com.zenbero.app.video.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.chat.ChatOptionsBuilder
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceConfig
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.VeTempVouchersEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.NetResultHandler.collectResult
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject
import timber.log.Timber

/**
 * repository serves every request below, and navigator and appState go to BaseViewModel.
 */
class VePhoneViewModel(
    val repository: PageRepository,
    navigator: NavigationEventHolder,
    appState: AuthSessionStore,
    val unicornConfig: ChatOptionsBuilder,
) : BaseViewModel(appState, navigator) {

    /** The STS credentials of the pod being opened, kept once the pod is ready. */
    @JvmField
    val tempVouchers = MutableStateFlow(VeTempVouchersEntity())

    val devices = arrayListOf<DeviceEntity>()
    val pendingDevices = arrayListOf<DeviceEntity>()
    val cachedDevices = arrayListOf<DeviceEntity>()
    val groups = arrayListOf<DeviceGroup>()

    private val _searchKeyFlow = MutableStateFlow("")
    var veTicket: String? = null

    /** 轮询协程 */
    var pollingJob: Job? = null
    var isPolling = false
    /**
     * Polling period in milliseconds: 3000 means 3 seconds.
     */
    val pollingInterval = 3000L

    /**
     * Default MutableSharedFlow with no replay and no buffer, so a result emitted while nobody
     * collects is lost, and emit suspends until every collector has taken it.
     */
    val screenshotBitmap = MutableSharedFlow<Result<Bitmap>>()
    /**
     * Read-only view of screenshotBitmap, for collectors.
     */
    val stateFlow: SharedFlow<Result<Bitmap>> = screenshotBitmap.asSharedFlow()

    /** The address of the last screenshot the server took. */
    val screenshotUrl = MutableStateFlow("")
    init {
        // The empty lambda means no extra step runs after the config arrives.
        loadDeviceConfig { }
        // The group "0" list is requested once at construction, and its success goes to
        // DeviceScreenshotCallback.
        collectResult(
            viewModelScope,
            repository.deviceList(DeviceParam("0")).toStateFlow(),
            onSuccess = DeviceScreenshotCallback(this, 0),
        )
    }

    fun loadDeviceList(groupId: String, onInvoke: () -> Any?) {
        // Each call builds a fresh request, and onInvoke is handed to DeviceCallback along with
        // the successful result.
        val pageParam = DeviceParam(groupId)
        collectResult(
            viewModelScope,
            repository.deviceList(pageParam).toStateFlow(),
            onSuccess = DeviceCallback(this, onInvoke, 0),
        )
    }

    // 获取设备管理相关的配置
    fun getDeviceConfig(): DeviceConfig? = appState.deviceConfig.value

    /** The devices of a group, for the player's list. */
    fun loadGroupDevices(groupId: String, onInvoke: () -> Any?) = loadDeviceList(groupId, onInvoke)

    // 加载设备配置
    fun loadDeviceConfig(onSuccess: () -> Any?) {
        // Follows the same pattern as loadDeviceList, but uses the config request and
        // DeviceCallback code 2.
        collectResult(
            viewModelScope,
            repository.deviceConfig().toStateFlow(),
            onSuccess = DeviceCallback(this, onSuccess, 2),
        )
    }


    // 更新云机设置
    fun updateSetting(key: String, value: String, onSuccess: () -> Any?) {
        // A single-entry map, so only this one key and value pair is sent per call.
        val params = LinkedHashMap<String, String>()
        params[key] = value
        collectResult(
            viewModelScope,
            repository.updateDeviceSetting(params).toStateFlow(),
            onSuccess = DeviceCallback(this, onSuccess, 1),
        )
    }

    /**
     * A null or blank id returns at once, with no request and no call to onInvoke.
     */
    fun getTempVouchers(devId: String?, onInvoke: (Boolean) -> Unit) {
        if (devId.isNullOrBlank()) return
        // Any running polling job is cancelled before the voucher request is sent.
        stopPolling()
        // CloudStartCallback receives both the vouchers and onInvoke.
        collectResult(
            viewModelScope,
            repository.veStsTempVouch(devId).toStateFlow(),
            onSuccess = CloudStartCallback(this, onInvoke),
        )
    }

    fun stopPolling() {
        isPolling = false
        // With no job running, only the flag is reset and the message logged.
        pollingJob?.cancel()
        // Cleared so that pollingJob is null whenever polling has been stopped.
        pollingJob = null
        Timber.v("轮询已停止")
    }

    /** The pod reached the running state: no more polling. */
    fun onPodReady() = stopPolling()

    /**
     * One entry of the customer-service user data. The index is always 0.
     */
    fun buildJsonParam(
        key: String,
        value: String?
    ): JSONObject = JSONObject()
        .put("key", key)
        .put("value", value)
        .put("index", 0)
        .also { if (!TextUtils.isEmpty(null)) it.put("label", null) }
        .also { if (!TextUtils.isEmpty(null)) it.put("href", null) }
}
