/*
 * Returns the content lambda for a pager page. It lays out a horizontal lazy row with one card per
 * entry in experience.shangGnFachuList. Each card shows the entry's classification, the date part
 * of updateTime and its price. Tapping a card stores that entry in experience.selectedItem. A card
 * draws a border and marks its price chip selected when selectedItem equals its entry, so
 * selection state lives in NoviceExperience and is shared with anything else reading it there.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbero.app.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NoviceExperiencePager(experience: NoviceExperience): @Composable (PagerScope.(page: Int) -> Unit) {
    return { page ->
        LazyRow(
            Modifier.fillMaxWidth()
        ) {
            // Cards are keyed by id so Compose keeps each card with its entry when the list
            // changes. An entry without an id falls back to its index, which must not collide with
            // another entry's id.
            itemsIndexed(items = experience.shangGnFachuList, key = { i, item -> item["id"] ?: i }) { index, item ->
                val checked = experience.selectedItem == item
                Card(
                    shape = RectangleShape,
                    border = if (checked) BorderStroke(1.dp, Color(0xFF9A8C98))
                    else null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .clickable {
                            experience.selectedItem = item
                        }
                        .padding(start = 2.dp, end = 16.dp)
                ) {
                    Column(
                        Modifier.padding(vertical = 0.dp, horizontal = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A missing classification shows the fallback label, and any other value
                        // is shown through string interpolation.
                        Text(
                            if (item["classification"] != null) "${item["classification"]}" else "体验",
                            modifier = Modifier.padding(top = 16.dp),
                            fontSize = 18.sp
                        )
                        // updateTime must be present. Only the text before its first space is
                        // kept, so a date-time string shows just its date part.
                        Text(
                            item["updateTime"]!!.toString().split(" ").first(),
                            modifier = Modifier,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // onClick is empty, so the chip only reflects the selection read from
                        // experience and changes nothing itself.
                        InputChip(
                            selected = experience.selectedItem == item,
                            onClick = {},
                            label = { Text("${item["price"]}") },
                            leadingIcon = { Text("￥") }
                        )

                        // All three icons are decorative with empty content descriptions. Only the
                        // first two get extra start padding, which spaces the row as 16dp, icon,
                        // 16dp, icon, icon.
                        Row {
                            Icon(
                                painterResource(R.drawable.air), "",
                                modifier = Modifier
                                    .padding(vertical = 4.dp)
                                    .padding(start = 16.dp)
                                    .size(16.dp)
                            )
                            Icon(
                                painterResource(R.drawable.seo), "",
                                modifier = Modifier
                                    .padding(vertical = 4.dp)
                                    .padding(start = 16.dp)
                                    .size(16.dp)
                            )
                            Icon(
                                painterResource(R.drawable.layers),
                                "",
                                modifier = Modifier
                                    .padding(vertical = 4.dp)
                                    .size(16.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
