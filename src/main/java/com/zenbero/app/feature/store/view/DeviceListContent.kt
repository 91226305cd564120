/*
 * Lays out the device selection screen as a composable function object that a scaffold can call
 * with its content padding. A full-size column shows, when there are devices, a tab row over a
 * horizontal pager that are handed the same PagerState and scope, with pages drawn by
 * DevicePagerContent from the constructor values. With an empty list it calls u(null) instead.
 * Nothing is stored beyond the constructor arguments, which are read again on each composition.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumptech.glide.u
import com.zenbero.app.core.model.entity.DeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import state.AuthorizeDeviceState

class DeviceListContent(
    private val devices: List<DeviceEntity>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val currentPage: Int,
    private val onPageChange: (Int) -> Unit,
    private val count: Int,
    private val onBack: () -> Unit,
    private val onConfirm: () -> Unit,
    private val title: String,
    private val onClose: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val filters: List<StateFlow<AuthorizeDeviceState>>,
    private val onFilter: (DeviceEntity) -> Unit,
    private val options: List<String>,
    private val onOptionSelect: (String) -> Unit,
    private val onItemTap: (Int) -> Unit,
    private val stateMap: Map<String, Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        it: PaddingValues
    ) {
        // The pager takes weight(1f), so it gets whatever height is left once the tab row and
        // action bar are measured, which keeps the action bar at the bottom.
        Column(modifier = Modifier.Companion.fillMaxSize()) {
            if (devices.isNotEmpty()) {
                // Tab 列表
                DeviceTabRow(
                    pagerCoroutineScope = scope,
                    pagerState = pagerState,
                    titlesLabel = devices,
                    currentPage = currentPage,
                    onPageSelect = onPageChange
                )

                // 设备页面内容
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                    pageContent = DevicePagerContent(
                        filters, currentPage, devices, onFilter, options, onOptionSelect, onItemTap, stateMap
                    )
                )
            } else {
                // 列表为空时
                u(null)
            }
            // Sits outside the if, so the count, confirm, close and search controls are shown even
            // when the device list is empty.
            ActionBar(count, onBack, onConfirm, title, onClose, onSearch)
        }
    }
}
