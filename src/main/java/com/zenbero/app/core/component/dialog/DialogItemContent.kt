/*
 * Draws one row of a dialog list for the given index, with the row's look and click handling fixed
 * by the integer variant passed at construction. Every branch first merges an index bit into the
 * changed flags, then either calls T() on the composer or builds the row. Variants 0 and 1 draw
 * 15-size text on a rounded card for a String or an AccountEntity, and variants 3 and 4 hand off
 * to AppHelper.DeviceGroupItem and ListItemViews.OptionItem. All other variants draw a
 * DeviceSpecEntity chip whose colors follow isChecked, differing only in the mode passed to
 * DeviceSpecClickAction.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.ca_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.style.i_2
import androidx.navigation.compose.j_2
import app.devices.ui.IntConsumerThunk
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.DeviceSpecEntity
import com.zenbero.app.feature.device.view.DeviceSpecClickAction
import app.util3.AppHelper
import listitems.ListItemViews
import shape.CornerRadiusUtils
import theme.AppColors as ColorPalette
import theme.AppColors
import unit.TextUnits

// Row content for the dialog lists; variant selects which kind of row is drawn.
class DialogItemContent(
    val variant: Int,
    val onItemClick: Function1<*, *>,
    val items: List<*>
) : Function4<c_2, Int, o_2, Int, Unit> {

    /**
     * Called once per row with the row index and an int of changed flags; the scope argument is
     * never read, and composer is cast to v_2 wherever it is used.
     */
    override fun invoke(
        scope: c_2,
        index: Int,
        composer: o_2,
        changed: Int
    ) {
        // Any variant other than 0 to 5, negative values included, falls to the else branch, which
        // behaves like variants 2 and 5 with mode 2.
        when (this.variant) {

            0 -> {
                var flags = changed
                // The 0x30 bits are filled in only when the caller left them at zero: f(index)
                // true adds 32, false adds 16, so changed = 0 with f false gives flags = 16.
                if ((flags and 0x30) == 0) {
                    flags = flags or (if ((composer as v_2).f(index)) 32 else 16)
                }
                // The row is skipped only when bits 0x80 and 0x10 are set, bit 0x01 is clear and
                // D() returns true; for example, flags 0x90 gives 144 and defers to D(), while
                // flags 16 gives 16 and always draws.
                if ((flags and 0x91) == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // The cast throws if the list holds anything other than String, and
                    // items[index] throws for an index outside the list.
                    val label = items[index] as String
                    val textColor = ColorPalette.textDefault
                    val fontSize = TextUnits.packIntToLong(15)
                    val fullWidth = g3_2.c(p_2.a, 1.0f)
                    val padding = 20f
                    // Full-width card with padding values 20, 20, 20 and 0 and corner radius 12;
                    // variant 1 repeats this recipe, so a spacing change must be made in both
                    // copies.
                    val background = androidx.compose.foundation.o_2.f(
                        d_2.v(fullWidth, padding, padding, padding, 0.0f, 8),
                        x_2.e,
                        CornerRadiusUtils.rounded(12)
                    )
                    val composerImpl = composer as v_2
                    // Each branch passes its own constant key to Z, and q(false) below is called
                    // on every path after it, so the two calls stay paired.
                    composerImpl.Z(1107447253)
                    val onItemClick = this.onItemClick
                    // A new click action is needed when the index bits of flags equal 32 or h
                    // reports onItemClick as changed.
                    val inputsChanged = ((flags and 0x70) == 32) or composerImpl.h(onItemClick)
                    var cached = composerImpl.N()
                    // The value from N() is reused unless inputs changed or it is the n_2.a
                    // sentinel, in which case a fresh action is built and handed to k0.
                    if (inputsChanged || cached === n_2.a) {
                        // The action captures the row index, so a stale cached action would report
                        // the wrong row.
                        cached = IntConsumerThunk(index, 7, onItemClick)
                        composerImpl.k0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composerImpl.q(false)
                    // The card modifier is made clickable with onClick and then padded by 15
                    // before the label is drawn with the default text color.
                    ca_2.b(
                        label,
                        d_2.t(
                            androidx.compose.foundation.f0_2.c(7, background, null, onClick, false),
                            0.0f, 15f, 1
                        ),
                        textColor, fontSize, null, null, null, 0L, null,
                        i_2(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0,
                        130544
                    )
                }
            }

            1 -> {
                var flags = changed
                if ((flags and 0x30) == 0) {
                    flags = flags or (if ((composer as v_2).f(index)) 32 else 16)
                }
                if ((flags and 0x91) == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // The visible text is the entity's account field, while the whole entity is
                    // captured for the click.
                    val entity = items[index] as AccountEntity
                    val account = entity.account
                    val textColor = ColorPalette.textDefault
                    val fontSize = TextUnits.packIntToLong(15)
                    val fullWidth = g3_2.c(p_2.a, 1.0f)
                    val padding = 20f
                    val background = androidx.compose.foundation.o_2.f(
                        d_2.v(fullWidth, padding, padding, padding, 0.0f, 8),
                        x_2.e,
                        CornerRadiusUtils.rounded(12)
                    )
                    val composerImpl = composer as v_2
                    composerImpl.Z(-134710044)
                    val onItemClick = this.onItemClick
                    // Unlike variant 0, this branch checks the entity with j instead of the index
                    // bits, so the action is rebuilt when a different AccountEntity lands at this
                    // position.
                    val inputsChanged = composerImpl.h(onItemClick) or composerImpl.j(entity)
                    var cached = composerImpl.N()
                    if (inputsChanged || cached === n_2.a) {
                        // The click action captures onItemClick and the entity together with the
                        // constant 1.
                        cached = j_2(1, onItemClick, entity)
                        composerImpl.k0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composerImpl.q(false)
                    ca_2.b(
                        account,
                        d_2.t(
                            androidx.compose.foundation.f0_2.c(7, background, null, onClick, false),
                            0.0f, 15f, 1
                        ),
                        textColor, fontSize, null, null, null, 0L, null,
                        i_2(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0,
                        130544
                    )
                }
            }

            2 -> {
                var flags = changed
                if ((flags and 0x30) == 0) {
                    flags = flags or (if ((composer as v_2).f(index)) 32 else 16)
                }
                if ((flags and 0x91) == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // The cast throws if the list holds anything other than DeviceSpecEntity;
                    // variants 5 and the else branch repeat this layout exactly.
                    val entity = items[index] as DeviceSpecEntity
                    // Chip modifier: padding 10 on one side, a fill that changes when isChecked is
                    // true, then a 0.5 border in AppColors.selected or AppColors.border with
                    // corner radius 6.
                    val modifier = androidx.compose.foundation.o_2.h(
                        androidx.compose.foundation.o_2.f(
                            d_2.v(p_2.a, 10f, 0.0f, 0.0f, 0.0f, 14),
                            if (entity.isChecked) androidx.compose.ui.graphics.f0_2.d(4294897128L)
                            else x_2.e,
                            androidx.compose.ui.graphics.f0_2.a
                        ),
                        0.5f,
                        if (entity.isChecked) AppColors.selected else AppColors.border,
                        CornerRadiusUtils.rounded(6)
                    )
                    val composerImpl = composer as v_2
                    composerImpl.Z(1745317215)
                    val onItemClick = this.onItemClick
                    val inputsChanged = composerImpl.h(onItemClick) or composerImpl.j(entity)
                    var cached = composerImpl.N()
                    if (inputsChanged || cached === n_2.a) {
                        // Mode 0 is what sets this branch apart; variant 5 passes 1 and the else
                        // branch passes 2 with otherwise identical code.
                        cached = DeviceSpecClickAction(onItemClick, entity, 0)
                        composerImpl.k0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composerImpl.q(false)
                    // Padding 7 is applied after the clickable modifier, so it sits inside the tap
                    // area.
                    val clickable = d_2.s(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onClick, false),
                        7f, 3
                    )
                    val roomName = entity.roomName
                    // A null roomName shows as an empty label rather than failing.
                    val label = roomName ?: ""
                    val fontSize = TextUnits.packIntToLong(13)
                    // Text color follows isChecked the same way as the border, AppColors.selected
                    // when checked and AppColors.text otherwise.
                    ca_2.b(
                        label, clickable,
                        if (entity.isChecked) AppColors.selected else AppColors.text,
                        fontSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131056
                    )
                }
            }

            3 -> {
                var flags = changed
                if ((flags and 0x30) == 0) {
                    flags = flags or (if ((composer as v_2).f(index)) 32 else 16)
                }
                if ((flags and 0x91) == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // Only the 0x70 bits of flags are forwarded, together with the composer, the
                    // full items list and onItemClick, so DeviceGroupItem does its own lookup of
                    // items[index].
                    AppHelper.DeviceGroupItem(index, flags and 0x70, composer, items, this.onItemClick)
                }
            }

            4 -> {
                var flags = changed
                if ((flags and 0x30) == 0) {
                    flags = flags or (if ((composer as v_2).f(index)) 32 else 16)
                }
                if ((flags and 0x91) == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // Same hand-off as variant 3 but to ListItemViews.OptionItem, again forwarding
                    // only the 0x70 bits.
                    ListItemViews.OptionItem(index, flags and 0x70, composer, items, this.onItemClick)
                }
            }

            5 -> {
                var flags = changed
                if ((flags and 0x30) == 0) {
                    flags = flags or (if ((composer as v_2).f(index)) 32 else 16)
                }
                if ((flags and 0x91) == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // Same chip as variant 2; a layout change here has to be made in variants 2
                    // and 5 and in the else branch.
                    val entity = items[index] as DeviceSpecEntity
                    val modifier = androidx.compose.foundation.o_2.h(
                        androidx.compose.foundation.o_2.f(
                            d_2.v(p_2.a, 10f, 0.0f, 0.0f, 0.0f, 14),
                            if (entity.isChecked) androidx.compose.ui.graphics.f0_2.d(4294897128L)
                            else x_2.e,
                            androidx.compose.ui.graphics.f0_2.a
                        ),
                        0.5f,
                        if (entity.isChecked) AppColors.selected else AppColors.border,
                        CornerRadiusUtils.rounded(6)
                    )
                    val composerImpl = composer as v_2
                    // A distinct key per branch keeps the cached action of one variant apart from
                    // another's.
                    composerImpl.Z(139099344)
                    val onItemClick = this.onItemClick
                    val inputsChanged = composerImpl.h(onItemClick) or composerImpl.j(entity)
                    var cached = composerImpl.N()
                    if (inputsChanged || cached === n_2.a) {
                        // Mode 1 is passed to DeviceSpecClickAction; everything else matches
                        // variant 2.
                        cached = DeviceSpecClickAction(onItemClick, entity, 1)
                        composerImpl.k0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composerImpl.q(false)
                    val clickable = d_2.s(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onClick, false),
                        7f, 3
                    )
                    val roomName = entity.roomName
                    val label = roomName ?: ""
                    val fontSize = TextUnits.packIntToLong(13)
                    ca_2.b(
                        label, clickable,
                        if (entity.isChecked) AppColors.selected else AppColors.text,
                        fontSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131056
                    )
                }
            }

            else -> {
                var flags = changed
                if ((flags and 0x30) == 0) {
                    flags = flags or (if ((composer as v_2).f(index)) 32 else 16)
                }
                if ((flags and 0x91) == 144 && (composer as v_2).D()) {
                    (composer as v_2).T()
                } else {
                    // Reached for every variant value not matched above, so this cast throws for
                    // any such value whose list does not hold DeviceSpecEntity rows.
                    val entity = items[index] as DeviceSpecEntity
                    val modifier = androidx.compose.foundation.o_2.h(
                        androidx.compose.foundation.o_2.f(
                            d_2.v(p_2.a, 10f, 0.0f, 0.0f, 0.0f, 14),
                            if (entity.isChecked) androidx.compose.ui.graphics.f0_2.d(4294897128L)
                            else x_2.e,
                            androidx.compose.ui.graphics.f0_2.a
                        ),
                        0.5f,
                        if (entity.isChecked) AppColors.selected else AppColors.border,
                        CornerRadiusUtils.rounded(6)
                    )
                    val composerImpl = composer as v_2
                    composerImpl.Z(-447890614)
                    val onItemClick = this.onItemClick
                    val inputsChanged = composerImpl.h(onItemClick) or composerImpl.j(entity)
                    var cached = composerImpl.N()
                    if (inputsChanged || cached === n_2.a) {
                        // Mode 2 is passed to DeviceSpecClickAction, the only difference from
                        // variants 2 and 5.
                        cached = DeviceSpecClickAction(onItemClick, entity, 2)
                        composerImpl.k0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composerImpl.q(false)
                    val clickable = d_2.s(
                        androidx.compose.foundation.f0_2.c(7, modifier, null, onClick, false),
                        7f, 3
                    )
                    val roomName = entity.roomName
                    val label = roomName ?: ""
                    val fontSize = TextUnits.packIntToLong(13)
                    // The label is drawn at size 13 with the isChecked-dependent color, as in
                    // variants 2 and 5.
                    ca_2.b(
                        label, clickable,
                        if (entity.isChecked) AppColors.selected else AppColors.text,
                        fontSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131056
                    )
                }
            }
        }
    }
}
