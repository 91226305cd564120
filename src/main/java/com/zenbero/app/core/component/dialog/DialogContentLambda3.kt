/*
 * Renders one of six pieces of dialog or list content from a single three-argument function
 * object, chosen by switchId and driven by payload and selectedIndex. Every branch treats p2 as
 * the composer and p3 as a bit mask of change flags. A branch either takes a skip path or builds
 * its own nodes, modifiers and cached callbacks. payload is cast to a different type in each
 * branch: a selection callback, a plain callback, a device entity, a list, a renewal model or a
 * snapshot object. selectedIndex chooses highlighting, visibility, text and icon sizes, or is
 * passed on to the list builders.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.a8_2
import androidx.compose.material3.c7_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.z6_2

import com.zenbero.app.CallbackLambda
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.ExpireTimeUtils
import com.zenbero.app.feature.device.view.DeviceMenuContent
import com.zenbero.app.feature.store.view.DeviceStoreComposables
import com.zenbero.app.me.buy.RenewalDeviceListBuilder
import com.zenbero.app.me.buy.RenewalSelectionDeviceModel

import callback.IndexCallback
import composeutil.ComposeNodeHelpers
import display.DisplayMode
import geometry.Offsets
import theme.AppColors as PaletteColors
import shape.RoundedCorners
import theme.AppColors
import units.TextUnits

/**
 * payload, selectedIndex and switchId are fixed at construction and shared by every invoke call.
 * switchId picks the branch, payload must match the type that branch casts it to, and
 * selectedIndex is read as an index or size selector.
 */
class DialogContentLambda3(
    @JvmField val payload: Any?,
    @JvmField val selectedIndex: Int,
    @JvmField val switchId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes selectedIndex before payload and forwards both to the primary constructor, so either
     * argument order gives the same fields.
     */
    constructor(selectedIndex: Int, payload: Any?, switchId: Int) : this(payload, selectedIndex, switchId)

    /**
     * Always returns Unit whatever branch runs. A payload, p1, p2 or p3 of the wrong type for the
     * chosen branch fails its cast with a ClassCastException before anything is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Values 0 to 4 select the fixed branches. Any other switchId, including negatives, falls
        // to the else branch.
        when (switchId) {
            // Builds a full-width sheet with a header row holding a fixed title and a close icon,
            // then a row with one tappable entry per DisplayMode. Each entry reports its own index
            // to the payload callback.
            0 -> {
                p1 as androidx.compose.foundation.layout.g0_2
                val composer = p2 as androidx.compose.runtime.o_2
                // p3 must be a Number. Bit 0x11 is 17, so the skip check passes only when bit 16
                // is set and bit 1 is clear. For example, changed = 16 gives 16 and 17 = 16, which
                // allows skipping.
                val changed = (p3 as Number).toInt()
                // Skips the body when nothing changed and the composer may skip.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The sheet modifier is chained in this order: full width (fraction 1.0),
                    // clipping with radii 20, 20, 0, 0, then a white rectangle background.
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val fullWidth = g3_2.c(modifierCompanion, 1.0f)
                    val cornerRadius = 20f
                    val clipped = androidx.compose.ui.draw.i_2.b(
                        fullWidth,
                        RoundedCorners.corners(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
                    )
                    val white = androidx.compose.ui.graphics.x_2.e
                    val rectangle = androidx.compose.ui.graphics.f0_2.a
                    val sheetModifier = androidx.compose.foundation.o_2.f(clipped, white, rectangle)
                    // onSelect receives an Int index both from the close icon (the current
                    // selectedIndex) and from each mode entry (that entry's index).
                    val onSelect = payload as Function1<Int, Unit>
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(1474550081)
                    val columnArrangement = androidx.compose.foundation.layout.l_2.c
                    val startAlignment = androidx.compose.ui.b_2.n
                    // The outer column uses arrangement l_2.c with start alignment. The same pair
                    // is reused for every mode entry further down.
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        columnArrangement, startAlignment,
                        composerImpl, 0
                    )
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnModifier = androidx.compose.ui.a_2.c(composerImpl, sheetModifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    // The same begin-and-configure sequence repeats for every node in this method.
                    // It runs d0, then m with the node constructor when O is true or n0 otherwise,
                    // then writes policy, locals, hash and modifier through their setters in that
                    // order.
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composerImpl, columnLocals, setLocals)
                    val setHash = androidx.compose.ui.node.q.g
                    // The composite hash is written only when O is true or when the value N
                    // returns differs from the hash captured before the node began.
                    if (composerImpl.O || composerImpl.N() != columnHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composerImpl, columnModifier, setModifier)
                    // The header box spans full width and uses top-start alignment with the flag
                    // false. Its children position themselves through boxScope.a.
                    val headerModifier = g3_2.c(modifierCompanion, 1.0f)
                    val topStart = androidx.compose.ui.b_2.a
                    val headerPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
                    val headerHash = composerImpl.P
                    val headerLocals = composerImpl.n()
                    val headerNodeModifier = androidx.compose.ui.a_2.c(composerImpl, headerModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, headerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, headerLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != headerHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(headerHash, composerImpl, headerHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, headerNodeModifier, setModifier)
                    val headerTitleSize = TextUnits.sp(18)
                    val black = androidx.compose.ui.graphics.x_2.b
                    val bold = androidx.compose.ui.text.font.n_2.h
                    val boxScope = androidx.compose.foundation.layout.y_2.a
                    val center = androidx.compose.ui.b_2.e
                    // The title is a fixed literal in black, at 18 sp and bold, centered in the
                    // header box through boxScope.a with the center alignment.
                    ca_2.b(
                        "\u8bf7\u9009\u62e9\u663e\u793a\u6a21\u5f0f", boxScope.a(modifierCompanion, center), black,
                        headerTitleSize, null, bold, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131024
                    )
                    // The close box is aligned to b_2.f inside the header and passed through
                    // g3_2.j with 75. The icon inside it is centered.
                    val closeBoxModifier = g3_2.j(boxScope.a(modifierCompanion, androidx.compose.ui.b_2.f), 75f)
                    val closeBoxPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
                    val closeBoxHash = composerImpl.P
                    val closeBoxLocals = composerImpl.n()
                    val closeBoxNodeModifier = androidx.compose.ui.a_2.c(composerImpl, closeBoxModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, closeBoxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, closeBoxLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != closeBoxHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(closeBoxHash, composerImpl, closeBoxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, closeBoxNodeModifier, setModifier)
                    val closeIcon = R.mipmap.home_close
                    composerImpl.Z(1495196376)
                    // The close callback is rebuilt only when h reports onSelect changed, f
                    // reports selectedIndex changed, or the slot value equals emptySlot. Otherwise
                    // the previous IndexCallback is reused, so a stable selection keeps the same
                    // lambda instance.
                    val callbackChanged = composerImpl.h(onSelect)
                    val selected = selectedIndex
                    val closeInputsChanged = callbackChanged or composerImpl.f(selected)
                    var closeAction = composerImpl.N()
                    val emptySlot = androidx.compose.runtime.n_2.a
                    if (closeInputsChanged || closeAction === emptySlot) {
                        // The close action passes the current selectedIndex, not a new index, with
                        // the code 5 to IndexCallback.
                        closeAction = IndexCallback(selected, 5, onSelect)
                        composerImpl.k0(closeAction)
                    }
                    val onClose = closeAction as Function0<Unit>
                    composerImpl.q(false)
                    // The close icon's modifier chain places the click handler with onClose first,
                    // then centers it in the close box.
                    com.bumptech.glide.d_2.l(
                        closeIcon,
                        boxScope.a(androidx.compose.foundation.f0_2.c(7, modifierCompanion, null, onClose, false), center),
                        null, composerImpl,
                        0, 4
                    )
                    // These two q(true) calls come after the close-box and header setups and
                    // before the row begins. Keep their count in step with the boxes above if the
                    // header changes.
                    composerImpl.q(true)
                    composerImpl.q(true)
                    val rowPadding = 5f
                    // Padding is 5 on both sides, 10 above and 50 below, and is applied before the
                    // full-width fraction of 1.0.
                    val rowModifier = g3_2.c(
                        androidx.compose.foundation.layout.d_2.u(modifierCompanion, rowPadding, 10f, rowPadding, 50f),
                        1.0f
                    )
                    val rowArrangement = androidx.compose.foundation.layout.l_2.h
                    composerImpl.Z(1889542717)
                    // The row uses arrangement l_2.h and alignment b_2.k with flag 6.
                    val rowPolicy = a3_2.b(rowArrangement, androidx.compose.ui.b_2.k, composerImpl, 6)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowNodeModifier = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != rowHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, rowNodeModifier, setModifier)
                    composerImpl.Z(1561587443)
                    // Entries follow DisplayMode.entries order, so an entry's index must match the
                    // indices that onSelect and selectedIndex use. If selectedIndex is out of
                    // range, no entry is highlighted.
                    DisplayMode.entries.forEachIndexed { index, mode ->
                        val isSelected = selected == index
                        composerImpl.Z(1495218600)
                        // Each entry's callback is cached on its own. It is rebuilt when onSelect
                        // or that entry's index changes, or when the slot is empty.
                        val itemInputsChanged = composerImpl.h(onSelect) or composerImpl.f(index)
                        var itemAction = composerImpl.N()
                        if (itemInputsChanged || itemAction === emptySlot) {
                            itemAction = IndexCallback(index, 6, onSelect)
                            composerImpl.k0(itemAction)
                        }
                        val onItemClick = itemAction as Function0<Unit>
                        composerImpl.q(false)
                        // Each entry is a column whose modifier holds the click handler and then
                        // d_2.t with 3f and flag 2.
                        val itemModifier = androidx.compose.foundation.layout.d_2.t(
                            androidx.compose.foundation.f0_2.c(7, modifierCompanion, null, onItemClick, false),
                            3f, 0.0f, 2
                        )
                        composerImpl.Z(1474550081)
                        val itemPolicy = androidx.compose.foundation.layout.d0_2.a(
                            androidx.compose.foundation.layout.l_2.c,
                            startAlignment, composerImpl, 0
                        )
                        val itemHash = composerImpl.P
                        val itemLocals = composerImpl.n()
                        val itemNodeModifier = androidx.compose.ui.a_2.c(composerImpl, itemModifier)
                        val itemConstructor = androidx.compose.ui.node.q.b
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(itemConstructor)
                        } else {
                            composerImpl.n0()
                        }
                        androidx.compose.runtime.b_2.z(composerImpl, itemPolicy, androidx.compose.ui.node.q.f)
                        androidx.compose.runtime.b_2.z(composerImpl, itemLocals, androidx.compose.ui.node.q.e)
                        val itemSetHash = androidx.compose.ui.node.q.g
                        if (composerImpl.O || composerImpl.N() != itemHash) {
                            ComposeNodeHelpers.setCompositeKeyHash(itemHash, composerImpl, itemHash, itemSetHash)
                        }
                        androidx.compose.runtime.b_2.z(composerImpl, itemNodeModifier, androidx.compose.ui.node.q.d)
                        val imageRes = mode.imageRes
                        val itemSpacing = 6f
                        // The image is clipped with 6-unit corners, then given its background,
                        // then padded with d_2.s(4, 6). The clip comes first in the chain, so the
                        // background is drawn inside the rounded shape.
                        val roundedImage = androidx.compose.ui.draw.i_2.b(
                            modifierCompanion,
                            RoundedCorners.allCorners(itemSpacing)
                        )
                        // Selected modes get a vertical gradient, others a flat background.
                        val imageBackground = if (isSelected) {
                            val gradientColors = listOf(
                                androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4294333215L)),
                                androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4294248713L))
                            )
                            val gradientStart = Offsets.offset(0.0f, 0.0f)
                            // The end point's Y is Float.POSITIVE_INFINITY and X stays 0, so the
                            // gradient runs over the item's full height whatever its size.
                            val gradientEnd = Offsets.offset(0.0f, Float.POSITIVE_INFINITY)
                            androidx.compose.foundation.o_2.e(
                                modifierCompanion,
                                androidx.compose.ui.graphics.k0_2(gradientColors, gradientStart, gradientEnd), null, 6
                            )
                        } else {
                            // The unselected background uses the same rectangle shape as the sheet
                            // background.
                            androidx.compose.foundation.o_2.f(modifierCompanion, AppColors.unselectedBackground, rectangle)
                        }
                        com.bumptech.glide.d_2.l(
                            imageRes,
                            roundedImage.j(imageBackground)
                                .j(androidx.compose.foundation.layout.d_2.s(modifierCompanion, 4f, itemSpacing)),
                            null, composerImpl, 0, 4
                        )
                        val title = mode.title
                        val itemTitleSize = TextUnits.sp(10)
                        // Title color follows isSelected, so the highlighted entry changes both
                        // its image background and its text color.
                        val titleColor = if (isSelected) AppColors.selectedText else AppColors.unselectedText
                        // Entry titles are 10 sp, with a top offset of itemSpacing (6) passed
                        // through d_2.v with flag 13.
                        ca_2.b(
                            title, androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0.0f, itemSpacing, 0.0f, 0.0f, 13),
                            titleColor,
                            itemTitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                            3120, 0,
                            131056
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    // Closes the row and the outer column after the loop. The flag pattern must
                    // stay consistent with the nodes and Z groups opened above it.
                    ComposeNodeHelpers.endNodeGroups(composerImpl, false, true, false, true)
                    composerImpl.q(false)
                }
            }
            // Shows a question icon and a text label that wires onForgotPassword through a cached
            // CallbackLambda. Both get alpha 1.0 only when selectedIndex is 0.
            1 -> {
                p1 as d3_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                val onForgotPassword = payload as Function0<Unit>
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val questionIcon = R.mipmap.select_devices_question
                    val hiddenAlpha = 0.0f
                    val selected = selectedIndex
                    // selectedIndex 0 gives 1.0. Any other value, for example 1 or -1, gives 0.0.
                    val iconAlpha = if (selected == 0) 1.0f else 0.0f
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    com.bumptech.glide.d_2.l(
                        questionIcon, androidx.compose.ui.draw.i_2.a(modifierCompanion, iconAlpha), null,
                        composer, 0, 4
                    )
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(1898625536)
                    val callbackChanged = composerImpl.h(onForgotPassword)
                    var clickAction = composerImpl.N()
                    // CallbackLambda(onForgotPassword, 15) is rebuilt only when h reports a
                    // changed onForgotPassword or the slot is empty.
                    if (callbackChanged || clickAction === androidx.compose.runtime.n_2.a) {
                        clickAction = CallbackLambda(onForgotPassword, 15)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as Function0<Unit>
                    composerImpl.q(false)
                    val clickable = androidx.compose.foundation.f0_2.c(7, modifierCompanion, null, onClick, false)
                    val spacing = 12f
                    // The click modifier is built whatever selectedIndex is, and only the alpha
                    // value varies. Because hiddenAlpha is 0.0, the label follows the same 1.0 or
                    // 0.0 rule as the icon. Padding passed to d_2.u is 2, 12, 12 and 15.
                    val textModifier = androidx.compose.ui.draw.i_2.a(
                        androidx.compose.foundation.layout.d_2.u(clickable, 2f, spacing, spacing, 15f),
                        if (selected == 0) 1.0f else hiddenAlpha
                    )
                    val textSize = TextUnits.sp(12)
                    ca_2.b(
                        "\u5fd8\u8bb0\u5bc6\u7801", textModifier, PaletteColors.linkText, textSize, null, null, null, 0L,
                        null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 3462, 0, 131056
                    )
                }
            }
            // Shows the device's formatted expire time in white, followed by a settings icon. Text
            // and icon sizes shrink as selectedIndex grows.
            2 -> {
                p1 as d3_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val expireTime = (payload as DeviceEntity).expireTime
                    // A null expireTime is replaced with an empty string before formatting, so
                    // formatExpireTime never receives null here.
                    val expireText = expireTime ?: ""
                    val spacing = 5f
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val textModifier = androidx.compose.foundation.layout.d_2.v(
                        modifierCompanion, spacing, 0.0f, 0.0f, 0.0f,
                        14
                    )
                    val formattedTime = ExpireTimeUtils.formatExpireTime(expireText)
                    val white = androidx.compose.ui.graphics.x_2.e
                    val selected = selectedIndex
                    // Maps 0 and 1 to 13 sp, 2 to 12 sp, 3 to 10 sp, and everything else,
                    // including 4 or -1, to 9 sp.
                    val fontSize = when (selected) {
                        0, 1 -> 13
                        2 -> 12
                        3 -> 10
                        else -> 9
                    }
                    ca_2.b(
                        formattedTime, textModifier, white, TextUnits.sp(fontSize), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 432, 0, 131056
                    )
                    // Icon size is 20 for selectedIndex 0 or 1 and 17 otherwise, so 2 and 3 get 17
                    // even though their text sizes differ.
                    val iconSize = if (selected == 0 || selected == 1) 20 else 17
                    // The icon is padded with d_2.s(5, 2) before g3_2.j applies iconSize. The 5 is
                    // shared with the text's leading offset.
                    com.bumptech.glide.d_2.l(
                        R.mipmap.ic_setting_white,
                        g3_2.j(
                            androidx.compose.foundation.layout.d_2.s(modifierCompanion, spacing, 2f),
                            iconSize.toFloat()
                        ), null, composer, 0, 4
                    )
                }
            }
            // Passes payload as a List with selectedIndex to SelectableList. The list's element
            // type is not checked here.
            3 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val list = payload as List<*>
                    // The trailing zeros are the change and default masks passed to
                    // SelectableList, so no argument is marked as already known.
                    DeviceStoreComposables.SelectableList(selectedIndex, list, composer, 0, 0)
                }
            }
            // Builds a column holding a fixed label and a list whose content comes from
            // RenewalDeviceListBuilder for the model and selectedIndex.
            4 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val renewalSelectionDeviceModel = payload as RenewalSelectionDeviceModel
                    // The column here uses alignment b_2.m, unlike the start alignment used in
                    // branch 0.
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m, composer, 0
                    )
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.ui.a_2.c(composer, modifierCompanion)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, columnLocals, androidx.compose.ui.node.q.e)
                    val setHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != columnHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnModifier, androidx.compose.ui.node.q.d)
                    val horizontalPadding = 15f
                    val labelModifier = androidx.compose.foundation.layout.d_2.v(
                        modifierCompanion, horizontalPadding, 0.0f, 0.0f, 8f, 6
                    )
                    val minSize = 0f
                    // The label has a leading offset of 15 and a bottom offset of 8. It is 13 sp
                    // in the same black as the branch 0 title.
                    ca_2.b(
                        "\u8bf7\u9009\u62e9\u7cfb\u7edf\uff1a", g3_2.k(labelModifier, minSize, minSize),
                        androidx.compose.ui.graphics.x_2.b, TextUnits.sp(13), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3462, 0, 131056
                    )
                    // The list shares the 15 leading offset, has 15 at the bottom, and gets the
                    // same g3_2.k call with zero sizes as the label.
                    val listModifier = g3_2.k(
                        androidx.compose.foundation.layout.d_2.v(
                            modifierCompanion, horizontalPadding, 0.0f, 0.0f,
                            horizontalPadding, 6
                        ), minSize, minSize
                    )
                    composerImpl.Z(-1531972768)
                    // The model is checked with j while callbacks elsewhere use h. Together with f
                    // on selectedIndex, this decides whether a new content builder replaces the
                    // cached one.
                    val modelChanged = composerImpl.j(renewalSelectionDeviceModel)
                    val selected = selectedIndex
                    val inputsChanged = modelChanged or composerImpl.f(selected)
                    var listContent = composerImpl.N()
                    if (inputsChanged || listContent === androidx.compose.runtime.n_2.a) {
                        // The builder captures the model and selectedIndex by value, so it must be
                        // rebuilt whenever either changes, which the check above ensures.
                        listContent = RenewalDeviceListBuilder(renewalSelectionDeviceModel, selected, 1)
                        composerImpl.k0(listContent)
                    }
                    val content = listContent as Function1<Any?, Unit>
                    composerImpl.q(false)
                    // The list is given listModifier and the cached content function, with masks 6
                    // and 254.
                    com.bumptech.glide.d_2.p(listModifier, null, null, false, null, null, null, false, content, composer, 6, 254)
                    composerImpl.q(true)
                }
            }
            else -> {
                // Handles every other switchId. p1 is an inner text field function, and it is
                // wrapped in a container whose content is a DeviceMenuContent built from payload,
                // selectedIndex and that field.
                val innerTextField = p1 as Function2<Any?, Any?, Unit>
                val composer = p2 as androidx.compose.runtime.o_2
                val changed = (p3 as Number).toInt()
                // If bits 2 and 4 of changed are both clear, j on innerTextField sets bit 4 or bit
                // 2. For example, changed = 16 becomes 20 or 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.v_2).j(innerTextField)) 4 else 2)
                } else {
                    changed
                }
                // 0x13 is 19. With dirty = 18, 18 and 19 = 18, so the body may be skipped. With
                // dirty = 20, 20 and 19 = 16, so it always runs.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The shape comes from whatever value l returns for c7_2.a, read as z6_2 field
                    // c. Changing that local value therefore changes this container's shape.
                    val localShapes = c7_2.a
                    // The container gets that shape and AppColors.inputBackground, with masks
                    // 12583296 and 121 for its parameters.
                    a8_2.a(
                        null, ((composer as androidx.compose.runtime.v_2).l(localShapes) as z6_2).c,
                        AppColors.inputBackground, 0L, 0.0f, 0.0f,
                        null,
                        androidx.compose.runtime.internal.b0_2.e(
                            1533012440,
                            DeviceMenuContent(
                                payload as androidx.compose.runtime.snapshots.a0_2, selectedIndex,
                                innerTextField, 2
                            ), composer
                        ), composer,
                        12583296, 121
                    )
                }
            }
        }
        // Every branch, including the skip paths, reaches this single return.
        return Unit
    }
}
