/*
 * Draws a dialog body in Compose: a title, an input field, an optional note or hint line, and a
 * button row with an optional cancel button and a gradient confirm button. DurationDialogContent
 * is itself a two-argument function taking a composer and a change mask, so DurationWrapper can
 * hand a new instance of it to b0_2.e as the content of a rounded container. invoke chooses the
 * path from kind. Even kinds draw DurationBody directly with their own group keys and variants,
 * and all other kinds draw DurationWrapper, which comes back into invoke with the paired even
 * kind. One selected object reaches both the input field and the confirm action, and the confirm
 * action object is stored in the composer and reused across passes.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.c3_2
import androidx.compose.foundation.layout.e3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.layout.v0_2
import com.zenbero.app.ConfirmClick
import com.zenbero.app.InputFieldContent
import theme.AppColors as ColorPalette
import app.ui.util2.ComposeHelpers
import app.compose.ComposeScreens
import app.compose.ComposeScreensKt
import theme.AppColors
import updater.ComposeUpdater
import app.compat.CompatHelper
import shapes.CornerRadiusUtils
import shapes.PaddingValuesHolder

/**
 * The fields pass unchanged to the child built by DurationWrapper, so a wrapper and the body it
 * shows differ only in kind. message is the title for kinds 0, 4 and 6, and the optional note line
 * for kind 2.
 */
class DurationDialogContent(
    val message: String?,
    val selected: t1_2,
    val onCancel: (() -> Unit)?,
    val onChange: (Any?) -> Unit,
    val confirmColor: Long,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * changed must be a Number because both helpers cast it and test its low two bits.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        // Each even kind from 0 to 6 has its own keys, field variant and confirm variant. Kind 0
        // is the only one with a hint under the field, and kind 2 is the only one with a fixed
        // title and a detailGroupKey.
        when (kind) {
            0 -> DurationBody(
                composer,
                changed,
                title = message,
                titleText = "新备注名会自动添加序列，如\n我的设备1、我的设备2、我的设备3",
                detailGroupKey = null,
                fieldGroupKey = -1035203837,
                fieldVariant = 2,
                rowGroupKey = -1988549792,
                confirmGroupKey = -1988502351,
                confirmVariant = 3,
            )
            // Other kinds map to the even kind one below: 1 gives 0, 3 gives 2 and 5 gives 4. The
            // else branch sends 7, and any other value such as -1 or 8, to 6.
            1 -> DurationWrapper(composer, changed, childKind = 0, groupKey = -1415889432)
            2 -> DurationBody(
                composer,
                changed,
                title = "增加授权时长",
                titleText = null,
                detailGroupKey = -551223764,
                fieldGroupKey = 1991767766,
                fieldVariant = 4,
                rowGroupKey = 87887109,
                confirmGroupKey = 87933688,
                confirmVariant = 4,
            )
            3 -> DurationWrapper(composer, changed, childKind = 2, groupKey = -299131439)
            4 -> DurationBody(
                composer,
                changed,
                title = message,
                titleText = null,
                detailGroupKey = null,
                fieldGroupKey = 1711741315,
                fieldVariant = 6,
                rowGroupKey = -940109266,
                confirmGroupKey = -940061824,
                confirmVariant = 5,
            )
            5 -> DurationWrapper(composer, changed, childKind = 4, groupKey = -1263040984)
            6 -> DurationBody(
                composer,
                changed,
                title = message,
                titleText = null,
                detailGroupKey = null,
                fieldGroupKey = 465940419,
                fieldVariant = 8,
                rowGroupKey = -1981595976,
                confirmGroupKey = -1981548535,
                confirmVariant = 9,
            )
            else -> DurationWrapper(composer, changed, childKind = 6, groupKey = -1921695256)
        }
    }

    // Rounded container holding the dialog body of the given kind
    private fun DurationWrapper(composer: Any?, changed: Any?, childKind: Int, groupKey: Int) {
        // If the low two bits of changed equal 2 and D() returns true, only T() is called and
        // nothing is drawn. For example, changed = 6 has low bits 2 and depends on D(), while
        // changed = 1 has low bits 1 and always builds.
        val composerHandle = composer as androidx.compose.runtime.o_2
        if (((changed as Number).toInt() and 3) == 2 && (composerHandle as androidx.compose.runtime.v_2).D()) {
            (composerHandle as androidx.compose.runtime.v_2).T()
        } else {
            // The container uses a corner radius of 12, much tighter than the 48 used on both
            // buttons.
            val shape: PaddingValuesHolder = CornerRadiusUtils.roundedCorner(12)
            val containerModifier = g3_2.c(androidx.compose.ui.draw.i_2.b(androidx.compose.ui.p_2.a, shape), 0.8f)
            // The content is a fresh DurationDialogContent keyed by groupKey, with the same
            // message, state and callbacks plus childKind. Calling that content runs invoke again
            // and draws the body for the even kind.
            ComposeScreens.contentContainer(
                containerModifier,
                androidx.compose.runtime.internal.b0_2.e(
                    groupKey,
                    DurationDialogContent(message, selected, onCancel, onChange, confirmColor, childKind),
                    composerHandle,
                ),
                composerHandle,
                48,
                0,
            )
        }
    }

    /**
     * Builds one column: the title, the input field, then the message (when detailGroupKey is
     * given) or titleText, a gap, and the button row. invoke supplies the keys and variants for
     * each kind.
     */
    private fun DurationBody(
        composer: Any?,
        changed: Any?,
        title: String?,
        titleText: String?,
        detailGroupKey: Int?,
        fieldGroupKey: Int,
        fieldVariant: Int,
        rowGroupKey: Int,
        confirmGroupKey: Int,
        confirmVariant: Int,
    ) {
        val composerHandle = composer as androidx.compose.runtime.o_2
        // This skip check is the same as in DurationWrapper: when it holds, T() runs and none of
        // the nodes below are emitted.
        if (((changed as Number).toInt() and 3) == 2 && (composerHandle as androidx.compose.runtime.v_2).D()) {
            (composerHandle as androidx.compose.runtime.v_2).T()
        } else {
            // Column node
            val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                androidx.compose.foundation.layout.l_2.e,
                androidx.compose.ui.b_2.n,
                composerHandle,
                54,
            )
            // The column, row, cancel box and confirm box are each emitted in the same order. Read
            // P and n(), materialize the modifier, call d0(), then call m(constructor) if O is
            // true or n0() if not. Finally set the measure policy, locals, key hash and modifier.
            // Keep this order when adding a node.
            val composerImpl = composerHandle as androidx.compose.runtime.v_2
            val columnKeyHash = composerImpl.P
            val columnLocals: f2_2 = composerImpl.n()
            val modifierCompanion = androidx.compose.ui.p_2.a
            val columnModifier = androidx.compose.ui.a_2.c(composerHandle, modifierCompanion)
            // constructor and the four setter values are read once here and reused by every later
            // node in this method.
            val constructor = androidx.compose.ui.node.q.b
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.q.f
            androidx.compose.runtime.b_2.z(composerHandle, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.q.e
            androidx.compose.runtime.b_2.z(composerHandle, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.q.g
            // The key hash is pushed only when O is true or N() differs from the P value read
            // before the node was opened.
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                ComposeUpdater.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.q.d
            androidx.compose.runtime.b_2.z(composerHandle, columnModifier, setModifier)

            // Title
            val horizontalPadding = 24f
            // The last value is 16 only when detailGroupKey and message are both non-null, which
            // means kind 2 with a message. In every other case, including kind 2 with a null
            // message, it is 0.
            val titleModifier = androidx.compose.foundation.layout.d_2.u(
                g3_2.c(modifierCompanion, 1.0f),
                horizontalPadding,
                30f,
                horizontalPadding,
                if (detailGroupKey != null && message != null) 16f else 0f,
            )
            val titleSize = ComposeScreensKt.sp(19)
            val titleColor = ColorPalette.textPrimary
            val fontWeight = androidx.compose.ui.text.font.n_2.h
            // The title text is null-tolerant: kinds 0, 4 and 6 pass message, which may be null,
            // while kind 2 passes a fixed string.
            ca_2.b(
                title, titleModifier, titleColor, titleSize, null, fontWeight, null, 0L, null,
                androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composerHandle,
                200064, 0, 130512,
            )

            // Input field
            val state = selected
            // The same selected object goes to InputFieldContent here and to ConfirmClick further
            // down. fieldVariant is 2, 4, 6 or 8 depending on kind.
            ComposeHelpers.fieldContainer(
                null, false, 0.0f,
                androidx.compose.runtime.internal.b0_2.e(fieldGroupKey, InputFieldContent(state, fieldVariant), composerHandle),
                composerHandle, 3072, 7,
            )

            // Only this branch opens a group, with Z(detailGroupKey), and closes it with q(false)
            // even when message is null and nothing is drawn inside. The titleText branch opens no
            // group.
            if (detailGroupKey != null) {
                composerImpl.Z(detailGroupKey)
                if (message != null) {
                    ca_2.b(
                        message,
                        androidx.compose.foundation.layout.d_2.v(
                            androidx.compose.foundation.layout.d_2.t(g3_2.c(modifierCompanion, 1.0f), horizontalPadding, 0f, 2),
                            0f, 10f, 0f, 0f, 13,
                        ),
                        titleColor, ComposeScreensKt.sp(15), null, null, null, 0L, null,
                        androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composerHandle,
                        3504, 0, 130544,
                    )
                }
                composerImpl.q(false)
            } else if (titleText != null) {
                // Only kind 0 passes titleText. It appears under the field at 14 sp in hintText
                // color, and only when no detailGroupKey is given.
                ca_2.b(
                    titleText,
                    androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0f, 10f, 0f, 0f, 13),
                    AppColors.hintText, ComposeScreensKt.sp(14), null, null, null, 0L, null,
                    androidx.compose.ui.text.style.i_2(3), 0L, 0, false, 0, 0, null, null, composerHandle,
                    3510, 0, 130544,
                )
            }
            // This gap is emitted after whichever text branch ran, so the button row always sits
            // at the same offset below it.
            androidx.compose.foundation.layout.d_2.e(composerHandle, g3_2.e(modifierCompanion, 32f))

            // Button row node
            val buttonSpacing = 20f
            // buttonSpacing of 20 is reused three times: as this row's fourth value, in the first
            // position on the cancel button and in the third position on the confirm button.
            val rowModifier = androidx.compose.foundation.layout.d_2.v(
                g3_2.c(modifierCompanion, 1.0f), 0f, 0f, 0f, buttonSpacing, 7,
            )
            val rowPolicy: c3_2 = a3_2.b(
                androidx.compose.foundation.layout.l_2.g,
                androidx.compose.ui.b_2.j,
                composerHandle,
                6,
            )
            val rowKeyHash = composerImpl.P
            val rowLocals: f2_2 = composerImpl.n()
            val rowMaterialized = androidx.compose.ui.a_2.c(composerHandle, rowModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerHandle, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerHandle, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                ComposeUpdater.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composerHandle, rowMaterialized, setModifier)
            // The rowGroupKey group wraps only the optional cancel button and its trailing gap. It
            // is closed by the q(false) after the if, whether or not the cancel button was drawn.
            composerImpl.Z(rowGroupKey)
            val center = androidx.compose.ui.b_2.e
            val cancel = onCancel
            val rowScope: e3_2 = e3_2.a
            // When onCancel is null, the confirm button is the row's only child. The non-null
            // callback is passed straight in as the cancel box's click action.
            if (cancel != null) {
                // Cancel button, shown only when a cancel callback exists
                val cancelModifier = androidx.compose.foundation.f0_2.c(
                    7,
                    androidx.compose.foundation.o_2.f(
                        androidx.compose.foundation.layout.d_2.v(
                            g3_2.e(rowScope.a(modifierCompanion), 40f), buttonSpacing, 0f, 0f, 0f, 14,
                        ),
                        AppColors.buttonBackground,
                        CornerRadiusUtils.roundedCorner(48),
                    ),
                    null,
                    cancel,
                    false,
                )
                // The cancel box follows the shared node order, with its content centered by
                // center.
                val cancelPolicy: v0_2 = androidx.compose.foundation.layout.s.e(center, false)
                val cancelKeyHash = composerImpl.P
                val cancelLocals: f2_2 = composerImpl.n()
                val cancelMaterialized = androidx.compose.ui.a_2.c(composerHandle, cancelModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                androidx.compose.runtime.b_2.z(composerHandle, cancelPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerHandle, cancelLocals, setLocals)
                if (composerImpl.O || composerImpl.N() != cancelKeyHash) {
                    ComposeUpdater.updateCompositeKeyHash(cancelKeyHash, composerImpl, cancelKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerHandle, cancelMaterialized, setModifier)
                // The cancel label is drawn at 16 sp in textSecondary with the title's font
                // weight.
                ca_2.b(
                    "取消", null, ColorPalette.textSecondary, ComposeScreensKt.sp(16), null, fontWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composerHandle, 200064, 0, 131026,
                )
                // q(true) closes the cancel box node. The 10f gap after it separates cancel from
                // confirm and exists only when the cancel button does.
                composerImpl.q(true)
                androidx.compose.foundation.layout.d_2.e(composerHandle, g3_2.n(modifierCompanion, 10f))
            }
            composerImpl.q(false)

            // Confirm button with gradient background
            val confirmBase = androidx.compose.foundation.layout.d_2.v(
                g3_2.e(rowScope.a(modifierCompanion), 40f), 0f, 0f, buttonSpacing, 0f, 11,
            )
            // The confirm background uses two fixed color values, passed in this order to
            // CompatHelper.horizontalGradient.
            val gradientColors = listOf(
                androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4294942829L)),
                androidx.compose.ui.graphics.x_2(androidx.compose.ui.graphics.f0_2.d(4294924323L)),
            )
            val confirmBackground = androidx.compose.foundation.o_2.e(
                confirmBase,
                CompatHelper.horizontalGradient(gradientColors),
                CornerRadiusUtils.roundedCorner(48),
                4,
            )
            // The confirm action is stored in the composer. A new ConfirmClick is built and handed
            // to k0 when h(state) or h(onChange) returns true, or when N() returns n_2.a.
            // Otherwise the object already returned by N() is reused. Kotlin's or does not
            // short-circuit, so both h calls run on every pass.
            composerImpl.Z(confirmGroupKey)
            val stateChanged = composerImpl.h(state)
            val changeHandler = onChange
            val handlerChanged = stateChanged or composerImpl.h(changeHandler)
            var onConfirm = composerImpl.N()
            if (handlerChanged || onConfirm == androidx.compose.runtime.n_2.a) {
                onConfirm = ConfirmClick(changeHandler, state, confirmVariant)
                composerImpl.k0(onConfirm)
            }
            // The cast assumes this slot holds the ConfirmClick stored by k0 on this pass or an
            // earlier one.
            @Suppress("UNCHECKED_CAST")
            val confirmAction = onConfirm as () -> Unit
            // Closes the confirmGroupKey group before the confirm box node opens, so the box
            // itself is outside that group.
            composerImpl.q(false)
            // The confirm box uses the same click wrapper as cancel, with the gradient background
            // and the stored action.
            val confirmModifier = androidx.compose.foundation.f0_2.c(7, confirmBackground, null, confirmAction, false)
            val confirmPolicy: v0_2 = androidx.compose.foundation.layout.s.e(center, false)
            val confirmKeyHash = composerImpl.P
            val confirmLocals: f2_2 = composerImpl.n()
            val confirmMaterialized = androidx.compose.ui.a_2.c(composerHandle, confirmModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.n0()
            }
            androidx.compose.runtime.b_2.z(composerHandle, confirmPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.z(composerHandle, confirmLocals, setLocals)
            if (composerImpl.O || composerImpl.N() != confirmKeyHash) {
                ComposeUpdater.updateCompositeKeyHash(confirmKeyHash, composerImpl, confirmKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composerHandle, confirmMaterialized, setModifier)
            // The confirm label is drawn at 17 sp. confirmColor is the only per-instance color in
            // this layout.
            val confirmSize = ComposeScreensKt.sp(17)
            ca_2.b(
                "确定", null, confirmColor, confirmSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composerHandle, 199680, 0, 131026,
            )
            // Three nodes opened with d0() are still open at this point: the confirm box, the row
            // and the column. The cancel box was already closed by its own q(true). endNodes is
            // called with three true arguments.
            ComposeUpdater.endNodes(composerImpl, true, true, true)
        }
    }
}
