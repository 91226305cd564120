/*
 * Supplies the page content for a horizontal pager. For each page it collects that page's state
 * flow and wraps the page in a full-size scaffold on the surface colour. Inside it renders
 * DevicePageBody with the same items, selection values and callbacks on every page, so only the
 * scaffold state differs from page to page.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import theme.AppColors
import com.zenbero.app.core.model.entity.DeviceEntity
import kotlinx.coroutines.flow.StateFlow
import scaffold.AppTopBarScaffold
import state.AuthorizeDeviceState
import state.DefaultDeviceState

class DevicePagerContent(
    private val pages: List<StateFlow<AuthorizeDeviceState>>,
    private val initialPage: Int,
    private val pageItems: List<DeviceEntity>,
    private val onItemClick: (DeviceEntity) -> Unit,
    private val checkedItems: List<String>,
    private val onItemCheck: (String) -> Unit,
    private val onPageSelected: (Int) -> Unit,
    private val checkStates: Map<String, Boolean>
) : @Composable PagerScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: PagerScope,
        page: Int
    ) {
        // Pages with no matching flow fall back to a remembered DefaultDeviceState; with two
        // flows, for example, page 2 shows the default state. The delegate gives the latest value
        // on each recomposition.
        val state by pages.getOrNull(page)?.collectAsState()
            ?: remember { mutableStateOf<AuthorizeDeviceState>(DefaultDeviceState) }
        AppTopBarScaffold(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppColors.colorSurface, shape = RectangleShape)
        ) {
            DevicePageBody(pageItems, initialPage, onItemClick, checkedItems, onItemCheck, onPageSelected, checkStates)
        }
    }
}
