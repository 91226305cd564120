/*
 * Renders one lazy-list item in one of five layouts, chosen by kind: a renewal plan card, a group
 * of new-user purchase options, a device parameter summary, a transfer record card, or a timer
 * label row with a check icon. invoke casts the shared model to the type that kind implies and
 * passes index, composer and changed to one private render method. Each render method first merges
 * index bits into changed and may skip the whole body. Otherwise it reads entry index from a list
 * in the model's state value and emits nested layout nodes through the same fixed sequence of
 * composer calls. Selection is re-read from the model's selectedIndex on every pass.
 */
package com.zenbero.app.me.buy

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.e3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.p_2
import androidx.lifecycle.c1_2
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.DialogActionInvoker
import com.zenbero.app.feature.device.view.ViewModelActionRunner
import com.zenbero.app.me.change.SystemParameterDescriptionModel
import com.zenbero.app.me.change.TransferHistoryModel
import com.zenbero.app.setting.SettingDefaults
import com.zenbero.app.setting.SphereAlphaModel
import theme.AppColors

/**
 * Item content for several lazy lists; [kind] selects which model and layout are used.
 */
class PurchaseListItemRenderer(
    @JvmField val model: c1_2,
    @JvmField val kind: Int,
) : Function4<c_2, Int, o_2, Int, Unit> {
    /**
     * Called once per list slot. scope is never read; index, composer and changed go unchanged to
     * the render method that kind picks. model is cast inside each branch, so a kind that does not
     * match the model's real type fails with ClassCastException on the first item, not when the
     * renderer is built.
     */
    override fun invoke(
        scope: c_2,
        index: Int,
        composer: o_2,
        changed: Int,
    ) {
        // Mapping: 0 is a renewal plan, 1 a new-user option group, 2 a parameter description, 3 a
        // transfer record. Every other value, including negatives, falls to the timer selector
        // row. A new kind needs its own branch before else, or it reaches the SphereAlphaModel
        // cast.
        when (kind) {
            0 -> renderMobileItem(index, composer, changed, model as MobileRenewalModel)
            1 -> renderNewbieItem(index, composer, changed, model as NewUserPurchaseModel)
            2 -> renderChannelDescriptionItem(index, composer, changed, model as SystemParameterDescriptionModel)
            3 -> renderItem(index, composer, changed, model as TransferHistoryModel)
            else -> renderTimerSelectorItem(index, composer, changed, model as SphereAlphaModel)
        }
    }

    /**
     * Draws records[index] as a white card with five labelled rows: order number, record type with
     * beTransferUserId, device count, start time and counterpart phone. Each direction-dependent
     * label calls model.isTransferOut() again, so all rows switch together between the outgoing
     * and incoming wordings.
     */
    private fun renderItem(
        index: Int,
        composer: o_2,
        changed: Int,
        model: TransferHistoryModel,
    ) {
        // dirty starts as changed. Skipping needs bits 0x80 and 0x10 set and bit 0x01 clear,
        // because (dirty and 0x91) must equal 144 (0x90). Example: changed 0x80 with f(index)
        // false gives 0x90, which passes the test, so the body is skipped if D() also holds. With
        // f(index) true, dirty becomes 0xA0, the mask gives 0x80, and the item is drawn.
        var dirty = changed
        // f(index) is consulted only when changed has no 0x30 bits. It ORs in 32 when it returns
        // true and 16 otherwise. When changed already carries either bit, it is kept as given.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if ((composer as v_2).f(index)) 32 else 16
        }
        // Skip when the inputs are unchanged and the composer allows it.
        if ((dirty and 0x91) == 144 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            // records must hold a state value whose list has an entry at index, and that entry
            // must be a Map. A shorter list throws IndexOutOfBoundsException, and any other
            // element type throws ClassCastException. The map is read once per pass, so every row
            // shows the same record.
            val item = ((model.records as w3_2).value as List<*>)[index] as Map<*, *>
            val modifier = p_2.a
            val fullWidth = g3_2.c(modifier, 1.0f)
            // outer and inner are passed to several calls below. Changing either value changes
            // every call that receives it, not only the first.
            val outer = 15f
            val padded = androidx.compose.foundation.layout.d_2.v(fullWidth, outer, 0.0f, outer, outer, 2)
            val inner = 10f
            val clipped = androidx.compose.ui.draw.i_2.b(padded, p.f.a(inner))
            val white = androidx.compose.ui.graphics.x_2.e
            val rectangle = androidx.compose.ui.graphics.f0_2.a
            val card = androidx.compose.foundation.o_2.f(clipped, white, rectangle)
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                androidx.compose.foundation.layout.l_2.c,
                androidx.compose.ui.b_2.m, composer, 0,
            )
            // The card column is built with the node sequence that every layout node in this class
            // repeats. First read P and n(), then build the materialized modifier and call d0().
            // Next call m(constructor) when O is true, or n0() otherwise. Finally apply measure
            // policy, local map, key hash and modifier, in that order. Keep this order when adding
            // nodes.
            val composerImpl = composer as v_2
            // Column node for the whole card.
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.c(composer, card)
            val constructor = androidx.compose.ui.node.q.b
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composer, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.q.g
            // The key hash is written only when O is true or N() no longer equals the value read
            // before d0(). On other passes this step does nothing.
            if (composerImpl.O || composerImpl.N() != keyHash) {
                a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composer, materialized, setModifier)

            // Order number row.
            val headerModifier = androidx.compose.foundation.layout.d_2.r(g3_2.c(modifier, 1.0f), inner)
            // Each row pairs a Z(1889542717) call with its own node. Each row ends with q(true)
            // then q(false). These calls must stay balanced when rows are added, removed or
            // reordered.
            composerImpl.Z(1889542717)
            val start = androidx.compose.foundation.layout.l_2.a
            val centerVertically = androidx.compose.ui.b_2.k
            val headerPolicy = a3_2.b(start, centerVertically, composer, 0)
            val headerKeyHash = composerImpl.P
            val headerLocalMap = composerImpl.n()
            val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, headerPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, headerLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != headerKeyHash) {
                a1.e_2.u(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, headerMaterialized, setModifier)
            // Each label text receives rowScope.a(modifier). The value texts that follow pass null
            // as their modifier.
            val rowScope = e3_2.a
            val numberModifier = rowScope.a(modifier)
            // item["no"] must be a floating-point value for %.0f, or String.format throws
            // IllegalFormatConversionException. A value such as 20240.0 becomes "20240", and
            // fractions are rounded to whole numbers. Formatting uses the default locale.
            val number = String.format("%.0f", item["no"])
            val numberText = "单号：" + number
            val labelColor = AppColors.labelText
            ca_2.b(
                numberText, numberModifier, labelColor, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3456, 0, 131056,
            )
            composerImpl.q(true)
            composerImpl.q(false)
            // Sits between the number row and the record row, outside any Z group, so it has no q
            // calls of its own.
            androidx.compose.foundation.layout.s.a(
                g3_2.c(
                    androidx.compose.foundation.o_2.f(g3_2.e(modifier, 1f), AppColors.divider, rectangle),
                    1.0f,
                ),
                composer, 6,
            )

            // Record type and counterpart id row.
            val recordModifier = androidx.compose.foundation.layout.d_2.r(modifier, inner)
            composerImpl.Z(1889542717)
            val recordPolicy = a3_2.b(start, centerVertically, composer, 0)
            val recordKeyHash = composerImpl.P
            val recordLocalMap = composerImpl.n()
            val recordMaterialized = androidx.compose.ui.a_2.c(composer, recordModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, recordPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, recordLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != recordKeyHash) {
                a1.e_2.u(recordKeyHash, composerImpl, recordKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, recordMaterialized, setModifier)
            val recordLabelModifier = rowScope.a(modifier)
            ca_2.b(
                if (model.isTransferOut()) "转出记录" else "转入记录", recordLabelModifier, labelColor,
                o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0,
                131056,
            )
            // beTransferUserId is cast with as String, so a missing key or null value throws here.
            // The phone row below uses as? with an empty-string fallback instead.
            ca_2.b(
                item["beTransferUserId"] as String, null, 0L, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3072, 0, 131062,
            )
            composerImpl.q(true)
            composerImpl.q(false)

            // Device count row.
            val countModifier = androidx.compose.foundation.layout.d_2.v(modifier, inner, 0.0f, inner, inner, 2)
            composerImpl.Z(1889542717)
            val countPolicy = a3_2.b(start, centerVertically, composer, 0)
            val countKeyHash = composerImpl.P
            val countLocalMap = composerImpl.n()
            val countMaterialized = androidx.compose.ui.a_2.c(composer, countModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, countPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, countLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != countKeyHash) {
                a1.e_2.u(countKeyHash, composerImpl, countKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, countMaterialized, setModifier)
            val countLabelModifier = rowScope.a(modifier)
            ca_2.b(
                if (model.isTransferOut()) "转出设备台数" else "转入设备台数", countLabelModifier, labelColor,
                o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0,
                131056,
            )
            // number is formatted like the order number, so 3.0 shows as "3台". A non-floating
            // value throws the same IllegalFormatConversionException.
            val count = String.format("%.0f", item["number"])
            ca_2.b(
                count + "台", null, 0L, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3072, 0, 131062,
            )
            composerImpl.q(true)
            composerImpl.q(false)

            // Start time row.
            val timeModifier = androidx.compose.foundation.layout.d_2.v(modifier, inner, 0.0f, inner, inner, 2)
            composerImpl.Z(1889542717)
            val timePolicy = a3_2.b(start, centerVertically, composer, 0)
            val timeKeyHash = composerImpl.P
            val timeLocalMap = composerImpl.n()
            val timeMaterialized = androidx.compose.ui.a_2.c(composer, timeModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, timePolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, timeLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != timeKeyHash) {
                a1.e_2.u(timeKeyHash, composerImpl, timeKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, timeMaterialized, setModifier)
            ca_2.b(
                "开始时间", rowScope.a(modifier), labelColor, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3462, 0, 131056,
            )
            // createTime is shown exactly as stored, with no parsing, and must be a non-null
            // String.
            ca_2.b(
                item["createTime"] as String, null, 0L, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3072, 0, 131062,
            )
            composerImpl.q(true)
            composerImpl.q(false)

            // Counterpart phone row.
            val partyModifier = androidx.compose.foundation.layout.d_2.v(modifier, inner, 0.0f, inner, inner, 2)
            composerImpl.Z(1889542717)
            val partyPolicy = a3_2.b(start, centerVertically, composer, 0)
            val partyKeyHash = composerImpl.P
            val partyLocalMap = composerImpl.n()
            val partyMaterialized = androidx.compose.ui.a_2.c(composer, partyModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, partyPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, partyLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != partyKeyHash) {
                a1.e_2.u(partyKeyHash, composerImpl, partyKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, partyMaterialized, setModifier)
            val partyLabelModifier = rowScope.a(modifier)
            // Direction reverses the counterpart. An outgoing record says "转入方" and takes its
            // phone from beUserPhone. An incoming record says "转出方" and reads userPhone.
            ca_2.b(
                if (model.isTransferOut()) "转入方" else "转出方", partyLabelModifier, labelColor, o4.c_2.y(14),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056,
            )
            // Each branch opens its own Z group with a different constant and closes it with
            // q(false), so both paths leave the same nesting. A missing or non-String phone shows
            // as an empty string instead of failing.
            if (model.isTransferOut()) {
                composerImpl.Z(-1595690369)
                val phone = item["beUserPhone"] as? String
                ca_2.b(
                    phone ?: "", null, 0L, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3072, 0, 131062,
                )
                composerImpl.q(false)
            } else {
                composerImpl.Z(-1595560479)
                val phone = item["userPhone"] as? String
                ca_2.b(
                    phone ?: "", null, 0L, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3072, 0, 131062,
                )
                composerImpl.q(false)
            }
            // No q calls follow the phone row. This call with true, false, true is the card's last
            // step, so any row added after the phone row must come before it.
            a1.e_2.z(composerImpl, true, false, true)
        }
    }

    /**
     * Draws one renewal plan as a tappable box. The box holds a banner image and a row with the
     * plan icon and a column of title, remark and prices. A selection mark is added only when this
     * index is the selected one.
     */
    private fun renderMobileItem(index: Int, composer: o_2, changed: Int, model: MobileRenewalModel) {
        var dirty = changed
        // Uses the same index-bit merge and skip test as renderItem; the worked numbers there
        // apply unchanged.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if ((composer as v_2).f(index)) 32 else 16
        }
        if ((dirty and 0x91) == 144 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            // items[index] must be a Map whose duration and discountPrice are Doubles. An Int or
            // Long value, or a missing key, makes the casts on the next lines throw.
            val item = ((model.items as w3_2).value as List<*>)[index] as Map<*, *>
            // sec is in seconds and feeds both the per-day price and the duration text. Because
            // the division is done in Double, 0.0 gives Infinity or NaN for the per-day value.
            val sec = item["duration"] as Double
            val price = item["discountPrice"] as Double
            // Price per day, duration is in seconds.
            val v = 86400 * price / sec
            val remark = item["remark"]
            // selectedIndex is read as a Number, truncated with toInt and compared to the list
            // position. Selection therefore follows position: if items are reordered, the mark
            // moves to whichever plan now sits at that index.
            val selected = ((model.selectedIndex as w3_2).value as Number).toInt() == index
            val modifier = p_2.a
            val fullWidth = g3_2.c(modifier, 1.0f)
            val outer = 15f
            val padded = androidx.compose.foundation.layout.d_2.v(fullWidth, outer, 0.0f, outer, outer, 2)
            // Only the selected plan receives the accent border; every other plan gets the bare
            // modifier.
            val border = if (selected) {
                androidx.compose.foundation.o_2.h(modifier, 1f, AppColors.accent, p.f.a(10f))
            } else {
                modifier
            }
            val bordered = padded.j(border)
            // composer is assumed to be a v_2 throughout; every later call on composerImpl relies
            // on this cast succeeding.
            val composerImpl = composer as v_2
            composerImpl.Z(2059798233)
            // The click action is rebuilt when invalid is true or N() returns n_2.a. invalid
            // combines checks on model, item and price with the index bits. For example, after
            // f(index) returned true and no caller bits were set, dirty and 0x70 is 0x20 (32).
            // Otherwise the value from N() is reused, which is correct only while the action
            // captures exactly these four inputs.
            val invalid = composerImpl.h(model) or composerImpl.j(item) or ((dirty and 0x70) == 32) or
                composerImpl.d(price)
            var onClick = composerImpl.N()
            if (invalid || onClick === androidx.compose.runtime.n_2.a) {
                // The new action captures model, item, index and price and is handed to k0. The
                // cast below expects whatever N() or this branch yields to be a Function0.
                onClick = SelectRenewalPlanAction(model, item, index, price)
                composerImpl.k0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as Function0<Unit>
            // Matches the Z(2059798233) call made before the click check. It comes after k0, so
            // the rebuilt action is stored before that group ends.
            composerImpl.q(false)
            val clickable = androidx.compose.foundation.f0_2.c(7, bordered, null, clickAction, false)
            // Box node holding the banner, the plan details and the selection mark.
            val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.c(composerImpl, clickable)
            val constructor = androidx.compose.ui.node.q.b
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.q.g
            if (composerImpl.O || composerImpl.N() != keyHash) {
                a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
            // background and icon are both cast with as String, so a plan missing either key
            // throws. Both values go straight to the image call.
            val bg = item["background"] as String
            val bannerModifier = g3_2.e(g3_2.c(modifier, 1.0f), 100f)
            val corner = 10f
            com.bumptech.glide.d_2.w(
                bg, null, null, null, null, null, null,
                androidx.compose.ui.draw.i_2.b(bannerModifier, p.f.a(corner)), composerImpl, 0, 254,
            )
            val start = androidx.compose.foundation.layout.l_2.a
            val rowPolicy = a3_2.b(start, androidx.compose.ui.b_2.j, composerImpl, 0)
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.n()
            val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, rowLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                a1.e_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, setModifier)
            val path = item["icon"] as String
            com.bumptech.glide.d_2.w(
                path, null, null, null, null, null, null,
                androidx.compose.foundation.layout.d_2.v(g3_2.j(modifier, 50f), corner, 9f, 8f, 0.0f, 8),
                composerImpl, 0, 254,
            )
            val columnModifier = androidx.compose.foundation.layout.d_2.v(
                g3_2.c(modifier, 1.0f), 0.0f, outer, 0.0f, 0.0f, 13,
            )
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                androidx.compose.foundation.layout.l_2.c,
                androidx.compose.ui.b_2.m, composerImpl, 0,
            )
            val columnKeyHash = composerImpl.P
            val columnLocalMap = composerImpl.n()
            val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, columnLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                a1.e_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, columnMaterialized, setModifier)
            // StringBuilder.append of a null name writes "null". A plan without a name still
            // renders, titled "null" followed by the duration.
            val title = StringBuilder().append(item["name"]).append(' ')
            // Split the duration into days, hours, minutes and seconds.
            val seconds = sec.toLong()
            // Worked split for 90061 seconds: days is 1; 90061 % 86400 = 3661 gives hours 1; 90061
            // % 3600 = 61 gives minutes 1; rest is 1. The text is "1天1时1分1秒". 3600 seconds yields
            // only "1时". toLong drops any fraction of a second before the split.
            val days = seconds / 86400
            val hours = seconds % 86400 / 3600
            val minutes = seconds % 3600 / 60
            val rest = seconds % 60
            val duration = StringBuilder()
            if (days > 0L) {
                duration.append("${days}天")
            }
            if (hours > 0L) {
                duration.append("${hours}时")
            }
            if (minutes > 0L) {
                duration.append("${minutes}分")
            }
            // Units that are zero are left out. When every unit is zero, the seconds part is still
            // written, so a duration of 0 shows "0秒" instead of an empty string.
            if (rest > 0L || duration.length == 0) {
                duration.append("${rest}秒")
            }
            // Title example: name "Plan" with 2592000 seconds splits into 30 days and nothing
            // else, giving "Plan 30天".
            val name = title.append(duration.toString()).toString()
            val bold = androidx.compose.ui.text.font.n_2.h
            ca_2.b(
                name, null, androidx.compose.ui.graphics.f0_2.d(4290015753L), o4.c_2.y(16), null, bold, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026,
            )
            // A missing or null remark shows as an empty line. A non-null remark that is not a
            // String throws.
            val remarkText = if (remark != null) remark as String else ""
            val secondaryColor = AppColors.secondaryText
            ca_2.b(
                remarkText, null, secondaryColor, o4.c_2.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composerImpl, 3456, 0, 131058,
            )
            // The price row sits inside the column, after the remark: full price first, then the
            // per-day text.
            composerImpl.Z(1889542717)
            val priceRowPolicy = a3_2.b(start, androidx.compose.ui.b_2.k, composerImpl, 0)
            val priceKeyHash = composerImpl.P
            val priceLocalMap = composerImpl.n()
            val priceMaterialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, priceRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, priceLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != priceKeyHash) {
                a1.e_2.u(priceKeyHash, composerImpl, priceKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, priceMaterialized, setModifier)
            val priceModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 0.0f, 2f, 0.0f, 11)
            // price is appended through Double.toString, so 30.0 shows as "￥30.0" and 29.9 as
            // "￥29.9". The per-day text beside it always has two decimals.
            ca_2.b(
                "￥" + price, priceModifier, AppColors.accent, o4.c_2.y(17), null, bold, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composerImpl, 200112, 0, 131024,
            )
            // Per-day example: price 30.0 over 2592000 seconds (30 days) gives v = 86400 × 30 /
            // 2592000 = 1.0, shown as "￥1.00/天". Price 9.9 over 604800 seconds gives 1.414…, shown
            // as "￥1.41/天". The decimal separator follows the default locale.
            val perDay = String.format("%.2f", v)
            ca_2.b(
                "￥" + perDay + "/天", null, secondaryColor, o4.c_2.y(12), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composerImpl, 3456, 0, 131058,
            )
            a1.e_2.A(composerImpl, true, false, true, true)
            // The Z(324172391) group is opened on every pass, selected or not, and is matched by
            // the q(false) below. The mark exists only inside it, and q(true) after it finishes
            // the box.
            composerImpl.Z(324172391)
            if (selected) {
                val topEnd = androidx.compose.ui.b_2.i
                val markModifier = androidx.compose.foundation.layout.y_2.a.a(modifier, topEnd)
                com.bumptech.glide.d_2.l(R.mipmap.buy_select, markModifier, null, composerImpl, 0, 4)
            }
            composerImpl.q(false)
            composerImpl.q(true)
        }
    }

    /**
     * Draws a group header from items[index]["name"], then one tappable card per entry of its
     * children list. Each card shows icon, name, remark and discountPrice. The card whose id
     * equals the model's selectedIndex value gets an accent border and a mark.
     */
    private fun renderNewbieItem(index: Int, composer: o_2, changed: Int, model: NewUserPurchaseModel) {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if ((composer as v_2).f(index)) 32 else 16
        }
        if ((dirty and 0x91) == 144 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            // Same lookup rules as the other items: index must be within items, and the entry must
            // be a Map with a String name.
            val item = ((model.items as w3_2).value as List<*>)[index] as Map<*, *>
            ca_2.b(
                item["name"] as String, null, AppColors.secondaryText, o4.c_2.y(16), null,
                androidx.compose.ui.text.font.n_2.b, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                200064, 0, 131026,
            )
            val composerImpl = composer as v_2
            composerImpl.Z(1480698000)
            // children must be a List. An empty list leaves only the header and the trailing
            // space, while a missing key throws on the cast.
            val list = item["children"] as List<*>
            val modifier = p_2.a
            // Each iteration emits one card inside the Z(1480698000) group opened above. No
            // per-child key is passed, so cards are distinguished only by their order in children.
            for (entry in list) {
                val child = entry as Map<*, *>
                val id = child["id"] as String
                // Here selectedIndex holds an id String, not a position as in renderMobileItem. A
                // null value selects no card, and a non-String value throws. Several children
                // sharing one id would all show as selected.
                val selected = id == (model.selectedIndex as w3_2).value as String?
                val outer = 15f
                val topPadded = androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, outer, 0.0f, 0.0f, 13)
                composerImpl.Z(1407203340)
                // invalid covers model, child and id. Unlike the renewal plan, index is not part
                // of it, because this action does not capture the position.
                val invalid = composerImpl.h(model) or composerImpl.j(child) or composerImpl.h(id)
                var onClick = composerImpl.N()
                if (invalid || onClick === androidx.compose.runtime.n_2.a) {
                    onClick = DialogActionInvoker(model, child, id, 12)
                    composerImpl.k0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickAction = onClick as Function0<Unit>
                composerImpl.q(false)
                val clickable = androidx.compose.foundation.f0_2.c(7, topPadded, null, clickAction, false)
                val border = if (selected) {
                    androidx.compose.foundation.o_2.h(modifier, 0.5f, AppColors.accent, p.f.a(10f))
                } else {
                    modifier
                }
                val fullWidth = g3_2.c(clickable.j(border), 1.0f)
                val cardColor = androidx.compose.ui.graphics.f0_2.d(4294309365L)
                val corner = 10f
                val card = androidx.compose.foundation.o_2.f(fullWidth, cardColor, p.f.a(corner))
                // Box node for one option card.
                val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, card)
                val constructor = androidx.compose.ui.node.q.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.q.f
                androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.q.e
                androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.q.g
                if (composerImpl.O || composerImpl.N() != keyHash) {
                    a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.q.d
                androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
                val rowModifier = androidx.compose.foundation.layout.d_2.r(modifier, outer)
                composerImpl.Z(1889542717)
                val rowPolicy = a3_2.b(
                    androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composerImpl, 0,
                )
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.n()
                val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, rowLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                    a1.e_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, setModifier)
                com.bumptech.glide.d_2.w(
                    child["icon"] as String, null, null, null, null, null, null,
                    g3_2.j(androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 0.0f, corner, 0.0f, 11), 38f),
                    composerImpl, 100663296, 254,
                )
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Weight 1 with fill true gives the name and remark column the width left after
                // the icon. This pushes the price text to the end of the row.
                val element = LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE))
                val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                    androidx.compose.foundation.layout.l_2.c,
                    androidx.compose.ui.b_2.m, composerImpl, 0,
                )
                val columnKeyHash = composerImpl.P
                val columnLocalMap = composerImpl.n()
                val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, element)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, columnLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                    a1.e_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, columnMaterialized, setModifier)
                // name, remark and icon are cast with as String, so each child must carry all
                // three. discountPrice is only interpolated and may be of any type.
                val name = child["name"] as String
                val textColor = AppColors.secondaryText
                ca_2.b(
                    name, androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 0.0f, 0.0f, 3f, 7), textColor,
                    o4.c_2.y(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    3504, 0, 131056,
                )
                ca_2.b(
                    child["remark"] as String, null, AppColors.hintText, o4.c_2.y(13), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058,
                )
                composerImpl.q(true)
                // discountPrice is rendered through a string template: 9.9 shows as "9.9元", 10.0
                // as "10.0元", and a missing key as "null元".
                ca_2.b(
                    "${child["discountPrice"]}元", null, textColor, 0L, null, androidx.compose.ui.text.font.n_2.b,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196992, 0, 131034,
                )
                composerImpl.q(true)
                composerImpl.q(false)
                composerImpl.Z(-973804820)
                if (selected) {
                    val topEnd = androidx.compose.ui.b_2.i
                    val markModifier = androidx.compose.foundation.layout.y_2.a.a(modifier, topEnd)
                    com.bumptech.glide.d_2.l(R.mipmap.buy_select, markModifier, null, composerImpl, 0, 4)
                }
                composerImpl.q(false)
                composerImpl.q(true)
            }
            // Matches Z(1480698000), opened before the loop, once every child card has been
            // emitted.
            composerImpl.q(false)
            androidx.compose.foundation.layout.d_2.e(composerImpl, g3_2.e(modifier, 30f))
        }
    }

    /**
     * Shows one parameter entry as a column. The column holds a row with an icon and a multi-line
     * description built from kernel, ram and rom, followed by a trailing element.
     */
    private fun renderChannelDescriptionItem(
        index: Int,
        composer: o_2,
        changed: Int,
        model: SystemParameterDescriptionModel,
    ) {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if ((composer as v_2).f(index)) 32 else 16
        }
        if ((dirty and 0x91) == 144 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            // parameters must hold a list with a Map at index; a shorter list or another element
            // type throws before anything is drawn.
            val item = ((model.parameters as w3_2).value as List<*>)[index] as Map<*, *>
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                androidx.compose.foundation.layout.l_2.c,
                androidx.compose.ui.b_2.m, composer, 0,
            )
            val composerImpl = composer as v_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val modifier = p_2.a
            val materialized = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = androidx.compose.ui.node.q.b
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composer, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.q.g
            if (composerImpl.O || composerImpl.N() != keyHash) {
                a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composer, materialized, setModifier)
            val rowModifier = androidx.compose.foundation.layout.d_2.t(modifier, 0.0f, 12f, 1)
            composerImpl.Z(1889542717)
            val rowPolicy = a3_2.b(
                androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composer, 0,
            )
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.n()
            val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, rowLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                a1.e_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
            // iconSize is used for both requested dimensions and in the icon's modifier, so the
            // three stay in step.
            val iconSize = 46f
            val iconModifier = androidx.compose.foundation.layout.d_2.v(modifier, 26f, 0.0f, iconSize, 0.0f, 10)
            com.bumptech.glide.d_2.w(
                "https://cdn.example/icon/title_icon.png",
                u0.e_2(iconSize), u0.e_2(iconSize), null, null, null, null, iconModifier, composer, 100663734, 248,
            )
            // toString on a missing kernel gives "null", so this field never throws, unlike ram
            // and rom.
            val kernel = item["kernel"].toString()
            // ram and rom must be floating-point values for %.0f. 8.0 and 128.0 give "8" and
            // "128", making the first line "<kernel> / 8G运存 / 128G总存储 / ". Three fixed lines
            // follow, separated by \n.
            val ram = String.format("%.0f", item["ram"])
            val rom = String.format("%.0f", item["rom"])
            ca_2.b(
                kernel + " / " + ram + "G运存 / " + rom +
                    "G总存储 / \n机型设置 / 虚拟定位 / 切换ROOT / \n支持360P-1080P画质调整 / \n暂不支持32位应用和ipv6",
                null, 0L, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 3072, 0, 131062,
            )
            composerImpl.q(true)
            composerImpl.q(false)
            com.bumptech.glide.d_2.x(composer, 0)
            composerImpl.q(true)
        }
    }

    /**
     * Renders one row per timer option. Each row shows its label from SettingDefaults.labels and a
     * checked or unchecked icon. Tapping a row runs an action built with the model and that row's
     * index.
     */
    private fun renderTimerSelectorItem(index: Int, composer: o_2, changed: Int, model: SphereAlphaModel) {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if ((composer as v_2).f(index)) 32 else 16
        }
        if ((dirty and 0x91) == 144 && (composer as v_2).D()) {
            (composer as v_2).T()
        } else {
            val composerImpl = composer as v_2
            composerImpl.Z(-317610829)
            // invalid covers only the index bits and the model, since the action captures nothing
            // else. With dirty 0xA0, (dirty and 0x70) is 32, so the action is rebuilt.
            val invalid = ((dirty and 0x70) == 32) or composerImpl.h(model)
            var onClick = composerImpl.N()
            if (invalid || onClick === androidx.compose.runtime.n_2.a) {
                // The action receives model, index and the constant 5, and nothing else.
                onClick = ViewModelActionRunner(model, index, 5)
                composerImpl.k0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as Function0<Unit>
            composerImpl.q(false)
            val modifier = p_2.a
            val itemModifier = g3_2.c(
                androidx.compose.foundation.o_2.f(
                    androidx.compose.foundation.f0_2.c(7, modifier, null, clickAction, false),
                    androidx.compose.ui.graphics.x_2.e,
                    androidx.compose.ui.graphics.f0_2.a,
                ),
                1.0f,
            )
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                androidx.compose.foundation.layout.l_2.c,
                androidx.compose.ui.b_2.m, composerImpl, 0,
            )
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.c(composerImpl, itemModifier)
            val constructor = androidx.compose.ui.node.q.b
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.q.g
            if (composerImpl.O || composerImpl.N() != keyHash) {
                a1.e_2.u(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
            val rowModifier = androidx.compose.foundation.layout.d_2.r(modifier, 15f)
            composerImpl.Z(1889542717)
            val rowPolicy = a3_2.b(
                androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composerImpl, 0,
            )
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.n()
            val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, rowLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                a1.e_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, setModifier)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            val element = LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE))
            // index must be within SettingDefaults.labels, and that entry must be a String. The
            // length of labels, not the model, limits how many rows can be drawn without throwing.
            ca_2.b(
                SettingDefaults.labels[index] as String, element, 0L, o4.c_2.y(15), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131060,
            )
            // The checked icon appears only when selectedIndex, truncated with toInt, equals this
            // row's index. Every row compares against the same value, so exactly one row is
            // checked when it lies within the label range, and none otherwise.
            com.bumptech.glide.d_2.l(
                if (((model.selectedIndex as w3_2).value as Number).toInt() == index) R.mipmap.checked else R.mipmap.unchecked,
                null, null, composerImpl, 0, 6,
            )
            composerImpl.q(true)
            composerImpl.q(false)
            com.bumptech.glide.d_2.x(composerImpl, 0)
            composerImpl.q(true)
        }
    }
}
