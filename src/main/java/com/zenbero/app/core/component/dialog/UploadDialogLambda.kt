/*
 * Draws one of fifteen numbered pieces of Compose UI, or a fallback, from a single function
 * object: invoke switches on id and casts first, second and third to whatever that branch needs,
 * so the meaning of each slot changes with id. The three secondary constructors fix the slot order
 * for ids 3, 4 and 5, and every other id depends on the caller placing values in the order its
 * branch casts them back. Ids 6 to 10, 12 to 14 and the fallback each emit one tab per element of
 * a model's collection, paired with a pager state and a coroutine scope. Id 0 builds a card with
 * text, a confirm button and an icon, id 1 a list sheet with a cancel button, id 3 a column of
 * three entries, and id 4 a row of controls. Ids 2, 5 and 11 forward their slots to other
 * composable functions. Every branch, and fileUploadTabs, begins with the same test on changed and
 * D() before drawing anything.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.c3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.t2_2
import androidx.compose.foundation.pager.s0_2
import androidx.compose.material.g4
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.o8
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.layout.v0_2
import com.zenbero.app.AppContentLambda
import com.zenbero.app.R
import com.zenbero.app.home.DeviceControlModel
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.me.DeviceManagerModel
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.NoviceExperience
import com.zenbero.app.me.buy.OrderRecordModel
import com.zenbero.app.me.buy.RenewalSelectionDeviceModel
import com.zenbero.app.me.change.AuthorizationRecordModel
import com.zenbero.app.me.file.FileDelectModel
import com.zenbero.app.me.file.FileUploadModel
import com.zenbero.app.me.file.PushFileSelectDeviceModel

/**
 * Composable content shared by several dialogs and screens; [id] selects which content is drawn.
 */
class UploadDialogLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val id: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores deviceId in first, model in second and controller in third under id 4, which is the
     * order case 4 casts them back in. A null deviceId is kept, and case 4 casts first to String?
     * so it is accepted.
     */
    constructor(model: DeviceControlModel?, controller: q2.d0_2?, deviceId: String?) :
        this(deviceId, model, controller, 4)

    /**
     * Stores onRenew in first, onRecord in second and onAdd in third under id 3. Case 3 reads them
     * back in this same rotated order, so changing the order on only one side would attach each
     * callback to the wrong entry.
     */
    constructor(onAdd: Function0<*>?, onRenew: Function0<*>?, onRecord: Function0<*>?) :
        this(onRenew, onRecord, onAdd, 3)

    /**
     * Stores groupId in first, controller in second and model in third under id 5. Case 5 only
     * tests first against null, so a null groupId is valid and selects the second heading literal.
     */
    constructor(controller: q2.d0_2?, groupId: String?, model: GroupControlModel?) :
        this(groupId, controller, model, 5)

    /**
     * Holds the body for id 14, split out of invoke. It reads the FileUploadModel in first, the
     * pager state in second and the coroutine scope in third, then emits one tab per category. It
     * returns Unit from both the skip path and the drawing path, so invoke can return its result
     * directly.
     */
    private fun fileUploadTabs(composerParam: Any?, changed: Any?): Any? {
        val composer = composerParam as androidx.compose.runtime.o_2
        // Skip test: T() runs instead of drawing only when the low two bits of changed equal 2 and
        // D() returns true. For example, changed = 6 gives 6 and 3 = 2, so D() decides; changed =
        // 7 gives 3, so the tabs are always drawn. A changed value that is not a Number throws at
        // the cast.
        if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
            (composer as androidx.compose.runtime.v_2).T()
        } else {
            // The tabs come from categories, one per element in iteration order. An empty collection
            // emits no tabs, and a non-String element throws at the cast.
            val titles = (first as FileUploadModel).categories as Iterable<*>
            val pagerState = second as androidx.compose.foundation.pager.d_2
            val scope = third as kotlinx.coroutines.d0_2
            titles.forEachIndexed { index, item ->
                val title = item as String
                // selected compares j() on the pager state with the loop index. Indices are
                // distinct, so at most one tab is marked, and if j() is outside 0 until the
                // collection's size, no tab is marked.
                val selected = pagerState.j() == index
                val composerImpl = composer as androidx.compose.runtime.v_2
                composerImpl.Z(1962284560)
                // The Boolean or here does not short-circuit, so the checks on scope, pagerState
                // and index all run on every pass, in this order, even after one returns true.
                // Because index is one of the keys, reordering the categories gives each position
                // a fresh action for its new index.
                val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                var onClick = composerImpl.N()
                // A new ScrollToPageAction is built only when a key check returned true or the
                // value read back from N() is the sentinel n_2.a. Otherwise the object read back
                // is used again as the click action, so an unchanged tab keeps the same action
                // instance between passes.
                if (keysChanged || onClick === androidx.compose.runtime.n_2.a) {
                    // The trailing 4 is the only variant this tab row passes to
                    // ScrollToPageAction. Ids 8, 9, 10 and 13 pass 0, 1, 2 and 3 to the same class
                    // for their own models.
                    onClick = com.zenbero.app.me.buy.ScrollToPageAction(scope, pagerState, index, 4)
                    composerImpl.k0(onClick)
                }
                val onTabClick = onClick as Function0<*>
                composerImpl.q(false)
                // o8.b receives selected, the click action and content built from TabTitleContent
                // variant 5 around the title string. The flag literals 24576 and 492 are the same
                // in every tab row in this class, so a change to one row's call pattern likely
                // needs the same change in the others.
                o8.b(selected, onTabClick, null, false,
                    androidx.compose.runtime.internal.b0_2.e(-1318658408,
                        com.zenbero.app.me.TabTitleContent(5, title, selected), composerImpl),
                    null, 0L, 0L, null, composerImpl, 24576, 492)
            }
        }
        // Unit is returned so that every branch of invoke produces the same result for the
        // Function2 contract.
        return Unit
    }

    /**
     * Dispatches on id. Each branch casts composerParam and changed itself, and then its own
     * slots, so a value of the wrong type in a slot for the chosen id fails with a
     * ClassCastException when that branch runs, not when the object is constructed.
     */
    override fun invoke(composerParam: Any?, changed: Any?): Any? {
        // These alignment and modifier constants are read once and shared by the branches below.
        // empty is the sentinel that each cached-action check compares against with ===, rather
        // than with equals.
        val centerHorizontally = androidx.compose.ui.b_2.n
        val horizontalStart = androidx.compose.ui.b_2.m
        val center = androidx.compose.ui.b_2.e
        val modifier = androidx.compose.ui.p_2.a
        val boxScope = androidx.compose.foundation.layout.y_2.a
        val topStart = androidx.compose.ui.b_2.a
        val empty: w1_2 = androidx.compose.runtime.n_2.a
        // Ids 0 to 14 each have their own branch. Any other id, including negatives, falls into
        // the else branch, which casts first to PushFileSelectDeviceModel, so a wrong id shows up
        // as a cast failure there.
        return when (id) {
            0 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val rootModifier = androidx.compose.ui.p_2.a
                    // The outer box passes 0.95f to g3_2.c, while the column and card inside it
                    // pass 1.0f to the same call.
                    val boxModifier = g3_2.c(rootModifier, 0.95f)
                    // Id 0 expects a String in first, a String in second and a Function0 in third.
                    // A null in any slot, or a value of another type, throws at its cast before
                    // any node is emitted.
                    val title = first as String
                    val message = second as String
                    val onConfirm = third as Function0<*>
                    // Three nodes are set up with the same sequence in this branch: box, then
                    // column, then card. Each one reads the key hash P and the local map before
                    // d0(), then calls m(nodeFactory) or n0() depending on O, then calls the four
                    // setters. The three q(true) calls near the end follow the card, the column
                    // and the box, in reverse order.
                    val boxPolicy: v0_2 = androidx.compose.foundation.layout.s.e(topStart, false)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val boxKeyHash = composerImpl.P
                    val boxLocalMap: f2_2 = composerImpl.n()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, boxLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    // The key hash captured as P before the node was started is passed through
                    // a1.e_2.u when O is true, or when the value read back by N() differs from it.
                    // An equal value skips that call.
                    if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                        a1.e_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, boxMaterialized, setModifier)
                    val columnModifier = androidx.compose.foundation.layout.d_2.v(g3_2.c(rootModifier, 1.0f), 0.0f,
                        0.0f, 0.0f, 50f, 7)
                    val top = androidx.compose.foundation.layout.l_2.c
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(top, horizontalStart, composer, 0)
                    val columnKeyHash = composerImpl.P
                    val columnLocalMap: f2_2 = composerImpl.n()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, columnLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                        a1.e_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnMaterialized, setModifier)
                    // d_2.e is given a g3_2.e modifier with 30f, placing an element in the column
                    // ahead of the card.
                    androidx.compose.foundation.layout.d_2.e(composer, g3_2.e(rootModifier, 30f))
                    // cornerRadius 12f is also passed to the title's padding call and used as the
                    // message's second padding argument. Changing it therefore moves text as well
                    // as reshaping the card.
                    val cornerRadius = 12f
                    val cardModifier = g3_2.c(androidx.compose.ui.draw.i_2.b(rootModifier, p.f.a(cornerRadius)), 1.0f)
                    // The list holds three color values in order. The second and third entries use
                    // the same literal, and the list is passed to a8.f.y for the card's background
                    // modifier.
                    val gradientColors = listOf(
                        androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4294962918L)),
                        androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4294967295L)),
                        androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4294967295L))
                    )
                    val backgroundModifier = androidx.compose.foundation.o_2.e(cardModifier,
                        a8.f.y(gradientColors), null, 6)
                    val noPadding = 0f
                    val cardContentModifier = androidx.compose.foundation.layout.d_2.u(backgroundModifier, noPadding,
                        noPadding, noPadding, noPadding)
                    val cardPolicy = androidx.compose.foundation.layout.d0_2.a(top, horizontalStart, composer, 0)
                    val cardKeyHash = composerImpl.P
                    val cardLocalMap: f2_2 = composerImpl.n()
                    val cardMaterialized = androidx.compose.ui.a_2.c(composer, cardContentModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, cardPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, cardLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != cardKeyHash) {
                        a1.e_2.u(cardKeyHash, composerImpl, cardKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, cardMaterialized, setModifier)
                    // The column policy aligns children with horizontalStart, so only the title is
                    // centered, through the HorizontalAlignElement appended with j. The message
                    // below keeps the start alignment.
                    val titleModifier = androidx.compose.foundation.layout.d_2.v(rootModifier, cornerRadius, 60f,
                        cornerRadius, 0.0f, 8).j(HorizontalAlignElement(centerHorizontally))
                    val textColor = ra.a_2.h
                    // The title uses size o4.c_2.y(16) and weight n_2.h. The message passes y(13)
                    // and null in the weight position, with the same textColor, ra.a_2.h.
                    ca_2.b(title, titleModifier, textColor, o4.c_2.y(16), null, androidx.compose.ui.text.font.n_2.h,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131024)
                    val horizontalPadding = 16f
                    ca_2.b(message, androidx.compose.foundation.layout.d_2.s(rootModifier, horizontalPadding,
                        cornerRadius), textColor, o4.c_2.y(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3504, 0, 131056)
                    val buttonModifier = g3_2.c(androidx.compose.foundation.layout.d_2.s(rootModifier, 32f,
                        horizontalPadding), 1.0f)
                    val buttonPadding: t2_2 = androidx.compose.material3.o0_2.a
                    val buttonColors = androidx.compose.material3.o0_2.a(ra.a_2.g, 0L, composer, 14)
                    // The confirm handler wraps onConfirm in CallbackLambda variant 6. It is
                    // rebuilt only when h(onConfirm) returns true or the stored value is empty, so
                    // passing the same onConfirm again keeps the existing wrapper.
                    composerImpl.Z(881563756)
                    val confirmChanged = composerImpl.h(onConfirm)
                    var onClick = composerImpl.N()
                    if (confirmChanged || onClick === empty) {
                        onClick = com.zenbero.app.CallbackLambda(onConfirm, 6)
                        composerImpl.k0(onClick)
                    }
                    val onButtonClick = onClick as Function0<*>
                    composerImpl.q(false)
                    // The third argument, true, is in the same position where id 1's cancel button
                    // passes false. The button content comes from
                    // UpdateDialogContents.buttonContent.
                    j6_2.b(onButtonClick, buttonModifier, true, null, buttonColors, null, null, null, null,
                        UpdateDialogContents.buttonContent, composer, 805306800, 488)
                    composerImpl.q(true)
                    composerImpl.q(true)
                    // The icon comes from R.mipmap.ic_notice and is drawn at 80f by 80f with
                    // boxScope alignment b_2.b. It is emitted after the two q(true) calls that
                    // follow the card and column, so it sits in the outer box beside the column,
                    // not inside the card.
                    val icon = j5.h_2.H(R.mipmap.ic_notice, 0, composer)
                    val iconSize = 80f
                    androidx.compose.foundation.o_2.c(icon, "update icon",
                        boxScope.a(g3_2.k(rootModifier, iconSize, iconSize), androidx.compose.ui.b_2.b), null,
                        androidx.compose.ui.layout.j_2.c, 0.0f, null, composer, 24624, 104)
                    composerImpl.q(true)
                }
                Unit
            }
            1 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val rootModifier = androidx.compose.ui.p_2.a
                    val fullWidth = g3_2.c(rootModifier, 1.0f)
                    val topRadius = 20f
                    // p.f.c is given topRadius for its first two values and 0f for the next two,
                    // with mask 12, and the result wraps the full-width modifier of the whole
                    // sheet.
                    val sheetModifier = androidx.compose.ui.draw.i_2.b(fullWidth,
                        p.f.c(topRadius, topRadius, 0.0f, 0.0f, 12))
                    // Id 1 expects a List in first, a Function1 in second and a Function0 in
                    // third. items and onSelect are only handed to SelectListContent, and onCancel
                    // only to the cancel button.
                    val items = first as List<*>
                    val onSelect = second as Function1<*, *>
                    val onCancel = third as Function0<*>
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    // This Z call with 1474550081 is matched by the q(false) at the end of the
                    // branch. The column opened just after it is matched by the q(true) before
                    // that.
                    composerImpl.Z(1474550081)
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, centerHorizontally, composerImpl, 0)
                    val columnKeyHash = composerImpl.P
                    val columnLocalMap: f2_2 = composerImpl.n()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, sheetModifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composerImpl, columnLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                        a1.e_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composerImpl, columnMaterialized, setModifier)
                    val headerModifier = g3_2.c(rootModifier, 1.0f)
                    // The header is a box that holds a single fixed text literal, placed at center
                    // through boxScope. The q(true) after the text follows this box, before the
                    // list is emitted.
                    val boxPolicy: v0_2 = androidx.compose.foundation.layout.s.e(topStart, false)
                    val boxKeyHash = composerImpl.P
                    val boxLocalMap: f2_2 = composerImpl.n()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, headerModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, boxLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                        a1.e_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxMaterialized, setModifier)
                    val titleSize = o4.c_2.y(20)
                    val black = androidx.compose.ui.graphics.x_2.b
                    val bold = androidx.compose.ui.text.font.n_2.h
                    // The header text is a fixed literal, not taken from any slot. It uses size
                    // y(20), color x_2.b, weight n_2.h and a 15f padding argument.
                    ca_2.b("\u8bf7\u9009\u62e9",
                        androidx.compose.foundation.layout.d_2.t(boxScope.a(rootModifier, center), 0.0f, 15f, 1), black,
                        titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                        200070, 0, 131024)
                    composerImpl.q(true)
                    // The list area passes a fixed 250f to g3_2.e, independent of items.size. With
                    // an empty list, the area and the cancel button are still emitted.
                    val listModifier = g3_2.e(g3_2.c(rootModifier, 1.0f), 250f)
                    composerImpl.Z(2133906945)
                    // items is checked with j and onSelect with h. If either returns true, or the
                    // stored value is the sentinel, SelectListContent(0, onSelect, items) is built
                    // again. Otherwise the earlier content is reused.
                    val keysChanged = composerImpl.j(items) or composerImpl.h(onSelect)
                    var listContent = composerImpl.N()
                    if (keysChanged || listContent === empty) {
                        listContent = SelectListContent(0, onSelect, items)
                        composerImpl.k0(listContent)
                    }
                    val itemContent = listContent as Function1<*, *>
                    composerImpl.q(false)
                    // The cached content and the list modifier are passed to
                    // com.bumptech.glide.d_2.o. This branch does not read the list's elements
                    // itself.
                    com.bumptech.glide.d_2.o(listModifier, null, null, false, null, null, null, false, itemContent,
                        composerImpl, 6, 254)
                    // topRadius 20f is reused here as two padding arguments for the cancel button,
                    // so changing the sheet's corner value also moves the button.
                    val cancelModifier = androidx.compose.foundation.layout.d_2.t(g3_2.c(
                        androidx.compose.foundation.layout.d_2.v(rootModifier, 0.0f, 0.0f, 0.0f, topRadius, 7), 1.0f),
                        topRadius, 0.0f, 2)
                    val buttonPadding: t2_2 = androidx.compose.material3.o0_2.a
                    // onCancel is passed straight to j6_2.b with no wrapper and no cached lambda,
                    // unlike onConfirm in id 0. The button content comes from
                    // SelectDialogContents.buttonContent.
                    j6_2.b(onCancel, cancelModifier, false, null,
                        androidx.compose.material3.o0_2.a(ra.a_2.g, 0L, composerImpl, 14), null, null, null, null,
                        SelectDialogContents.buttonContent, composerImpl, 805306416, 492)
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
                Unit
            }
            2 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // Id 2 reads seven fields from the p9.d_2 in first (b, c, d, e, g, h and i)
                    // and passes them, together with the Function1 values from second and third,
                    // to o4.e_2.e. No other field of state is read here.
                    val state = first as p9.d_2
                    val items = state.b
                    val enabled = state.d
                    val current = state.e
                    val onConfirm = state.g
                    val onCancel = state.h
                    o4.e_2.e(items, enabled, current, state.c, onConfirm, onCancel, state.i,
                        second as Function1<*, *>, third as Function1<*, *>, composer, 0)
                }
                Unit
            }
            3 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val sidePadding = 20f
                    // sidePadding 20f is used for the column's padding through d_2.t and again for
                    // the heading through d_2.r, so both move together.
                    val columnModifier = g3_2.c(androidx.compose.foundation.layout.d_2.t(modifier, sidePadding, 0.0f, 2),
                        1.0f)
                    // The rotated slot order matches the secondary constructor: third holds onAdd,
                    // first holds onRenew and second holds onRecord.
                    val onAdd = third as Function0<*>
                    val onRenew = first as Function0<*>
                    val onRecord = second as Function0<*>
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, horizontalStart, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val columnKeyHash = composerImpl.P
                    val columnLocalMap: f2_2 = composerImpl.n()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, columnLocalMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                        a1.e_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnMaterialized, androidx.compose.ui.node.q.d)
                    // The heading is a fixed literal with color d9.a_2.p, size y(18), weight n_2.h
                    // and i_2(3) in the text style position. It is emitted inside the column,
                    // before the three entries.
                    ca_2.b("\u4f7f\u7528\u6fc0\u6d3b\u7801",
                        androidx.compose.foundation.layout.d_2.r(g3_2.c(modifier, 1.0f), sidePadding), d9.a_2.p,
                        o4.c_2.y(18), null, androidx.compose.ui.text.font.n_2.h, null, 0L, null,
                        androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 200118,
                        0, 130512)
                    // The three entries are emitted in a fixed order (add, renew, record). Each
                    // gets its mipmap icon, a fixed label literal and the callback from its slot.
                    // Two 10f spacers sit between them, with none before the first or after the
                    // last.
                    g0.c_2.k(R.mipmap.ic_invite_add, 6, composer, "\u65b0\u589e\u4e91\u624b\u673a", onAdd)
                    val spacing = 10f
                    androidx.compose.foundation.layout.d_2.e(composer, g3_2.e(modifier, spacing))
                    g0.c_2.k(R.mipmap.ic_invite_renew, 6, composer, "\u4e91\u624b\u673a\u7eed\u65f6", onRenew)
                    androidx.compose.foundation.layout.d_2.e(composer, g3_2.e(modifier, spacing))
                    g0.c_2.k(R.mipmap.ic_invite_record, 6, composer, "\u6fc0\u6d3b\u8bb0\u5f55", onRecord)
                    composerImpl.q(true)
                }
                Unit
            }
            4 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val boxModifier = g3_2.c(modifier, 1.0f)
                    // first is cast to String? and may be null. second and third are cast to
                    // non-null types, so a null model or controller throws before the box is
                    // built.
                    val model = second as DeviceControlModel
                    val controller = third as q2.d0_2
                    val deviceId = first as String?
                    val boxPolicy: v0_2 = androidx.compose.foundation.layout.s.e(topStart, false)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val boxKeyHash = composerImpl.P
                    val boxLocalMap: f2_2 = composerImpl.n()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, boxLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                        a1.e_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, boxMaterialized, setModifier)
                    // The title is read from model.title, cast to w3_2, and its value is cast to
                    // String. A null or non-String value throws at that cast.
                    val title = (model.title as w3_2<*>).value as String
                    val black = androidx.compose.ui.graphics.x_2.b
                    val bold = androidx.compose.ui.text.font.n_2.h
                    // The title is drawn with the material g4.b rather than the material3 ca_2.b
                    // used elsewhere. It is centered in the box through boxScope, and the row that
                    // follows is a second child of the same box.
                    g4.b(title, boxScope.a(modifier, center), black, 0L, null, bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 196992, 0, 131032)
                    composerImpl.Z(1889542717)
                    // The row's children run in this order: the controller element, a weighted
                    // spacer, the pan icon, then the refresh icon.
                    val rowPolicy: c3_2 = a3_2.b(androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k,
                        composer, 0)
                    val rowKeyHash = composerImpl.P
                    val rowLocalMap: f2_2 = composerImpl.n()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, rowLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                        a1.e_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
                    // controller is passed only to com.bumptech.glide.d_2.f as the row's first
                    // child. This branch reads it nowhere else.
                    com.bumptech.glide.d_2.f(controller, composer, 0)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The spacer carries LayoutWeightElement with weight 1.0f and fill set to
                    // true. The weight is coerced to at most Float.MAX_VALUE.
                    androidx.compose.foundation.layout.d_2.e(composer,
                        LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)))
                    composerImpl.Z(-829008484)
                    // The pan action depends only on model, so a change of deviceId keeps the
                    // cached DeviceControlAction(model, 2). The refresh action below is keyed on
                    // both model and deviceId.
                    val modelChanged = composerImpl.j(model)
                    var panAction = composerImpl.N()
                    if (modelChanged || panAction === empty) {
                        panAction = com.zenbero.app.home.DeviceControlAction(model, 2)
                        composerImpl.k0(panAction)
                    }
                    val onPanClick = panAction as Function0<*>
                    composerImpl.q(false)
                    val panClickable = androidx.compose.foundation.f0_2.c(7, modifier, null, onPanClick, false)
                    val outerPadding = 15f
                    val innerPadding = 10f
                    // The padding is applied to the clickable modifier with 15f, 10f, 15f and 10f.
                    // The refresh icon below uses 10f in three positions and 15f in the third.
                    val panModifier = androidx.compose.foundation.layout.d_2.u(panClickable, outerPadding,
                        innerPadding, outerPadding, innerPadding)
                    com.bumptech.glide.d_2.l(R.mipmap.my_device_pan, panModifier, null, composer, 0, 4)
                    composerImpl.Z(-828986364)
                    val refreshKeysChanged = composerImpl.j(model) or composerImpl.h(deviceId)
                    var refreshAction = composerImpl.N()
                    if (refreshKeysChanged || refreshAction === empty) {
                        // The refresh action is built from androidx.navigation.compose.j_2 with
                        // variant 14, model and deviceId. A null deviceId is passed through
                        // unchanged.
                        refreshAction = androidx.navigation.compose.j_2(14, model, deviceId)
                        composerImpl.k0(refreshAction)
                    }
                    val onRefreshClick = refreshAction as Function0<*>
                    composerImpl.q(false)
                    val refreshModifier = androidx.compose.foundation.layout.d_2.u(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onRefreshClick, false), innerPadding,
                        innerPadding, outerPadding, innerPadding)
                    com.bumptech.glide.d_2.l(R.mipmap.home_refresh, refreshModifier, null, composer, 0, 4)
                    a1.e_2.z(composerImpl, true, false, true)
                }
                Unit
            }
            5 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The heading literal is chosen by whether the groupId in first is null:
                    // non-null picks the first literal and null picks the second. The
                    // GroupControlModel in third becomes the body through AppContentLambda variant
                    // 9, and the controller in second is passed first.
                    com.bumptech.glide.d_2.d(second as q2.d0_2,
                        if ((first as String?) != null) "\u9009\u62e9\u5206\u7ec4" else "\u5206\u7ec4\u7ba1\u7406", null,
                        androidx.compose.runtime.internal.b0_2.e(1957257545,
                            AppContentLambda(9, third as GroupControlModel), composer), composer, 3072, 4)
                }
                Unit
            }
            6 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // This uses the same tab row pattern as fileUploadTabs, over
                    // DeviceManagerModel.tabTitles. The pager state has type s0_2, with
                    // SelectPageAction variant 0 and TabTitleContent variant 0. A non-String title
                    // throws at the cast.
                    val titles = (first as DeviceManagerModel).tabTitles as Iterable<*>
                    val pagerState = second as s0_2
                    val scope = third as kotlinx.coroutines.d0_2
                    titles.forEachIndexed { index, item ->
                        val title = item as String
                        val selected = pagerState.j() == index
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(-797689606)
                        val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                        var onClick = composerImpl.N()
                        if (keysChanged || onClick === empty) {
                            onClick = com.zenbero.app.me.SelectPageAction(scope, pagerState, index, 0)
                            composerImpl.k0(onClick)
                        }
                        val onTabClick = onClick as Function0<*>
                        composerImpl.q(false)
                        o8.b(selected, onTabClick, null, false,
                            androidx.compose.runtime.internal.b0_2.e(-1235050285,
                                com.zenbero.app.me.TabTitleContent(0, title, selected), composerImpl),
                            null, 0L, 0L, null, composerImpl, 24576, 492)
                    }
                }
                Unit
            }
            7 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // This is the same tab row over FileUploadSelectApkModel.tabTitles, with pager
                    // state type s0_2, SelectPageAction variant 1 and TabTitleContent variant 1.
                    // An empty tabTitles emits no tabs.
                    val titles = (first as FileUploadSelectApkModel).tabTitles as Iterable<*>
                    val pagerState = second as s0_2
                    val scope = third as kotlinx.coroutines.d0_2
                    titles.forEachIndexed { index, item ->
                        val title = item as String
                        val selected = pagerState.j() == index
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(-1253221868)
                        val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                        var onClick = composerImpl.N()
                        if (keysChanged || onClick === empty) {
                            onClick = com.zenbero.app.me.SelectPageAction(scope, pagerState, index, 1)
                            composerImpl.k0(onClick)
                        }
                        val onTabClick = onClick as Function0<*>
                        composerImpl.q(false)
                        o8.b(selected, onTabClick, null, false,
                            androidx.compose.runtime.internal.b0_2.e(-1632997073,
                                com.zenbero.app.me.TabTitleContent(1, title, selected), composerImpl),
                            null, 0L, 0L, null, composerImpl, 24576, 492)
                    }
                }
                Unit
            }
            8 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // Tabs come from tabItems() rather than a list of titles. Each element must be
                    // a Map and is passed whole to MapTabTitleContent variant 0, so its keys are
                    // read there, not here. Clicks use ScrollToPageAction variant 0.
                    val tabs = (first as NoviceExperience).tabItems() as Iterable<*>
                    val pagerState = second as androidx.compose.foundation.pager.d_2
                    val scope = third as kotlinx.coroutines.d0_2
                    tabs.forEachIndexed { index, item ->
                        val tab = item as Map<*, *>
                        val selected = pagerState.j() == index
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(-547945739)
                        val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                        var onClick = composerImpl.N()
                        if (keysChanged || onClick === empty) {
                            onClick = com.zenbero.app.me.buy.ScrollToPageAction(scope, pagerState, index, 0)
                            composerImpl.k0(onClick)
                        }
                        val onTabClick = onClick as Function0<*>
                        composerImpl.q(false)
                        o8.b(selected, onTabClick, null, false,
                            androidx.compose.runtime.internal.b0_2.e(1506888787,
                                com.zenbero.app.me.buy.MapTabTitleContent(tab, 0, selected), composerImpl),
                            null, 0L, 0L, null, composerImpl, 24576, 492)
                    }
                }
                Unit
            }
            9 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // This is the same tab row over OrderRecordModel.tabTitles, with the pager.d_2
                    // state type, ScrollToPageAction variant 1 and TabTitleContent variant 2.
                    val titles = (first as OrderRecordModel).tabTitles as Iterable<*>
                    val pagerState = second as androidx.compose.foundation.pager.d_2
                    val scope = third as kotlinx.coroutines.d0_2
                    titles.forEachIndexed { index, item ->
                        val title = item as String
                        val selected = pagerState.j() == index
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(-1253220684)
                        val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                        var onClick = composerImpl.N()
                        if (keysChanged || onClick === empty) {
                            onClick = com.zenbero.app.me.buy.ScrollToPageAction(scope, pagerState, index, 1)
                            composerImpl.k0(onClick)
                        }
                        val onTabClick = onClick as Function0<*>
                        composerImpl.q(false)
                        o8.b(selected, onTabClick, null, false,
                            androidx.compose.runtime.internal.b0_2.e(1245616910,
                                com.zenbero.app.me.TabTitleContent(2, title, selected), composerImpl),
                            null, 0L, 0L, null, composerImpl, 24576, 492)
                    }
                }
                Unit
            }
            10 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // Like id 8, each element of tabItems() must be a Map and is passed to
                    // MapTabTitleContent, here variant 1. Clicks use ScrollToPageAction variant 2.
                    val tabs = (first as RenewalSelectionDeviceModel).tabItems() as Iterable<*>
                    val pagerState = second as androidx.compose.foundation.pager.d_2
                    val scope = third as kotlinx.coroutines.d0_2
                    tabs.forEachIndexed { index, item ->
                        val tab = item as Map<*, *>
                        val selected = pagerState.j() == index
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(-547947003)
                        val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                        var onClick = composerImpl.N()
                        if (keysChanged || onClick === empty) {
                            onClick = com.zenbero.app.me.buy.ScrollToPageAction(scope, pagerState, index, 2)
                            composerImpl.k0(onClick)
                        }
                        val onTabClick = onClick as Function0<*>
                        composerImpl.q(false)
                        o8.b(selected, onTabClick, null, false,
                            androidx.compose.runtime.internal.b0_2.e(584159390,
                                com.zenbero.app.me.buy.MapTabTitleContent(tab, 1, selected), composerImpl),
                            null, 0L, 0L, null, composerImpl, 24576, 492)
                    }
                }
                Unit
            }
            11 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                // changed and the model in second are cast before the skip test. A value of the
                // wrong type in second therefore throws even when drawing would be skipped.
                val changedFlags = (changed as Number).toInt()
                val model = second as AuthorizationRecordModel
                if ((changedFlags and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The heading literal follows the current Boolean value of isAuthorizer: true
                    // picks the first literal and false the second. The model and the s0_2 pager
                    // state from third go to AuthorizationRecordContent variant 0 as the body.
                    com.bumptech.glide.d_2.d(first as q2.d0_2,
                        if ((model.isAuthorizer as w3_2<*>).value as Boolean) "\u6388\u6743\u8bb0\u5f55"
                        else "\u88ab\u6388\u6743\u8bb0\u5f55", null,
                        androidx.compose.runtime.internal.b0_2.e(-1425190641,
                            com.zenbero.app.me.change.AuthorizationRecordContent(model, third as s0_2, 0), composer),
                        composer, 3072, 4)
                }
                Unit
            }
            12 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // Here AuthorizationRecordModel sits in first, whereas id 11 takes the same
                    // type from second. The row uses s0_2, SelectPageAction variant 2 and
                    // TabTitleContent variant 3.
                    val titles = (first as AuthorizationRecordModel).tabTitles as Iterable<*>
                    val pagerState = second as s0_2
                    val scope = third as kotlinx.coroutines.d0_2
                    titles.forEachIndexed { index, item ->
                        val title = item as String
                        val selected = pagerState.j() == index
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(-2062944640)
                        val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                        var onClick = composerImpl.N()
                        if (keysChanged || onClick === empty) {
                            onClick = com.zenbero.app.me.SelectPageAction(scope, pagerState, index, 2)
                            composerImpl.k0(onClick)
                        }
                        val onTabClick = onClick as Function0<*>
                        composerImpl.q(false)
                        o8.b(selected, onTabClick, null, false,
                            androidx.compose.runtime.internal.b0_2.e(1735054890,
                                com.zenbero.app.me.TabTitleContent(3, title, selected), composerImpl),
                            null, 0L, 0L, null, composerImpl, 24576, 492)
                    }
                }
                Unit
            }
            13 -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // Same tab row, over FileDelectModel.categories, with ScrollToPageAction 3 and
                    // TabTitleContent 4.
                    val titles = (first as FileDelectModel).categories as Iterable<*>
                    val pagerState = second as androidx.compose.foundation.pager.d_2
                    val scope = third as kotlinx.coroutines.d0_2
                    titles.forEachIndexed { index, item ->
                        val title = item as String
                        // The pager state here has the pager.d_2 type, the same as ids 8, 9, 10
                        // and 14. Ids 6, 7, 12 and the fallback use s0_2 instead, and both types
                        // are read through j() for selection.
                        val selected = pagerState.j() == index
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(-1686160682)
                        val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                        var onClick = composerImpl.N()
                        if (keysChanged || onClick === empty) {
                            onClick = com.zenbero.app.me.buy.ScrollToPageAction(scope, pagerState, index, 3)
                            composerImpl.k0(onClick)
                        }
                        val onTabClick = onClick as Function0<*>
                        composerImpl.q(false)
                        o8.b(selected, onTabClick, null, false,
                            androidx.compose.runtime.internal.b0_2.e(-1138461824,
                                com.zenbero.app.me.TabTitleContent(4, title, selected), composerImpl),
                            null, 0L, 0L, null, composerImpl, 24576, 492)
                    }
                }
                Unit
            }
            // Id 14 delegates to fileUploadTabs, which runs its own skip test and returns Unit, so
            // nothing else is needed here.
            14 -> fileUploadTabs(composerParam, changed)
            else -> {
                val composer = composerParam as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The fallback tab row is over PushFileSelectDeviceModel.tabTitles, with s0_2,
                    // SelectPageAction variant 3 and TabTitleContent variant 6. Any id outside 0
                    // to 14 reaches it, so first must hold that model type.
                    val titles = (first as PushFileSelectDeviceModel).tabTitles as Iterable<*>
                    val pagerState = second as s0_2
                    val scope = third as kotlinx.coroutines.d0_2
                    titles.forEachIndexed { index, item ->
                        val title = item as String
                        val selected = pagerState.j() == index
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(1259640138)
                        val keysChanged = composerImpl.j(scope) or composerImpl.h(pagerState) or composerImpl.f(index)
                        var onClick = composerImpl.N()
                        if (keysChanged || onClick === empty) {
                            onClick = com.zenbero.app.me.SelectPageAction(scope, pagerState, index, 3)
                            composerImpl.k0(onClick)
                        }
                        val onTabClick = onClick as Function0<*>
                        composerImpl.q(false)
                        o8.b(selected, onTabClick, null, false,
                            androidx.compose.runtime.internal.b0_2.e(531663197,
                                com.zenbero.app.me.TabTitleContent(6, title, selected), composerImpl),
                            null, 0L, 0L, null, composerImpl, 24576, 492)
                    }
                }
                // Like every other branch, this one yields Unit whether T() was called or the tabs
                // were drawn.
                Unit
            }
        }
    }
}
