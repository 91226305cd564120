/*
 * Renders a device's details in one of three layouts picked by mode, when invoked with the
 * composer in p1 and change flags in p2; p0 is not read. Mode 0 shows the ID and the remaining
 * time, and tints the time with the highlight color when expiry is within three days. Mode 1 puts
 * the login logo beside a group of nickname, remaining time and ID. Other modes show the ID and
 * the remaining time in the expiry color, and every branch checks the flags first and may skip
 * drawing.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.ca_2
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.ExpireTimeUtils
import app.compose.AppUtils
import common.packIntToLong
import composeutil.ComposeUpdater
import theme.AppColors as ColorPalette
import theme.AppColors

/**
 * Both values are fixed at construction, and every mode other than 0 and 1 falls through to the
 * last branch.
 */
class DeviceInfoRowContent(
    val device: DeviceEntity,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                // p1 must be the composer and p2 a Number holding the flags; anything else throws
                // ClassCastException before drawing.
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    // Masking with 0x11 keeps bits 0x10 and 0x01, so flags 16 give 16 and reach
                    // D(), while 17 or 0 go straight to drawing.
                    composer.T()
                } else {
                    val idText = "ID:" + device.id
                    val idSize = packIntToLong(12)
                    // idColor doubles as the normal color of the remaining time, so both texts
                    // match unless expiry is near.
                    val idColor = AppColors.subText
                    ca_2.b(idText, null, idColor, idSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3456, 0, 131058)
                    // A null expireTime becomes "" before formatting, but the three-day check
                    // below receives the raw nullable value.
                    val expireTime = device.expireTime ?: ""
                    val remainingText = AppUtils.formatRemainingTime(expireTime)
                    val remainingSize = packIntToLong(12)
                    // Highlight the remaining time when the device is close to expiry
                    ca_2.b(remainingText, null, if (ExpireTimeUtils.isWithinThreeDays(device.expireTime)) AppColors.highlight else idColor, remainingSize,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                }
                return
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    composer.T()
                } else {
                    val logo = R.mipmap.login_logo
                    val modifier = androidx.compose.ui.p_2.a
                    // The logo gets 40f through g3_2.n and startPadding (10f) through d_2.v, and
                    // the column modifier reuses that padding so both carry the same 10f.
                    val logoModifier = g3_2.n(modifier, 40f)
                    val startPadding = 10f
                    com.bumptech.glide.d_2.l(logo,
                            androidx.compose.foundation.layout.d_2.v(logoModifier, startPadding, 0.0f, 0.0f, 0.0f, 14), null, composer, 48, 4)
                    val columnModifier = androidx.compose.foundation.layout.d_2.v(modifier, startPadding, 0.0f, 0.0f, 0.0f, 14)
                    val measurePolicy = androidx.compose.foundation.layout.d0_2.a(androidx.compose.foundation.layout.l_2.c,
                            androidx.compose.ui.b_2.m, composer, 0)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    // The key hash P is captured before d0() and compared with N() afterwards, and
                    // the hash is re-applied when O is true or the two differ.
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    // O selects m(nodeConstructor) or n0(), and the z(...) setters below run in
                    // either case, in the order measure policy, local map, key hash, modifier.
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composer, localMap, androidx.compose.ui.node.q.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        ComposeUpdater.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, androidx.compose.ui.node.q.d)
                    // Nickname, remaining time and ID are emitted after the setters and before
                    // q(true), which keeps them inside the group begun at d0().
                    val nick = device.nick
                    val nickSize = packIntToLong(14)
                    ca_2.b(nick, null, ColorPalette.primaryText, nickSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3456, 0, 131058)
                    val expireTime = device.expireTime ?: ""
                    val remainingText = AppUtils.formatRemainingTime(expireTime)
                    val remainingSize = packIntToLong(12)
                    // ColorPalette is an alias of theme.AppColors, so these colors come from the
                    // same object as in the other modes.
                    val infoColor = ColorPalette.secondaryText
                    ca_2.b(remainingText, null, infoColor, remainingSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3456, 0, 131058)
                    // This label has no colon, so an id of 42 reads "ID42", unlike the "ID:42" of
                    // the other two modes.
                    ca_2.b("ID" + device.id, null, infoColor, packIntToLong(12), null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 3456, 0, 131058)
                    composerImpl.q(true)
                }
                return
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    composer.T()
                } else {
                    val idText = "ID:" + device.id
                    val idSize = packIntToLong(12)
                    ca_2.b(idText, null, AppColors.subText, idSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3456, 0, 131058)
                    val expireTime = device.expireTime ?: ""
                    val remainingText = AppUtils.formatRemainingTime(expireTime)
                    val remainingSize = packIntToLong(12)
                    // Unlike mode 0, the remaining time always uses expireText here, with no
                    // three-day check.
                    ca_2.b(remainingText, null, ColorPalette.expireText, remainingSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3456, 0, 131058)
                }
                return
            }
        }
    }
}
