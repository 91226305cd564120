/*
 * Shows one pager page as a full-width horizontal list whose items DeviceListItems builds for that
 * page.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun PagerScope.DevicePagerContent(viewModel: RenewalSelectionDeviceModel, page: Int) {
    // The item content is remembered per viewModel and page, so it is rebuilt only when either
    // changes.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        content = remember(viewModel, page) { DeviceListItems(viewModel, page, 0) },
    )
}
