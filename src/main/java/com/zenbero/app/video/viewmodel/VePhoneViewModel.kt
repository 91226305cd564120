package com.zenbero.app.video.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.chat.ChatOptionsBuilder
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceConfig
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.VeTempVouchersEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.net.result.collectResult
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.personCenter.ViewModelCallback
import extensions.toStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber
import org.json.JSONObject
import share.deviceConfig

class VePhoneViewModel(
    private val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
    appState: AuthSessionStore,
    private val unicornConfig: ChatOptionsBuilder,
) : BaseViewModel(appState, navigator) {

    private val _voucherFlow = MutableStateFlow(VeTempVouchersEntity())
    val voucherFlow: StateFlow<VeTempVouchersEntity> = _voucherFlow

    val devices = arrayListOf<DeviceEntity>()
    val pendingDevices = arrayListOf<DeviceEntity>()
    val cachedDevices = arrayListOf<DeviceEntity>()

    private val _searchKeyFlow = MutableStateFlow("")
    var veTicket: String? = null

    /** 轮询协程 */
    private var pollJob: Job? = null
    private var polling = false
    private val pollIntervalMs = 3000L

    /**
     * With no replay or buffer, emit waits for active collectors, and a value is dropped when none
     * collect.
     */
    private val _stateFlow = MutableSharedFlow<Result<Bitmap>>()
    val stateFlow: SharedFlow<Result<Bitmap>> = _stateFlow.asSharedFlow()
    /**
     * On creation it loads the config with a no-op callback and the device list of group "0".
     */
    init {
        loadDeviceConfig { }
        collectResult(
            viewModelScope,
            pageRepository.deviceList(DeviceParam("0")).toStateFlow(),
            onSuccess = DeviceListCallback(this, 0),
        )
    }

    fun loadDeviceList(groupId: String, onInvoke: () -> Unit) {
        val pageParam = DeviceParam(groupId)
        collectResult(
            viewModelScope,
            pageRepository.deviceList(pageParam).toStateFlow(),
            onSuccess = DeviceCallback(this, onInvoke, 0),
        )
    }

    // 获取设备管理相关的配置
    fun getDeviceConfig(): DeviceConfig = deviceConfig

    // 加载设备配置
    fun loadDeviceConfig(onSuccess: () -> Unit) {
        collectResult(
            viewModelScope,
            pageRepository.deviceConfig().toStateFlow(),
            onSuccess = DeviceCallback(this, onSuccess, 2),
        )
    }


    // 更新云机设置
    fun updateDeviceSetting(key: String, value: String, onSuccess: () -> Unit) {
        // The map holds a single entry, so each call updates one setting.
        val params = LinkedHashMap<String, String>()
        params[key] = value
        collectResult(
            viewModelScope,
            pageRepository.updateDeviceSetting(params).toStateFlow(),
            onSuccess = DeviceCallback(this, onSuccess, 1),
        )
    }

    /**
     * A null or blank id returns before polling is stopped. Otherwise polling stops before the
     * voucher request.
     */
    fun fetchVoucher(devId: String?, onInvoke: (VeTempVouchersEntity) -> Unit) {
        if (devId.isNullOrBlank()) return
        stopPolling()
        collectResult(
            viewModelScope,
            pageRepository.veStsTempVouch(devId).toStateFlow(),
            onSuccess = CloudStartCallback(this, onInvoke),
            onError = ViewModelCallback(3, this),
        )
    }

    /**
     * Can be called when nothing polls, because cancel on a null job does nothing.
     */
    fun stopPolling() {
        polling = false
        pollJob?.cancel()
        pollJob = null
        Timber.v("轮询已停止")
    }

    companion object {
        /**
         * The index is always 0.
         */
        private fun buildJsonParam(
            viewModel: VePhoneViewModel,
            key: String,
            value: String
        ): JSONObject = JSONObject()
            .put("key", key)
            .put("value", value)
            .put("index", 0)
            .also { if (!TextUtils.isEmpty(null)) it.put("label", null) }
            .also { if (!TextUtils.isEmpty(null)) it.put("href", null) }
    }
}
