/*
 * Renders the home screen body from values and callbacks held in the constructor, so the class
 * keeps no state of its own and the caller owns every flag. A full-size box stacks its children in
 * drawing order: the list or grid chosen by layoutMode, the pull-refresh indicator, up to three
 * drop-down menus (each under the home_menu_top image), and the display-mode dialog. Each menu
 * entry first calls the callback that menu uses for dismissal and then reports its index. The
 * dialog reports one index whichever way it closes.
 */
package com.zenbero.app.feature.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import cloudphone.CloudPhoneAction
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity

@OptIn(ExperimentalMaterialApi::class)
class HomeScreenContent2(
    val refreshing: Boolean,
    val pullRefreshState: PullRefreshState,
    val showBanner: Boolean,
    val showFuncGrid: Boolean,
    val showSecondaryList: Boolean,
    val showDialog: Boolean,
    val layoutMode: Int,
    val onDialogDismiss: (Int) -> Unit,
    val showEmptyState: Boolean,
    val deviceList: List<DeviceEntity>,
    val extraInfo: Map<String, String>,
    val onRetry: () -> Unit,
    val onBack: () -> Unit,
    val onItemClick: (List<Int>) -> Unit,
    val itemContent: (DeviceEntity, String, Int) -> Unit,
    val menuItems: List<*>,
    val menuOffsetDp: Float,
    val onTopMenuClick: (Any?) -> String,
    val onTopMenuDismiss: () -> Unit,
    val onTopMenuSelect: (Int) -> Unit,
    val onFuncClick: () -> Unit,
    val onFuncSelect: (Int) -> Unit,
    val secondaryItems: List<*>,
    val onSecondaryClick: () -> Unit,
    val onSecondarySelect: (Int) -> Unit
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the top inset of innerPadding pads the content; the other three stay 0.
        Box(modifier = Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding())) {
            // This column fills the box and holds only the list or grid.
            Column(modifier = Modifier.fillMaxSize()) {
                // Only layoutMode 0 shows the list, which alone receives showEmptyState and onBack.
                // Any other value shows the grid, which is given layoutMode itself.
                if (layoutMode == 0) {
                    // CardPager reports a single index, which is wrapped as a one-element list.
                    // For example, 3 becomes [3], so onItemClick gets the same List<Int> shape the
                    // grid passes to it directly.
                    CardPager(showEmptyState, deviceList, extraInfo, onRetry, onBack, { onItemClick(listOf(it)) }, itemContent)
                } else {
                    FunctionGrid(layoutMode, deviceList, extraInfo, onRetry, onItemClick, itemContent)
                }
            }
            // It is composed after the column, so it draws above the list or grid, centred at the
            // top.
            PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            // The menu is composed only while showBanner is true, and the same flag is passed as
            // expanded. The other two menus follow this pattern with their own flags.
            if (showBanner) {
                // The -15dp offset pulls the image and the menu upward. End alignment places the
                // image 25dp in from the right edge.
                Column(modifier = Modifier.fillMaxWidth().offset(y = (-15).dp), horizontalAlignment = Alignment.End) {
                    Image(painterResource(R.mipmap.home_menu_top), null, Modifier.padding(end = 25.dp))
                    // Popup x offset from the right edge of the screen
                    // Example for offsetX: with screenWidthDp 360 and menuOffsetDp 100, it is 360 -
                    // 100 - 10 = 250.
                    val offsetX = LocalConfiguration.current.screenWidthDp - menuOffsetDp - 10
                    // Choosing an entry closes the menu first, then reports the index.
                    MenuPopup(showBanner, menuItems, offsetX, 0f, onTopMenuClick, onTopMenuDismiss) {
                        onTopMenuDismiss()
                        onTopMenuSelect(it)
                    }
                }
            }
            if (showFuncGrid) {
                Column(modifier = Modifier.fillMaxWidth().offset(y = (-15).dp)) {
                    Image(painterResource(R.mipmap.home_menu_top), null, Modifier.padding(start = 24.dp))
                    // The menu lists CloudPhoneAction.entries in declaration order, labelled by
                    // title, so the reported index equals the entry's position. OnFuncItemClickRef
                    // uses that position to look the action up. onFuncClick also serves as the
                    // dismiss callback.
                    MenuPopup(showFuncGrid, CloudPhoneAction.entries, 10f, 0f, { (it as CloudPhoneAction).title }, onFuncClick) {
                        onFuncClick()
                        onFuncSelect(it)
                    }
                }
            }
            if (showSecondaryList) {
                Column(modifier = Modifier.offset(y = (-15).dp).fillMaxWidth()) {
                    Image(painterResource(R.mipmap.home_menu_top), null, Modifier.padding(start = 60.dp))
                    // Labels come from toString, so elements of any type can be shown. The menu
                    // sits 20dp in from the left.
                    MenuPopup(showSecondaryList, secondaryItems, 20f, 0f, { it.toString() }, onSecondaryClick) {
                        onSecondaryClick()
                        onSecondarySelect(it)
                    }
                }
            }
            if (showDialog) {
                // layoutMode marks the current row. onDialogDismiss receives the tapped index, or
                // layoutMode unchanged when the dialog is dismissed.
                DisplayModeDialog(layoutMode, onDialogDismiss)
            }
        }
    }
}

/** Drop-down list of [items] below its anchor; [onSelect] gets the chosen index. */
@Composable
private fun MenuPopup(
    expanded: Boolean,
    items: List<*>,
    offsetX: Float,
    offsetY: Float,
    itemLabel: (Any?) -> String,
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    // Both offsets are converted to dp. With an empty items list, the menu opens with no entries.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss, offset = DpOffset(offsetX.dp, offsetY.dp)) {
        // index is the item's position in items, so onSelect(index) maps back to items[index].
        items.forEachIndexed { index, item ->
            DropdownMenuItem(text = { Text(itemLabel(item)) }, onClick = { onSelect(index) })
        }
    }
}

/** The four display modes; dismissing reports [selectedIndex] unchanged. */
@Composable
private fun DisplayModeDialog(selectedIndex: Int, onSelect: (Int) -> Unit) {
    // confirmButton is empty, so the only actions are tapping a row or dismissing, and both go
    // through onSelect.
    AlertDialog(
        onDismissRequest = { onSelect(selectedIndex) },
        confirmButton = {},
        title = { Text("显示模式") },
        text = {
            Column {
                // A row's position is its mode index. With selectedIndex 1, the second row gets
                // the ✓ prefix; a value outside 0..3 marks no row. Row 0 corresponds to layoutMode
                // 0, the only value for which invoke shows CardPager.
                listOf("单卡片模式", "中图模式", "小图模式", "16宫格模式").forEachIndexed { index, label ->
                    Text(
                        text = if (index == selectedIndex) "✓ $label" else label,
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(index) }.padding(vertical = 12.dp),
                    )
                }
            }
        },
    )
}
