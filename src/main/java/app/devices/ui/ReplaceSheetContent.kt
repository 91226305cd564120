/*
 * Renders one of three pieces of a replace sheet, chosen by the mode that the constructor used
 * fixes. Each constructor stores its arguments in the shared fields first, second, index and
 * onSelect. invoke casts first and second back to the types that constructor stored, so a mode and
 * its field contents must never be mixed. Mode 0 shows an account's text with a close icon. Mode 1
 * lays out a column with a titled header, a close icon, a list and a confirm button. Mode 2 hands
 * a list, a map and the index to DeviceStoreComposables.deviceList. In modes 0 and 1, each handler
 * is rebuilt only when its inputs report a change or the value read back is n_2.a.
 */
package app.devices.ui

import androidx.compose.foundation.f0_2
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.o0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.node.q
import androidx.compose.ui.p_2
import app.compose.packIntToLong
import com.zenbero.app.R.mipmap
import com.zenbero.app.core.component.ui.LimitedTextHandler
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.feature.home.view.ActionInvoker
import com.zenbero.app.feature.platform.replace.view.ReplaceComposables
import com.zenbero.app.feature.store.view.DeviceStoreComposables
import theme.AppColors
import shape.CornerRadiusUtils
import composeutil.ComposeUpdater
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * The scope argument's type differs by mode: d3_2 for 0, g0_2 for 1, and lazy c_2 otherwise. The
 * caller must pass the scope that matches the constructor used, or the cast in invoke fails.
 */
class ReplaceSheetContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors to 0, 1 or 2; invoke treats any value other than 0 or 1 as mode
     * 2.
     */
    val mode: Int
    val index: Int
    val onSelect: Function1<Any?, Any?>
    /**
     * Holds onClose in mode 0, onConfirm in mode 1 and the map in mode 2; second holds the
     * AccountEntity, onDismiss or the ArrayList in the same order.
     */
    val first: Any?
    val second: Any?

    constructor(index: Int, onConfirm: Function0<*>, onDismiss: Function0<*>, onSelect: Function1<Any?, Any?>) {
        // In mode 1, index and onSelect are used only to build LimitedTextHandler for the list.
        mode = 1
        this.index = index
        this.onSelect = onSelect
        first = onConfirm
        second = onDismiss
    }

    /**
     * Fields are copied into locals once, and each branch casts only the ones it needs; whichever
     * branch runs, the result is Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val mode = this.mode
        val onSelect = this.onSelect
        val index = this.index
        // Compared by identity with each value read back through N(), so a handler is built
        // whenever that value is n_2.a, even if no input reports a change.
        val empty = n_2.a
        val first = this.first
        val second = this.second
        when (mode) {
            0 -> {
                val rowScope = p1 as d3_2
                val composer = p2 as o_2
                // Worked case for the test below: changed = 16 gives 16 and 0x11 = 16, so the D()
                // check is reached; changed = 17 or 0 fails the test and the content is emitted.
                val changed = (p3 as Number).toInt()
                val onClose = first as Function0<*>
                // 无变化时跳过重组
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // Only the account text and the composer are given here; every other argument
                    // is a null, zero or false, with 131070 passed as the final int.
                    ca_2.b((second as AccountEntity).account, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070)
                    val closeIcon = mipmap.ic_close_1
                    val composerImpl = composer as v_2
                    composerImpl.Z(-428976576)
                    // Here or, unlike ||, evaluates all three h/f calls on every pass, so each
                    // input is checked even after an earlier one reports a change.
                    val invalid = composerImpl.h(onSelect) or composerImpl.f(index) or composerImpl.h(onClose)
                    var closeAction = composerImpl.N()
                    if (invalid || closeAction === empty) {
                        // The new handler is built from the same three inputs tested above, so a
                        // change to any one of them replaces it.
                        closeAction = RowActionLambda(onSelect, index, onClose, 1)
                        composerImpl.k0(closeAction)
                    }
                    val onCloseClick = closeAction as Function0<*>
                    // This call is paired with Z(-428976576) above. Every Z in this method is
                    // matched by one q(false) in the same order, so any added branch must keep
                    // that pairing.
                    composerImpl.q(false)
                    com.bumptech.glide.d_2.l(closeIcon, f0_2.c(7, p_2.a, null, onCloseClick, false), null, composerImpl, 0, 4)
                }
            }
            1 -> {
                val columnScope = p1 as g0_2
                val composer = p2 as o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val modifier = p_2.a
                    val fullWidth = g3_2.c(modifier, 1.0f)
                    // spacing (20f) is used twice: as the two top corner radii of the sheet shape,
                    // with 0 for the bottom two, and as the fourth float of the button's d_2.v
                    // step.
                    val spacing = 20f
                    // Built from fullWidth, then the rounded shape, then x_2.e with f0_2.a; only
                    // this outer modifier carries the shape.
                    val sheetModifier = androidx.compose.foundation.o_2.f(androidx.compose.ui.draw.i_2.b(fullWidth,
                        CornerRadiusUtils.roundedCornerShape(spacing, spacing, 0.0f, 0.0f, 12)), x_2.e, androidx.compose.ui.graphics.f0_2.a)
                    val onConfirm = first as Function0<*>
                    val onDismiss = second as Function0<*>
                    val composerImpl = composer as v_2
                    composerImpl.Z(1474550081)
                    // For the outer column, the policy, locals, key and modifier are read before
                    // d0() and written in the order policy, locals, key hash, modifier. The header
                    // box and the close box repeat the same sequence.
                    val columnPolicy = d0_2.a(androidx.compose.foundation.layout.l_2.c,
                        androidx.compose.ui.b_2.n, composerImpl, 0)
                    val columnKey = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnModifier = androidx.compose.ui.a_2.c(composerImpl, sheetModifier)
                    val nodeFactory = q.b
                    composerImpl.d0()
                    // When O is true, a node is made from q.b via m; otherwise n0() is called. O
                    // being true also forces the key-hash write below, whatever N() returns.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = q.f
                    androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = q.e
                    androidx.compose.runtime.b_2.z(composerImpl, columnLocals, setLocals)
                    val setKeyHash = q.g
                    // 更新节点的复合键
                    if (composerImpl.O || composerImpl.N() != columnKey) {
                        ComposeUpdater.applyCompositeKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
                    }
                    val setModifier = q.d
                    androidx.compose.runtime.b_2.z(composerImpl, columnModifier, setModifier)
                    // The title and the close box inside this header are placed with boxScope.a,
                    // using b_2.e for the title and b_2.f for the close box.
                    val headerModifier = g3_2.c(modifier, 1.0f)
                    val topStart = androidx.compose.ui.b_2.a
                    val headerPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
                    val headerKey = composerImpl.P
                    val headerLocals = composerImpl.n()
                    val headerNodeModifier = androidx.compose.ui.a_2.c(composerImpl, headerModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, headerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, headerLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != headerKey) {
                        ComposeUpdater.applyCompositeKeyHash(headerKey, composerImpl, headerKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, headerNodeModifier, setModifier)
                    val titleSize = packIntToLong(20)
                    val titleColor = x_2.b
                    val titleWeight = androidx.compose.ui.text.font.n_2.h
                    val boxScope = y_2.a
                    val centerAlign = androidx.compose.ui.b_2.e
                    // The literal title means "Please choose a reason for the replacement" and is
                    // drawn with the size, color and weight set just above.
                    ca_2.b("请选择更换原因", boxScope.a(modifier, centerAlign), titleColor, titleSize, null, titleWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131024)
                    // The close box is placed with b_2.f and sized with 75f through g3_2.j; the
                    // icon inside it is aligned with b_2.e.
                    val closeBoxModifier = g3_2.j(boxScope.a(modifier, androidx.compose.ui.b_2.f), 75f)
                    val closeBoxPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
                    val closeBoxKey = composerImpl.P
                    val closeBoxLocals = composerImpl.n()
                    val closeBoxNodeModifier = androidx.compose.ui.a_2.c(composerImpl, closeBoxModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, closeBoxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, closeBoxLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != closeBoxKey) {
                        ComposeUpdater.applyCompositeKeyHash(closeBoxKey, composerImpl, closeBoxKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, closeBoxNodeModifier, setModifier)
                    val closeIcon = mipmap.home_close
                    composerImpl.Z(249923344)
                    // Only onDismiss is tested, because the handler below is built from onDismiss
                    // and tag 23 alone.
                    val dismissChanged = composerImpl.h(onDismiss)
                    var dismissAction = composerImpl.N()
                    if (dismissChanged || dismissAction === empty) {
                        dismissAction = ActionInvoker(onDismiss, 23)
                        composerImpl.k0(dismissAction)
                    }
                    val onDismissClick = dismissAction as Function0<*>
                    composerImpl.q(false)
                    com.bumptech.glide.d_2.l(closeIcon, boxScope.a(f0_2.c(7, modifier, null, onDismissClick, false), centerAlign), null, composerImpl,
                        0, 4)
                    // These two q(true) calls match the d0() calls of the close box and the header
                    // box, innermost first; the column's own d0() is matched near the end.
                    composerImpl.q(true)
                    composerImpl.q(true)
                    val listModifier = g3_2.e(g3_2.c(modifier, 1.0f), 250f)
                    composerImpl.Z(-168618860)
                    // Tests index and onSelect, the only variable inputs of
                    // LimitedTextHandler(index, 2, onSelect).
                    val selectChanged = composerImpl.f(index) or composerImpl.h(onSelect)
                    var selectAction = composerImpl.N()
                    if (selectChanged || selectAction === empty) {
                        selectAction = LimitedTextHandler(index, 2, onSelect)
                        composerImpl.k0(selectAction)
                    }
                    val onReasonSelected = selectAction as Function1<*, *>
                    composerImpl.q(false)
                    com.bumptech.glide.d_2.o(listModifier, null, null, false, null, null, null, false, onReasonSelected, composerImpl, 6, 254)
                    // Built inside out: d_2.v with spacing as its fourth float, then g3_2.c with
                    // 1.0f, then d_2.t with 40f.
                    val buttonModifier = androidx.compose.foundation.layout.d_2.t(g3_2.c(androidx.compose.foundation.layout.d_2.v(modifier,
                        0.0f, 0.0f, 0.0f, spacing, 7), 1.0f), 40f, 0.0f, 2)
                    val defaultPadding = o0_2.a
                    // Button colors start from AppColors.primary, passed with 0L and the int 14.
                    val buttonColors = o0_2.a(AppColors.primary, 0L, composerImpl, 14)
                    composerImpl.Z(-168582055)
                    val confirmChanged = composerImpl.h(onConfirm)
                    var confirmAction = composerImpl.N()
                    if (confirmChanged || confirmAction === empty) {
                        // Tag 24 separates this handler from the dismiss handler built with tag
                        // 23.
                        confirmAction = ActionInvoker(onConfirm, 24)
                        composerImpl.k0(confirmAction)
                    }
                    val onConfirmClick = confirmAction as Function0<*>
                    composerImpl.q(false)
                    // Clicks run onConfirmClick, and the button's content is
                    // ReplaceComposables.confirmButtonContent.
                    j6_2.b(onConfirmClick, buttonModifier, false, null, buttonColors, null, null, null, null,
                        ReplaceComposables.confirmButtonContent, composerImpl, 805306416, 492)
                    // This q(true) matches the column's d0(), and the q(false) after it matches
                    // Z(1474550081), which was opened before the column policy was read.
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
            }
            else -> {
                // Reached for mode 2, the only other value the constructors set.
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    val list = second as ArrayList<*>
                    val map = first as Map<*, *>
                    val selectedIndex = this.index
                    // deviceList takes its arguments in the order list, onSelect, map, index,
                    // which is second, onSelect, first, index here.
                    DeviceStoreComposables.deviceList(list, this.onSelect, map, selectedIndex, composer, 0)
                }
            }
        }
        return Unit
    }

    /**
     * For mode 0, the account goes in second and onClose in first; index and onSelect feed only
     * the close handler.
     */
    constructor(account: AccountEntity, onSelect: Function1<Any?, Any?>, index: Int, onClose: Function0<*>) {
        mode = 0
        second = account
        this.onSelect = onSelect
        this.index = index
        first = onClose
    }

    /**
     * For mode 2, the list goes in second and the map in first. No Function0 is stored, so the
     * mode 0 and mode 1 casts of first would fail on these values.
     */
    constructor(list: ArrayList<*>, onSelect: Function1<Any?, Any?>, map: Map<*, *>, index: Int) {
        mode = 2
        second = list
        this.onSelect = onSelect
        first = map
        this.index = index
    }
}
