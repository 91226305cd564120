/*
 * Renders one lazy-list row for a NoviceExperience entry, with the layout picked by `variant`.
 * Variant 0 shows a single mipmap image, chosen from the `vipLevel` string of the spec at `index`.
 * Every other variant shows a padded column with a "choose system" prompt above a `d_2.p` call.
 * That call's click value is built from the same experience and index.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import com.zenbero.app.R
import shape.CornerRadiusUtils
import units.AppTextUnit

/**
 * `index` selects the entry in `experience.specList` for variant 0, and is passed on to
 * `NoviceExperienceListContent` for the other variants.
 */
class NoviceExperienceItem(val experience: NoviceExperience, val index: Int, val variant: Int) {
    @Composable
    fun LazyItemScope.Content() {
        when (variant) {
            0 -> {
                // The lookup fails soft: an out-of-range index, an entry that is not a Map, a
                // missing key or a non-String value all throw inside the try and yield false.
                val isSepcVerTag = run {
                    try {
                        val vipLevel =
                            (experience.specList[index] as Map<*, *>)["vipLevel"] as String
                        vipLevel == "BV"
                    } catch (e: Exception) {
                        false
                    }
                }

                // This repeats the same lookup as the previous block with a different expected
                // value, so a single spec can match at most one of the two flags.
                val isFreeVerTag = run {
                    try {
                        val vipLevel =
                            (experience.specList[index] as Map<*, *>)["vipLevel"] as String
                        vipLevel == "SV"
                    } catch (e: Exception) {
                        false
                    }
                }
                // The "BV" check wins first, then "SV", then the fallback. For example, "BV" gives
                // `buy_device_ad_0`, "SV" gives `buy_device_ad_3`, and any other value or a failed
                // lookup gives `buy_device_ad_2`.
                d_2.l(
                    if (isSepcVerTag) R.mipmap.buy_device_ad_0
                    else if (isFreeVerTag) R.mipmap.buy_device_ad_3
                    else R.mipmap.buy_device_ad_2,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp),
                    androidx.compose.ui.layout.j_2.c
                )
            }

            else -> {
                // The -15dp offset shifts the drawn column up over the preceding content without
                // changing the space it takes in the list.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = (-15).dp)
                        .background(
                            androidx.compose.ui.graphics.x_2.e,
                            CornerRadiusUtils.create(20f, 20f)
                        ),
                    verticalArrangement = androidx.compose.foundation.layout.l_2.c,
                    horizontalAlignment = androidx.compose.ui.b_2.m
                ) {
                    Text(
                        "请选择系统：",
                        modifier = Modifier.padding(start = 15.dp, top = 20.dp, bottom = 8.dp),
                        color = androidx.compose.ui.graphics.x_2.b,
                        fontSize = AppTextUnit.sp(13)
                    )
                    d_2.p(
                        modifier = Modifier.padding(start = 15.dp, bottom = 15.dp),
                        onItemClick = remember(experience, index) {
                            // `remember` is keyed on `experience` and `index`, so this object is
                            // rebuilt only when either changes, not on every recomposition. The
                            // third argument is the constant 1.
                            NoviceExperienceListContent(experience, index, 1)
                        }
                    )
                }
            }
        }
    }
}
