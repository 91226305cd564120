/*
 * Renders one of two Compose layouts from the same four constructor values, choosing by mode. Mode
 * 0 lays out a row. The row holds an optional j_2.a entry that shows label and runs firstAction,
 * then a second j_2.a entry that always runs secondAction. Every other mode hands label and
 * firstAction to TopBars.appTopBar and passes secondAction inside TopBarActions. Both arguments of
 * invoke arrive as Any? and are cast at the top of each branch. In mode 0, each click action is
 * wrapped in a CallbackRunner that is stored through the composer and rebuilt only when the action
 * object changes.
 */
package com.zenbero.app

import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.c3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.t2_2
import androidx.compose.material3.ja_2
import androidx.compose.material3.ka_2
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.w1_2
import com.zenbero.app.feature.grouping.view.TopBarActions
import common.TopBars
import composeutil.ComposeHelpers
import shape.RoundShapes
import theme.AppColors

class ButtonsContent(label: String?, firstAction: Function0<Unit>, secondAction: Function0<Unit>, mode: Int) :
    Function2<Any?, Any?, Unit> {
    /**
     * May be null: in mode 0 a null label skips the first j_2.a call and its click wrapper, while
     * the other branch passes it to appTopBar as it is.
     */
    val label: String?
    val firstAction: Function0<Unit>
    val secondAction: Function0<Unit>
    val mode: Int

    init {
        this.label = label
        this.firstAction = firstAction
        this.secondAction = secondAction
        this.mode = mode
    }

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // Read once before the branch because both layouts use it: mode 0 wraps it in
        // CallbackRunner mode 3, and the other branch wraps it in TopBarActions mode 0.
        val secondAction2 = secondAction
        when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.o_2
                // Only the low two bits of changedArg count. For 6, 6 and 3 gives 2, so T()
                // replaces the drawing whenever D() also returns true. For 7 the result is 3, and
                // the layout code always runs.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    val modifier = androidx.compose.ui.p_2.a
                    // fillWidth is given only to the row; each inner g3_2.k call below starts
                    // again from the plain modifier.
                    val fillWidth = g3_2.c(modifier, 1.0f)
                    val horizontalArrangement = androidx.compose.foundation.layout.l_2.h
                    val composer5 = composer as androidx.compose.runtime.v_2
                    composer5.Z(1889542717)
                    val rowMeasurePolicy: c3_2 =
                        a3_2.b(horizontalArrangement, androidx.compose.ui.b_2.k, composer5, 6)
                    val compositeKeyHash = composer5.P
                    val currentCompositionLocals: f2_2 = composer5.n()
                    val materialized = androidx.compose.ui.a_2.c(composer5, fillWidth)
                    androidx.compose.ui.node.r.b0.javaClass
                    val nodeFactory = androidx.compose.ui.node.q.b
                    composer5.d0()
                    // When composer5.O is true, m(nodeFactory) is called, otherwise n0(); the
                    // three b_2.z writes that follow run on both paths.
                    if (composer5.O) {
                        composer5.m(nodeFactory)
                    } else {
                        composer5.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer5, rowMeasurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer5, currentCompositionLocals, androidx.compose.ui.node.q.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    // The hash helper runs when O is true or when N() returns something other than
                    // the compositeKeyHash read earlier, so an unchanged hash skips it.
                    if (composer5.O || composer5.N() != compositeKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer5, compositeKeyHash,
                            setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer5, materialized, androidx.compose.ui.node.q.d)
                    composer5.Z(-1713248717)
                    // Both click wrappers below are compared against this value by identity to
                    // tell that nothing has been stored yet.
                    val emptyValue: w1_2 = androidx.compose.runtime.n_2.a
                    val label = this.label
                    if (label != null) {
                        val buttonModifier = g3_2.k(modifier, 110, 40)
                        val buttonShape = RoundShapes.percent(20)
                        val buttonDefaults: t2_2 = androidx.compose.material.x_2.a
                        val buttonColors =
                            androidx.compose.material.x_2.a(AppColors.labelButtonColor, composer5, 6, 14)
                        composer5.Z(-1713245456)
                        val firstAction = this.firstAction
                        val changed = composer5.h(firstAction)
                        var onClick = composer5.N()
                        // The stored CallbackRunner is reused across passes. A new one is built
                        // and stored with k0 only when h reports a different firstAction or N()
                        // still returns the sentinel. A caller that passes a new lambda instance
                        // on every pass therefore rebuilds it every time.
                        if (changed || onClick === emptyValue) {
                            onClick = CallbackRunner(firstAction, 2)
                            composer5.k0(onClick)
                        }
                        val onClickFunction = onClick as Function0<*>
                        composer5.q(false)
                        androidx.compose.material.j_2.a(
                            onClickFunction, buttonModifier, false, null, null, buttonShape, null, buttonColors,
                            null,
                            androidx.compose.runtime.internal.b0_2.e(-335139752, FormFieldContent(label, 0),
                                composer5),
                            composer5, 805306416, 348)
                    }
                    // Runs whether or not the label branch ran, so it matches the Z call made just
                    // before the label check on both paths.
                    composer5.q(false)
                    // Same size arguments (110, 40) and 20 percent shape as the first entry, so
                    // both entries match.
                    val secondModifier = g3_2.k(modifier, 110, 40)
                    val secondShape = RoundShapes.percent(20)
                    val secondDefaults: t2_2 = androidx.compose.material.x_2.a
                    val secondColors =
                        androidx.compose.material.x_2.a(AppColors.actionButtonColor, composer5, 6, 14)
                    composer5.Z(-1713229015)
                    val secondChanged = composer5.h(secondAction2)
                    var secondOnClick = composer5.N()
                    if (secondChanged || secondOnClick === emptyValue) {
                        secondOnClick = CallbackRunner(secondAction2, 3)
                        composer5.k0(secondOnClick)
                    }
                    val secondOnClickFunction = secondOnClick as Function0<*>
                    composer5.q(false)
                    // The content of this entry takes nothing from this class; only its click
                    // action and colors come from here.
                    val dialogButtonLambda = DialogButtonLambda(2)
                    androidx.compose.material.j_2.a(
                        secondOnClickFunction, secondModifier, false, null, null, secondShape, null, secondColors,
                        null,
                        androidx.compose.runtime.internal.b0_2.e(1763553533, dialogButtonLambda, composer5),
                        composer5, 805306416, 348)
                    composer5.q(true)
                    composer5.q(false)
                }
            }

            else -> {
                val composer = composerArg as androidx.compose.runtime.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.v_2).D()) {
                    (composer as androidx.compose.runtime.v_2).T()
                } else {
                    // Reached for every mode other than 0, negative values included; the same bit
                    // test as the first branch decides whether T() replaces the drawing.
                    val topAppBarDefaults = ka_2.a
                    val topBarColors: ja_2 = ka_2.e(androidx.compose.ui.graphics.x_2.e, composer)
                    val actions = androidx.compose.runtime.internal.b0_2.e(
                        -925373980,
                        TopBarActions(secondAction2, 0),
                        composer
                    )
                    // Here firstAction is passed unwrapped, unlike mode 0 where it sits inside a
                    // stored CallbackRunner; label is passed even when null.
                    TopBars.appTopBar(
                        null, label, topBarColors, actions, firstAction, false, 0L,
                        null, composer, 24576, 453)
                }
            }
        }
    }
}
