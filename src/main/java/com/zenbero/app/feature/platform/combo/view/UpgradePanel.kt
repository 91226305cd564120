/*
 * Lays out the upgrade screen: a title, a row of tappable group tabs, a scrolling list of device
 * cards for the current group and a confirm button. An empty upgradableSpecs list replaces all of
 * this with a centered message. The panel only reads the indices and flags passed in and forwards
 * taps through its callbacks, so highlights change only when the caller recomposes it with new
 * values. Every card in the list is drawn by one shared DeviceSpecItem built for the shown group.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import theme.AppColors as ColorPalette
import theme.AppColors
import androidx.compose.foundation.lazy.LazyColumn
import widget.GradientActionButton

/**
 * 设备升级面板
 */
internal class UpgradePanel(
	private val upgradableSpecs: List<DeviceSpecEntity>,
	private val deviceGroups: List<List<DeviceSpecEntity>>,
	private val groupIndex: Int,
	private val selectedIndex: Int,
	private val itemIndex: Int,
	private val onGroupSelect: (Int) -> Unit,
	private val onUpgradeSelect: (Int) -> Unit,
	private val onGroupChange: (Int) -> Unit,
	private val confirmEnabled: Boolean,
	private val onConfirm: () -> Unit,
) {

	@Composable
	operator fun invoke(paddingValues: PaddingValues) {
		if (upgradableSpecs.isEmpty()) Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("没有找到可升级的套餐") }
		else {
			Box(Modifier.fillMaxSize().background(AppColors.PAGE_BACKGROUND)) {
				Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
					Row(
						Modifier.fillMaxWidth().padding(top = 16.dp),
						horizontalArrangement = Arrangement.SpaceBetween,
						verticalAlignment = Alignment.CenterVertically
					) {
						Text("升级设备", color = ColorPalette.PRIMARY, fontSize = 15.sp)
					}
					Box(Modifier.fillMaxWidth().padding(top = 15.dp, bottom = 15.dp)) {
						// group tabs
						Row {
							// Each tab is labelled with its group's first device name, or empty
							// text when the group has no devices. The tab whose index equals
							// groupIndex is tinted PRIMARY.
							deviceGroups.forEachIndexed { index, group ->
								Text(
									group.firstOrNull()?.name.orEmpty(),
									Modifier.clickable { onGroupChange(index) },
									color = if (index == groupIndex) ColorPalette.PRIMARY else Color.Unspecified
								)
							}
						}
					}
					// weight(1f) gives the list the height left after the header and tabs, which
					// keeps the confirm button below it on screen.
					LazyColumn(
						Modifier.weight(1f)
								.fillMaxWidth()
								.clip(RoundedCornerShape(10.dp))
								.background(Color.White)
					) {
						// groupIndex must be a valid index into deviceGroups, or this throws
						// IndexOutOfBoundsException. The group is copied into an ArrayList because
						// DeviceSpecItem takes that type.
						val devices = ArrayList(deviceGroups[groupIndex])
						// Arguments map by position: selectedIndex fills the selected-group slot,
						// groupIndex is the card's group and itemIndex is the selected item. A tap
						// passes the item index to onGroupSelect and then groupIndex to
						// onUpgradeSelect.
						val specItem = DeviceSpecItem(devices, selectedIndex, groupIndex, itemIndex, onGroupSelect, onUpgradeSelect)
						items(devices.size) { index -> specItem(this, index) }
					}
					Column(Modifier.padding(bottom = 10.dp)) {
						// confirmEnabled and onConfirm are passed straight to the button, and this
						// panel adds no check of its own.
						GradientActionButton(confirmEnabled, "确认", Modifier.padding(vertical = 15.dp), onConfirm)
					}
				}
			}
		}
	}
}
