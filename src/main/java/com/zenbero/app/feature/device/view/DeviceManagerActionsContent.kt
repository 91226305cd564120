/*
 * Builds the move and sort icons of the device manager top bar as a three-argument composable
 * lambda, and `kind` picks one of two roles. Kinds 0 and 2 emit the two clickable icons
 * themselves. Kind 1 wraps a fresh kind-0 instance in `Rows.EndRow`, and every other value wraps a
 * kind-2 instance the same way. Each click handler is kept between passes and rebuilt only when
 * `h` returns true for the passed lambda or `N` yields the `n_2.a` sentinel. The two drawing kinds
 * differ only in the wrapper classes, their constants and the `Z` keys.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.f0_2
import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.p_2
import com.zenbero.app.CallbackRunner
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.ValueCallback
import com.zenbero.app.feature.store.view.ActionInvoker
import layout.Rows

/**
 * Move and sort actions of the device manager top bar.
 * [kind] 0 and 2 draw the two action icons, 1 and 3 place them in an end-aligned row.
 */
class DeviceManagerActionsContent(
    @JvmField val kind: Int,
    @JvmField val onMove: () -> Unit,
    @JvmField val onSort: (Any?) -> Unit,
) : Function3<d3_2, o_2, Int, Unit> {

    /**
     * The values read back from `N()` are cast to function types without a check, which is why the
     * suppression is needed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: d3_2, composer: o_2, changed: Int) {
        // The `else` branch catches 3 and also any value outside 0 to 2, so an unexpected kind
        // still gets the kind-2 layout.
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    // This is reached only when `changed` masked with 0x11 is exactly 16. With
                    // `changed` = 0x10 the test gives 16, so only `T()` runs if `D()` also returns
                    // true. With 0x11 it gives 17, and the icons are drawn.
                    composer.T()
                } else {
                    val composerImpl = composer as v_2
                    composerImpl.Z(39343141)
                    val onMove = this.onMove
                    val moveChanged = composerImpl.h(onMove)
                    var moveCallback = composerImpl.N()
                    val empty = n_2.a
                    // On the first pass `N()` returns `n_2.a`, so a `CallbackRunner` is made and
                    // stored with `k0`. On later passes with the same `onMove`, `h` is false and
                    // the stored runner is reused.
                    if (moveChanged || moveCallback === empty) {
                        moveCallback = CallbackRunner(onMove, 20)
                        composerImpl.k0(moveCallback)
                    }
                    val moveClick = moveCallback as () -> Unit
                    composerImpl.q(false)
                    val modifier = p_2.a
                    // Both icons start from the same base `p_2.a` and pass identical `f0_2.c`
                    // arguments apart from their own click lambda.
                    val moveClickable = f0_2.c(7, modifier, null, moveClick, false)
                    val iconPadding = 10f
                    val moveModifier = d_2.r(moveClickable, iconPadding)
                    com.bumptech.glide.d_2.l(R.mipmap.device_manager_move, moveModifier, null, composerImpl, 0, 4)
                    composerImpl.Z(39353130)
                    val onSort = this.onSort
                    val sortChanged = composerImpl.h(onSort)
                    var sortCallback = composerImpl.N()
                    // This reuses the sentinel read in the move block and applies the same rebuild
                    // rule to `onSort`.
                    if (sortChanged || sortCallback === empty) {
                        // Kind 0 wraps `onSort` with constant 10, while kind 2 uses 17.
                        sortCallback = ValueCallback(10, onSort)
                        composerImpl.k0(sortCallback)
                    }
                    val sortClick = sortCallback as () -> Unit
                    composerImpl.q(false)
                    val sortModifier = d_2.r(f0_2.c(7, modifier, null, sortClick, false), iconPadding)
                    com.bumptech.glide.d_2.l(R.mipmap.device_manager_sort, sortModifier, null, composerImpl, 0, 4)
                }
            }
            1 -> {
                // Actions of the CenterTopAppBar
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val onSort = this.onSort
                    // A new kind-0 instance carrying this instance's `onMove` and `onSort` is made
                    // on every pass and handed to `b0_2.e` before `EndRow`.
                    Rows.EndRow(
                        null, false, 0f,
                        b0_2.e(-1715940678, DeviceManagerActionsContent(0, this.onMove, onSort), composer), composer,
                        3120, 5
                    )
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as v_2
                    composerImpl.Z(1635715473)
                    val onMove = this.onMove
                    val moveChanged = composerImpl.h(onMove)
                    var moveCallback = composerImpl.N()
                    val empty = n_2.a
                    if (moveChanged || moveCallback === empty) {
                        // This is the same as kind 0, except that the move handler is an
                        // `ActionInvoker` with constant 1 and the `Z` keys differ.
                        moveCallback = ActionInvoker(onMove, 1)
                        composerImpl.k0(moveCallback)
                    }
                    val moveClick = moveCallback as () -> Unit
                    composerImpl.q(false)
                    val modifier = p_2.a
                    val moveClickable = f0_2.c(7, modifier, null, moveClick, false)
                    val iconPadding = 10f
                    val moveModifier = d_2.r(moveClickable, iconPadding)
                    com.bumptech.glide.d_2.l(R.mipmap.device_manager_move, moveModifier, null, composerImpl, 0, 4)
                    composerImpl.Z(1635725430)
                    val onSort = this.onSort
                    val sortChanged = composerImpl.h(onSort)
                    var sortCallback = composerImpl.N()
                    if (sortChanged || sortCallback === empty) {
                        sortCallback = ValueCallback(17, onSort)
                        composerImpl.k0(sortCallback)
                    }
                    val sortClick = sortCallback as () -> Unit
                    composerImpl.q(false)
                    val sortModifier = d_2.r(f0_2.c(7, modifier, null, sortClick, false), iconPadding)
                    com.bumptech.glide.d_2.l(R.mipmap.device_manager_sort, sortModifier, null, composerImpl, 0, 4)
                }
            }
            else -> {
                // Actions of the CustomCenterTopAppBar
                if ((changed and 0x11) == 16 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val onSort = this.onSort
                    // This is the kind-2 counterpart of kind 1, with its own `b0_2.e` key.
                    Rows.EndRow(
                        null, false, 0f,
                        b0_2.e(1904403292, DeviceManagerActionsContent(2, this.onMove, onSort), composer), composer,
                        3120, 5
                    )
                }
            }
        }
    }
}
