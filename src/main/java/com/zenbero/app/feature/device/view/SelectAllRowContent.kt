/*
 * Supplies a row holding a checked or unchecked image and a 全选 label, plus a confirm control,
 * through one of two branches chosen by variant. Both branches cache the select-all and confirm
 * wrappers in the composer and rebuild a wrapper only when h reports a change or N() returns
 * emptyValue. Variant 0 uses CallbackRunner and DeviceSectionContent variant 0 for the confirm
 * label. Any other variant uses ActionInvoker and DeviceSectionContent variant 2. selectedDevices
 * reaches only that label content.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import com.bumptech.glide.d_2
import com.zenbero.app.CallbackRunner
import com.zenbero.app.R
import com.zenbero.app.feature.store.view.ActionInvoker
import compose.ComposeUpdater
import theme.AppColors

/**
 * enabled affects only the confirm control, and checked affects only the image; the label content
 * reads selectedDevices just for emptiness and size.
 */
class SelectAllRowContent(
    @JvmField val onSelectAllClick: () -> Unit,
    @JvmField val onConfirmClick: () -> Unit,
    @JvmField val enabled: Boolean,
    @JvmField val checked: Boolean,
    @JvmField val selectedDevices: List<*>,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * alignment, baseModifier and emptyValue are read once before the branch and shared by both
     * branches; emptyValue is what N() is compared with to decide whether a wrapper must be built.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val alignment = androidx.compose.ui.b_2.j
        val baseModifier = androidx.compose.ui.p_2.a
        val emptyValue = androidx.compose.runtime.n_2.a
        when (variant) {
            0 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                // Same test as in DeviceSectionContent: changed 16 with D() true calls only T(),
                // while changed 0 or 17 always builds the row.
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as v_2
                    // The fixed keys given to Z in this branch, 2145747313 here and 2145763607 for
                    // the confirm lookup, are each followed by q(false) once the lookup ends.
                    composerImpl.Z(2145747313)
                    val selectAllChanged = composerImpl.h(onSelectAllClick)
                    var selectAllAction = composerImpl.N()
                    if (selectAllChanged || selectAllAction == emptyValue) {
                        // CallbackRunner wraps the select-all callback with 22 and the confirm
                        // callback with 23. Storing the wrapper with k0 lets later calls with an
                        // unchanged callback reuse it.
                        selectAllAction = CallbackRunner(onSelectAllClick, 22)
                        composerImpl.k0(selectAllAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onRowClick = selectAllAction as () -> Unit
                    composerImpl.q(false)
                    // The cached select-all wrapper goes to f0_2.c with the base modifier and 7;
                    // the result is what a_2.c materializes below.
                    val rowModifier = androidx.compose.foundation.f0_2.c(7, baseModifier, null, onRowClick, false)
                    val measurePolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, alignment, composerImpl, 0)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    // Same node sequence as in DeviceSectionContent: d0, then m with the node
                    // factory if O is set or n0 otherwise, then measure policy, local map and
                    // materialized modifier through b_2.z.
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    // The key hash read before d0 is passed on only when O is set or N() differs
                    // from it.
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.q.d)
                    // checked picks R.mipmap.checked or R.mipmap.unchecked; the modifier passes 10
                    // to d_2.t.
                    d_2.l(
                        if (checked) R.mipmap.checked else R.mipmap.unchecked,
                        androidx.compose.foundation.layout.d_2.t(baseModifier, 10, 0.0F, 2), null, composerImpl, 48, 4
                    )
                    ca_2.b(
                        "全选", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composerImpl, 6, 0, 131070
                    )
                    composerImpl.q(true)
                    val buttonModifier = g3_2.k(baseModifier, 150, 40)
                    val colors = androidx.compose.material3.o0_2.a(AppColors.buttonBackground, 0L, composerImpl, 14)
                    composerImpl.Z(2145763607)
                    val confirmChanged = composerImpl.h(onConfirmClick)
                    var confirmAction = composerImpl.N()
                    if (confirmChanged || confirmAction == emptyValue) {
                        confirmAction = CallbackRunner(onConfirmClick, 23)
                        composerImpl.k0(confirmAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onButtonClick = confirmAction as () -> Unit
                    composerImpl.q(false)
                    // The label content is DeviceSectionContent variant 0 over selectedDevices, so
                    // it shows 确定 when nothing is selected and the count otherwise; for example,
                    // five devices give 确定(5).
                    val content = androidx.compose.runtime.internal.b0_2.e(
                        -2034616231,
                        DeviceSectionContent(selectedDevices, 0), composerImpl
                    )
                    // enabled goes straight to j6_2.b, and the click argument is the cached
                    // wrapper, not onConfirmClick itself.
                    j6_2.b(onButtonClick, buttonModifier, enabled, null, colors, null, null, null, null, content, composerImpl, 805306416, 488)
                }
                return Unit
            }
            else -> {
                // Any variant other than 0 follows the same steps with its own Z keys,
                // ActionInvoker wrappers numbered 3 and 4, and DeviceSectionContent variant 2,
                // which renders the same label as variant 0.
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as v_2
                    // These Z keys, -443328798 and -443312568, differ from those used in variant
                    // 0.
                    composerImpl.Z(-443328798)
                    val selectAllChanged = composerImpl.h(onSelectAllClick)
                    var selectAllAction = composerImpl.N()
                    if (selectAllChanged || selectAllAction == emptyValue) {
                        // ActionInvoker wraps onSelectAllClick with 3 here and onConfirmClick with
                        // 4 below, each built only on a change or an emptyValue result.
                        selectAllAction = ActionInvoker(onSelectAllClick, 3)
                        composerImpl.k0(selectAllAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onRowClick = selectAllAction as () -> Unit
                    composerImpl.q(false)
                    val rowModifier = androidx.compose.foundation.f0_2.c(7, baseModifier, null, onRowClick, false)
                    val measurePolicy = a3_2.b(androidx.compose.foundation.layout.l_2.a, alignment, composerImpl, 0)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.q.e)
                    val setKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        ComposeUpdater.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.q.d)
                    d_2.l(
                        if (checked) R.mipmap.checked else R.mipmap.unchecked,
                        androidx.compose.foundation.layout.d_2.t(baseModifier, 10, 0.0F, 2), null, composerImpl, 48, 4
                    )
                    ca_2.b(
                        "全选", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composerImpl, 6, 0, 131070
                    )
                    composerImpl.q(true)
                    val buttonModifier = g3_2.k(baseModifier, 150, 40)
                    val colors = androidx.compose.material3.o0_2.a(AppColors.buttonBackground, 0L, composerImpl, 14)
                    composerImpl.Z(-443312568)
                    val confirmChanged = composerImpl.h(onConfirmClick)
                    var confirmAction = composerImpl.N()
                    if (confirmChanged || confirmAction == emptyValue) {
                        confirmAction = ActionInvoker(onConfirmClick, 4)
                        composerImpl.k0(confirmAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onButtonClick = confirmAction as () -> Unit
                    composerImpl.q(false)
                    val content = androidx.compose.runtime.internal.b0_2.e(
                        -1130013177,
                        DeviceSectionContent(selectedDevices, 2), composerImpl
                    )
                    // The arguments match variant 0's call apart from the content and the cached
                    // wrapper.
                    j6_2.b(onButtonClick, buttonModifier, enabled, null, colors, null, null, null, null, content, composerImpl, 805306416, 488)
                }
                return Unit
            }
        }
    }
}
