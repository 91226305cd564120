/*
 * Wraps the store list in UiStateLayout. It receives the UiState for the menu list, a full-size
 * modifier with the page background, and a StoreListContent3 built from the remaining constructor
 * values.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.s2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors.page_background
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import statelayout.UiStateLayout
import uistate.UiState

class StoreBodyLayout(
    val uiState: UiState<List<DeviceMenuEntity>>,
    val isSelected: Boolean,
    val onSubmitClick: () -> Unit,
    val menuItems: List<DeviceMenuEntity>,
    val specs: List<DeviceSpecEntity>,
    val deviceName: String,
    val onTabSelect: (String) -> Unit,
    val enabled: Boolean,
    val onBuyClick: () -> Unit,
    val title: String
) : @Composable (s2_2) -> Unit
    {
        @Composable
    override fun invoke(
        it: s2_2
    ) {
            UiStateLayout(uiState, Modifier.fillMaxSize()
                .background(color = page_background),
                content = StoreListContent3(
                    isSelected,
                    onSubmitClick,
                    menuItems,
                    specs,
                    deviceName,
                    onTabSelect,
                    enabled,
                    onBuyClick,
                    title
                )
            )
    }

}
