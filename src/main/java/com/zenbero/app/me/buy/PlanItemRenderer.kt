/*
 * Draws one plan card in a lazy list from a list of maps held in a reference, showing the name,
 * discounted price, price per day, remark and an optional tag badge. The card is treated as
 * selected when the value in experience.errors at selectedIndex equals this row's index. That flag
 * drives the frame color and the remark color. A click passes the plan and its price to
 * NoviceExperienceUpdate.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.R
import kotlin.jvm.internal.Ref
import theme.AppColors
import util.ColorUtil

internal class PlanItemRenderer(private val plansRef: Ref.ObjectRef<*>, private val experience: NoviceExperience, private val selectedIndex: Int) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The reference's element must be a list of string-keyed maps; any other type throws here,
        // and an index beyond the list throws at the next line.
        @Suppress("UNCHECKED_CAST")
        val items = plansRef.element as List<Map<String, Any?>>
        val item = items[index]
        val typeTag = item["typeTag"]
        // Both numbers must be stored as Double; an Int or a missing key makes the cast throw.
        // Example: duration 2592000 and discountPrice 30.0 give a daily price of 86400*30/2592000
        // = 1.0. A zero duration yields Infinity, or NaN when the price is also zero, rather than
        // an exception.
        val duration = item["duration"] as Double
        val discountPrice = item["discountPrice"] as Double
        // price per day, with the duration given in seconds
        val daily = 86400 * discountPrice / duration
        val isSelected = experience.errors[selectedIndex] == index

        // The Box stacks its children, so the badge drawn last sits on top of the card at the
        // top-start corner.
        Box(modifier = Modifier.fillMaxWidth().background(Color.White)) {
            // This outer column's selection-dependent rounded background shows around the white
            // inner card and behind the remark band, framing the selected plan.
            Column(
                modifier = Modifier
                    .background(
                        ColorUtil.getColor(LocalContext.current, if (isSelected) R.color.colorActivityS else R.color.colorActivity),
                        RoundedCornerShape(10.dp)
                    )
                    .width(experience.itemSize)
            ) {
                Column(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .clickable(onClick = remember(experience, item, selectedIndex, index, discountPrice) {
                            NoviceExperienceUpdate(experience, item, selectedIndex, index, discountPrice)
                        })
                        .height(experience.itemSize),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Fixing both minLines and maxLines at 2 gives every card the same name
                    // height, so the prices line up across the row.
                    Text(
                        text = item["name"] as String,
                        modifier = Modifier.padding(top = 10.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        minLines = 2
                    )
                    Row(modifier = Modifier.padding(bottom = 5.dp), verticalAlignment = Alignment.Bottom) {
                        Text(text = "￥", modifier = Modifier.padding(bottom = 1.dp), color = AppColors.Accent, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        // Printed with Double's default form, so 30.0 shows as "30.0"; only the
                        // daily price below is formatted to two decimals.
                        Text(text = discountPrice.toString(), color = AppColors.Accent, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    }
                    // String.format uses the default locale, so some locales print a comma as the
                    // decimal separator.
                    Text(text = "￥" + String.format("%.2f", daily) + "/天", color = AppColors.SecondaryText, fontSize = 14.sp)
                }
                Text(
                    text = item["remark"] as String,
                    modifier = Modifier.fillMaxWidth().padding(6.dp),
                    color = Color(if (isSelected) 0xFF845801 else 0xFF616162),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
            // The badge appears only when typeTag holds a String; null or any other type hides it.
            if (typeTag is String) {
                Text(
                    text = typeTag,
                    modifier = Modifier
                        .background(AppColors.Accent, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 10.dp))
                        .padding(start = 5.dp, top = 3.dp, end = 5.dp, bottom = 3.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }
}
