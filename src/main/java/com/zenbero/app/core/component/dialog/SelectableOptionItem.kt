/*
 * Draws one clickable row of a selection list inside a lazy list, and highlights it when the value
 * held in selection matches the row's position. With kind 0, selection values 1 and 2 map to rows
 * 0 and 1, and labels come from DialogHelper.qualityOptions. With any other kind, values 1 and 3
 * map to rows 0 and 1, and labels come from DialogHelper.durationOptions. In both branches every
 * other value selects row 2. Clicks run an OptionClickAction built from the row index, the same
 * selection holder and the kind; it is cached in the composer and rebuilt when the index changes.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ca_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.q3_2
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.v_2
import theme.AppColors

/**
 * Option row of a selection list; [kind] 0 shows the quality options, any other kind the duration options.
 */
class SelectableOptionItem(
    @JvmField val selection: r1_2,
    @JvmField val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val empty = androidx.compose.runtime.n_2.a
        val backgroundShape = androidx.compose.ui.graphics.f0_2.a
        if (kind == 0) {
            var dirty = changed
            // If the changed bits masked with 0x30 are zero, f(index) picks 32 or 16; the row is
            // replaced by T() only when the bits masked with 0x91 equal 0x90 and D() returns true.
            if ((dirty and 0x30) == 0) {
                dirty = dirty or if ((composer as v_2).f(index)) 32 else 16
            }
            if ((dirty and 0x91) == 0x90 && (composer as v_2).D()) {
                composer.T()
            } else {
                DialogHelper.qualityOptions
                val selectedValue = (selection as q3_2).l()
                // Selection value 2 lights row 1, while 0, 3 or any other value lights row 2, so
                // one of rows 0 to 2 is always highlighted and rows past 2 never are.
                val isSelected = when (selectedValue) {
                    1 -> index == 0
                    2 -> index == 1
                    else -> index == 2
                }
                val padding = 10f
                // Selected rows get the f0_2.d fill and an accent border, others x_2.e and the
                // border color; the 10f start padding set here is passed again to d_2.s below.
                val itemModifier = androidx.compose.foundation.o_2.h(
                    androidx.compose.foundation.o_2.f(
                        androidx.compose.foundation.layout.d_2.v(
                            androidx.compose.ui.p_2.a,
                            padding,
                            0f,
                            0f,
                            0f,
                            14
                        ),
                        if (isSelected) androidx.compose.ui.graphics.f0_2.d(4294897128L)
                        else androidx.compose.ui.graphics.x_2.e,
                        backgroundShape
                    ),
                    0.5f,
                    if (isSelected) AppColors.accent else AppColors.borderColor,
                    p.f.a(6f)
                )
                val composerImpl = composer as v_2
                composerImpl.Z(1933996338)
                // True when the index bits equal 32, whether set above from f(index) or passed in
                // by the caller; the cached click action is then replaced so it holds the current
                // index.
                val indexChanged = (dirty and 0x70) == 32
                var cached = composerImpl.N()
                if (indexChanged || cached === empty) {
                    cached = OptionClickAction(index, selection, 0)
                    composerImpl.k0(cached)
                }
                val onClick = cached as Function0<Unit>
                composerImpl.q(false)
                val clickableModifier = androidx.compose.foundation.layout.d_2.s(
                    androidx.compose.foundation.f0_2.c(7, itemModifier, null, onClick, false),
                    padding,
                    4
                )
                // qualityOptions needs an entry at every index the list shows, or this lookup
                // throws.
                val text = DialogHelper.qualityOptions[index]
                val fontSize = o4.c_2.y(13)
                ca_2.b(
                    text, clickableModifier,
                    if (isSelected) AppColors.accent else AppColors.textSecondary,
                    fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composerImpl, 3072, 0, 131056
                )
            }
        } else {
            // Same dirty-bit handling as kind 0, written as a single expression.
            val dirty = if ((changed and 0x30) == 0) {
                changed or if ((composer as v_2).f(index)) 32 else 16
            } else {
                changed
            }
            if ((dirty and 0x91) == 0x90 && (composer as v_2).D()) {
                composer.T()
            } else {
                DialogHelper.qualityOptions
                val selectedValue = (selection as q3_2).l()
                // Unlike kind 0, value 2 is not listed here, so it lights row 2 along with every
                // other value except 1 and 3.
                val isSelected = when (selectedValue) {
                    1 -> index == 0
                    3 -> index == 1
                    else -> index == 2
                }
                val padding = 10f
                val itemModifier = androidx.compose.foundation.o_2.h(
                    androidx.compose.foundation.o_2.f(
                        androidx.compose.foundation.layout.d_2.v(
                            androidx.compose.ui.p_2.a,
                            padding,
                            0f,
                            0f,
                            0f,
                            14
                        ),
                        if (isSelected) androidx.compose.ui.graphics.f0_2.d(4294897128L)
                        else androidx.compose.ui.graphics.x_2.e,
                        backgroundShape
                    ),
                    0.5f,
                    if (isSelected) AppColors.accent else AppColors.borderColor,
                    p.f.a(6f)
                )
                val composerImpl = composer as v_2
                composerImpl.Z(1934071744)
                val indexChanged = (dirty and 0x70) == 32
                var cached = composerImpl.N()
                if (indexChanged || cached === empty) {
                    // The last argument is 1 here and 0 in the quality branch, and the Z key also
                    // differs between the two branches.
                    cached = OptionClickAction(index, selection, 1)
                    composerImpl.k0(cached)
                }
                val onClick = cached as Function0<Unit>
                composerImpl.q(false)
                val clickableModifier = androidx.compose.foundation.layout.d_2.s(
                    androidx.compose.foundation.f0_2.c(7, itemModifier, null, onClick, false),
                    padding,
                    4
                )
                // durationOptions must have an entry for every index the list shows, or this
                // lookup throws.
                val text = DialogHelper.durationOptions[index]
                val fontSize = o4.c_2.y(13)
                ca_2.b(
                    text, clickableModifier,
                    if (isSelected) AppColors.accent else AppColors.textSecondary,
                    fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composerImpl, 3072, 0, 131056
                )
            }
        }
    }
}
