/*
 * Draws one plan card in a lazy list from an untyped field map. It shows the name, the remark, the
 * discounted price and a per-day price. The card is highlighted when its position matches the
 * stored selection, and clicks are reported back to the experience object. Positions are global:
 * the size of listRef is added to the local index, so these cards are numbered after the entries
 * in listRef.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import theme.AppColors.AccentColor
import theme.AppColors.SecondaryTextColor

class ExperienceItemContent(
    private val itemList: MutableState<List<Map<String, Any>>>,
    private val experience: NoviceExperience,
    private val selectedIndex: Int,
    private val listRef: MutableState<List<Any?>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within itemList.value, or the lookup throws.
        val item = itemList.value[index]
        // A missing or non-Double value, such as an Int, makes these casts throw.
        val duration = item["duration"] as Double
        val discountPrice = item["discountPrice"] as Double
        // This is plain Double arithmetic. For example, a duration of 604800 and a price of 70
        // give 86400*70/604800 = 10.0. A duration of 0 gives Infinity or NaN instead of throwing.
        val dayOfPrice = 86400 * discountPrice / duration
        val remark = item["remark"]
        // If listRef holds 3 entries and index is 1, the card's position is 4. It is selected when
        // experience.errors[selectedIndex] equals 4, and the same position is passed to
        // onPlanClick.
        val isSelected = experience.errors[selectedIndex] == listRef.value.size + index
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                .offset(y = (-15).dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .then(if (isSelected) Modifier.border(0.5.dp, AccentColor, RoundedCornerShape(10.dp)) else Modifier)
                .clickable { experience.onPlanClick(selectedIndex, listRef.value.size + index, item, discountPrice) }
        ) {
            // The background image must be a String under "background", or the cast throws.
            NetworkImage(
                item["background"] as String,
                modifier = Modifier.fillMaxWidth().height(100.dp).clip(RoundedCornerShape(10.dp))
            )
            Row {
                NetworkImage(
                    item["icon"] as String,
                    modifier = Modifier.size(50.dp).padding(start = 10.dp, top = 9.dp, end = 8.dp)
                )
                Column(modifier = Modifier.fillMaxWidth().padding(top = 15.dp)) {
                    Text(
                        text = String.format("%s", item["name"]),
                        color = Color(0xFFB47209),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // A null remark shows as empty text, but a non-String remark throws.
                    Text(text = (remark ?: "") as String, color = SecondaryTextColor, fontSize = 12.sp)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The price uses Double's default text, for example 70.0, while the
                        // per-day figure below is fixed to two decimals, for example 10.00.
                        Text(
                            text = "\uffe5${discountPrice}",
                            modifier = Modifier.padding(end = 2.dp),
                            color = AccentColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "\uffe5" + String.format("%.2f", dayOfPrice) + "/" + "天",
                            color = SecondaryTextColor,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            // The check mark is declared last, so it is drawn over the images at the bottom-end
            // corner.
            if (isSelected) {
                IconImage(R.mipmap.buy_select, modifier = Modifier.align(Alignment.BottomEnd))
            }
        }
    }
}
