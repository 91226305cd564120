/*
 * Body of the device group picker screen: a full-size column on the background color with 20dp top
 * padding, whose content is handed to PageStateLayout together with pageState. Inside it,
 * GroupingPickerLambda receives selectable, onBack, items, onItemClick and variant unchanged.
 */
package com.zenbero.app.feature.grouping.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbero.app.core.model.entity.DeviceGroup
import pagelayout.PageStateLayout
import pagestate.PageState
import theme.AppColors.ColorBackground

@Composable
fun GroupScaffoldContent(
    pageState: PageState,
    selectable: kotlin.Boolean,
    onBack: () -> kotlin.Unit,
    items: List<DeviceGroup>,
    onItemClick: (DeviceGroup) -> kotlin.Unit,
    variant: Int,
    paddingValues: PaddingValues
) {
    // Background is applied before padding, so the 20dp top gap is also filled with
    // ColorBackground.
    Column(modifier = Modifier.fillMaxSize().background(ColorBackground).padding(top = 20.dp)) {
        PageStateLayout(pageState) {
            GroupingPickerLambda(selectable, onBack, items, onItemClick, variant)
        }
    }
}
