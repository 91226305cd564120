/*
 * Renders the device selection screen as a composable function object: a title action bar, then a
 * white card with tab controls, a list header and a horizontal pager of device pages, then a
 * bottom bar with select-all and one button per DeviceMenuAction when the current tab has devices.
 * All data arrives through constructor arguments, and user events go back out only through the
 * callbacks. The class holds no state of its own. Because isAllSelected is a State, reading its
 * value inside invoke makes the select-all image recompose whenever it changes.
 */
package com.zenbero.app.feature.device.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors as ColorPalette
import com.zenbero.app.R
import common.ActionButton
import common.DeviceCountDialog
import menu.DeviceMenuAction
import theme.AppColors
import widgets.CenteredContainer

/**
 * Takes counts, the selected tab and the pager state as plain values, so the caller must rebuild
 * the object to show new values; only isAllSelected updates on its own.
 */
class DeviceSelectionContent(
    private val title: String,
    private val onTitleChange: (String) -> Unit,
    private val selectedTab: Int,
    private val itemCount: Int,
    private val pageCount: Int,
    private val onTabSelected: (Int) -> Unit,
    private val pagerState: PagerState,
    private val pageContent: @Composable (Int) -> Unit,
    private val onItemChecked: (String) -> Unit,
    private val onItemClicked: (String) -> Unit,
    private val onToggleSelectAll: () -> Unit,
    private val isAllSelected: State<Boolean>,
    private val onMenuAction: (DeviceMenuAction, Context) -> Unit,
    private val context: Context,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = ColorPalette.colorSelected,
                    shape = RectangleShape,
                ),
        ) {
            ActionButton(title, onTitleChange)

            // Weight 1 gives this column all the height left after the action bar and the optional
            // bottom bar, which keeps the bottom bar pinned to the screen's lower edge.
            Column(modifier = Modifier.weight(1f)) {
                // Padding is applied before the clip and background, so the 12dp margin stays
                // outside the white card and only its top corners are rounded.
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .background(
                            color = Color.White,
                            shape = RectangleShape,
                        ),
                ) {
                    DeviceCountDialog(pageCount, selectedTab, onTabSelected)

                    CenteredContainer(
                        modifier = Modifier
                            .background(
                                color = Color.White,
                                shape = RectangleShape,
                            )
                            .padding(10.dp),
                    ) {
                        DeviceListHeader()
                    }

                    // Weight 1 lets the pager fill whatever card height remains below the tab row
                    // and header; the page lambda and the item callbacks are handed to
                    // DevicePagerContent together.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f),
                        userScrollEnabled = true,
                        pageContent = DevicePagerContent(pageContent, onItemChecked, onItemClicked, 0),
                    )
                }
            }

            // The batch bar is only shown when the current tab has devices
            if ((selectedTab == 0 && itemCount > 0) || (selectedTab == 1 && pageCount > 0)) {
                // This is reached on tab 0 only when itemCount > 0 and on tab 1 only when
                // pageCount > 0. For example, selectedTab=1 with itemCount=5 and pageCount=0 keeps
                // the bar hidden, and any tab index other than 0 or 1 never shows it.
                Column(
                    modifier = Modifier
                        .background(
                            color = Color.White,
                            shape = RectangleShape,
                        ),
                ) {
                    // The whole row is clickable, so tapping either the image or the label toggles
                    // select-all. The start padding is only 5dp because the image adds its own
                    // 10dp on each side.
                    Row(
                        modifier = Modifier
                            .clickable { onToggleSelectAll() }
                            .padding(start = 5.dp, top = 15.dp, end = 15.dp, bottom = 15.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        com.bumptech.glide.d_2.l(
                            if (isAllSelected.value) R.mipmap.checked else R.mipmap.unchecked,
                            Modifier.padding(horizontal = 10.dp),
                        )
                        Text(
                            text = "全选",
                            color = AppColors.colorTextInverse,
                            fontSize = 13.sp,
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .fillMaxWidth(),
                    ) {
                        // Builds one button per DeviceMenuAction entry, in declaration order.
                        val actions = DeviceMenuAction.entries
                        var index = 0
                        while (index < actions.size) {
                            // A fresh val on each pass gives every click lambda its own action
                            // rather than the last one.
                            val action = actions[index]
                            // Weight 1 on each column splits the row width equally; with four
                            // entries, each gets a quarter.
                            Column(
                                modifier = Modifier
                                    .clickable { onMenuAction(action, context) }
                                    .padding(vertical = 10.dp)
                                    .weight(1f),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                com.bumptech.glide.d_2.l(
                                    action.imageRes,
                                    Modifier.padding(bottom = 5.dp),
                                )
                                Text(
                                    text = action.title,
                                    color = AppColors.colorTextInverse,
                                    fontSize = 13.sp,
                                )
                            }
                            index++
                        }
                    }
                }
            }
        }
    }
}
