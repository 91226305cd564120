/*
 * Renders one item of Compose content per call, picking one of nine layouts by the captured kind
 * code. The runtime calls invoke with an item index, page or screen state in p2, a composer in p3
 * and change flags in p4. p1 is never read. The three captured values hold whatever each branch
 * needs, such as a list, a model, a callback, a route controller or a selection value, and each
 * branch casts them to its own types. Most list branches first work out whether the index changed
 * from the p4 flags, then either call T or build the layout. Click handlers are rebuilt only when
 * an input they capture differs, and are otherwise reused from the composer.
 */
package com.zenbero.app.feature.device.view

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.e3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material.g4
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.runtime.w3_2
import com.zenbero.app.ClickWrapper
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.UploadDialogLambda
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.feature.device.viewmodel.DeviceListLambda
import com.zenbero.app.feature.home.view.MultiActionCallback
import com.zenbero.app.feature.store.view.StoreClickAction
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.home.group.GroupNavigationAction
import com.zenbero.app.me.DeviceManagerModel
import com.zenbero.app.me.MePageModel
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.me.change.ToggleSelectionAction
import common.DeviceItems
import common.ExpireTimes
import common.PriceTexts
import common.TextSizes
import helper.ComposeHelpers
import page.PageItem
import theme.AppColors as StoreColors
import route.RouteController
import screen.ScreenLayouts
import shape.Shapes
import theme.AppColors
import uistate.ScreenContent
import uistate.ScreenLoading
import uistate.ScreenState

/**
 * Item content for lazy lists, grids, pagers and animated content; [kind] selects which one is drawn.
 */
class DeviceComposeLambda(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind 2 instance. The parameter order differs from the primary constructor: the
     * String goes into capturedThird and the callback into capturedSecond, which is where branch 2
     * reads them as the selected id and the toggle callback.
     */
    constructor(capturedFirst: List<*>?, capturedThird: String?, capturedSecond: Function1<*, *>?) :
        this(capturedFirst, capturedSecond, capturedThird, 2)

    /**
     * Draws one row of the device selection list for kind 7. capturedFirst is the
     * SelectDevicesModel, capturedSecond is a source tag and capturedThird is a RouteController.
     * It builds the checkbox image, the nick with a bracketed label, an optional renew button, the
     * ID and expiry line, and a divider. It always returns Unit.
     */
    private fun renderUploadItems(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val index = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.o_2
        var changed = (p4 as Number).toInt()
        val source = capturedSecond as String?
        val model = capturedFirst as SelectDevicesModel
        // When neither index bit (0x10 or 0x20) is set yet, one of them is chosen from f(index):
        // 32 if it returns true, 16 otherwise. For example, changed = 0 with f returning false
        // becomes 16.
        if ((changed and 0x30) == 0) {
            changed = changed or (if ((composer as androidx.compose.runtime.v_2).f(index)) 32 else 16)
        }
        // T is called instead of drawing only when the masked value equals 144, which means bits
        // 0x80 and 0x10 are set and bit 0x01 is clear, and D also returns true. For example, 0x80
        // or'd with 16 gives 0x90, and 0x90 and 0x91 is 144. With changed = 16 the mask gives 16,
        // so the row is drawn.
        if ((changed and 0x91) == 144 && (composer as androidx.compose.runtime.v_2).D()) {
            (composer as androidx.compose.runtime.v_2).T()
        } else {
            // The row data is a map read at index from the value of model.deviceList. An index
            // outside that list, or an element that is not a Map, throws here.
            val device = ((model.deviceList as w3_2).value as List<*>)[index] as Map<*, *>
            // Selection is membership of the index in model.selectedIndexes. It drives the
            // checkbox image and the value passed into ToggleSelectionAction.
            val selected = model.selectedIndexes.contains(index)
            // The cast fails if the map has no expireTime key or holds a non-String there. The
            // same applies to the nick, vipType and roomName reads below.
            val expireTime = device["expireTime"] as String
            val composerImpl = composer as androidx.compose.runtime.v_2
            composerImpl.Z(-1427752382)
            // The toggle action is stale if the source, the model, the selection state or the
            // index bit changed. (changed and 0x70) == 32 holds when step 62 or the caller set bit
            // 0x20.
            val invalid = composerImpl.h(source) or composerImpl.j(model) or ((changed and 0x70) == 32) or
                composerImpl.i(selected)
            var onClick = composerImpl.N()
            // A new ToggleSelectionAction is created and handed to k0 only when invalid is true or
            // N returned the empty marker n_2.a. Otherwise the object returned by N is reused as
            // the click action.
            if (invalid || onClick == androidx.compose.runtime.n_2.a) {
                onClick = ToggleSelectionAction(source, model, index, selected)
                composerImpl.k0(onClick)
            }
            val clickAction = onClick as Function0<*>
            composerImpl.q(false)
            val modifier = androidx.compose.ui.p_2.a
            // The whole row is wrapped with the click action, so tapping anywhere on it runs
            // ToggleSelectionAction.
            val clickable = androidx.compose.foundation.f0_2.c(7, modifier, null, clickAction, false)
            val padding = 15f
            val itemModifier = androidx.compose.foundation.layout.d_2.t(clickable, padding, 0f, 2)
            val routeController = capturedThird as RouteController?
            composerImpl.Z(1889542717)
            val rowArrangement = androidx.compose.foundation.layout.l_2.a
            val rowAlignment = androidx.compose.ui.b_2.k
            val itemRowPolicy = a3_2.b(rowArrangement, rowAlignment, composerImpl, 0)
            val itemRowHash = composerImpl.P
            val itemRowLocals = composerImpl.n()
            val itemRowModifier = androidx.compose.ui.a_2.c(composerImpl, itemModifier)
            val nodeConstructor = androidx.compose.ui.node.q.b
            // Each layout node below follows the same sequence: d0, then m with the node
            // constructor when O is true or n0 otherwise, then the measure policy, the locals, a
            // conditional hash update and the modifier.
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composerImpl, itemRowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composerImpl, itemRowLocals, setLocals)
            val setHash = androidx.compose.ui.node.q.g
            // The composite key hash is written only when O is true or N differs from the P value
            // captured before the node.
            if (composerImpl.O || composerImpl.N() != itemRowHash) {
                ComposeHelpers.updateCompositeKeyHash(itemRowHash, composerImpl, itemRowHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composerImpl, itemRowModifier, setModifier)
            // The image resource switches between R.mipmap.checked and R.mipmap.unchecked on the
            // selected flag.
            com.bumptech.glide.d_2.l(
                if (selected) R.mipmap.checked else R.mipmap.unchecked,
                androidx.compose.foundation.layout.d_2.t(modifier, 10f, 0f, 2), null, composerImpl, 48, 4
            )
            val columnArrangement = androidx.compose.foundation.layout.l_2.c
            val columnAlignment = androidx.compose.ui.b_2.m
            val outerColumnPolicy = androidx.compose.foundation.layout.d0_2.a(
                columnArrangement, columnAlignment, composerImpl, 0
            )
            val outerColumnHash = composerImpl.P
            val outerColumnLocals = composerImpl.n()
            val outerColumnModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, outerColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, outerColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != outerColumnHash) {
                ComposeHelpers.updateCompositeKeyHash(outerColumnHash, composerImpl, outerColumnHash, setHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, outerColumnModifier, setModifier)
            val contentPadding = androidx.compose.foundation.layout.d_2.v(modifier, 0f, padding, padding, padding, 1)
            composerImpl.Z(1889542717)
            val contentRowPolicy = a3_2.b(rowArrangement, rowAlignment, composerImpl, 0)
            val contentRowHash = composerImpl.P
            val contentRowLocals = composerImpl.n()
            val contentRowModifier = androidx.compose.ui.a_2.c(composerImpl, contentPadding)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, contentRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, contentRowLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != contentRowHash) {
                ComposeHelpers.updateCompositeKeyHash(contentRowHash, composerImpl, contentRowHash, setHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, contentRowModifier, setModifier)
            val innerColumnPolicy = androidx.compose.foundation.layout.d0_2.a(
                columnArrangement, columnAlignment, composerImpl, 0
            )
            val innerColumnHash = composerImpl.P
            val innerColumnLocals = composerImpl.n()
            val innerColumnModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, innerColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, innerColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != innerColumnHash) {
                ComposeHelpers.updateCompositeKeyHash(innerColumnHash, composerImpl, innerColumnHash, setHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, innerColumnModifier, setModifier)
            // The 5f spacing is shared by the name row's padding and the label's leading padding.
            val spacing = 5f
            val nameRowPadding = androidx.compose.foundation.layout.d_2.v(modifier, 0f, 0f, 0f, spacing, 7)
            composerImpl.Z(1889542717)
            val nameRowPolicy = a3_2.b(rowArrangement, rowAlignment, composerImpl, 0)
            val nameRowHash = composerImpl.P
            val nameRowLocals = composerImpl.n()
            val nameRowModifier = androidx.compose.ui.a_2.c(composerImpl, nameRowPadding)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, nameRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, nameRowLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != nameRowHash) {
                ComposeHelpers.updateCompositeKeyHash(nameRowHash, composerImpl, nameRowHash, setHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, nameRowModifier, setModifier)
            val nick = device["nick"] as String
            val nickSize = TextSizes.sp(16)
            g4.b(
                nick, null, AppColors.textDark, nickSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composerImpl, 3456, 0, 131058
            )
            val rowScope = e3_2.a
            // The source value "upgrade" selects the vipType label. Any other value, including
            // null, shows roomName instead. Each branch opens its own Z key.
            if (source != null && source == "upgrade") {
                composerImpl.Z(-2136966395)
                val labelModifier = androidx.compose.foundation.layout.d_2.v(
                    rowScope.a(modifier), spacing, 0f, 0f, 0f, 14
                )
                // The label is built from a "(" StringBuilder together with the map value and ')',
                // so it is shown in brackets after the nick.
                val builder = StringBuilder("(")
                val vipType = device["vipType"] as String
                val label = androidx.compose.runtime.x1_2.h(builder, vipType, ')')
                val labelSize = TextSizes.sp(13)
                g4.b(
                    label, labelModifier, AppColors.accent, labelSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 3456, 0, 131056
                )
                composerImpl.q(false)
            } else {
                composerImpl.Z(-2136353339)
                val labelModifier = androidx.compose.foundation.layout.d_2.v(
                    rowScope.a(modifier), spacing, 0f, 0f, 0f, 14
                )
                val builder = StringBuilder("(")
                val roomName = device["roomName"] as String
                val label = androidx.compose.runtime.x1_2.h(builder, roomName, ')')
                val labelSize = TextSizes.sp(13)
                g4.b(
                    label, labelModifier, AppColors.accent, labelSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 3456, 0, 131056
                )
                composerImpl.q(false)
            }
            composerImpl.Z(900938231)
            // The renew box is built only when ExpireTimes.isExpired returns false for expireTime.
            // Its Z(-142655216) and node are closed by the q(true) and q(false) pair inside this
            // block.
            if (!ExpireTimes.isExpired(expireTime)) {
                val renewSize = g3_2.k(
                    androidx.compose.ui.draw.i_2.b(modifier, Shapes.rounded(padding)), 60f, 30f
                )
                // The renew action gets the route controller, the device map and the code 3. It is
                // wrapped in ClickWrapper rather than cached through N and k0 like the toggle
                // action.
                val renewAction = GroupNavigationAction(routeController, device, 3)
                composerImpl.Z(-142655216)
                val renewModifier = androidx.compose.foundation.f0_2.c(
                    7,
                    androidx.compose.foundation.o_2.f(
                        renewSize, AppColors.accent, androidx.compose.ui.graphics.f0_2.a
                    ),
                    null,
                    ClickWrapper(renewAction),
                    false
                )
                val renewBoxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
                val renewBoxHash = composerImpl.P
                val renewBoxLocals = composerImpl.n()
                val renewBoxModifier = androidx.compose.ui.a_2.c(composerImpl, renewModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.n0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, renewBoxPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, renewBoxLocals, setLocals)
                if (composerImpl.O || composerImpl.N() != renewBoxHash) {
                    ComposeHelpers.updateCompositeKeyHash(renewBoxHash, composerImpl, renewBoxHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, renewBoxModifier, setModifier)
                g4.b(
                    "\u7eed\u8d39", null, androidx.compose.ui.graphics.x_2.e, TextSizes.sp(12), null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058
                )
                composerImpl.q(true)
                composerImpl.q(false)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            composerImpl.q(false)
            composerImpl.Z(1889542717)
            val idRowPolicy = a3_2.b(rowArrangement, rowAlignment, composerImpl, 0)
            val idRowHash = composerImpl.P
            val idRowLocals = composerImpl.n()
            val idRowModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerImpl, idRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerImpl, idRowLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != idRowHash) {
                ComposeHelpers.updateCompositeKeyHash(idRowHash, composerImpl, idRowHash, setHash)
            }
            androidx.compose.runtime.b_2.z(composerImpl, idRowModifier, setModifier)
            val idModifier = rowScope.a(modifier)
            // String concatenation with a missing id key produces the text "ID null" rather than
            // failing.
            val idText = "ID " + device["id"]
            val idSize = TextSizes.sp(14)
            val grayColor = AppColors.textGray
            g4.b(
                idText, idModifier, grayColor, idSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composerImpl, 3456, 0, 131056
            )
            // The expiry text comes from ExpireTimes.format. It is coloured accent while not
            // expired and the same gray as the ID once expired.
            val expireText = ExpireTimes.format(expireTime)
            val expireSize = TextSizes.sp(13)
            g4.b(
                expireText, null, if (!ExpireTimes.isExpired(expireTime)) AppColors.accent else grayColor,
                expireSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                3072, 0, 131058
            )
            // The grouped close calls finish the id row, the inner column, the content row and the
            // outer column opened above, in that nesting order.
            ComposeHelpers.closeFourGroups(composerImpl, true, false, true, true)
            composerImpl.q(false)
            // A divider in AppColors.divider is drawn under each device row.
            j6_2.c(null, 0f, AppColors.divider, composerImpl, 384, 3)
            ComposeHelpers.closeThreeGroups(composerImpl, true, true, false)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Both values are read once per call. rectangleShape is used by branches 3 and 6, and
        // composerEmpty is the marker that means no cached click object exists yet.
        val rectangleShape = androidx.compose.ui.graphics.f0_2.a
        val composerEmpty = androidx.compose.runtime.n_2.a
        when (kind) {
            // Kind 0 is a pager page: capturedFirst produces a PageItem for the page number, and
            // the page body is laid out from that item's state.
            0 -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                // The flags passed on are (changed shr 3) and 0xe. For example, changed = 0x30
                // gives 6 after the shift and 6 after the mask.
                val pageItem = (capturedFirst as Function3<Any?, Any?, Any?, Any?>)
                    .invoke(page, composer, (changed shr 3) and 0xe) as PageItem
                // The page body is a lambda created through b0_2.e with key 548779992. It wraps
                // UploadDialogLambda kind 2, which gets the PageItem and the two captured
                // callbacks.
                ScreenLayouts.pageLayout(
                    pageItem.state, null, null, null,
                    androidx.compose.runtime.internal.b0_2.e(
                        548779992,
                        UploadDialogLambda(
                            pageItem, capturedSecond as Function1<*, *>?, capturedThird as Function1<*, *>?, 2
                        ),
                        composer
                    ),
                    composer, 12582912, 126
                )
                return Unit
            }
            1 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                // This uses the same index-flag normalisation and 144 skip test as
                // renderUploadItems, written inline. In branch 1 no click action is cached, so the
                // item composable receives the callbacks directly.
                if (((if ((changed and 0x30) == 0)
                        changed or (if ((composer as androidx.compose.runtime.v_2).f(index)) 32 else 16)
                    else changed) and 0x91) == 144 && (composer as androidx.compose.runtime.v_2).D()
                ) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The list entry at index must be a DeviceEntity, and capturedThird is passed
                    // on as an optional list.
                    DeviceItems.deviceItem(
                        (capturedFirst as List<*>)[index] as DeviceEntity,
                        capturedSecond as Function1<*, *>?,
                        capturedThird as List<*>?,
                        composer,
                        0
                    )
                }
                return Unit
            }
            2 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                // Kind 2 draws a product-style card. The skip check is the same, with the 16/32
                // choice written as a negation of f(index).
                if (((if ((changed and 0x30) == 0)
                        changed or (if (!(composer as androidx.compose.runtime.v_2).f(index)) 16 else 32)
                    else changed) and 0x91) == 144 && (composer as androidx.compose.runtime.v_2).D()
                ) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val device = (capturedFirst as List<*>)[index] as DeviceEntity
                    val modifier = androidx.compose.ui.p_2.a
                    val fillWidth = g3_2.c(modifier, 1.0f)
                    val spacing = 5f
                    val itemPadding = androidx.compose.foundation.layout.d_2.v(fillWidth, spacing, 0f, spacing, 0f, 10)
                    // selectedId comes from the secondary constructor's String argument, and
                    // onToggleSelection from its callback argument.
                    val selectedId = capturedThird as String?
                    val onToggleSelection = capturedSecond as Function1<*, *>?
                    val outerBoxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    val outerBoxHash = composerImpl.P
                    val outerBoxLocals = composerImpl.n()
                    val outerBoxModifier = androidx.compose.ui.a_2.c(composer, itemPadding)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composer, outerBoxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composer, outerBoxLocals, setLocals)
                    val setHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != outerBoxHash) {
                        ComposeHelpers.updateCompositeKeyHash(outerBoxHash, composerImpl, outerBoxHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composer, outerBoxModifier, setModifier)
                    val cardModifier: androidx.compose.ui.s
                    // Matching selectedId to device.id chooses the highlighted card. A null
                    // selectedId matches only if device.id is also null.
                    if (selectedId == device.id) {
                        composerImpl.Z(-1660400499)
                        val cardSize = androidx.compose.foundation.layout.d_2.v(
                            g3_2.n(modifier, 100f), 0f, spacing, 0f, 0f, 13
                        )
                        composerImpl.Z(-1660410088)
                        val invalid = composerImpl.h(onToggleSelection) or composerImpl.j(device)
                        var onClick = composerImpl.N()
                        if (invalid || onClick == composerEmpty) {
                            // Both card variants pass the device and callback to
                            // DeviceEntityClickAction. The selected one uses code 11, the other
                            // code 12, and each has its own Z key so the cached objects stay
                            // apart.
                            onClick = DeviceEntityClickAction(11, device, onToggleSelection)
                            composerImpl.k0(onClick)
                        }
                        val clickAction = onClick as Function0<*>
                        composerImpl.q(false)
                        // Only the selected card wraps the clickable with o_2.h using 2f,
                        // StoreColors.border and a 10f rounded shape before the background is
                        // applied.
                        val clickable = androidx.compose.foundation.f0_2.c(7, cardSize, null, clickAction, false)
                        val borderColor = StoreColors.border
                        val cornerRadius = 10f
                        cardModifier = androidx.compose.foundation.o_2.f(
                            androidx.compose.foundation.o_2.h(clickable, 2f, borderColor, Shapes.rounded(cornerRadius)),
                            androidx.compose.ui.graphics.x_2.e,
                            Shapes.rounded(cornerRadius)
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.Z(-1660388787)
                        val cardSize = androidx.compose.foundation.layout.d_2.v(
                            g3_2.n(modifier, 100f), 0f, spacing, 0f, 0f, 13
                        )
                        composerImpl.Z(-1660390984)
                        val invalid = composerImpl.h(onToggleSelection) or composerImpl.j(device)
                        var onClick = composerImpl.N()
                        if (invalid || onClick == composerEmpty) {
                            onClick = DeviceEntityClickAction(12, device, onToggleSelection)
                            composerImpl.k0(onClick)
                        }
                        val clickAction = onClick as Function0<*>
                        composerImpl.q(false)
                        // The unselected card uses the same 10f rounded background but without the
                        // extra o_2.h layer.
                        cardModifier = androidx.compose.foundation.o_2.f(
                            androidx.compose.foundation.f0_2.c(7, cardSize, null, clickAction, false),
                            androidx.compose.ui.graphics.x_2.e,
                            Shapes.rounded(10f)
                        )
                        composerImpl.q(false)
                    }
                    // The card contents are stacked in a column centred by b_2.n: name, price,
                    // unit price and remark.
                    val centerAlignment = androidx.compose.ui.b_2.n
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, centerAlignment, composer, 48
                    )
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, cardModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != columnHash) {
                        ComposeHelpers.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnModifier, setModifier)
                    val name = device.name
                    val nameModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0f, 16f, 0f, 0f, 13)
                    val nameSize = TextSizes.sp(16)
                    ca_2.b(
                        name, nameModifier, StoreColors.title, nameSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3504, 0, 131056
                    )
                    val priceModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0f, spacing, 0f, 0f, 13)
                    val priceText = device.discountPrice.toString()
                    // Strip trailing zeros and a dangling decimal point
                    val trimmedPrice = Regex("0+$").replace(priceText, "")
                    // The regexes trim the price string. For example, "12.50" becomes "12.5", and
                    // "12.0" becomes "12." and then "12".
                    PriceTexts.priceText(priceModifier, Regex("\\.$").replace(trimmedPrice, ""), composer, 6, 0)
                    // The unit price is computed by PriceTexts from the raw discountPrice and
                    // duration, not from the trimmed text.
                    PriceTexts.unitPriceText(device.discountPrice, device.duration, null, null, null, composer, 0)
                    val remarkPadding = androidx.compose.foundation.layout.d_2.v(
                        g3_2.c(modifier, 1.0f), 0f, spacing, 0f, 0f, 13
                    )
                    val remarkBackground = StoreColors.remarkBackground
                    val remarkRadius = 10f
                    val remarkModifier = androidx.compose.foundation.layout.d_2.t(
                        androidx.compose.foundation.o_2.f(
                            remarkPadding, remarkBackground,
                            Shapes.roundedCorners(0f, 0f, remarkRadius, remarkRadius, 3)
                        ),
                        0f, 3f, 1
                    )
                    val remark = device.remark
                    // A null remark is shown as empty text so the remark strip still takes its
                    // place under the price.
                    val remarkText = remark ?: ""
                    val remarkSize = TextSizes.sp(13)
                    ca_2.b(
                        remarkText, remarkModifier, StoreColors.remarkText, remarkSize, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 3456, 0,
                        130544
                    )
                    composerImpl.q(true)
                    val typeTag = device.typeTag
                    composerImpl.Z(-1660335732)
                    // When typeTag is non-null, a box holding the bg_goods_active image and the
                    // tag text is drawn. Its Z(-1660335732) is closed by q(false) whether or not
                    // the box appears.
                    if (typeTag != null) {
                        val tagBoxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.b, false)
                        val tagBoxHash = composerImpl.P
                        val tagBoxLocals = composerImpl.n()
                        val tagBoxModifier = androidx.compose.ui.a_2.c(composer, modifier)
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeConstructor)
                        } else {
                            composerImpl.n0()
                        }
                        androidx.compose.runtime.b_2.z(composer, tagBoxPolicy, setMeasurePolicy)
                        androidx.compose.runtime.b_2.z(composer, tagBoxLocals, setLocals)
                        if (composerImpl.O || composerImpl.N() != tagBoxHash) {
                            ComposeHelpers.updateCompositeKeyHash(tagBoxHash, composerImpl, tagBoxHash, setHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, tagBoxModifier, setModifier)
                        com.bumptech.glide.d_2.l(R.mipmap.bg_goods_active, null, null, composer, 0, 6)
                        val tagModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0f, 1f, 0f, 0f, 13)
                        val tagSize = TextSizes.sp(11)
                        ca_2.b(
                            typeTag, tagModifier, androidx.compose.ui.graphics.x_2.e, tagSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056
                        )
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
            3 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                // Kind 3 is a group list row. capturedFirst is the GroupControlModel,
                // capturedSecond a mode string and capturedThird the route controller.
                val routeController = capturedThird as RouteController?
                val mode = capturedSecond as String?
                val viewModel = capturedFirst as GroupControlModel
                if (((if ((changed and 0x30) == 0)
                        changed or (if (!(composer as androidx.compose.runtime.v_2).f(index)) 16 else 32)
                    else changed) and 0x91) == 144 && (composer as androidx.compose.runtime.v_2).D()
                ) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // The group is a map read at index from the value of viewModel.groupList, so
                    // an out-of-range index throws here.
                    val group = ((viewModel.groupList as w3_2).value as List<*>)[index] as Map<*, *>
                    val modifier = androidx.compose.ui.p_2.a
                    val spacing = 10f
                    val clipped = androidx.compose.ui.draw.i_2.b(
                        androidx.compose.foundation.layout.d_2.v(modifier, 0f, spacing, 0f, 0f, 13),
                        Shapes.rounded(spacing)
                    )
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(2004656636)
                    // The click action is rebuilt when the mode, the model, the group map or the
                    // route controller differs from what the composer tracked.
                    val invalid = composerImpl.h(mode) or composerImpl.j(viewModel) or composerImpl.j(group) or
                        composerImpl.j(routeController)
                    var onClick = composerImpl.N()
                    if (invalid || onClick == composerEmpty) {
                        // MultiActionCallback receives code 3 plus all four inputs, so the click
                        // behaviour can depend on mode.
                        onClick = MultiActionCallback(3, mode, viewModel, group, routeController)
                        composerImpl.k0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composerImpl.q(false)
                    val cardModifier = androidx.compose.foundation.o_2.f(
                        g3_2.c(androidx.compose.foundation.f0_2.c(7, clipped, null, clickAction, false), 1.0f),
                        androidx.compose.ui.graphics.x_2.e,
                        rectangleShape
                    )
                    val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxModifier = androidx.compose.ui.a_2.c(composerImpl, cardModifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.q.f
                    androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.q.e
                    androidx.compose.runtime.b_2.z(composerImpl, boxLocals, setLocals)
                    val setHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != boxHash) {
                        ComposeHelpers.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.q.d
                    androidx.compose.runtime.b_2.z(composerImpl, boxModifier, setModifier)
                    val contentPadding = 16f
                    val rowPadding = androidx.compose.foundation.layout.d_2.s(modifier, contentPadding, contentPadding)
                    val rowAlignment = androidx.compose.ui.b_2.k
                    val rowPolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, rowAlignment, composerImpl, 48)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowModifier = androidx.compose.ui.a_2.c(composerImpl, rowPadding)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != rowHash) {
                        ComposeHelpers.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, rowModifier, setModifier)
                    val nick = group["nick"] as String
                    // The weight check mirrors Compose's own rule that a weight must be positive.
                    // With the constant 1.0f it never throws.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // Weight 1.0 with fill true gives the nick all row width left after the device
                    // count and the optional arrow.
                    ca_2.b(
                        nick, LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)),
                        androidx.compose.ui.graphics.x_2.b, TextSizes.sp(16), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composerImpl, 3456, 0, 131056
                    )
                    // The device count is read with string templating, so a missing key prints
                    // "null" followed by the suffix character.
                    ca_2.b(
                        "${group["deviceCount"]}\u53f0", null, androidx.compose.ui.graphics.x_2.d,
                        TextSizes.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 3456, 0, 131058
                    )
                    composerImpl.Z(-985630324)
                    // The trailing arrow appears only when mode is null.
                    if (mode == null) {
                        val arrowPadding = androidx.compose.foundation.layout.d_2.v(modifier, spacing, 0f, 0f, 0f, 14)
                        com.bumptech.glide.d_2.l(R.mipmap.cell_arrow, arrowPadding, null, composerImpl, 48, 4)
                    }
                    ComposeHelpers.closeThreeGroups(composerImpl, false, true, true)
                }
                return Unit
            }
            4 -> {
                // Kind 4 is a pager page holding a list. capturedFirst is a list of list states
                // indexed by page, so each page keeps its own state.
                val page = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                val routeController = capturedThird as RouteController?
                val fillMaxSize = g3_2.c
                val listState = (capturedFirst as List<*>)[page] as androidx.compose.foundation.lazy.k0_2
                val composerImpl = composer as androidx.compose.runtime.v_2
                composerImpl.Z(1554173139)
                val deviceManagerModel = capturedSecond as DeviceManagerModel?
                val invalid = composerImpl.j(deviceManagerModel) or
                    (((changed and 0x70) xor 0x30) > 32 && composerImpl.f(page) || (changed and 0x30) == 32) or
                    composerImpl.j(routeController)
                var onEvent = composerImpl.N()
                if (invalid || onEvent == composerEmpty) {
                    // DeviceListLambda kind 2 receives the model, the page number and the route
                    // controller, and is passed as the final callback to d_2.o.
                    onEvent = DeviceListLambda(deviceManagerModel, page, routeController, 2)
                    composerImpl.k0(onEvent)
                }
                val eventAction = onEvent as Function1<*, *>
                composerImpl.q(false)
                com.bumptech.glide.d_2.o(
                    fillMaxSize, listState, null, false, null, null, null, false, eventAction, composerImpl, 6, 252
                )
                return Unit
            }
            5 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                var changed = (p4 as Number).toInt()
                // Kind 5 is a menu grid cell. capturedFirst is the route controller,
                // capturedSecond a Context and capturedThird the MePageModel.
                val context = capturedSecond as Context?
                val routeController = capturedFirst as RouteController?
                val model = capturedThird as MePageModel
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.v_2).f(index)) 32 else 16)
                }
                if ((changed and 0x91) == 144 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(740954912)
                    // The click action is rebuilt when the index bit 0x20 is set or the route
                    // controller, context or model changed.
                    val invalid = ((changed and 0x70) == 32) or composerImpl.j(routeController) or
                        composerImpl.j(context) or composerImpl.j(model)
                    var onClick = composerImpl.N()
                    if (invalid || onClick == composerEmpty) {
                        // StoreClickAction gets the index with code 2, so each cell's click is
                        // tied to its position in the menu.
                        onClick = StoreClickAction(index, 2, routeController, context, model)
                        composerImpl.k0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composerImpl.q(false)
                    val modifier = androidx.compose.ui.p_2.a
                    val itemModifier = androidx.compose.foundation.layout.d_2.t(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, clickAction, false), 0f, 10f, 1
                    )
                    val centerArrangement = androidx.compose.foundation.layout.l_2.e
                    composerImpl.Z(1474550081)
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        centerArrangement, androidx.compose.ui.b_2.n, composerImpl, 54
                    )
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnModifier = androidx.compose.ui.a_2.c(composerImpl, itemModifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, columnLocals, androidx.compose.ui.node.q.e)
                    val setHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != columnHash) {
                        ComposeHelpers.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, columnModifier, androidx.compose.ui.node.q.d)
                    // The icon and title at the same index come from two parallel model lists,
                    // menuIcons and menuTitles. Both must have an entry for every index the grid
                    // asks for.
                    com.bumptech.glide.d_2.l((model.menuIcons[index] as Number).toInt(), null, null, composerImpl, 0, 6)
                    val titleModifier = androidx.compose.foundation.layout.d_2.v(modifier, 0f, 3f, 0f, 0f, 13)
                    val title = model.menuTitles[index] as String
                    val titleSize = TextSizes.sp(12)
                    ca_2.b(
                        title, titleModifier, AppColors.textDark, titleSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 3504, 0, 131056
                    )
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
                return Unit
            }
            6 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.o_2
                val changed = (p4 as Number).toInt()
                // Kind 6 is a version chip. capturedThird holds the chosen index in its value, and
                // capturedSecond is the list of SystemVersionEntity items.
                val viewModel = capturedFirst as ChooseSytemModel?
                val chooseVersion = capturedThird as androidx.compose.runtime.g4
                // flags holds the index bit chosen as in the other list branches, and the same
                // value feeds both the skip test and the invalid check.
                val flags = if ((changed and 0x30) == 0)
                    changed or (if ((composer as androidx.compose.runtime.v_2).f(index)) 32 else 16)
                else changed
                if ((flags and 0x91) == 144 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val padding = 10f
                    // A chip is highlighted when index equals the chosen value: it then gets a
                    // fixed colour background, an accent border and accent text, or otherwise an
                    // x_2.e background, a textGray border and textNormal text.
                    val itemModifier = androidx.compose.foundation.o_2.h(
                        androidx.compose.foundation.o_2.f(
                            androidx.compose.foundation.layout.d_2.v(
                                androidx.compose.ui.p_2.a, padding, 0f, 0f, 0f, 14
                            ),
                            if (index == (chooseVersion.value as Number).toInt())
                                androidx.compose.ui.graphics.f0_2.d(4294897128L)
                            else androidx.compose.ui.graphics.x_2.e,
                            rectangleShape
                        ),
                        0.5f,
                        if (index == (chooseVersion.value as Number).toInt()) AppColors.accent else AppColors.textGray,
                        Shapes.rounded(6f)
                    )
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(1200725288)
                    // The click runner is rebuilt when the model changes or bit 0x20 is set.
                    // chooseVersion is not part of this check, so the runner does not capture it.
                    val invalid = composerImpl.j(viewModel) or ((flags and 0x70) == 32)
                    var onClick = composerImpl.N()
                    if (invalid || onClick == composerEmpty) {
                        // ViewModelActionRunner gets the model and the chip index with code 4.
                        onClick = ViewModelActionRunner(viewModel, index, 4)
                        composerImpl.k0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composerImpl.q(false)
                    val textModifier = androidx.compose.foundation.layout.d_2.s(
                        androidx.compose.foundation.f0_2.c(7, itemModifier, null, clickAction, false), 7f, 3f
                    )
                    // The chip label is the roomName of the SystemVersionEntity at the same index.
                    val roomName = ((capturedSecond as List<*>)[index] as SystemVersionEntity).roomName
                    val textSize = TextSizes.sp(13)
                    ca_2.b(
                        roomName, textModifier,
                        if (index == (chooseVersion.value as Number).toInt()) AppColors.accent else AppColors.textNormal,
                        textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                        3072, 0, 131056
                    )
                }
                return Unit
            }
            // Kind 7 forwards all four arguments to the device selection row.
            7 -> return renderUploadItems(p1, p2, p3, p4)
            else -> {
                // The remaining kinds render a screen state held in p2: loading shows either the
                // captured content or a default from d_2.u, and content passes state.data to
                // capturedThird.
                val state = p2 as ScreenState
                val composer = p3 as androidx.compose.runtime.o_2
                val content = capturedFirst as Function2<Any?, Any?, Any?>?
                val noChanges: Int = 0
                if (state is ScreenLoading) {
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(690702764)
                    // A non-null capturedFirst replaces the default loading view and is called
                    // with the composer and 0 change flags. Each alternative uses its own Z key.
                    if (content != null) {
                        composerImpl.Z(690747218)
                        content.invoke(composerImpl, noChanges)
                        composerImpl.q(false)
                    } else {
                        composerImpl.Z(690815604)
                        com.bumptech.glide.d_2.u(null, composerImpl, 0)
                        composerImpl.q(false)
                    }
                    composerImpl.q(false)
                } else {
                    // Any ScreenState that is neither ScreenLoading nor ScreenContent opens and
                    // closes its Z key and then throws NoWhenBranchMatchedException.
                    if (state !is ScreenContent) {
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        composerImpl.Z(-254815565)
                        composerImpl.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    // The content lambda in capturedThird receives state.data, the composer and 0
                    // as its change flags.
                    composerImpl.Z(-254797692)
                    (capturedThird as androidx.compose.runtime.internal.u_2).invoke(state.data, composerImpl, noChanges)
                    composerImpl.q(false)
                }
                return Unit
            }
        }
    }
}
