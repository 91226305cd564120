/*
 * Builds several screen pieces from one Function3 object whose `variant` field picks the branch
 * that invoke runs, with four untyped slots whose meaning and casts change from branch to branch.
 * Variants 0, 1 and 4, and any value outside 0 to 4, emit content and return Unit: a menu of
 * AccountEntity rows, a sheet with two selectors and close and confirm handlers, a page built on
 * ChooseSytemModel, and a sectioned page built on PersonCenterModel. Variants 2 and 3 instead
 * return a DeviceCardState for the list index passed as the first argument. Every branch casts its
 * inputs only when invoked, so a slot holding the wrong type fails with ClassCastException at call
 * time, not at construction. Handlers all follow one pattern: the value from N is used unless it
 * is the n_2.a marker or a change check is true, in which case a new handler is built and passed
 * to k0.
 */
package app.devices.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.runtime.g4
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.node.q
import androidx.compose.ui.p_2
import androidx.navigation.compose.z_2
import com.zenbero.app.CallbackRunner
import com.zenbero.app.ComposeScreenLambda
import com.zenbero.app.ConsumerWrapper
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.DialogActionInvoker
import com.zenbero.app.core.component.dialog.SelectionStateSetter
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.feature.device.view.ViewModelActionRunner
import com.zenbero.app.feature.home.view.MultiActionCallback
import com.zenbero.app.feature.store.viewmodel.DeviceSelectionViewModel
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.me.change.SystemVersionListBuilder
import com.zenbero.app.personCenter.PersonCenterCallback
import com.zenbero.app.personCenter.PersonCenterItemClickLambda
import com.zenbero.app.personCenter.PersonCenterModel
import com.zenbero.app.personCenter.PersonCenterUi
import devicecard.DeviceCardState
import devicestate.DefaultDeviceState
import devicestate.DeviceSelectionState
import kotlinx.coroutines.flow.n1_2
import q2.d0_2
import theme.AppColors

/**
 * Holds the `variant` selector plus four slots typed Any?, so nothing at construction ties a slot
 * to the type its branch casts it to. Only variants 0 and 1 have secondary constructors, and both
 * reorder their parameters into the slots; every other variant has to be built through this
 * primary constructor with the slots already in the order its branch reads them.
 */
class ScreenContentLambda(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    // Card state for the device at the given index, backed by the store view model.
    private fun storeDeviceCardState(indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Reached from invoke for variant 3 with invoke's first argument as indexArg; a value that
        // is not a Number throws here before any call on the composer. changed is used only in the
        // invalid test near the end.
        val index = (indexArg as Number).toInt()
        val composer = composerArg as o_2
        val changed = (changedArg as Number).toInt()
        // This is the store package's DeviceSelectionViewModel; variant 2 casts `first` to a class
        // of the same simple name from the device package, so an instance built for one of these
        // variants cannot be reused for the other.
        val viewModel = first as DeviceSelectionViewModel
        val impl = composer as v_2
        impl.Z(2018472711)
        // The value held in `second` must be a List. getOrNull returns null for an index past the
        // end or below zero instead of throwing; for example, a two-entry list read at index 3
        // gives null here, which sends control to the fallback below. A non-null entry that is not
        // an n1_2 throws on the cast.
        val deviceFlow = ((second as g4).value as List<*>).getOrNull(index) as n1_2?
        impl.Z(1396010548)
        // flagState is declared up front but only assigned after the items lookup, while the
        // device and items states get their first value on the line that declares them.
        var flagState: g4? = null
        // An existing entry is handed to b_2.e together with the composer; a missing one leaves
        // deviceState null so the fallback below supplies the value.
        var deviceState: g4? = if (deviceFlow == null) null else androidx.compose.runtime.b_2.e(deviceFlow, impl)
        impl.q(false)
        impl.Z(1396009794)
        val empty = n_2.a
        // Fallback for a missing device entry: a new b_2.s(DefaultDeviceState) is built and passed
        // to k0 only when N returns the n_2.a marker; otherwise N's result is cast to t1_2 and
        // used as it is.
        if (deviceState == null) {
            impl.Z(1396011251)
            var remembered = impl.N()
            if (remembered === empty) {
                remembered = androidx.compose.runtime.b_2.s(DefaultDeviceState)
                impl.k0(remembered)
            }
            deviceState = remembered as t1_2
            impl.q(false)
        }
        impl.q(false)
        // Same lookup against the list in `third`; when the entry is missing the fallback wraps an
        // empty list, so items is never null and an out-of-range index yields a card with no
        // items.
        val itemsFlow = ((third as g4).value as List<*>).getOrNull(index) as n1_2?
        impl.Z(1396015348)
        var itemsState: g4? = if (itemsFlow == null) null else androidx.compose.runtime.b_2.e(itemsFlow, impl)
        impl.q(false)
        impl.Z(1396014575)
        if (itemsState == null) {
            impl.Z(1396016032)
            var remembered = impl.N()
            if (remembered === empty) {
                remembered = androidx.compose.runtime.b_2.s(emptyList<Any?>())
                impl.k0(remembered)
            }
            itemsState = remembered as t1_2
            impl.q(false)
        }
        impl.q(false)
        // Same lookup against `fourth`; the fallback wraps false, so a missing flag entry reads as
        // false.
        val flagFlow = ((fourth as g4).value as List<*>).getOrNull(index) as n1_2?
        impl.Z(1396019956)
        if (flagFlow != null) {
            flagState = androidx.compose.runtime.b_2.e(flagFlow, impl)
        }
        impl.q(false)
        impl.Z(1396018929)
        if (flagState == null) {
            impl.Z(1396020634)
            var remembered = impl.N()
            if (remembered === empty) {
                remembered = androidx.compose.runtime.b_2.s(false)
                impl.k0(remembered)
            }
            flagState = remembered as t1_2
            impl.q(false)
        }
        impl.q(false)
        // All three reads cast without a check: a flow whose value is not a DeviceSelectionState,
        // a List or a Boolean throws here. With two-entry lists and index 3 the card gets
        // DefaultDeviceState, an empty list and false.
        val device = deviceState.value as DeviceSelectionState
        val items = itemsState.value as List<*>
        val flag = flagState.value as Boolean
        impl.Z(1396027330)
        val viewModelChanged = impl.j(viewModel)
        // The bits of changed decide whether f(index) is consulted at all. With changed = 0, (0
        // xor 6) = 6 > 4, so f(index) decides; with changed = 4, (4 xor 6) = 2 fails but (4 and 6)
        // == 4 makes the test true; with changed = 2 or 6 both parts are false. j(viewModel) has
        // already run on the previous line, so its result is always ORed in whatever the bits are.
        val invalid = (((changed and 0xe) xor 6) > 4 && impl.f(index) || (changed and 6) == 4) or viewModelChanged
        var remembered = impl.N()
        if (invalid || remembered === empty) {
            // The final argument 2 goes with the store view model; variant 2 passes 0 with the
            // device view model. A new runner is built only when invalid is true or N returns the
            // marker.
            remembered = ViewModelActionRunner(viewModel, index, 2)
            impl.k0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as Function0<Unit>
        impl.q(false)
        // The card is returned as the lambda's result rather than emitted, bundling the resolved
        // device, items, flag and click handler for the caller.
        val cardState = DeviceCardState(device, items, flag, onClick)
        impl.q(false)
        return cardState
    }

    // Change-device screen content: title, system list and confirm button.
    private fun changeDeviceContent(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Variant 4 entry. paddingArg must be an s2_2 and ends up on the outer column through
        // d_2.q. The slots hold the selected state, the list state, a ChooseSytemModel and a q2
        // d0_2 object that only the confirm action uses.
        val innerPadding = paddingArg as s2_2
        val composer = composerArg as o_2
        val changed = (changedArg as Number).toInt()
        val impl = composer as v_2
        // When (changed and 6) is 0, h(innerPadding) adds 4 if true and 2 otherwise. The content
        // branch runs unless that result masked by 0x13 equals 18 and D() is true: changed = 0
        // with h false gives 2, and 2 and 0x13 = 2, so the page is built; changed = 18 keeps 18,
        // and 18 and 0x13 = 18, so D() alone decides.
        if (((if ((changed and 6) == 0) changed or (if (impl.h(innerPadding)) 4 else 2) else changed) and 0x13) == 18
            && impl.D()
        ) {
            impl.T()
        } else {
            val contentModifier = androidx.compose.foundation.layout.d_2.q(g3_2.c, innerPadding)
            // The four slots are cast only inside this branch, so when the first branch runs
            // instead, their types are never checked.
            val selectedState = first as g4
            val listState = second as g4
            val model = third as ChooseSytemModel
            val navController = fourth as d0_2
            // Opens the outer column. The steps from here to the b_2.z call with setModifier form
            // the sequence this file repeats for every layout node: read P and n(), combine the
            // modifier through a_2.c, call d0, then m(nodeFactory) when O is true or n0 otherwise,
            // and pass policy, locals and modifier to b_2.z with q.f, q.e and q.d.
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                androidx.compose.foundation.layout.l_2.c,
                androidx.compose.ui.b_2.m, composer, 0
            )
            val columnKey = impl.P
            val columnLocals = impl.n()
            val columnModifier = androidx.compose.ui.a_2.c(composer, contentModifier)
            val nodeFactory = q.b
            impl.d0()
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.n0()
            }
            val setMeasurePolicy = q.f
            androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
            val setLocals = q.e
            androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
            val setKeyHash = q.g
            // a1.e_2.u is called only when O is true or N differs from the key read from P before
            // the node was opened; every node in this file applies the same guard.
            if (impl.O || impl.N() != columnKey) {
                a1.e_2.u(columnKey, impl, columnKey, setKeyHash)
            }
            val setModifier = q.d
            androidx.compose.runtime.b_2.z(composer, columnModifier, setModifier)
            // The 15f inset is shared by the title row, the block holding ComposeScreenLambda, the
            // system list and the bottom bar, so changing this value moves all four together.
            val padding = 15f
            val base = p_2.a
            val titleRowModifier = g3_2.c(
                androidx.compose.foundation.layout.d_2.v(base, padding, 0f, 0f, 0f, 14), 1f
            )
            val titleRowPolicy = a3_2.b(
                androidx.compose.foundation.layout.l_2.g,
                androidx.compose.ui.b_2.k, composer, 54
            )
            val titleRowKey = impl.P
            val titleRowLocals = impl.n()
            val titleRowMaterialized = androidx.compose.ui.a_2.c(composer, titleRowModifier)
            impl.d0()
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, titleRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, titleRowLocals, setLocals)
            if (impl.O || impl.N() != titleRowKey) {
                a1.e_2.u(titleRowKey, impl, titleRowKey, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, titleRowMaterialized, setModifier)
            val primary = AppColors.primary
            // Title text in AppColors.primary at size 15; the literal is display text only and no
            // logic reads it. The q(true) after it pairs with the title row's d0.
            ca_2.b(
                "\u66f4\u6362\u8bbe\u5907", null, primary, o4.c_2.y(15), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3462, 0, 131058
            )
            impl.q(true)
            // ComposeScreenLambda receives the same selectedState, listState and model objects as
            // the list handler and the confirm action below, so all three are given one shared set
            // of state objects.
            g0.c_2.s(
                androidx.compose.foundation.layout.d_2.v(g3_2.c(base, 1f), padding, 0f, 0f, padding, 6), false, 0f,
                b0_2.e(391324822, ComposeScreenLambda(selectedState, listState, model, 15), composer), composer,
                3078, 6
            )
            // The list modifier is clipped with p.f.a(10f), given the white background with the
            // rectangle shape, and finally passed through g0_2.a.
            val listModifier = androidx.compose.ui.draw.i_2.b(
                g3_2.c(androidx.compose.foundation.layout.d_2.v(base, padding, 0f, padding, 0f, 10), 1f),
                p.f.a(10f)
            )
            val white = x_2.e
            val rectangle = androidx.compose.ui.graphics.f0_2.a
            val weightedList = g0_2.a(androidx.compose.foundation.o_2.f(listModifier, white, rectangle))
            impl.Z(-1924289634)
            // The `or` operator does not short-circuit, so h(selectedState), h(listState) and
            // j(model) are all called on every pass; the handler is rebuilt if any returns true or
            // N returns the marker.
            val invalid = impl.h(selectedState) or impl.h(listState) or impl.j(model)
            var remembered = impl.N()
            if (invalid || remembered === n_2.a) {
                // SystemVersionListBuilder takes the model first and the two states after it, an
                // order different from ComposeScreenLambda's.
                remembered = SystemVersionListBuilder(model, selectedState, listState)
                impl.k0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelect = remembered as Function1<Any?, Unit>
            impl.q(false)
            com.bumptech.glide.d_2.o(weightedList, null, null, false, null, null, null, false, onSelect, composer, 0, 254)
            val bottomModifier = androidx.compose.foundation.layout.d_2.u(
                androidx.compose.foundation.o_2.f(base, white, rectangle), padding, 8f, padding, 25f
            )
            val bottomPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
            val bottomKey = impl.P
            val bottomLocals = impl.n()
            val bottomMaterialized = androidx.compose.ui.a_2.c(composer, bottomModifier)
            impl.d0()
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, bottomPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, bottomLocals, setLocals)
            if (impl.O || impl.N() != bottomKey) {
                a1.e_2.u(bottomKey, impl, bottomKey, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, bottomMaterialized, setModifier)
            val buttonShapeModifier = androidx.compose.ui.draw.i_2.b(g3_2.e(g3_2.c(base, 1f), 40f), p.f.a(20f))
            // Unlike the list handler, this confirm action is built anew on every pass with no
            // marker or change check; MultiActionCallback gets code 6, the model, the d0_2 object
            // and both states, and is wrapped in ConsumerWrapper before f0_2.c attaches it to the
            // button.
            val confirmAction = MultiActionCallback(6, model, navController, selectedState, listState)
            impl.Z(-142655216)
            val buttonModifier = androidx.compose.foundation.f0_2.c(
                7, androidx.compose.foundation.o_2.f(buttonShapeModifier, primary, rectangle), null,
                ConsumerWrapper(confirmAction), false
            )
            val buttonPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
            val buttonKey = impl.P
            val buttonLocals = impl.n()
            val buttonMaterialized = androidx.compose.ui.a_2.c(composer, buttonModifier)
            impl.d0()
            if (impl.O) {
                impl.m(nodeFactory)
            } else {
                impl.n0()
            }
            androidx.compose.runtime.b_2.z(composer, buttonPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composer, buttonLocals, setLocals)
            if (impl.O || impl.N() != buttonKey) {
                a1.e_2.u(buttonKey, impl, buttonKey, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, buttonMaterialized, setModifier)
            // Button label drawn in white on the AppColors.primary background set on the button
            // modifier above.
            ca_2.b(
                "\u786e\u5b9a", null, white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 390, 0, 131066
            )
            a1.e_2.A(impl, true, false, true, true)
        }
        return Unit
    }

    /**
     * Dispatches on variant. input is ignored by variants 0 and 1, is an Int index for 2 and 3,
     * and is an s2_2 padding for 4 and the default branch. composerArg is cast to o_2 and then v_2
     * in every branch, and changedArg must be a Number. base, rectangle, start and the n_2.a
     * marker are read once and shared by the branches.
     */
    override fun invoke(input: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val base = p_2.a
        val rectangle = androidx.compose.ui.graphics.f0_2.a
        val start = androidx.compose.ui.b_2.m
        val empty = n_2.a
        when (variant) {
            // Account dropdown menu items
            0 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                val impl = composer as v_2
                // Variants 0 and 1 keep only bits 0x11 of changed: a value of 16, or 48 since bit
                // 5 is dropped, together with D() true takes the first branch; any value with bit
                // 0 set, such as 17, always builds the content.
                if ((changed and 0x11) == 16 && impl.D()) {
                    impl.T()
                } else {
                    // The menu column is full width through g3_2.c, then 160f is passed to g3_2.e.
                    val menuModifier = g3_2.e(g3_2.c(base, 1f), 160f)
                    // Slot order follows the primary constructor: third holds onAccountAction and
                    // fourth onDismiss, the reverse of the parameter order in the variant 0
                    // secondary constructor.
                    val accounts = first as List<*>
                    @Suppress("UNCHECKED_CAST")
                    val onAccountClick = second as Function1<Any?, Unit>
                    @Suppress("UNCHECKED_CAST")
                    val onDismiss = fourth as Function0<Unit>
                    @Suppress("UNCHECKED_CAST")
                    val onAccountAction = third as Function1<Any?, Unit>
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, start, composer, 0
                    )
                    val columnKey = impl.P
                    val columnLocals = impl.n()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, menuModifier)
                    val nodeFactory = q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, q.f)
                    androidx.compose.runtime.b_2.z(composer, columnLocals, q.e)
                    val setKeyHash = q.g
                    if (impl.O || impl.N() != columnKey) {
                        a1.e_2.u(columnKey, impl, columnKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnModifier, q.d)
                    impl.Z(648235016)
                    // One row per account, in list order; an empty list leaves the column with no
                    // rows, and an element that is not an AccountEntity throws on the cast.
                    accounts.forEachIndexed { index, item ->
                        val account = item as AccountEntity
                        val rowModifier = g3_2.c(base, 1f)
                        impl.Z(1193206074)
                        // The row handler is rebuilt when h(onAccountClick), f(index) or
                        // h(onDismiss) is true, or on the marker; all three are called because
                        // `or` does not short-circuit. AccountItemClickAction is given the index,
                        // not the entity.
                        val invalid = impl.h(onAccountClick) or impl.f(index) or impl.h(onDismiss)
                        var remembered = impl.N()
                        if (invalid || remembered === empty) {
                            remembered = AccountItemClickAction(onAccountClick, index, onDismiss, 0)
                            impl.k0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = remembered as Function0<Unit>
                        impl.q(false)
                        // Each row is made clickable through f0_2.c with the handler above and
                        // then passed to d_2.s with 15f and 10f; its content, AccountItemContent,
                        // gets the account, onAccountAction, its index and onDismiss.
                        g0.c_2.r(
                            androidx.compose.foundation.layout.d_2.s(
                                androidx.compose.foundation.f0_2.c(7, rowModifier, null, onClick, false), 15f, 10f
                            ), false, 0f,
                            b0_2.e(-1369368918, AccountItemContent(account, onAccountAction, index, onDismiss), composer),
                            composer, 3072, 6
                        )
                    }
                    // This q(false) pairs with Z(648235016) before the loop, and the q(true) after
                    // it pairs with the column's d0.
                    impl.q(false)
                    impl.q(true)
                }
                return Unit
            }
            // Preview settings bottom sheet
            1 -> {
                // Variant 1 body. onConfirm takes two arguments, and the two r1_2 states are
                // shared by the selectors and the confirm handler.
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                val impl = composer as v_2
                if ((changed and 0x11) == 16 && impl.D()) {
                    impl.T()
                } else {
                    val fullWidth = g3_2.c(base, 1f)
                    val corner = 20f
                    // The sheet modifier is full width, clipped with p.f.c(corner, corner, 0f, 0f,
                    // 12), and then given the x_2.e background, with the clip applied before the
                    // background.
                    val sheetModifier = androidx.compose.foundation.o_2.f(
                        androidx.compose.ui.draw.i_2.b(fullWidth, p.f.c(corner, corner, 0f, 0f, 12)), x_2.e, rectangle
                    )
                    @Suppress("UNCHECKED_CAST")
                    val onConfirm = first as Function2<Any?, Any?, Unit>
                    @Suppress("UNCHECKED_CAST")
                    val onClose = fourth as Function0<Unit>
                    // second and third are the two r1_2 states, matching the secondary
                    // constructor, which stores clarityState and refreshRateState there and puts
                    // onClose in fourth.
                    val clarityState = second as r1_2
                    val refreshRateState = third as r1_2
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, start, composer, 0
                    )
                    val columnKey = impl.P
                    val columnLocals = impl.n()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, sheetModifier)
                    val nodeFactory = q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = q.f
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = q.e
                    androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                    val setKeyHash = q.g
                    if (impl.O || impl.N() != columnKey) {
                        a1.e_2.u(columnKey, impl, columnKey, setKeyHash)
                    }
                    val setModifier = q.d
                    androidx.compose.runtime.b_2.z(composer, columnModifier, setModifier)
                    // The header is a full-width box: the title is placed at center through
                    // boxScope.a, and the close icon sits in a box aligned with b_2.f and sized
                    // through g3_2.j with 75f.
                    val headerModifier = g3_2.c(base, 1f)
                    val topStart = androidx.compose.ui.b_2.a
                    val headerPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
                    val headerKey = impl.P
                    val headerLocals = impl.n()
                    val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, headerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, headerLocals, setLocals)
                    if (impl.O || impl.N() != headerKey) {
                        a1.e_2.u(headerKey, impl, headerKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, headerMaterialized, setModifier)
                    val titleSize = o4.c_2.y(18)
                    val black = x_2.b
                    val bold = androidx.compose.ui.text.font.n_2.h
                    val boxScope = y_2.a
                    val center = androidx.compose.ui.b_2.e
                    // Size 18 bold black title; the literal is display text only.
                    ca_2.b(
                        "\u9884\u89c8\u56fe\u8bbe\u7f6e", boxScope.a(base, center), black, titleSize, null, bold, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131024
                    )
                    val closeBoxModifier = g3_2.j(boxScope.a(base, androidx.compose.ui.b_2.f), 75f)
                    val closeBoxPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
                    val closeBoxKey = impl.P
                    val closeBoxLocals = impl.n()
                    val closeBoxMaterialized = androidx.compose.ui.a_2.c(composer, closeBoxModifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, closeBoxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, closeBoxLocals, setLocals)
                    if (impl.O || impl.N() != closeBoxKey) {
                        a1.e_2.u(closeBoxKey, impl, closeBoxKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, closeBoxMaterialized, setModifier)
                    val closeIcon = R.mipmap.home_close
                    impl.Z(-1132570719)
                    // The close handler wraps onClose in CallbackRunner with code 8 and is rebuilt
                    // only when h(onClose) is true or N returns the marker.
                    val closeChanged = impl.h(onClose)
                    var closeRemembered = impl.N()
                    if (closeChanged || closeRemembered === empty) {
                        closeRemembered = CallbackRunner(onClose, 8)
                        impl.k0(closeRemembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onCloseClick = closeRemembered as Function0<Unit>
                    impl.q(false)
                    com.bumptech.glide.d_2.l(
                        closeIcon,
                        boxScope.a(androidx.compose.foundation.f0_2.c(7, base, null, onCloseClick, false), center),
                        null, composer, 0, 4
                    )
                    // The two q(true) calls pair with the close box and then with the header box,
                    // in reverse order of opening.
                    impl.q(true)
                    impl.q(true)
                    // spacing (10f) is the inset around both labels, and corner (20f) is reused as
                    // the second inset of the refresh-rate label.
                    val spacing = 10f
                    val clarityLabelModifier = androidx.compose.foundation.layout.d_2.r(base, spacing)
                    val labelSize = o4.c_2.y(15)
                    val labelColor = AppColors.label
                    ca_2.b(
                        "\u9884\u89c8\u56fe\u6e05\u6670\u5ea6", clarityLabelModifier, labelColor, labelSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056
                    )
                    // Unlike the close and confirm handlers, the two SelectionStateSetter handlers
                    // have no change check: each is built only when N returns the marker, with
                    // code 0 for clarity and 1 for refresh rate.
                    impl.Z(305613279)
                    var clarityRemembered = impl.N()
                    if (clarityRemembered === empty) {
                        clarityRemembered = SelectionStateSetter(clarityState, 0)
                        impl.k0(clarityRemembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClarityChange = clarityRemembered as Function1<Any?, Unit>
                    impl.q(false)
                    // Both selectors are called with identical arguments apart from their handler,
                    // leaving the leading parameters at null or false.
                    com.bumptech.glide.d_2.p(
                        null, null, null, false, null, null, null, false, onClarityChange, composer, 100663296, 255
                    )
                    ca_2.b(
                        "\u9884\u89c8\u56fe\u5237\u65b0\u9891\u7387",
                        androidx.compose.foundation.layout.d_2.u(base, spacing, corner, spacing, spacing), labelColor,
                        o4.c_2.y(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3462, 0, 131056
                    )
                    // Same marker-only pattern as the clarity setter, bound to refreshRateState
                    // with code 1.
                    impl.Z(305688959)
                    var refreshRemembered = impl.N()
                    if (refreshRemembered === empty) {
                        refreshRemembered = SelectionStateSetter(refreshRateState, 1)
                        impl.k0(refreshRemembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onRefreshRateChange = refreshRemembered as Function1<Any?, Unit>
                    impl.q(false)
                    com.bumptech.glide.d_2.p(
                        null, null, null, false, null, null, null, false, onRefreshRateChange, composer, 100663296, 255
                    )
                    val confirmModifier = androidx.compose.foundation.layout.d_2.t(base, 0f, 26f, 1)
                    impl.Z(305754814)
                    val confirmChanged = impl.h(onConfirm)
                    var confirmRemembered = impl.N()
                    if (confirmChanged || confirmRemembered === empty) {
                        // DialogActionInvoker is given onConfirm together with both states, and is
                        // rebuilt when h(onConfirm) is true or on the marker, but not when the
                        // states change.
                        confirmRemembered = DialogActionInvoker(onConfirm, clarityState, refreshRateState, 0)
                        impl.k0(confirmRemembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onConfirmClick = confirmRemembered as Function0<Unit>
                    impl.q(false)
                    j5.a_2.h("\u786e\u8ba4", confirmModifier, true, onConfirmClick, composer, 438, 0)
                    // Pairs with the sheet column's d0.
                    impl.q(true)
                }
                return Unit
            }
            // Card state for the device at the given index, backed by the device view model.
            2 -> {
                // Variant 2 repeats the steps of storeDeviceCardState with the device package's
                // DeviceSelectionViewModel and a runner built with 0; a change to the fallback
                // values must be made in both copies to keep the two cards alike.
                val index = (input as Number).toInt()
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                val viewModel = first as com.zenbero.app.feature.device.viewmodel.DeviceSelectionViewModel
                val impl = composer as v_2
                impl.Z(-2136641155)
                // As in the variant 3 helper, getOrNull turns an out-of-range index into null,
                // which sends control to the DefaultDeviceState fallback.
                val deviceFlow = ((second as g4).value as List<*>).getOrNull(index) as n1_2?
                impl.Z(-280158880)
                var deviceState: g4? = if (deviceFlow == null) null else androidx.compose.runtime.b_2.e(deviceFlow, impl)
                impl.q(false)
                impl.Z(-280159634)
                if (deviceState == null) {
                    impl.Z(-280158177)
                    var remembered = impl.N()
                    if (remembered === empty) {
                        remembered = androidx.compose.runtime.b_2.s(DefaultDeviceState)
                        impl.k0(remembered)
                    }
                    deviceState = remembered as t1_2
                    impl.q(false)
                }
                impl.q(false)
                // A missing items entry falls back to an empty list wrapped by b_2.s.
                val itemsFlow = ((third as g4).value as List<*>).getOrNull(index) as n1_2?
                impl.Z(-280154080)
                var itemsState: g4? = if (itemsFlow == null) null else androidx.compose.runtime.b_2.e(itemsFlow, impl)
                impl.q(false)
                impl.Z(-280154853)
                if (itemsState == null) {
                    impl.Z(-280153396)
                    var remembered = impl.N()
                    if (remembered === empty) {
                        remembered = androidx.compose.runtime.b_2.s(emptyList<Any?>())
                        impl.k0(remembered)
                    }
                    itemsState = remembered as t1_2
                    impl.q(false)
                }
                impl.q(false)
                // A missing flag entry falls back to false.
                val flagFlow = ((fourth as g4).value as List<*>).getOrNull(index) as n1_2?
                impl.Z(-280149472)
                // Here flagState is declared and assigned in one step; the result is the same as
                // in the variant 3 helper.
                var flagState: g4? = if (flagFlow == null) null else androidx.compose.runtime.b_2.e(flagFlow, impl)
                impl.q(false)
                impl.Z(-280150499)
                if (flagState == null) {
                    impl.Z(-280148794)
                    var remembered = impl.N()
                    if (remembered === empty) {
                        remembered = androidx.compose.runtime.b_2.s(false)
                        impl.k0(remembered)
                    }
                    flagState = remembered as t1_2
                    impl.q(false)
                }
                impl.q(false)
                // These casts throw if a flow's value has another type; with no entries at the
                // index the card gets DefaultDeviceState, an empty list and false.
                val device = deviceState.value as DeviceSelectionState
                val items = itemsState.value as List<*>
                val flag = flagState.value as Boolean
                impl.Z(-280142098)
                // j(viewModel) comes first here, but `or` does not short-circuit, so it runs on
                // every pass as in the variant 3 helper; the bit tests give the same results for
                // the same changed values, for example true for 4 and false for 2 or 6.
                val invalid = impl.j(viewModel) or
                    (((changed and 0xe) xor 6) > 4 && impl.f(index) || (changed and 6) == 4)
                var remembered = impl.N()
                if (invalid || remembered === empty) {
                    remembered = ViewModelActionRunner(viewModel, index, 0)
                    impl.k0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as Function0<Unit>
                impl.q(false)
                // The card is returned rather than emitted, exactly as in variant 3.
                val cardState = DeviceCardState(device, items, flag, onClick)
                impl.q(false)
                return cardState
            }
            // Variants 3 and 4 hand all three arguments unchanged to helper methods on this class.
            3 -> return storeDeviceCardState(input, composerArg, changedArg)
            4 -> return changeDeviceContent(input, composerArg, changedArg)
            // Person center screen content
            else -> {
                // Any variant number other than 0 to 4 lands here. The slots hold a
                // PersonCenterModel in first, a d0_2 in second, an androidx.activity.compose k_2
                // in third and a Context in fourth.
                val innerPadding = input as s2_2
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                val navController = second as d0_2
                // boundFlag is a Double, and the binding checks compare map values to it with ==,
                // which for Any? values calls equals: a stored 1.0 Double matches, while an Int 1
                // or the String "1" does not.
                val boundFlag: Double = 1.0
                val model = first as PersonCenterModel
                val impl = composer as v_2
                // Same skip test as variant 4: with changed = 0 and h(innerPadding) false the
                // result is 2, so the page is built.
                if (((if ((changed and 6) == 0) changed or (if (impl.h(innerPadding)) 4 else 2) else changed) and 0x13) == 18
                    && impl.D()
                ) {
                    impl.T()
                } else {
                    // The background colour is applied before the inner padding taken from the
                    // first argument, and the padding is added last.
                    val pageModifier = androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.o_2.f(
                            androidx.compose.foundation.o_2.o(g3_2.c, androidx.compose.foundation.o_2.l(composer)),
                            AppColors.pageBackground, rectangle
                        ), innerPadding
                    )
                    // launcher and context are cast only inside this branch and are passed on to
                    // every row's click handler.
                    val launcher = third as androidx.activity.compose.k_2
                    val context = fourth as Context
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                        androidx.compose.foundation.layout.l_2.c, start, composer, 0
                    )
                    val columnKey = impl.P
                    val columnLocals = impl.n()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, pageModifier)
                    val nodeFactory = q.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, q.f)
                    androidx.compose.runtime.b_2.z(composer, columnLocals, q.e)
                    val setKeyHash = q.g
                    if (impl.O || impl.N() != columnKey) {
                        a1.e_2.u(columnKey, impl, columnKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnModifier, q.d)
                    impl.Z(1578772485)
                    // One card per group in PersonCenterUi.sections; section is the group's index
                    // and picks which value column its rows show. Each group must be a List of
                    // Strings, or the casts throw.
                    PersonCenterUi.sections.forEachIndexed { section, group ->
                        val rows = group as List<*>
                        val cardWidth = g3_2.c(base, 1f)
                        val outerPadding = 15f
                        val cardPadding = androidx.compose.foundation.layout.d_2.v(
                            cardWidth, outerPadding, outerPadding, outerPadding, 0f, 8
                        )
                        val innerSpacing = 10f
                        // Each card is clipped with p.f.a(innerSpacing), giving a 10f shape, and
                        // then given the x_2.e background.
                        val cardModifier = androidx.compose.foundation.o_2.f(
                            androidx.compose.ui.draw.i_2.b(cardPadding, p.f.a(innerSpacing)), x_2.e, rectangle
                        )
                        val cardPolicy = androidx.compose.foundation.layout.d0_2.a(
                            androidx.compose.foundation.layout.l_2.c, start, composer, 0
                        )
                        val cardKey = impl.P
                        val cardLocals = impl.n()
                        val cardMaterialized = androidx.compose.ui.a_2.c(composer, cardModifier)
                        val cardFactory = q.b
                        impl.d0()
                        if (impl.O) {
                            impl.m(cardFactory)
                        } else {
                            impl.n0()
                        }
                        androidx.compose.runtime.b_2.z(composer, cardPolicy, q.f)
                        androidx.compose.runtime.b_2.z(composer, cardLocals, q.e)
                        val cardKeyHash = q.g
                        if (impl.O || impl.N() != cardKey) {
                            a1.e_2.u(cardKey, impl, cardKey, cardKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, cardMaterialized, q.d)
                        // lastRow is compared with each row index to leave out the divider after
                        // the final row: for a three-row group lastRow is 2, so dividers follow
                        // rows 0 and 1 only. For an empty group it is -1 and the row loop never
                        // runs.
                        val lastRow = rows.size - 1
                        impl.Z(1906632386)
                        // Each row is a column holding the clickable row and, except after the
                        // last row, a divider.
                        rows.forEachIndexed { row, entry ->
                            val title = entry as String
                            val itemPolicy = androidx.compose.foundation.layout.d0_2.a(
                                androidx.compose.foundation.layout.l_2.c, start, composer, 0
                            )
                            val itemKey = impl.P
                            val itemLocals = impl.n()
                            val itemMaterialized = androidx.compose.ui.a_2.c(composer, base)
                            val itemFactory = q.b
                            impl.d0()
                            if (impl.O) {
                                impl.m(itemFactory)
                            } else {
                                impl.n0()
                            }
                            val setMeasurePolicy = q.f
                            androidx.compose.runtime.b_2.z(composer, itemPolicy, setMeasurePolicy)
                            val setLocals = q.e
                            androidx.compose.runtime.b_2.z(composer, itemLocals, setLocals)
                            val itemKeyHash = q.g
                            if (impl.O || impl.N() != itemKey) {
                                a1.e_2.u(itemKey, impl, itemKey, itemKeyHash)
                            }
                            val setModifier = q.d
                            androidx.compose.runtime.b_2.z(composer, itemMaterialized, setModifier)
                            impl.Z(-1076011711)
                            // All six checks run on every pass because `or` does not
                            // short-circuit; the handler is rebuilt if any returns true or N
                            // returns the marker, and it is given the section and row indices
                            // together with launcher, model, context and navController.
                            val invalid = impl.f(section) or impl.f(row) or impl.j(launcher) or impl.j(model) or
                                impl.j(context) or impl.j(navController)
                            var remembered = impl.N()
                            if (invalid || remembered === empty) {
                                remembered = PersonCenterItemClickLambda(section, row, launcher, model, context, navController)
                                impl.k0(remembered)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onClick = remembered as Function0<Unit>
                            impl.q(false)
                            // The handler is attached through f0_2.c before d_2.s adds 10f and
                            // 14.5f, so the padded area is part of the clickable row.
                            val rowModifier = androidx.compose.foundation.layout.d_2.s(
                                androidx.compose.foundation.f0_2.c(7, base, null, onClick, false), innerSpacing, 14.5f
                            )
                            impl.Z(1889542717)
                            val rowPolicy = a3_2.b(
                                androidx.compose.foundation.layout.l_2.a, androidx.compose.ui.b_2.k, composer, 0
                            )
                            val rowKey = impl.P
                            val rowLocals = impl.n()
                            val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                            impl.d0()
                            if (impl.O) {
                                impl.m(itemFactory)
                            } else {
                                impl.n0()
                            }
                            androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                            androidx.compose.runtime.b_2.z(composer, rowLocals, setLocals)
                            if (impl.O || impl.N() != rowKey) {
                                a1.e_2.u(rowKey, impl, rowKey, itemKeyHash)
                            }
                            androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
                            val iconModifier = androidx.compose.foundation.layout.d_2.v(base, 0f, 0f, innerSpacing, 0f, 11)
                            // The icon id is read from PersonCenterUi.sectionIcons at the same
                            // section and row, so that table needs a Number at every position the
                            // sections have; a shorter inner list throws
                            // IndexOutOfBoundsException.
                            com.bumptech.glide.d_2.l(
                                ((PersonCenterUi.sectionIcons.get(section) as List<*>).get(row) as Number).toInt(),
                                iconModifier, null, composer, 48, 4
                            )
                            if (!(1.0f > 0.0)) {
                                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                            }
                            // Weight 1.0f through LayoutWeightElement with fill true gives the
                            // title the row's remaining width, pushing the value, any extra icon
                            // and the arrow to the end.
                            androidx.compose.material.g4.b(
                                title, LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)), 0L, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                            )
                            // valueText starts empty and only the section 2 row 3 branch can
                            // change it; sections other than 0 and 2 show nothing between the
                            // title and the arrow.
                            var valueText = ""
                            if (section != 0) {
                                if (section != 2) {
                                    // Each branch emits its own Z and q(false) pair even when it
                                    // shows nothing, so every path through this choice has the
                                    // same shape; a new section or row case should keep that
                                    // pairing.
                                    impl.Z(520221200)
                                    impl.q(false)
                                } else {
                                    // Account binding and verification rows
                                    impl.Z(518593173)
                                    // Rows 0, 1 and 2 check wxBind, qqBind and phoneBind in
                                    // userInfo() against boundFlag and show the fixed literal only
                                    // on a match; row 3 shows a label from authStatusLabels; any
                                    // higher row shows nothing.
                                    if (row != 0) {
                                        if (row != 1) {
                                            if (row != 2) {
                                                if (row != 3) {
                                                    impl.Z(520149776)
                                                    impl.q(false)
                                                } else {
                                                    impl.Z(519535356)
                                                    // A null userInfo() or a missing realNameAuth value
                                                    // falls back to key 0, so the label stored for 0 is
                                                    // shown. If authStatusLabels has no entry for the
                                                    // key, valueText stays empty and an empty text is
                                                    // still emitted.
                                                    val info = model.userInfo()
                                                    var authStatus: Any? = info?.get("realNameAuth")
                                                    if (authStatus == null) {
                                                        authStatus = 0
                                                    }
                                                    val authLabel = model.authStatusLabels[authStatus] as String?
                                                    if (authLabel != null) {
                                                        valueText = authLabel
                                                    }
                                                    androidx.compose.material.g4.b(
                                                        valueText,
                                                        androidx.compose.foundation.layout.d_2.v(
                                                            base, 0f, 0f, innerSpacing, 0f, 11
                                                        ), AppColors.secondaryText, o4.c_2.y(14), null, null, null,
                                                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                                        3504, 0, 131056
                                                    )
                                                    impl.q(false)
                                                }
                                            } else {
                                                impl.Z(519278955)
                                                val info = model.userInfo()
                                                // A null userInfo() counts as not bound; as in rows
                                                // 0 and 1, nothing is emitted when not bound, so the
                                                // arrow follows the weighted title directly.
                                                val phoneBound = if (info != null) {
                                                    info["phoneBind"] == boundFlag
                                                } else {
                                                    false
                                                }
                                                if (phoneBound) {
                                                    androidx.compose.material.g4.b(
                                                        "\u5df2\u7ed1\u5b9a",
                                                        androidx.compose.foundation.layout.d_2.v(
                                                            base, 0f, 0f, innerSpacing, 0f, 11
                                                        ), AppColors.secondaryText, o4.c_2.y(14), null, null, null,
                                                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                                        3510, 0, 131056
                                                    )
                                                }
                                                impl.q(false)
                                            }
                                        } else {
                                            impl.Z(518989198)
                                            val info = model.userInfo()
                                            if (if (info != null) info["qqBind"] == boundFlag else false) {
                                                androidx.compose.material.g4.b(
                                                    "\u5df2\u7ed1\u5b9a",
                                                    androidx.compose.foundation.layout.d_2.v(
                                                        base, 0f, 0f, innerSpacing, 0f, 11
                                                    ), AppColors.secondaryText, o4.c_2.y(14), null, null, null, 0L,
                                                    null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0,
                                                    131056
                                                )
                                            }
                                            impl.q(false)
                                        }
                                    } else {
                                        impl.Z(518699534)
                                        val info = model.userInfo()
                                        if (if (info != null) info["wxBind"] == boundFlag else false) {
                                            androidx.compose.material.g4.b(
                                                "\u5df2\u7ed1\u5b9a",
                                                androidx.compose.foundation.layout.d_2.v(
                                                    base, 0f, 0f, innerSpacing, 0f, 11
                                                ), AppColors.secondaryText, o4.c_2.y(14), null, null, null, 0L,
                                                null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056
                                            )
                                        }
                                        impl.q(false)
                                    }
                                    impl.q(false)
                                }
                            } else {
                                // Profile rows: avatar, nickname, user name, creation time
                                impl.Z(517081644)
                                // Rows past 3 emit an empty Z and q pair. username and createTime
                                // go through as? String, so a missing or non-String value becomes
                                // an empty text instead of throwing.
                                if (row != 0) {
                                    if (row != 1) {
                                        if (row != 2) {
                                            if (row != 3) {
                                                impl.Z(518462384)
                                                impl.q(false)
                                            } else {
                                                impl.Z(518226598)
                                                val info = model.userInfo()
                                                val createTime: Any? = if (info != null) {
                                                    info["createTime"]
                                                } else {
                                                    null
                                                }
                                                val createTimeText = createTime as? String
                                                androidx.compose.material.g4.b(
                                                    createTimeText ?: "", null, AppColors.secondaryText,
                                                    o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0,
                                                    0, null, null, composer, 3456, 0, 131058
                                                )
                                                impl.q(false)
                                            }
                                        } else {
                                            impl.Z(517852645)
                                            val info = model.userInfo()
                                            val username: Any? = if (info != null) {
                                                info["username"]
                                            } else {
                                                null
                                            }
                                            val usernameText = username as? String
                                            androidx.compose.material.g4.b(
                                                usernameText ?: "", null, AppColors.secondaryText, o4.c_2.y(14), null,
                                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                                3456, 0, 131058
                                            )
                                            com.bumptech.glide.d_2.l(
                                                R.mipmap.person_center_copy,
                                                androidx.compose.foundation.layout.d_2.v(
                                                    base, innerSpacing, 0f, 0f, 0f, 14
                                                ), null, composer, 48, 4
                                            )
                                            impl.q(false)
                                        }
                                    } else {
                                        impl.Z(517500640)
                                        // The nickname value is cast straight to String with no
                                        // fallback, unlike username and createTime, so a null or
                                        // non-String value throws here.
                                        androidx.compose.material.g4.b(
                                            (model.nickname as w3_2).value as String, null, AppColors.secondaryText,
                                            o4.c_2.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                            null, composer, 3456, 0, 131058
                                        )
                                        com.bumptech.glide.d_2.l(
                                            R.mipmap.person_center_edit_nick,
                                            androidx.compose.foundation.layout.d_2.v(base, innerSpacing, 0f, 0f, 0f, 14),
                                            null, composer, 48, 4
                                        )
                                        impl.q(false)
                                    }
                                } else {
                                    impl.Z(517149472)
                                    // The avatar is drawn only for a non-empty URL, with 30f
                                    // passed through u0.e_2 for both size arguments; an empty URL
                                    // leaves the value slot blank.
                                    if (((model.avatarUrl as w3_2).value as String).length > 0) {
                                        val avatarUrl = (model.avatarUrl as w3_2).value as String
                                        val avatarSize = 30f
                                        com.bumptech.glide.d_2.w(
                                            avatarUrl, u0.e_2(avatarSize), u0.e_2(avatarSize), null, null, null, null,
                                            null, composer, 432, 504
                                        )
                                    }
                                    impl.q(false)
                                }
                                impl.q(false)
                            }
                            impl.Z(1125161129)
                            // Rows in section 0 get no trailing arrow; rows in every other section
                            // get one, including rows that show no value.
                            if (section != 0) {
                                com.bumptech.glide.d_2.l(R.mipmap.cell_arrow, null, null, composer, 0, 6)
                            }
                            impl.q(false)
                            // Pairs in reverse order of opening: q(true) with the row's d0, then
                            // q(false) with Z(1889542717).
                            impl.q(true)
                            impl.q(false)
                            impl.Z(-1075782300)
                            // Draws an AppColors.divider line under every row but the last, using
                            // the lastRow worked out above.
                            if (row != lastRow) {
                                j6_2.c(null, 0f, AppColors.divider, composer, 384, 3)
                            }
                            impl.q(false)
                            // Pairs with the d0 of the column that holds this row and its divider.
                            impl.q(true)
                        }
                        // These pair with Z(1906632386) and with the card's d0.
                        impl.q(false)
                        impl.q(true)
                    }
                    // These pair with Z(1578772485) and with the page column's d0, so the dialogs
                    // below sit outside the column.
                    impl.q(false)
                    impl.q(true)
                    impl.Z(1114607762)
                    // The rename dialog is shown only while showRenameDialog holds true; its
                    // PersonCenterCallback with code 1 is rebuilt when j(model) is true or on the
                    // marker.
                    val renameDialogState = model.showRenameDialog
                    val optionsState = model.options
                    if ((renameDialogState as w3_2).value as Boolean) {
                        impl.Z(1114610728)
                        val modelChanged = impl.j(model)
                        var remembered = impl.N()
                        if (modelChanged || remembered === empty) {
                            remembered = PersonCenterCallback(model, 1)
                            impl.k0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onRename = remembered as Function1<Any?, Unit>
                        impl.q(false)
                        com.bumptech.glide.d_2.y(
                            "\u4fee\u6539\u540d\u5b57", "\u8bf7\u8f93\u5165\u65b0\u540d\u5b57", null, onRename,
                            composer, 54, 4
                        )
                    }
                    impl.q(false)
                    // The option dialog needs both showOptionDialog true and a non-empty options
                    // list, so an empty list keeps it hidden even when the flag is set; &&
                    // short-circuits, so options is cast only when the flag is true.
                    if ((model.showOptionDialog as w3_2).value as Boolean
                        && ((optionsState as w3_2).value as List<*>).isNotEmpty()
                    ) {
                        val options = (optionsState as w3_2).value as List<*>
                        impl.Z(1114628227)
                        val invalid = impl.j(model) or impl.j(navController)
                        var remembered = impl.N()
                        if (invalid || remembered === empty) {
                            // Built with 21, the model and navController, and rebuilt when
                            // j(model) or j(navController) is true, or on the marker.
                            remembered = z_2(21, model, navController)
                            impl.k0(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onOptionSelect = remembered as Function1<Any?, Unit>
                        impl.q(false)
                        PersonCenterUi.OptionListDialog(options, onOptionSelect, composer, 0)
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Variant 0 constructor: accounts, onAccountClick, onAccountAction and onDismiss go to first
     * through fourth, so the last two parameters trade places on the way in, and the menu branch
     * reads them back in slot order.
     */
    constructor(
        accounts: List<*>,
        onAccountClick: Function1<*, *>,
        onDismiss: Function0<*>,
        onAccountAction: Function1<*, *>
    ) : this(0, accounts, onAccountClick, onAccountAction, onDismiss)

    /**
     * Variant 1 constructor: onConfirm goes to first, the two states to second and third, and
     * onClose, the second parameter here, ends up in fourth, where the sheet branch reads it.
     */
    constructor(
        onConfirm: Function2<*, *, *>,
        onClose: Function0<*>,
        clarityState: r1_2,
        refreshRateState: r1_2
    ) : this(1, onConfirm, clarityState, refreshRateState, onClose)
}
