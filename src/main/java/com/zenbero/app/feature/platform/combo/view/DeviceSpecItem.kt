/*
 * Renders one selectable device-spec card inside a lazy list. The item index picks a
 * DeviceSpecEntity from the list passed in, and the card shows its name, a core, RAM and storage
 * line, a corner tag and a price. It highlights only when both the group and the index match the
 * current selection. The card keeps no state of its own, so the highlight changes only when the
 * caller rebuilds it with new selection values.
 */
package com.zenbero.app.feature.platform.combo.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.zenbero.app.R.mipmap
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.core.utils.DecimalFormats
import theme.AppColors as ColorPalette
import theme.AppColors

/**
 * 一个设备配置
 */
internal class DeviceSpecItem(
	private val devices: ArrayList<DeviceSpecEntity>,
	private val selectedGroup: Int,
	private val group: Int,
	private val selectedIndex: Int,
	private val onSelect: (Int) -> Unit,
	private val onDetailClick: (Int) -> Unit,
) {
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		val device = devices[index]
		// Both checks are needed because item indices restart at 0 in every group, so item 2 of
		// group 1 stays plain while item 2 of group 0 is selected.
		val isSelected = selectedGroup == group && selectedIndex == index
		Box(
			Modifier
				.padding(start = 10.dp, top = 10.dp, end = 10.dp)
				.clip(RoundedCornerShape(10.dp))
				.clickable(true) { onSelect(index); onDetailClick(group) }
				.fillMaxWidth()
				.background(if (isSelected) Color(0xFFFFEDE8) else ColorPalette.CARD_BACKGROUND)
				.then(if (isSelected) Modifier.border(1.dp, ColorPalette.PRIMARY, RoundedCornerShape(10.dp)) else Modifier)
		) {
			Column(Modifier.padding(13.dp)) {
				Text(device.name)
				Text(
					"${device.cpu}核  ${device.ram}G运存  ${device.rom}G总储存",
					fontSize = 14.sp
				)
			}
			Text(
				"升级更换",
				modifier = Modifier
					.align(Alignment.TopEnd)
					.clip(RoundedCornerShape(topEnd = 10.dp, bottomStart = 10.dp))
					.background(Color(0xFFE3E3E3))
					.padding(horizontal = 6.dp, vertical = 2.dp),
				color = ColorPalette.LABEL_TEXT,
				fontSize = 10.sp
			)
			Text(
				"￥${DecimalFormats.twoDecimals.format(device.unPrice / 100.0)}",
				modifier = Modifier.align(Alignment.CenterEnd).padding(top = 10.dp, end = 10.dp),
				color = AppColors.PRICE,
				fontSize = 12.sp
			)
			// This mark is drawn last, at the bottom-end corner, and only on the selected card.
			if (isSelected) d_2.l(mipmap.buy_select, Modifier.align(Alignment.BottomEnd))
		}
	}
}
