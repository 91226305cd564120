/*
 * Lays out the store page as a column of three parts: a padded, rounded header card built from the
 * menu items, the spec list inside AuthorizedDeviceSelection, and a footer holding the submit bar.
 * The loading flag and the buy callback go to the selection area. The experience callback, its
 * label and the purchase-button flag go to the footer bar.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.unit.dp
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.feature.device.view.DeviceMenuHeader
import com.zenbero.app.feature.platform.authorize.view.AuthorizeSpecList
import panel.StoreContent
import panel.StoreFooter
import refreshlayout.AuthorizedDeviceSelection

class StoreListContent3(
    val isLoading: Boolean,
    val onBuyClick: () -> Unit,
    val menuItems: List<DeviceMenuEntity>,
    val specs: List<DeviceSpecEntity>,
    val selectedId: String,
    val onItemSelect: (String) -> Unit,
    val showPurchaseButton: Boolean,
    val onExperienceClick: () -> Unit,
    val experienceLabel: String
) : @Composable () -> Unit
    {
        @Composable
        override fun invoke()
        {
            Column
            {
                StoreContent(
                    Modifier.padding(10.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(x_2.e)
                        .padding(vertical = 2.dp),
                    content = DeviceMenuHeader(menuItems, 1)
                )
                // The list content is rebuilt only when one of its inputs changes
                val specList = remember(menuItems, specs, selectedId, onItemSelect) {
                    // Keys are compared by equality. An onItemSelect object that is recreated on
                    // each recomposition without its own equals therefore counts as changed, and
                    // the list is rebuilt every time.
                    AuthorizeSpecList(menuItems, specs, selectedId, onItemSelect)
                }
                // isLoading is passed on as isSelected and onBuyClick as onSubmitClick, so the
                // selection area's submit action is the buy action.
                AuthorizedDeviceSelection(
                    g0_2.a(Modifier),
                    isSelected = isLoading,
                    onSubmitClick = onBuyClick,
                    content = specList)
                // showPurchaseButton goes to StoreSubmitBar last, after the experience callback
                // and its label.
                StoreFooter(
                    Modifier.fillMaxWidth().background(x_2.e).padding(10.dp),
                    content = StoreSubmitBar(0, onExperienceClick, experienceLabel, showPurchaseButton)
                )
            }
        }
}
