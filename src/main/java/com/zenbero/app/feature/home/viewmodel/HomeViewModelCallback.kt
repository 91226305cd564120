/*
 * A single function type that routes a network result by callbackId to the matching HomeViewModel
 * state. Each branch casts data to the type its id expects, so pairing an id with the wrong
 * non-null type throws ClassCastException. Null data is skipped, except that id 3 forwards null to
 * updateGroupList, which then builds the default groups. Id 4 ignores data entirely.
 */
package com.zenbero.app.feature.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.model.entity.AppVersionEntity
import com.zenbero.app.core.model.entity.DeviceConfig
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.model.entity.NoticeEntity
import com.zenbero.app.core.model.entity.Screenshot
import com.zenbero.app.core.utils.ExpireTimeUtils
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModelCallback(
    private val viewModel: HomeViewModel,
    private val callbackId: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (callbackId) {
            0 -> {
                val notices = data as List<NoticeEntity>?
                if (notices != null) {
                    // Every notice is copied, and no filtering is done. The first notice, or null
                    // for an empty list, is passed along with the full list.
                    val unread = mutableListOf<NoticeEntity>()
                    for (ne in notices) unread.add(ne)
                    val unreadList = unread
                    viewModel.noticeState.update { notice ->
                        notice.copy(notices, 0, true, unreadList.firstOrNull())
                    }
                }
            }
            1 -> {
                (data as AppVersionEntity?)?.let { entity ->
                    viewModel.appVersionState.value = entity
                    val info = viewModel.packageInfo
                    if (entity.appVersion != null && info != null) {
                        val versionName = entity.appVersion ?: ""
                        val localVersion = info.versionName ?: ""
                        // Segments are compared as integers, not text. Server "1.10.0" against
                        // local "1.9" gives [1,10,0] vs [1,9]: the first segment ties, then 10 >
                        // 9, so an update is flagged. Missing or non-numeric segments count as 0,
                        // so "1.2" equals "1.2.0". The flag is only ever set to true here, never
                        // reset.
                        val vParts = versionName.split(".")
                        val lParts = localVersion.split(".")
                        // 逐段比较服务端版本号与本地版本号
                        for (i in 0 until maxOf(vParts.size, lParts.size)) {
                            val vVal = vParts.getOrNull(i)?.toIntOrNull() ?: 0
                            val lVal = lParts.getOrNull(i)?.toIntOrNull() ?: 0
                            if (vVal > lVal) {
                                viewModel.updateAvailableState.value = true
                                break
                            }
                            if (vVal < lVal) break
                        }
                    }
                }
            }
            2 -> {
                (data as DeviceConfig?)?.let { config ->
                    viewModel.viewModelScope.launch {
                        SaveDeviceConfigTask(viewModel, config).execute()
                    }
                }
            }
            3 -> {
                val groups = data as List<DeviceGroup>?
                viewModel.updateGroupList(groups)
            }
            4 -> viewModel.checkLoginAndRefresh()
            5 -> {
                (data as Boolean?)?.let { b1 ->
                    viewModel.initialLoadState.value = b1
                }
            }
            // The list is replaced before the expiry check, so the flag always describes the list
            // just stored.
            6 -> {
                (data as List<DeviceEntity>?)?.let { devices ->
                    viewModel.deviceListState.value = devices
                    // 存在已到期设备时标记
                    viewModel.hasExpiredState.value =
                        viewModel.deviceListState.value.any { device ->
                            val expireTime = device.expireTime
                            // A device counts as expired only when ExpireTimeUtils returns exactly
                            // this label. A device with a null expireTime never counts.
                            expireTime != null && ExpireTimeUtils.getRemainingTime(expireTime) == "已过期"
                        }
                }
            }
            else -> {
                (data as Screenshot?)?.let { screenshot ->
                    val newMap = mutableMapOf<String, String>()
                    // A null screenshotData yields an empty map, which clears any earlier
                    // screenshots. When padCodes repeat, the later URL overwrites the earlier one.
                    screenshot.screenshotData?.forEach { entity ->
                        newMap[entity.padCode] = entity.url ?: ""
                    }
                    if (newMap != viewModel.screenshotMapState.value) {
                        viewModel.screenshotMapState.value = newMap
                    }
                }
            }
        }
    }
}
