/*
 * Loads groups and devices into public lists, marks the device whose id equals selectedDeviceId as
 * checked, and sends settings, screenshot and reboot requests. Every request is a repository call
 * made into a state flow and passed to collectResult in viewModelScope with a success lambda.
 * Construction requests the device config and the user info. selectedDeviceId should be set before
 * a device list loads or a reboot is sent, since both compare each device id against it.
 */
package com.zenbero.app.video.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.ChatOptionsBuilder
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceConfig
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.model.request.ScreenshotParam
import com.zenbero.app.core.model.request.ServerRebootParam
import com.zenbero.app.core.net.result.NetResultHandler.collectResult
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import com.zenbero.app.core.net.result.toStateFlow
import com.zenbero.app.core.utils.ImageSaver
import model.GroupItem
import org.json.JSONObject

/**
 * pageRepository serves every request, and navigator and appState go to BaseViewModel.
 */
class VideoPlayNewViewModel(
    private val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
    appState: AuthSessionStore,
    val unicornConfig: ChatOptionsBuilder
) : BaseViewModel(appState, navigator) {

    @JvmField
    val devices = arrayListOf<DeviceEntity>()
    val pendingDevices = arrayListOf<DeviceEntity>()
    val cachedDevices = arrayListOf<DeviceEntity>()

    /** The group popup's groups; the first one is checked. */
    @JvmField
    val groupList = arrayListOf<GroupItem>()

    /**
     * Compared against device ids when lists load and when a reboot is sent.
     */
    @JvmField
    var selectedDeviceId: String? = null

    init {
        // The empty lambda adds no step after the config arrives.
        loadDeviceConfig { }
        // The user info goes to UserLoadHandler with code 0.
        collectResult(
            viewModelScope,
            pageRepository.getUserinfo().toStateFlow(),
            onSuccess = { UserLoadHandler(this, 0).invoke(it) },
        )
    }

    /** The groups (device/group/list) into groupList, then onSuccess. */
    fun loadGroups(onSuccess: () -> Any?) {
        // A null list still clears groupList and calls onSuccess. Otherwise only index 0 is
        // checked, so groups [A, B] give A checked and B unchecked.
        collectResult(
            viewModelScope,
            pageRepository.getDeviceGroupList().toStateFlow(),
            onSuccess = { list ->
                groupList.clear()
                list?.forEachIndexed { index, group -> groupList.add(GroupItem(group.id, group.deviceCount.toString(), group.nick, index == 0)) }
                onSuccess()
            },
        )
    }

    /** All the user's devices (group "0") for the professional-mode popup. */
    fun loadDevices() = loadDeviceList("0", cachedDevices) {}

    /** One group's devices for the player's device list. */
    fun loadDevicesByGroup(groupId: String, onSuccess: () -> Any?) = loadDeviceList(groupId, devices, onSuccess)

    /**
     * Replaces target's contents with copies of the fetched devices, and a null list leaves target
     * empty but still calls onSuccess. For example, with selectedDeviceId equal to the second of
     * three devices' ids, only that copy has isChecked true.
     */
    private fun loadDeviceList(groupId: String, target: ArrayList<DeviceEntity>, onSuccess: () -> Any?) {
        collectResult(
            viewModelScope,
            pageRepository.deviceList(DeviceParam(groupId)).toStateFlow(),
            onSuccess = { list ->
                // The device on screen is the checked one.
                target.clear()
                list?.forEach { target.add(it.copy(isChecked = it.id == selectedDeviceId)) }
                onSuccess()
            },
        )
    }

    // 获取设备管理相关的配置
    fun getDeviceConfig(): DeviceConfig? = appState.deviceConfig.value

    // 加载设备配置
    fun loadDeviceConfig(onSuccess: () -> Unit) {
        // DeviceConfigHandler gets code 1 here and code 0 in updateDeviceSetting.
        collectResult(
            viewModelScope,
            pageRepository.deviceConfig().toStateFlow(),
            onSuccess = { DeviceConfigHandler(this, onSuccess, 1).invoke(it) },
        )
    }

    // 更新云机设置
    fun updateDeviceSetting(key: String, value: String, onSuccess: () -> Any?) {
        // One entry per call, so only this key and value are sent.
        val params = LinkedHashMap<String, String>()
        params[key] = value
        collectResult(
            viewModelScope,
            pageRepository.updateDeviceSetting(params).toStateFlow(),
            onSuccess = { DeviceConfigHandler(this, onSuccess, 0).invoke(it) },
        )
    }

    /** Saves the first screenshot the server returns to the gallery. */
    fun takeScreenshot(context: Context, cloudDev: String) {
        try {
            // Only this one cloud device is requested.
            val param = ScreenshotParam(listOf(cloudDev))
            // Only the first screenshot's url is used, and with no entries or a null url nothing
            // is saved. Otherwise the download and save run in a new viewModelScope coroutine.
            collectResult(
                viewModelScope,
                pageRepository.screenshot(param).toStateFlow(),
                onSuccess = { screenshot ->
                    val url = screenshot?.screenshotData?.firstOrNull()?.url
                    if (url != null) viewModelScope.launch { DownloadAndSaveCoroutine(ImageSaver(), url, context)(this) }
                },
            )
        } catch (e: Exception) {
        }
    }

    fun serverReboot(
        complete: (Boolean) -> Unit
    ) {
        // Gathers the cloudDev of every device in devices whose id equals selectedDeviceId. With
        // no match the list is empty and the request is still sent.
        val ids = arrayListOf<String>()
        for (device in devices) {
            if (device.id == selectedDeviceId) {
                ids += device.cloudDev
            }
        }
        val param = ServerRebootParam(ids, 0)
        // complete gets true on success and false on error, so the caller hears back either way.
        collectResult(
            viewModelScope,
            pageRepository.serverReboot(param).toStateFlow(),
            onSuccess = { complete(true) },
            onError = { complete(false) },
        )
    }

    companion object {
        /**
         * Builds a JSON entry holding the key, the value and index 0.
         */
        fun buildJsonParam(
            viewModel: VideoPlayNewViewModel,
            key: String,
            value: String?
        ): JSONObject = JSONObject()
            .put("key", key)
            .put("value", value)
            .put("index", 0)
            .also { if (!TextUtils.isEmpty(null)) it.put("label", null) }
            .also { if (!TextUtils.isEmpty(null)) it.put("href", null) }
    }

}
