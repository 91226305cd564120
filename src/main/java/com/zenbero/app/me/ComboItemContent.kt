/*
 * Renders one entry of a device's package list. invoke reads the map at the given index and checks
 * the model's selection set to choose the check icon. It reads the entry's expireTime string to
 * decide whether the renew button is shown and how the remaining time is coloured. A tap on the
 * row runs a DeferredSelectionAction built from the model, device key, index and list. The renew
 * button passes the listener and the item to GroupNavigationAction. Layout nests an outer row, a
 * column, an info row and an inner column that holds the nickname row, followed by the ID row.
 */
package com.zenbero.app.me

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.e3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material.g4
import androidx.compose.material3.j6_2
import com.zenbero.app.R.mipmap
import com.zenbero.app.SequencedAction
import com.zenbero.app.feature.platform.combo.view.DeferredSelectionAction
import com.zenbero.app.home.group.GroupNavigationAction
import theme.AppColors
import ui.ComposeUpdater
import app.compose.AppUtils
import util.packIntToLong

/**
 * 设备套餐列表的单项内容：选中状态、昵称、续费按钮、ID 和剩余时间。
 */
class ComboItemContent(
    val items: List<Map<String, Any?>>?,
    val model: DeviceManagerModel,
    val deviceKey: Int,
    val listener: q2.d0_2,
) : Function4<androidx.compose.foundation.lazy.c_2, Int, androidx.compose.runtime.o_2, Int, Unit> {
    /**
     * Draws the entry at idx. changed carries bit flags, and once they are merged with a check on
     * idx they can end the call before any item data is read.
     */
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.c_2,
        idx: Int,
        composerArg: androidx.compose.runtime.o_2,
        changed: Int
    ) {
        val composer = composerArg as androidx.compose.runtime.v_2
        var dirty = changed
        // idx is checked only when bits 0x30 of changed are clear: f(idx) true adds 0x20, false
        // adds 0x10. For changed = 0x80 with f false, dirty becomes 0x90.
        if (dirty and 0x30 == 0) {
            dirty = dirty or if (composer.f(idx)) 0x20 else 0x10
        }
        // The early return needs bits 0x80 and 0x10 set, bit 0x01 clear, and D() true. With dirty
        // = 0x90 the mask matches; with 0x20 or 0x91 it does not, so the whole entry is built.
        if (dirty and 0x91 == 0x90 && composer.D()) {
            composer.T()
            return
        }
        // Throws if items is null or idx is out of range, so items must be set before any entry is
        // drawn.
        val item = items!![idx]
        val selectedSet = model.selectedApplyIndicesByDevice[deviceKey]
        // A device with no set in selectedApplyIndicesByDevice counts as unselected, the same as a
        // set that lacks idx.
        val isSelected = selectedSet?.contains(idx) == true
        // Throws when expireTime is absent or not a String. This single value drives the renew
        // button, the remaining-time text and that text's color.
        val expireTime = item["expireTime"] as String
        composer.Z(1465150167)
        // Kotlin's infix or evaluates both sides, so j(model), f(deviceKey) and j(items) all run
        // on every pass, even when the idx bits already give true. Replacing it with || would stop
        // calling them once one side is true.
        val shouldUpdate = ((dirty and 0x70) == 0x20) or
            (composer.j(model) or composer.f(deviceKey)) or
            composer.j(items)
        var rememberedClick = composer.N()
        // A new DeferredSelectionAction is stored through k0 when any input check is true or N()
        // returns the n_2.a value. Otherwise the instance read back from N() is reused.
        if (shouldUpdate || rememberedClick === androidx.compose.runtime.n_2.a) {
            val selectAction = DeferredSelectionAction(model, deviceKey, idx, items, 1)
            composer.k0(selectAction)
            rememberedClick = selectAction
        }
        // Unchecked cast: whatever N() returned must be callable with no arguments, as the
        // DeferredSelectionAction stored above is used here.
        val onClick = rememberedClick as () -> Unit
        composer.q(false)
        val modifier = androidx.compose.ui.p_2.a
        // onClick goes only into the modifier the outer row is built from; the icon and texts
        // below are given the plain modifier.
        val clickModifier = androidx.compose.foundation.f0_2.c(7, modifier, null, onClick, false)
        // 15f is reused for the outer row, three sides of the info row and the renew button's
        // shape, so changing it shifts all of them.
        val padding = 15f
        val rowModifier = androidx.compose.foundation.layout.d_2.t(clickModifier, padding, 0.0f, 2)

        // 外层行：选中图标 + 信息列
        composer.Z(1889542717)
        val rowArrangement = androidx.compose.foundation.layout.l_2.a
        val rowAlignment = androidx.compose.ui.b_2.k
        // Every layout node below repeats these steps in this order. It builds its policy, then
        // reads P, n() and the modifier result before d0(). It calls m(nodeConstructor) when O is
        // true and n0() otherwise. It passes the policy, locals and modifier through b_2.z with
        // the q.f, q.e and q.d setters. setCompositeKeyHash is called only when O is true or N()
        // differs from the key read.
        val row = a3_2.b(rowArrangement, rowAlignment, composer, 0)
        val rowKey = composer.P
        val rowLocals = composer.n()
        val rowComposed = androidx.compose.ui.a_2.c(composer, rowModifier)
        val nodeConstructor = androidx.compose.ui.node.q.b
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.q.f
        androidx.compose.runtime.b_2.z(composer, row, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.q.e
        androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
        val setCompositeKey = androidx.compose.ui.node.q.g
        if (composer.O || composer.N() != rowKey) {
            ComposeUpdater.setCompositeKeyHash(rowKey, composer, rowKey, setCompositeKey)
        }
        val setModifier = androidx.compose.ui.node.q.d
        androidx.compose.runtime.b_2.z(composer, rowComposed, setModifier)
        // The icon follows the model's selection set for this device, so it changes only when that
        // set changes for idx.
        val drawableId = if (isSelected) mipmap.checked else mipmap.unchecked
        com.bumptech.glide.d_2.l(
            drawableId,
            androidx.compose.foundation.layout.d_2.t(modifier, 10f, 0.0f, 2),
            null,
            composer,
            48,
            4
        )

        // 信息列
        val columnArrangement = androidx.compose.foundation.layout.l_2.c
        val columnAlignment = androidx.compose.ui.b_2.m
        val column = androidx.compose.foundation.layout.d0_2.a(columnArrangement, columnAlignment, composer, 0)
        val columnKey = composer.P
        val columnLocals = composer.n()
        val columnComposed = androidx.compose.ui.a_2.c(composer, modifier)
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        androidx.compose.runtime.b_2.z(composer, column, setMeasurePolicy)
        androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
        if (composer.O || composer.N() != columnKey) {
            ComposeUpdater.setCompositeKeyHash(columnKey, composer, columnKey, setCompositeKey)
        }
        androidx.compose.runtime.b_2.z(composer, columnComposed, setModifier)
        val infoModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, padding, padding, padding, 1)
        composer.Z(1889542717)
        val infoRow = a3_2.b(rowArrangement, rowAlignment, composer, 0)
        val infoRowKey = composer.P
        val infoRowLocals = composer.n()
        val infoRowComposed = androidx.compose.ui.a_2.c(composer, infoModifier)
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        androidx.compose.runtime.b_2.z(composer, infoRow, setMeasurePolicy)
        androidx.compose.runtime.b_2.z(composer, infoRowLocals, setLocals)
        if (composer.O || composer.N() != infoRowKey) {
            ComposeUpdater.setCompositeKeyHash(infoRowKey, composer, infoRowKey, setCompositeKey)
        }
        androidx.compose.runtime.b_2.z(composer, infoRowComposed, setModifier)
        val innerColumn = androidx.compose.foundation.layout.d0_2.a(columnArrangement, columnAlignment, composer, 0)
        val innerColumnKey = composer.P
        val innerColumnLocals = composer.n()
        val innerColumnComposed = androidx.compose.ui.a_2.c(composer, modifier)
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        androidx.compose.runtime.b_2.z(composer, innerColumn, setMeasurePolicy)
        androidx.compose.runtime.b_2.z(composer, innerColumnLocals, setLocals)
        if (composer.O || composer.N() != innerColumnKey) {
            ComposeUpdater.setCompositeKeyHash(innerColumnKey, composer, innerColumnKey, setCompositeKey)
        }
        androidx.compose.runtime.b_2.z(composer, innerColumnComposed, setModifier)

        // 昵称行
        val nickRowModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 0.0f, 0.0f, 5f, 7)
        composer.Z(1889542717)
        val nickRow = a3_2.b(rowArrangement, rowAlignment, composer, 0)
        val nickRowKey = composer.P
        val nickRowLocals = composer.n()
        val nickRowComposed = androidx.compose.ui.a_2.c(composer, nickRowModifier)
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        androidx.compose.runtime.b_2.z(composer, nickRow, setMeasurePolicy)
        androidx.compose.runtime.b_2.z(composer, nickRowLocals, setLocals)
        if (composer.O || composer.N() != nickRowKey) {
            ComposeUpdater.setCompositeKeyHash(nickRowKey, composer, nickRowKey, setCompositeKey)
        }
        androidx.compose.runtime.b_2.z(composer, nickRowComposed, setModifier)
        val rowScope = e3_2.a
        // Only the nickname and ID texts get a modifier from rowScope.a; the renew button and the
        // remaining-time text do not.
        val nameModifier = rowScope.a(modifier)
        // Throws if nick is absent or not a String, in the same way as expireTime.
        val nick = item["nick"] as String
        val nickSize = packIntToLong(16)
        g4.b(
            nick,
            nameModifier,
            AppColors.textPrimary,
            nickSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3456,
            0,
            0x1FFF0
        )
        composer.Z(-24495054)
        // 续费按钮
        if (!AppUtils.isExpiryOverThreeDays(expireTime)) {
            // Reached only when isExpiryOverThreeDays returns false. The same call picks the
            // remaining-time color below, so the button and the highlight color always appear
            // together.
            val cornerModifier = g3_2.k(
                androidx.compose.ui.draw.i_2.b(modifier, p.f.a(padding)),
                60f,
                30f
            )
            // The renew action gets the listener and the whole item map. Unlike the row's select
            // action, it is wrapped in SequencedAction and rebuilt on every pass instead of being
            // read back from N().
            val onClickAction = GroupNavigationAction(listener, item, 1)
            composer.Z(-142655216)
            val buttonModifier = androidx.compose.foundation.f0_2.c(
                7,
                androidx.compose.foundation.o_2.f(
                    cornerModifier,
                    AppColors.highlight,
                    androidx.compose.ui.graphics.f0_2.a
                ),
                null,
                SequencedAction(onClickAction),
                false
            )
            val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
            val boxKey = composer.P
            val boxLocals = composer.n()
            val boxComposed = androidx.compose.ui.a_2.c(composer, buttonModifier)
            composer.d0()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.n0()
            }
            androidx.compose.runtime.b_2.z(composer, boxPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
            if (composer.O || composer.N() != boxKey) {
                ComposeUpdater.setCompositeKeyHash(boxKey, composer, boxKey, setCompositeKey)
            }
            androidx.compose.runtime.b_2.z(composer, boxComposed, setModifier)
            g4.b(
                "续费",
                null,
                androidx.compose.ui.graphics.x_2.e,
                packIntToLong(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3462,
                0,
                0x1FFF2
            )
            // These two calls run only when the button is drawn; the three after the if block run
            // in both cases.
            composer.q(true)
            composer.q(false)
        }
        composer.q(false)
        composer.q(true)
        composer.q(false)

        // ID 与剩余时间行
        composer.Z(1889542717)
        val idRow = a3_2.b(rowArrangement, rowAlignment, composer, 0)
        val idRowKey = composer.P
        val idRowLocals = composer.n()
        val idRowComposed = androidx.compose.ui.a_2.c(composer, modifier)
        composer.d0()
        if (composer.O) {
            composer.m(nodeConstructor)
        } else {
            composer.n0()
        }
        androidx.compose.runtime.b_2.z(composer, idRow, setMeasurePolicy)
        androidx.compose.runtime.b_2.z(composer, idRowLocals, setLocals)
        if (composer.O || composer.N() != idRowKey) {
            ComposeUpdater.setCompositeKeyHash(idRowKey, composer, idRowKey, setCompositeKey)
        }
        androidx.compose.runtime.b_2.z(composer, idRowComposed, setModifier)
        val idModifier = rowScope.a(modifier)
        // String concatenation turns a missing id into the text "ID null" instead of throwing.
        val idText = "ID " + item["id"]
        val idSize = packIntToLong(14)
        val secondaryColor = AppColors.textSecondary
        g4.b(
            idText,
            idModifier,
            secondaryColor,
            idSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3456,
            0,
            0x1FFF0
        )
        val remainingText = AppUtils.formatRemainingTime(expireTime)
        val remainingSize = packIntToLong(13)
        // When isExpiryOverThreeDays returns false the remaining text uses AppColors.highlight.
        // Otherwise it uses the textSecondary color that the ID text also uses.
        g4.b(
            remainingText,
            null,
            if (!AppUtils.isExpiryOverThreeDays(expireTime)) AppColors.highlight else secondaryColor,
            remainingSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3072,
            0,
            0x1FFF2
        )
        ComposeUpdater.endFourGroups(composer, true, false, true, true)
        composer.q(false)
        // Comes after the ID row's texts and endFourGroups, inside this entry, and is passed
        // AppColors.divider.
        j6_2.c(null, 0.0f, AppColors.divider, composer, 384, 3)
        ComposeUpdater.endThreeGroups(composer, true, true, false)
    }
}
