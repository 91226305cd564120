/*
 * Renders one row of a lazy list for several selection screens, choosing the layout by the kind
 * value fixed at construction. Each constructor stores a model, a list of raw maps and a group
 * index. invoke forwards the lazy scope, row index, composer and change flags to the content
 * lambda, which casts owner and items to the types its kind expects. Each row reads its selected
 * state from the model on every composition and hands clicks to HomeActionFunction or
 * DeferredSelectionAction, which are remembered per row. Kind 4 is drawn by renderFileItem, and
 * any kind other than 0 to 4 falls to the last branch.
 */
package com.zenbero.app.me.buy

import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.feature.home.view.HomeActionFunction
import com.zenbero.app.feature.platform.combo.view.DeferredSelectionAction
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.me.file.FileDelectModel
import com.zenbero.app.me.file.FileUploadModel
import com.zenbero.app.me.file.PushFileSelectDeviceModel
import app.compose.AppUtils
import theme.AppColors.Blue_2E2E39
import theme.AppColors.Blue_58585E
import theme.AppColors.CardBackground
import theme.AppColors.DividerColor
import theme.AppColors.Green_170125
import theme.AppColors.TextUnselected
import util.TimeUtils
import java.math.BigDecimal

/**
 * Its shape matches the item content of a lazy list that receives the row index, so an instance
 * can be passed where such a lambda is expected. All four fields are read-only, so showing a
 * different model, list or group needs a new instance.
 */
class LazyItemRenderer : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Picks the branch of content. Kind 2 reverses the roles of owner and items; every other kind
     * reads owner as the model and items as the list.
     */
    val kind: Int
    /**
     * Holds the view model in every kind except 2, where it holds the ArrayList of option maps.
     */
    val owner: Any?
    val selectedIndex: Int
    /**
     * Typed Any? because kind 2 stores a ChooseSytemModel here instead of a list.
     */
    val items: Any?

    constructor(owner: ViewModel, selectedIndex: Int, items: List<*>?, kind: Int) {
        // Sets the same fields as the third constructor; only the parameter order differs, and the
        // caller chooses kind.
        this.kind = kind
        this.owner = owner
        this.selectedIndex = selectedIndex
        this.items = items
    }

    /**
     * Fixes kind to 2, the only branch that reads owner as the list and items as a
     * ChooseSytemModel; these roles passed with any other kind fail the casts in content.
     */
    constructor(owner: ArrayList<*>, items: ChooseSytemModel, selectedIndex: Int) {
        kind = 2
        this.owner = owner
        this.items = items
        this.selectedIndex = selectedIndex
    }

    constructor(items: List<*>?, owner: ViewModel, selectedIndex: Int, kind: Int) {
        this.kind = kind
        this.items = items
        this.owner = owner
        this.selectedIndex = selectedIndex
    }

    // Composable item lambda; at runtime it also takes the composer and the change flags.
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (kind) {
            // Shows the kernel string of the row's map behind a fixed prefix. The chip is
            // highlighted when the model records index as the choice for group selectedIndex; for
            // example, selectedItems[1] == 2 highlights only the third chip of group 1.
            0 -> {
                val list = items as List<*>
                val model = owner as NoviceExperience

                Text(
                    text = "安卓" + ((list[index] as Map<*, *>)["kernel"] as String),
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .background(
                            if (model.selectedItems[selectedIndex] == index) Color(0xFFFEEDE8) else Color.White,
                        )
                        .border(
                            0.5.dp,
                            if (model.selectedItems[selectedIndex] == index) Green_170125 else Blue_58585E,
                            RoundedCornerShape(6.dp),
                        )
                        .clickable(
                            onClick = remember(model, selectedIndex, index, list) {
                                // remember keeps the same click handler across recompositions and
                                // builds a new one only when the model, group, index or list
                                // changes.
                                DeferredSelectionAction(model, selectedIndex, index, list, 2)
                            },
                        )
                        .padding(horizontal = 11.dp, vertical = 6.dp),
                    color = if (model.selectedItems[selectedIndex] == index) Green_170125 else TextUnselected,
                    fontSize = 13.sp,
                )
            }

            // Same chip as kind 0 but without the prefix; it reads selection from a
            // RenewalSelectionDeviceModel and passes 3 instead of 2 as the last action argument.
            1 -> {
                val list = items as List<*>
                val model = owner as RenewalSelectionDeviceModel

                Text(
                    text = (list[index] as Map<*, *>)["kernel"] as String,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .background(
                            if (model.selectedItems[selectedIndex] == index) Color(0xFFFEEDE8) else Color.White,
                        )
                        .border(
                            0.5.dp,
                            if (model.selectedItems[selectedIndex] == index) Green_170125 else Blue_58585E,
                            RoundedCornerShape(6.dp),
                        )
                        .clickable(
                            onClick = remember(model, selectedIndex, index, list) {
                                DeferredSelectionAction(model, selectedIndex, index, list, 3)
                            },
                        )
                        .padding(horizontal = 11.dp, vertical = 6.dp),
                    color = if (model.selectedItems[selectedIndex] == index) Green_170125 else TextUnselected,
                    fontSize = 13.sp,
                )
            }

            2 -> {
                // The roles are swapped for this kind, as set by the second constructor: the model
                // sits in items and the option list in owner.
                val model = items as ChooseSytemModel
                val list = owner as ArrayList<*>
                val listIndex = list[index] as Map<*, *>
                // A card is selected only when both the group and the item match. With
                // selectedGroup 1 and selectedItem 0, item 0 of group 1 is marked and item 0 of
                // every other group is not.
                val selected =
                    model.selectedGroup.value == selectedIndex && model.selectedItem.value == index

                Box(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 15.dp, end = 15.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(
                            onClick = remember(model, index, selectedIndex) {
                                // Arguments go as index then group here, the reverse of the order
                                // in the kind 3 and kind 4 handlers.
                                HomeActionFunction(model, index, selectedIndex, 3)
                            },
                        )
                        .fillMaxWidth()
                        .background(if (selected) Color(0xFFFFEDE8) else CardBackground)
                        .then(
                            if (selected) {
                                // Only the selected card gets a border; otherwise the bare
                                // Modifier leaves the chain unchanged.
                                Modifier.border(1.dp, Green_170125, RoundedCornerShape(10.dp))
                            } else {
                                Modifier
                            },
                        ),
                ) {
                    Column(Modifier.padding(13.dp)) {
                        Text(text = listIndex["vipName"].toString())
                        // The pattern drops trailing zeros and keeps at most two decimals, so 8.00
                        // shows as 8, 2.50 as 2.5 and 1.234 as 1.23. Each value goes through
                        // BigDecimal of its string form, which throws NumberFormatException for a
                        // missing key (the string null) or a non-numeric value.
                        val decimalFormat: NumberFormat = DecimalFormat("###.##")
                        val ram =
                            decimalFormat.format(BigDecimal(listIndex["ram"].toString()))
                        val rom =
                            decimalFormat.format(BigDecimal(listIndex["rom"].toString()))
                        val kernel =
                            decimalFormat.format(BigDecimal(listIndex["kernel"].toString()))
                        Text(
                            text = "$kernel" + "核  $ram" + "G运存  $rom" + "G总储存",
                            fontSize = 14.sp,
                        )
                    }
                    // Aligned to the top end of the Box, this badge sits over the card's corner,
                    // and its clip shape matches the card's 10dp top end corner.
                    Text(
                        text = "免费更换",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clip(RoundedCornerShape(topEnd = 10.dp, bottomStart = 10.dp))
                            .background(Color(0xFFE3E3E3))
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        color = Blue_2E2E39,
                        fontSize = 12.sp,
                    )
                    if (selected) {
                        d_2.l(R.mipmap.buy_select, Modifier.align(Alignment.BottomEnd))
                    }
                }
            }

            // The size field must be a decimal integer string, because toLong throws otherwise. A
            // group with no entry in checkedItems counts as unchecked rather than failing.
            3 -> {
                val model = owner as FileDelectModel
                val list = items as List<*>?
                val listIndex = list!![index] as Map<*, *>
                val size = (listIndex["size"] as String).toLong()
                val selected = model.checkedItems[selectedIndex]?.contains(index) ?: false

                Column(
                    modifier = Modifier.clickable(
                        onClick = remember(model, selectedIndex, index) {
                            HomeActionFunction(model, selectedIndex, index, 4)
                        },
                    ),
                ) {
                    Row(modifier = Modifier.padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
                        d_2.l(
                            if (selected) R.mipmap.checked else R.mipmap.unchecked,
                            Modifier.padding(horizontal = 10.dp),
                        )
                        // Any non-String icon value, including a missing key, falls back to the
                        // bundled document image.
                        if (listIndex["icon"] is String) {
                            d_2.w(listIndex["icon"] as String, 50.dp, 50.dp)
                        } else {
                            d_2.l(R.mipmap.doc_icon, Modifier.size(50.dp))
                        }
                        Column(Modifier.padding(horizontal = 10.dp).weight(1f)) {
                            MaterialText(
                                text = listIndex["name"] as String,
                                color = Blue_2E2E39,
                                fontSize = 14.sp,
                            )
                            // formatFileSize receives the Long parsed from the size field above.
                            MaterialText(
                                text = AppUtils.formatFileSize(size),
                                modifier = Modifier.padding(top = 5.dp),
                                color = Blue_58585E,
                                fontSize = 12.sp,
                            )
                        }
                    }
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 15.dp), color = DividerColor)
                }
            }

            4 -> {
                // Kind 4 is drawn by renderFileItem, which keeps its own copy of the file row
                // layout for FileUploadModel.
                renderFileItem(index)
            }

            else -> {
                // Every kind not matched above, negative ones included, is treated as a
                // PushFileSelectDeviceModel device row, so a kind meant for another branch ends in
                // a ClassCastException here.
                val list = items as List<*>?
                val model = owner as PushFileSelectDeviceModel
                val listIndex = list!![index] as Map<*, *>
                val selected = model.checkedItems[selectedIndex]?.contains(index) ?: false
                // The id must be a String; the same value keys statusTexts and is shown after the
                // ID label.
                val id = listIndex["id"] as String
                // statusTexts is keyed by device id. A missing entry leaves name null, which hides
                // the extra status line below.
                val name = model.statusTexts.value[id]
                // expireTime stays a string. TimeUtils both formats it and decides its colour:
                // green while not expired, grey after.
                val expireTime = listIndex["expireTime"] as String

                Row(
                    modifier = Modifier
                        .clickable(
                            onClick = remember(model, selectedIndex, index, list) {
                                DeferredSelectionAction(model, selectedIndex, index, list, 4)
                            },
                        )
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    d_2.l(
                        if (selected) R.mipmap.checked else R.mipmap.unchecked,
                        Modifier.padding(horizontal = 10.dp),
                    )
                    Column {
                        Row(
                            modifier = Modifier.padding(top = 15.dp, end = 15.dp, bottom = 15.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column {
                                Row(
                                    modifier = Modifier.padding(bottom = 5.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // alignByBaseline lines this text up with sibling text in the
                                    // row by baseline instead of by centre.
                                    MaterialText(
                                        text = listIndex["nick"] as String,
                                        modifier = Modifier.alignByBaseline(),
                                        color = Blue_2E2E39,
                                        fontSize = 16.sp,
                                    )
                                }
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    MaterialText(
                                        text = "ID " + id,
                                        modifier = Modifier.alignByBaseline(),
                                        color = Blue_58585E,
                                        fontSize = 12.sp,
                                    )
                                    MaterialText(
                                        text = TimeUtils.formatRemainingTime(expireTime),
                                        color = if (!TimeUtils.isExpired(expireTime)) Green_170125 else Blue_58585E,
                                        fontSize = 13.sp,
                                    )
                                }
                                if (name != null) {
                                    Text(
                                        text = name,
                                        modifier = Modifier.padding(top = 5.dp),
                                        color = Green_170125,
                                        fontSize = 13.sp,
                                    )
                                }
                            }
                        }
                        HorizontalDivider(color = DividerColor)
                    }
                }
            }
        }
    }

    /**
     * invoke forwards every argument unchanged, so the caller's composer and change flags reach
     * content as it expects. Calling content from anywhere else needs the same four values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(scope, index, composer, changed)
    }

    @Composable
    private fun renderFileItem(index: Int) {
        val model = owner as FileUploadModel
        val list = items as List<*>?
        val listIndex = list!![index] as Map<*, *>
        // As in kind 3, size must parse as a Long or the row throws while composing.
        val size = (listIndex["size"] as String).toLong()
        val deviceSelected = selectedIndex
        // selectedIndex names the device group here, and a group missing from checkedItems yields
        // unchecked.
        val selected = model.checkedItems[deviceSelected]?.contains(index) ?: false

        Column {
            Row(
                modifier = Modifier
                    .clickable(
                        onClick = remember(model, deviceSelected, index) {
                            HomeActionFunction(model, deviceSelected, index, 5)
                        },
                    )
                    .padding(horizontal = 10.dp, vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                d_2.l(
                    if (!selected) R.mipmap.unchecked else R.mipmap.checked,
                    Modifier.padding(end = 10.dp),
                )
                if (listIndex["icon"] is String) {
                    d_2.w(listIndex["icon"] as String, 50.dp, 50.dp)
                } else {
                    d_2.l(R.mipmap.doc_icon, Modifier.size(50.dp))
                }
                Column(Modifier.padding(horizontal = 10.dp).weight(1f)) {
                    Text(
                        text = listIndex["name"] as String,
                        color = Blue_2E2E39,
                        fontSize = 14.sp,
                    )
                    Text(
                        text = AppUtils.formatFileSize(size),
                        modifier = Modifier.padding(top = 5.dp),
                        color = Blue_58585E,
                        fontSize = 12.sp,
                    )
                }
            }
            d_2.x()
        }
    }
}
