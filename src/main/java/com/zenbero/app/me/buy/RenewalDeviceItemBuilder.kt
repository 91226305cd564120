/*
 * Draws one selectable device card in the renewal device list. listRef holds the device maps for
 * the spec chosen under group index, and each card reads its map by itemIndex. A card counts as
 * selected when model.selectedDevices[index] contains its itemIndex, which adds the accent border
 * and the bottom-end image. Taps go to HomeActionFunction with kind 2.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.l
import com.zenbero.app.R
import com.zenbero.app.feature.home.view.HomeActionFunction
import theme.AppColors
import utils.formatRemainingTime
import kotlin.jvm.internal.Ref

internal class RenewalDeviceItemBuilder(val listRef: Ref.ObjectRef<List<Any?>>, val model: RenewalSelectionDeviceModel, val index: Int) {
    @Composable
    operator fun invoke(self: LazyItemScope, itemIndex: Int) { val spec = listRef.element[itemIndex] as Map<String, Any?>
        // A missing set for this group means none of its devices are selected, so the card is
        // drawn unselected.
        val selected = model.selectedDevices[index]?.contains(itemIndex) ?: false
        // Keyed on model, index and itemIndex, so a new handler is built only when the card's
        // position or model changes.
        val onClick = remember(model, index, itemIndex) { HomeActionFunction(model, index, itemIndex, 2) }
        // Padding comes before clip, so the 15dp gaps stay outside the rounded white background
        // and the accent border.
        Box(modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp, top = 0.dp, bottom = 15.dp).clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .then(if (selected) Modifier.border(1.dp, AppColors.accent, RoundedCornerShape(10.dp)) else Modifier)
                .clickable(onClick = onClick)) {
            Row(modifier = Modifier.align(Alignment.CenterStart).padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    // The string template prints a missing "nick" key as "null" instead of
                    // failing.
                    Text(text = "${spec["nick"]}", modifier = Modifier.padding(bottom = 5.dp), color = Color(0xFFB47209), fontSize = 16.sp, fontWeight = FontWeight.h)
                    Text(text = "ID ${spec["id"]}", color = AppColors.secondaryText, fontSize = 14.sp)
                }
                // Unlike the texts above, this cast needs "expireTime" to be a present String, and
                // any other value throws during composition.
                Text(text = formatRemainingTime(spec["expireTime"] as String), fontSize = 12.sp)
            }
            if (selected)  l(R.mipmap.buy_select, Modifier.align(Alignment.BottomEnd))
}  }
    }
