/*
 * Renders a device list screen as a Compose content lambda that takes padding, a composer and
 * change bits. Both variants share one layout: a full-size Column holding a title button, a tab
 * bar and a pager, then an optional options menu and an optional footer menu. Each callback is
 * wrapped in a remembered adapter keyed on that callback, so adapters are rebuilt only when the
 * callback changes. Either menu, or both, can appear after the main Column.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import com.zenbero.app.CallbackRunner
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.InputValueCallback
import com.zenbero.app.core.component.dialog.ValueCallback
import com.zenbero.app.feature.store.view.ActionInvoker
import com.zenbero.app.feature.store.view.DeviceMenuSheet
import com.zenbero.app.feature.store.view.StoreActionButton
import app.compose.util.ComposeUtils
import theme.AppColors as ColorPalette
import app.compose.AuthButtonComposables

// branch 0 builds the device variant of the screen, any other value the store variant.
class DeviceListContentLambda2(
    val editable: Boolean,
    val showFooter: Boolean,
    val devices: List<Any?>,
    val title: String,
    val onTitleClick: (Any?) -> Unit,
    val selectedIndex: Int,
    val onSelectionChange: (Any?) -> Unit,
    val pagerState: PagerState,
    val itemContent: Function3<Any?, Any?, Any?, Any?>,
    val enabled: Boolean,
    val onPageChange: (Any?) -> Unit,
    val tabs: List<Any?>,
    val onTabSelected: (Any?) -> Unit,
    val onRefresh: () -> Unit,
    val onRetry: () -> Unit,
    val expanded: Boolean,
    val onExpandChange: (Any?) -> Unit,
    val menuWidth: Float,
    val options: List<Any?>,
    val onMenuItemClick: (Any?) -> Unit,
    val onFirstAction: (Any?) -> Unit,
    val onSecondAction: (Any?) -> Unit,
    val footerItems: List<Any?>,
    val onFooterClick: () -> Unit,
    val onFooterAction: (Any?) -> Unit,
    val branch: Int,
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Entry point used by the caller; the padding argument is received but not read by the body.
     */
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the change bits masked with 0x11 equal 16 and the composer
        // reports it may skip. In every other case the content is emitted again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Skipping keeps the UI already emitted for this group instead of rebuilding it.
            composer.skipToGroupEnd()
        } else {
            // Runs the composable body with the caller's composer.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        }
    }

    /**
     * Shared by both paths of invoke. It reads every constructor value directly, so a change to
     * any of them only shows up when a new instance is composed.
     */
    private val content: @Composable () -> Unit = {
        when (branch) {
            // Device variant: the first Column uses DeviceActionButton and DeviceTabBar, and the
            // menus use CallbackRunner for the footer dismiss.
            0 -> {
                // The Column fills the available space and stacks its children from the top start
                // with the selected colour as background.
                Column(modifier = Modifier.fillMaxSize().background(ColorPalette.colorSelected), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The title button, tab bar and pager exist only when devices has at least one
                    // entry; an empty list drops all three.
                    if(devices.isNotEmpty()){
                        DeviceActionButton(
                            text = title,
                            onClick = onTitleClick,
                        )
                        // The tab bar is fed the devices list as its tabs, while the separate tabs
                        // list and onTabSelected go only to the pager's page content.
                        DeviceTabBar(
                            selectedIndex = selectedIndex,
                            tabs = devices,
                            onTabSelected = remember(onSelectionChange) { InputValueCallback(4, onSelectionChange) }
                        )
                        // The integer key and the true flag identify the remembered page lambda.
                        // The last DevicePageContent argument, 0, matches this branch.
                        AuthButtonComposables.Pager(state = pagerState, modifier = g0_2.a(Modifier), content = rememberComposableLambda(-542080769, true, DevicePageContent(itemContent, enabled, devices, selectedIndex, onPageChange, tabs, onTabSelected, onRefresh, onRetry, expanded, onExpandChange, 0)),)
                    } else {
                        // Runs in place of the button, tab bar and pager when devices is empty.
                        d_2.u(null)
                    }
                }

                // Emitted after the main Column rather than inside it, shifted up by 15 dp and
                // aligned to the end edge.
                if(editable){
                    //menu
                    Column(
                        modifier = Modifier.offset(y = (-15).dp).fillMaxWidth(),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The end padding is half the menu width; for example, menuWidth 120 gives
                        // 60 dp.
                        d_2.l(
                            R.mipmap.home_menu_top,
                            Modifier.padding(end = (menuWidth / 2).dp),
                        )

                        // showMenu is always true here because this call sits inside the editable
                        // check. containerWidth is the screen width minus menuWidth minus 10; for
                        // example, 360 - 120 - 10 gives 230 dp. Dismiss and the saved-item content
                        // both route through onFirstAction, and the saved-item content also routes
                        // through onSecondAction.
                        AuthButtonComposables.showOptionsMenu(
                            showMenu = editable,
                            options = options,
                            containerWidth = (LocalConfiguration.current.screenWidthDp - menuWidth-10).dp,
                            onMenuItemClick = remember(onMenuItemClick) { InputValueCallback(5, onMenuItemClick) },
                            onMenuDismiss = remember(onFirstAction) { ValueCallback(11, onFirstAction) },
                            savedItemContent = remember(onFirstAction, onSecondAction) { SelectionToggleCallback(onFirstAction, onSecondAction, 0) }
                        )
                    }
                }

                // Independent of editable, so when both flags are true two menu Columns are
                // emitted one after the other.
                if(showFooter){
                    //menu
                    Column(
                        modifier = Modifier.offset(y = (-15).dp).fillMaxWidth(),
                        horizontalAlignment = Alignment.End
                    ) {
                        d_2.l(
                            R.mipmap.home_menu_top,
                            Modifier.padding(end = (menuWidth / 2).dp),
                        )

                        // Uses footerItems with a zero container height. Item clicks still go to
                        // onMenuItemClick, tagged 6, while dismiss and the saved-item content call
                        // onFooterClick and onFooterAction.
                        ComposeUtils.showMenu(
                            showMenu = showFooter,
                            options = footerItems,
                            containerWidth = (LocalConfiguration.current.screenWidthDp - menuWidth-10).dp,
                            containerHeight = 0.dp,
                            onMenuItemClick = remember(onMenuItemClick) { InputValueCallback(6, onMenuItemClick) },
                            onMenuDismiss = remember(onFooterClick) { CallbackRunner(onFooterClick, 21) },
                            savedItemContent = remember(onFooterClick, onFooterAction) { IndexedActionCallback(0, onFooterClick, onFooterAction) }
                        )
                    }
                }
            }
            else -> {
                // Store variant: the same structure as branch 0, but with StoreActionButton and
                // DeviceMenuSheet and with different callback tags.
                Column(modifier = Modifier.fillMaxSize().background(ColorPalette.colorSelected), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // As in the device variant, an empty devices list skips the header, the sheet
                    // and the pager.
                    if(devices.isNotEmpty()){
                        StoreActionButton(
                            text = title,
                            onClick = onTitleClick,
                        )
                        // The sheet also receives devices as its tabs; its selection adapter is
                        // tagged 24.
                        DeviceMenuSheet(
                            selectedIndex = selectedIndex,
                            tabs = devices,
                            onTabSelected = remember(onSelectionChange) { InputValueCallback(24, onSelectionChange) }
                        )
                        // A separate lambda key, and a final DevicePageContent argument of 1
                        // instead of 0, keep this pager distinct from the device variant's pager.
                        AuthButtonComposables.Pager(state = pagerState, modifier = g0_2.a(Modifier), content = rememberComposableLambda(694690344, true, DevicePageContent(itemContent, enabled, devices, selectedIndex, onPageChange, tabs, onTabSelected, onRefresh, onRetry, expanded, onExpandChange, 1)),)
                    } else {
                        // Runs in place of the store header and pager when devices is empty.
                        d_2.u(null)
                    }
                }

                // The same 15 dp upward offset and end alignment as the device variant's options
                // menu.
                if(editable){
                    //menu
                    Column(
                        modifier = Modifier.offset(y = (-15).dp).fillMaxWidth(),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The end padding again equals menuWidth / 2 dp.
                        d_2.l(
                            R.mipmap.home_menu_top,
                            Modifier.padding(end = (menuWidth / 2).dp),
                        )

                        // The width is computed as in the device variant. The adapter tags here
                        // are 25 and 18, and SelectionToggleCallback receives 1.
                        AuthButtonComposables.showOptionsMenu(
                            showMenu = editable,
                            options = options,
                            containerWidth = (LocalConfiguration.current.screenWidthDp - menuWidth-10).dp,
                            onMenuItemClick = remember(onMenuItemClick) { InputValueCallback(25, onMenuItemClick) },
                            onMenuDismiss = remember(onFirstAction) { ValueCallback(18, onFirstAction) },
                            savedItemContent = remember(onFirstAction, onSecondAction) { SelectionToggleCallback(onFirstAction, onSecondAction, 1) }
                        )
                    }
                }

                // An optional footer menu for the store variant, shown whenever showFooter is
                // true.
                if(showFooter){
                    //menu
                    Column(
                        modifier = Modifier.offset(y = (-15).dp).fillMaxWidth(),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The same image and end padding as the other menu headers.
                        d_2.l(
                            R.mipmap.home_menu_top,
                            Modifier.padding(end = (menuWidth / 2).dp),
                        )

                        // Dismiss goes through ActionInvoker instead of CallbackRunner, and
                        // IndexedActionCallback receives 4 instead of 0.
                        ComposeUtils.showMenu(
                            showMenu = showFooter,
                            options = footerItems,
                            containerWidth = (LocalConfiguration.current.screenWidthDp - menuWidth-10).dp,
                            containerHeight = 0.dp,
                            onMenuItemClick = remember(onMenuItemClick) { InputValueCallback(26, onMenuItemClick) },
                            onMenuDismiss = remember(onFooterClick) { ActionInvoker(onFooterClick, 2) },
                            savedItemContent = remember(onFooterClick, onFooterAction) { IndexedActionCallback(4, onFooterClick, onFooterAction) }
                        )
                    }
                }
            }
        }
    }
}
