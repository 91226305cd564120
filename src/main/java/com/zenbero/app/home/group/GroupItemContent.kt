/*
 * Renders one list, grid or pager item for several screens through a single Function4, where
 * caseId picks the layout. p2 carries the item index (in the default case, a j9.e_2 state), p3 the
 * composer and p4 a bitmask of change flags; p1 is never read. The constructor values source and
 * extra hold each case's data and callbacks, and every call casts them to a case-specific type, so
 * a mismatched pairing throws ClassCastException. Most cases first merge an index flag into the
 * bitmask and may skip drawing. They then open nested layout blocks, build or reuse click
 * callbacks, emit texts and images, and close the blocks in reverse order of opening.
 */
package com.zenbero.app.home.group

import android.net.Uri

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.foundation.lazy.k0_2
import androidx.compose.material.g4
import androidx.compose.material3.ca_2
import androidx.compose.runtime.internal.u_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.graphics.x_2

import com.zenbero.app.R
import com.zenbero.app.feature.platform.authorize.viewmodel.PageItemCallback
import com.zenbero.app.login.SelectIndexAction
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.SelectApkAction
import com.zenbero.app.me.change.ReplacementDeviceModel
import com.zenbero.app.me.file.FileDelectModel
import com.zenbero.app.me.file.FileUploadModel
import com.zenbero.app.me.file.PushFileSelectDeviceModel
import com.zenbero.app.me.message.MessageListModel

import q2.d0_2

/**
 * caseId is fixed at construction and selects the branch of invoke: values 0 to 7 each have a
 * branch, and any other value falls into the load-state branch. source and extra are untyped and
 * each branch casts them itself. For example, case 0 expects a GroupDetailModel and a d0_2, while
 * case 2 expects a List of Uri and a FileUploadSelectApkModel.
 */
class GroupItemContent(
    @JvmField val caseId: Int,
    @JvmField val source: Any?,
    @JvmField val extra: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each call must pass a Number in p2 (except in the default case) and in p4, and an o_2 in p3,
     * or the casts at the top of the chosen branch throw.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // Indices are never range checked here, so an index past the end of a branch's backing
        // list throws IndexOutOfBoundsException from the list lookup.
        when (caseId) {
            // Group member row: avatar, nick, id, expiry time and a change button
            0 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                var changed = (p4 as Number).toInt()
                // Bits 0x30 of changed describe the index argument; when the caller left them at
                // 0, f(index) decides whether 32 or 16 is merged in. Example: changed 0 becomes 32
                // when f returns true and 16 when it returns false.
                if (changed and 0x30 == 0) {
                    changed = changed or if ((composer as v_2).f(index)) 32 else 16
                }
                // Masking with 0x91 keeps bits 128, 16 and 1, and the result equals 144 only when
                // 128 and 16 are set and 1 is clear; only then is D() consulted, and T() runs
                // instead of drawing. Example: 128 with f(index) false gives 144, while 32 gives
                // 32 and 0x91 = 0, so the row is drawn.
                if (changed and 0x91 == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // members is read through w3_2.value as a list of maps, and the map at the
                    // current index feeds every text in the row; a missing or non-String nick or
                    // expireTime makes the later casts throw.
                    val member = (((source as GroupDetailModel).members as w3_2).value as List<*>)[index] as Map<*, *>
                    val spacing = 10f
                    val modifier = androidx.compose.ui.p_2.a
                    val outerPadding = androidx.compose.foundation.layout.d_2.v(modifier, spacing, 0.0f, 0.0f, 0.0f, 14)
                    val navController = extra as d0_2
                    val columnArrangement = androidx.compose.foundation.layout.l_2.c
                    val startAlignment = androidx.compose.ui.b_2.m
                    // Each layout block in this method follows the same order. The policy, locals
                    // and modifier are computed first, and d0() is called. Then either
                    // m(nodeFactory) runs when O is set or n0() runs otherwise. Finally the
                    // setters are applied in the order measure policy, locals, hash, modifier.
                    val outerPolicy = androidx.compose.foundation.layout.d0_2.a(columnArrangement, startAlignment, composer, 0)
                    val impl = composer as v_2
                    val outerHash = impl.P
                    val outerLocals = impl.n()
                    val outerModifier = androidx.compose.ui.a_2.c(composer, outerPadding)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, outerLocals, setLocals)
                    val setHash = androidx.compose.ui.node.q.g
                    // The hash setter runs only when O is set or N() differs from the P value read
                    // before the block opened; otherwise the a1.e_2.u call is skipped.
                    if (impl.O || impl.N() != outerHash) {
                        a1.e_2.u(outerHash, impl, outerHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, outerModifier, setModifier)
                    val rowPadding = androidx.compose.foundation.layout.d_2.t(modifier, 0.0f, spacing, 1)
                    // Group key 1889542717 is opened before the row block in cases 0, 1, 3 and 7,
                    // and is closed by a q(false) right after that row's q(true).
                    impl.Z(1889542717)
                    val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composer, 0)
                    val rowHash = impl.P
                    val rowLocals = impl.n()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, rowPadding)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
                    if (impl.O || impl.N() != rowHash) {
                        a1.e_2.u(rowHash, impl, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, rowModifier, setModifier)
                    // The avatar is a fixed 64 by 64 image loaded from a constant address, so
                    // every member row shows the same picture whatever the member map holds.
                    val avatarSize = 64f
                    com.bumptech.glide.d_2.w(
                        "https://cdn.example/icon/title_icon.png",
                        u0.e_2(avatarSize), u0.e_2(avatarSize), null, null, null, null, null, composer, 438, 504,
                    )
                    // The info column gets a LayoutWeightElement of 1.0 with fill true, and
                    // coerceAtMost(Float.MAX_VALUE) leaves the 1.0 unchanged, so the column takes
                    // the row width left beside the avatar and the change icon.
                    val infoPadding = androidx.compose.foundation.layout.d_2.v(modifier, spacing, 0.0f, 0.0f, 0.0f, 14)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val infoWeighted = infoPadding.j(LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)))
                    val infoPolicy = androidx.compose.foundation.layout.d0_2.a(columnArrangement, startAlignment, composer, 0)
                    val infoHash = impl.P
                    val infoLocals = impl.n()
                    val infoModifier = androidx.compose.ui.a_2.c(composer, infoWeighted)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, infoPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, infoLocals, setLocals)
                    if (impl.O || impl.N() != infoHash) {
                        a1.e_2.u(infoHash, impl, infoHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, infoModifier, setModifier)
                    // The nick text uses colour ra.a_2.h and no explicit size, while the two texts
                    // after it share secondaryColor and a size from o4.c_2.y(14).
                    g4.b(
                        member["nick"] as String, null, ra.a_2.h, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 384, 0, 131066,
                    )
                    // The id is concatenated rather than cast, so a missing id key renders as "ID
                    // null" instead of throwing; an id of 1024 renders as "ID 1024".
                    val idText = "ID " + member["id"]
                    val secondaryColor = ra.a_2.j
                    g4.b(
                        idText, null, secondaryColor, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3456, 0, 131058,
                    )
                    // expireTime must be a String, and it is passed through o4.d_2.N before
                    // display rather than shown as stored.
                    g4.b(
                        o4.d_2.N(member["expireTime"] as String), null, secondaryColor, o4.c_2.y(14), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058,
                    )
                    // This closes the info column; the group opened next wraps only the callback
                    // lookup for the change icon.
                    impl.q(true)
                    impl.Z(-881290583)
                    // changedKey is true when j() reports a difference for navController or for
                    // the member map; a new ItemNavigateAction with selector 0 is then built and
                    // passed to k0. Otherwise the N() value is reused unless it equals n_2.a.
                    val changedKey = impl.j(navController) or impl.j(member)
                    var remembered = impl.N()
                    if (changedKey || remembered == androidx.compose.runtime.n_2.a) {
                        remembered = ItemNavigateAction(navController, member, 0)
                        impl.k0(remembered)
                    }
                    val onChangeClick = remembered as Function0<*>
                    impl.q(false)
                    // The change icon is the only element in this row given a click callback;
                    // f0_2.c wraps it and d_2.r with the 10 spacing is applied to the result.
                    val changeModifier = androidx.compose.foundation.layout.d_2.r(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onChangeClick, false),
                        spacing,
                    )
                    com.bumptech.glide.d_2.l(R.mipmap.device_manager_change, changeModifier, null, composer, 0, 4)
                    // This closes the row block and then the 1889542717 group, in reverse order of
                    // opening.
                    impl.q(true)
                    impl.q(false)
                    // Back inside the outer column, a box sized through g3_2.c with 1.0 and g3_2.e
                    // with 0.5 is filled with ra.a_2.m under f0_2.a and drawn below every member
                    // row.
                    androidx.compose.foundation.layout.s.a(
                        androidx.compose.foundation.o_2.f(
                            g3_2.e(g3_2.c(modifier, 1.0f), 0.5f),
                            ra.a_2.m,
                            androidx.compose.ui.graphics.f0_2.a,
                        ),
                        composer,
                        6,
                    )
                    // This closes the outer column opened at the start of this branch, which
                    // leaves the open and close calls balanced.
                    impl.q(true)
                }
            }

            // Option row: title with a trailing icon, followed by a divider
            1 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                var changed = (p4 as Number).toInt()
                val model = source as GroupDetailModel
                if (changed and 0x30 == 0) {
                    changed = changed or if ((composer as v_2).f(index)) 32 else 16
                }
                if (changed and 0x91 == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // optionTitles and optionIcons are indexed in parallel, so both must have at
                    // least index + 1 entries; each icon entry must be a Number, whose Int value
                    // is passed to d_2.l.
                    val title = model.optionTitles[index] as String
                    val icon = (model.optionIcons[index] as Number).toInt()
                    // extra must be a Function1; it is not invoked here but is handed, together
                    // with the index and the value 22, to a9.g_2, whose result becomes the row's
                    // click callback.
                    val onItemClick = extra as Function1<*, *>
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0,
                    )
                    val impl = composer as v_2
                    val columnHash = impl.P
                    val columnLocals = impl.n()
                    val modifier = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                    val setHash = androidx.compose.ui.node.q.g
                    if (impl.O || impl.N() != columnHash) {
                        a1.e_2.u(columnHash, impl, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, columnModifier, setModifier)
                    impl.Z(1399868982)
                    // The callback is rebuilt when the index flag equals 32 or when h() reports
                    // onItemClick as different. Example: a call where f(index) returned true sets
                    // bits 0x30 to 32, so the key is true.
                    val changedKey = (changed and 0x70 == 32) or impl.h(onItemClick)
                    var remembered = impl.N()
                    if (changedKey || remembered == androidx.compose.runtime.n_2.a) {
                        remembered = a9.g_2(index, 22, onItemClick)
                        impl.k0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.q(false)
                    // The click wrapper is built first and d_2.s with 25 and 15 is applied to it,
                    // so the row block's modifier carries both.
                    val rowPadding = androidx.compose.foundation.layout.d_2.s(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onClick, false),
                        25f,
                        15f,
                    )
                    impl.Z(1889542717)
                    val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composer, 0)
                    val rowHash = impl.P
                    val rowLocals = impl.n()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, rowPadding)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
                    if (impl.O || impl.N() != rowHash) {
                        a1.e_2.u(rowHash, impl, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, rowModifier, setModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The title takes weight 1.0 with fill true inside the row, so the icon
                    // emitted after it is pushed to the end; its size comes from o4.c_2.y(16).
                    g4.b(
                        title, LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)), ra.a_2.h,
                        o4.c_2.y(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3456, 0, 131056,
                    )
                    com.bumptech.glide.d_2.l(icon, modifier, null, composer, 48, 4)
                    impl.q(true)
                    impl.q(false)
                    // d_2.x is emitted inside the column but after the row, so it appears below
                    // each option row.
                    com.bumptech.glide.d_2.x(composer, 0)
                    impl.q(true)
                }
            }

            // Grid cell: apk preview with a selection mark
            2 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                var changed = (p4 as Number).toInt()
                // Unlike the other item cases, this branch takes its model from extra and its data
                // list from source.
                val model = extra as FileUploadSelectApkModel
                if (changed and 0x30 == 0) {
                    changed = changed or if ((composer as v_2).f(index)) 32 else 16
                }
                if (changed and 0x91 == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // source is a list of Uri. The index picks the preview, and the same index is
                    // looked up in model.selectedIndices to choose the mark.
                    val uri = (source as List<*>)[index] as Uri
                    val isSelected = model.selectedIndices.contains(index)
                    val fillMaxSize = g3_2.c
                    val impl = composer as v_2
                    impl.Z(-1531796130)
                    // The toggle callback captures the current isSelected together with model and
                    // index, so it is rebuilt when i() flags isSelected, when j() flags model, or
                    // when the index flag is 32.
                    val changedKey = impl.i(isSelected) or impl.j(model) or (changed and 0x70 == 32)
                    var remembered = impl.N()
                    if (changedKey || remembered == androidx.compose.runtime.n_2.a) {
                        remembered = SelectApkAction(isSelected, model, index, 1)
                        impl.k0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.q(false)
                    val clickable = androidx.compose.foundation.f0_2.c(7, fillMaxSize, null, onClick, false)
                    // The box uses alignment b_2.a, and the clickable modifier wraps the box
                    // itself, so the whole cell is the tap target.
                    val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                    val boxHash = impl.P
                    val boxLocals = impl.n()
                    val boxModifier = androidx.compose.ui.a_2.c(impl, clickable)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(impl, boxPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(impl, boxLocals, androidx.compose.ui.node.q.e)
                    val setHash = androidx.compose.ui.node.q.g
                    if (impl.O || impl.N() != boxHash) {
                        a1.e_2.u(boxHash, impl, boxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(impl, boxModifier, androidx.compose.ui.node.q.d)
                    // The preview is sized by model.itemSize through g3_2.j, and the mark is
                    // placed over it with y_2.a.a at alignment b_2.c.
                    val itemSize = model.itemSize
                    val modifier = androidx.compose.ui.p_2.a
                    g0.c_2.u(uri, g3_2.j(modifier, itemSize), impl, 0)
                    val markIcon = if (isSelected) R.mipmap.checked else R.mipmap.unchecked
                    val topEnd = androidx.compose.ui.b_2.c
                    com.bumptech.glide.d_2.l(markIcon, y_2.a.a(modifier, topEnd), null, impl, 0, 4)
                    impl.q(true)
                }
            }

            // Single-choice row with a check mark
            3 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                var changed = (p4 as Number).toInt()
                // extra is a t1_2 whose value holds the chosen index as a Number. With a value of
                // 2, only row 2 is checked; with a value outside the option range, such as -1, no
                // row is checked.
                val selectedIndex = extra as t1_2
                if (changed and 0x30 == 0) {
                    changed = changed or if ((composer as v_2).f(index)) 32 else 16
                }
                if (changed and 0x91 == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val option = (source as ReplacementDeviceModel).options[index] as String
                    val isSelected = (selectedIndex.value as Number).toInt() == index
                    val impl = composer as v_2
                    impl.Z(1834639632)
                    // The key tracks only the index flag, so SelectIndexAction keeps the same
                    // selectedIndex holder across calls unless the index flag is 32 or N() returns
                    // n_2.a.
                    val changedKey = changed and 0x70 == 32
                    var remembered = impl.N()
                    if (changedKey || remembered == androidx.compose.runtime.n_2.a) {
                        remembered = SelectIndexAction(index, selectedIndex)
                        impl.k0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.q(false)
                    val modifier = androidx.compose.ui.p_2.a
                    val rowPadding = androidx.compose.foundation.layout.d_2.t(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onClick, false),
                        0.0f,
                        15f,
                        1,
                    )
                    impl.Z(1889542717)
                    val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, impl, 0)
                    val rowHash = impl.P
                    val rowLocals = impl.n()
                    val rowModifier = androidx.compose.ui.a_2.c(impl, rowPadding)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(impl, rowPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(impl, rowLocals, androidx.compose.ui.node.q.e)
                    val setHash = androidx.compose.ui.node.q.g
                    if (impl.O || impl.N() != rowHash) {
                        a1.e_2.u(rowHash, impl, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(impl, rowModifier, androidx.compose.ui.node.q.d)
                    // The check icon, padded by d_2.t with 10, comes before the option text, and
                    // the text then takes the remaining width through weight 1.0.
                    com.bumptech.glide.d_2.l(
                        if (isSelected) R.mipmap.checked else R.mipmap.unchecked,
                        androidx.compose.foundation.layout.d_2.t(modifier, 10f, 0.0f, 2),
                        null,
                        impl,
                        48,
                        4,
                    )
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    ca_2.b(
                        option, LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)),
                        ra.a_2.h, o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, impl, 3456, 0, 131056,
                    )
                    impl.q(true)
                    impl.q(false)
                }
            }

            // Pager page: list of the page's items
            4 -> {
                // Cases 4, 5 and 6 share one shape and differ only in the group key, the model
                // type held in extra and the selector passed to PageItemCallback (2, 3 or 4).
                // changed is never updated and there is no skip check, so the list is emitted on
                // every call.
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                val fillMaxSize = g3_2.c
                // source is a list of k0_2 values, one per page, and the page index picks the
                // value handed to d_2.o.
                val listState = (source as List<*>)[index] as k0_2
                val impl = composer as v_2
                impl.Z(-1677928066)
                val model = extra as FileDelectModel
                // The key combines j(model) with the index bits. Example: bits 0x70 of 0 give 0
                // xor 0x30 = 48, which is above 32, so f(index) decides. A value of 32 gives 16,
                // and the second test (bits 0x30 equal 32) is true. A value of 16 gives 32, which
                // is not above 32, and the second test fails, so only j(model) counts.
                val changedKey = impl.j(model) or
                    ((((changed and 0x70) xor 0x30) > 32 && impl.f(index)) || (changed and 0x30) == 32)
                var remembered = impl.N()
                if (changedKey || remembered == androidx.compose.runtime.n_2.a) {
                    remembered = PageItemCallback(model, index, 2)
                    impl.k0(remembered)
                }
                val content = remembered as Function1<*, *>
                impl.q(false)
                // The PageItemCallback is passed as the content lambda of d_2.o, together with
                // g3_2.c and the page's k0_2 value.
                com.bumptech.glide.d_2.o(fillMaxSize, listState, null, false, null, null, null, false, content, impl, 6, 252)
            }

            // This works like case 4 but casts extra to FileUploadModel and passes selector 3.
            5 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                val fillMaxSize = g3_2.c
                val listState = (source as List<*>)[index] as k0_2
                val impl = composer as v_2
                impl.Z(1373428497)
                val model = extra as FileUploadModel
                val changedKey = impl.j(model) or
                    ((((changed and 0x70) xor 0x30) > 32 && impl.f(index)) || (changed and 0x30) == 32)
                var remembered = impl.N()
                if (changedKey || remembered == androidx.compose.runtime.n_2.a) {
                    remembered = PageItemCallback(model, index, 3)
                    impl.k0(remembered)
                }
                val content = remembered as Function1<*, *>
                impl.q(false)
                com.bumptech.glide.d_2.o(fillMaxSize, listState, null, false, null, null, null, false, content, impl, 6, 252)
            }

            // This works like case 4 but casts extra to PushFileSelectDeviceModel and passes
            // selector 4.
            6 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                val fillMaxSize = g3_2.c
                val listState = (source as List<*>)[index] as k0_2
                val impl = composer as v_2
                impl.Z(32878943)
                val model = extra as PushFileSelectDeviceModel
                val changedKey = impl.j(model) or
                    ((((changed and 0x70) xor 0x30) > 32 && impl.f(index)) || (changed and 0x30) == 32)
                var remembered = impl.N()
                if (changedKey || remembered == androidx.compose.runtime.n_2.a) {
                    remembered = PageItemCallback(model, index, 4)
                    impl.k0(remembered)
                }
                val content = remembered as Function1<*, *>
                impl.q(false)
                com.bumptech.glide.d_2.o(fillMaxSize, listState, null, false, null, null, null, false, content, impl, 6, 252)
            }

            // Message row: icon, title, creation time and an unread dot
            7 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                var changed = (p4 as Number).toInt()
                val navController = extra as d0_2
                if (changed and 0x30 == 0) {
                    changed = changed or if ((composer as v_2).f(index)) 32 else 16
                }
                if (changed and 0x91 == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // messages is read through w3_2.value, and title and createTime must be
                    // present as Strings or the casts below throw.
                    val message = (((source as MessageListModel).messages as w3_2).value as List<*>)[index] as Map<*, *>
                    val impl = composer as v_2
                    impl.Z(-211507771)
                    // The callback is built like case 0's change callback but with selector 4, and
                    // it is attached to the outer column, so the whole message row is the tap
                    // target.
                    val changedKey = impl.j(navController) or impl.j(message)
                    var remembered = impl.N()
                    if (changedKey || remembered == androidx.compose.runtime.n_2.a) {
                        remembered = ItemNavigateAction(navController, message, 4)
                        impl.k0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.q(false)
                    val modifier = androidx.compose.ui.p_2.a
                    val clickable = androidx.compose.foundation.f0_2.c(7, modifier, null, onClick, false)
                    val columnArrangement = androidx.compose.foundation.layout.l_2.c
                    val startAlignment = androidx.compose.ui.b_2.m
                    val outerPolicy = androidx.compose.foundation.layout.d0_2.a(columnArrangement, startAlignment, impl, 0)
                    val outerHash = impl.P
                    val outerLocals = impl.n()
                    val outerModifier = androidx.compose.ui.a_2.c(impl, clickable)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(impl, outerPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(impl, outerLocals, setLocals)
                    val setHash = androidx.compose.ui.node.q.g
                    if (impl.O || impl.N() != outerHash) {
                        a1.e_2.u(outerHash, impl, outerHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(impl, outerModifier, setModifier)
                    // The row's modifier is g3_2.c with 1.0, followed by d_2.s with 15 and 12, and
                    // it is computed before the row block opens.
                    val rowPadding = androidx.compose.foundation.layout.d_2.s(g3_2.c(modifier, 1.0f), 15f, 12f)
                    impl.Z(1889542717)
                    val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, impl, 0)
                    val rowHash = impl.P
                    val rowLocals = impl.n()
                    val rowModifier = androidx.compose.ui.a_2.c(impl, rowPadding)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(impl, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(impl, rowLocals, setLocals)
                    if (impl.O || impl.N() != rowHash) {
                        a1.e_2.u(rowHash, impl, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(impl, rowModifier, setModifier)
                    // The icon is always R.mipmap.message_public, so no field of the message map
                    // chooses it.
                    val iconPadding = androidx.compose.foundation.layout.d_2.v(modifier, 0.0f, 0.0f, 10f, 0.0f, 11)
                    com.bumptech.glide.d_2.l(R.mipmap.message_public, iconPadding, null, impl, 48, 4)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE))
                    val textPolicy = androidx.compose.foundation.layout.d0_2.a(columnArrangement, startAlignment, impl, 0)
                    val textHash = impl.P
                    val textLocals = impl.n()
                    val textModifier = androidx.compose.ui.a_2.c(impl, weight)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(impl, textPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(impl, textLocals, setLocals)
                    if (impl.O || impl.N() != textHash) {
                        a1.e_2.u(textHash, impl, textHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(impl, textModifier, setModifier)
                    // The title uses n_2.h, size 17 and colour x_2.b, while the creation time
                    // below it uses ra.a_2.j at size 13.
                    val titleWeight = androidx.compose.ui.text.font.n_2.h
                    val titleSize = o4.c_2.y(17)
                    val titleColor = x_2.b
                    ca_2.b(
                        message["title"] as String, modifier, titleColor, titleSize, null, titleWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, impl, 200112, 0, 131024,
                    )
                    val timeColor = ra.a_2.j
                    val timeSize = o4.c_2.y(13)
                    ca_2.b(
                        message["createTime"] as String, null, timeColor, timeSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, impl, 3456, 0, 131058,
                    )
                    impl.q(true)
                    // The dot is an 8-sized box clipped by i_2.b with p.f.a(4) and filled with
                    // ra.a_2.g; its drawing does not read the message map.
                    androidx.compose.foundation.layout.s.a(
                        androidx.compose.foundation.o_2.f(
                            androidx.compose.ui.draw.i_2.b(g3_2.j(modifier, 8f), p.f.a(4)),
                            ra.a_2.g,
                            androidx.compose.ui.graphics.f0_2.a,
                        ),
                        impl,
                        0,
                    )
                    impl.q(true)
                    impl.q(false)
                    // As in case 1, d_2.x follows the row inside the outer column.
                    com.bumptech.glide.d_2.x(impl, 0)
                    impl.q(true)
                }
            }

            // Animated content for the load state: loading, error, empty or loaded content
            else -> {
                // Here p2 is a j9.e_2 rather than an index, and p4 is not read. Each recognised
                // subclass opens two nested groups with its own keys and closes both before
                // returning.
                val state = p2 as j9.e_2
                val composer = p3 as androidx.compose.runtime.o_2
                // contentChanged is always 0 and is passed to the content lambda only in the d_2
                // branch.
                val contentChanged = 0
                if (state is j9.c_2) {
                    val impl = composer as v_2
                    impl.Z(1188147630)
                    impl.Z(1188260470)
                    com.bumptech.glide.d_2.u(null, impl, 0)
                    impl.q(false)
                    impl.q(false)
                } else if (state is j9.b_2) {
                    val impl = composer as v_2
                    impl.Z(1188396219)
                    impl.Z(1188505215)
                    // source must be a Function0 in this branch and in the a_2 branch; it is
                    // handed on to the called function and not invoked here.
                    a.a_2.H(null, source as Function0<*>, impl, 0)
                    impl.q(false)
                    impl.q(false)
                } else if (state is j9.a_2) {
                    val impl = composer as v_2
                    impl.Z(1188662974)
                    impl.Z(1188771970)
                    o4.f.h(null, null, source as Function0<*>, impl, 0, 3)
                    impl.q(false)
                    impl.q(false)
                } else {
                    // Any other subclass of j9.e_2 opens and closes a group and then throws
                    // NoWhenBranchMatchedException.
                    if (state !is j9.d_2) {
                        val impl = composer as v_2
                        impl.Z(1285251837)
                        impl.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                    // Only the d_2 state reads extra, which must be a u_2 invoked with the
                    // composer and contentChanged; the c_2 branch reads neither source nor extra.
                    val impl = composer as v_2
                    impl.Z(1285278328)
                    (extra as u_2).invoke(impl, contentChanged)
                    impl.q(false)
                }
            }
        }
        // Every branch that does not throw ends here, so the caller always receives Unit.
        return Unit
    }
}
