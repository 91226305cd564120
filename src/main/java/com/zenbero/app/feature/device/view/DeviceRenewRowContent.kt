/*
 * Draws a device row for a renewal list, with the nickname followed by a rounded "续费" button that
 * hands the device to onRenew through DeviceEntityClickAction. With kind 0 the button appears only
 * when ExpireTimeUtils reports expiry within three days, and the action is built with 3. Any other
 * kind always shows the button and uses 9. Both branches share the alignment, background shape and
 * base modifier read at the start of invoke, take the composer from p1 and the flags from p2, and
 * may skip drawing when the flags allow.
 */
package com.zenbero.app.feature.device.view

import androidx.compose.foundation.layout.g3_2
import androidx.compose.material.g4
import androidx.compose.material3.ca_2
import com.zenbero.app.ClickCallback
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.ExpireTimeUtils
import common.packIntToLong
import composeutil.ComposeUpdater
import shapes.CornerRadiusUtils
import theme.AppColors

/**
 * onRenew is only handed to DeviceEntityClickAction, so it runs on a click rather than while
 * drawing.
 */
class DeviceRenewRowContent(
    val kind: Int,
    val device: DeviceEntity,
    val onRenew: (DeviceEntity) -> Unit,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        // These are read once before branching and shared: alignment feeds the measure policy, and
        // backgroundShape the button background.
        val alignment = androidx.compose.ui.b_2.e
        val backgroundShape = androidx.compose.ui.graphics.f0_2.a
        val modifier = androidx.compose.ui.p_2.a
        when (kind) {
            0 -> {
                // p1 must be the composer and p2 a Number. The flag test skips drawing only for
                // flags like 16, where bit 0x10 is set and bit 0x01 is clear, and only when D()
                // returns true.
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    composer.T()
                } else {
                    val nick = device.nick
                    val nickSize = packIntToLong(15)
                    ca_2.b(nick, null, AppColors.titleText, nickSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3456, 0, 131058)
                    // Renew button, shown only for devices close to expiry
                    if (ExpireTimeUtils.isWithinThreeDays(device.expireTime)) {
                        // A null expireTime is passed straight to isWithinThreeDays, so its result
                        // for null decides whether such a device gets a button. The button
                        // modifier starts from the base modifier with roundedShape(15f), then
                        // takes 50f and 25f through g3_2.k.
                        val buttonSize = g3_2.k(androidx.compose.ui.draw.i_2.b(modifier, CornerRadiusUtils.roundedShape(15f)), 50f, 25f)
                        val clickAction = DeviceEntityClickAction(3, device, onRenew)
                        val composerImpl = composer as androidx.compose.runtime.v_2
                        // Z(-142655216) and its closing calls all sit inside the expiry check, so
                        // they run together or not at all.
                        composerImpl.Z(-142655216)
                        // The highlight background in backgroundShape wraps the sized modifier
                        // first, then f0_2.c adds ClickCallback wrapping the action.
                        val clickableModifier = androidx.compose.foundation.f0_2.c(7,
                                androidx.compose.foundation.o_2.f(buttonSize, AppColors.highlight, backgroundShape), null,
                                ClickCallback(clickAction), false)
                        val measurePolicy = androidx.compose.foundation.layout.s.e(alignment, false)
                        // P is captured before d0() and compared with N() later, and the key hash
                        // is re-applied when O is true or the two differ.
                        val compositeKeyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.c(composerImpl, clickableModifier)
                        val nodeConstructor = androidx.compose.ui.node.q.b
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeConstructor)
                        } else {
                            composerImpl.n0()
                        }
                        androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, androidx.compose.ui.node.q.f)
                        androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.q.e)
                        val setCompositeKeyHash = androidx.compose.ui.node.q.g
                        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                            ComposeUpdater.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.q.d)
                        // The label is emitted after the node setters and before q(true), which
                        // places it inside the clickable group.
                        g4.b("续费", null, androidx.compose.ui.graphics.x_2.e, packIntToLong(12), null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058)
                        // The closes run q(true) then q(false), the reverse of the d0() and Z(...)
                        // openings.
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                }
                return
            }
            else -> {
                // For any kind other than 0, the button is drawn whatever the expiry time.
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = (p2 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.v_2).D()) {
                    composer.T()
                } else {
                    val nick = device.nick
                    val nickSize = packIntToLong(15)
                    ca_2.b(nick, null, AppColors.titleText, nickSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3456, 0, 131058)
                    val buttonSize = g3_2.k(androidx.compose.ui.draw.i_2.b(modifier, CornerRadiusUtils.roundedShape(15f)), 50f, 25f)
                    // The action is built with 9 instead of 3; otherwise this block repeats the
                    // kind 0 button.
                    val clickAction = DeviceEntityClickAction(9, device, onRenew)
                    val composerImpl = composer as androidx.compose.runtime.v_2
                    composerImpl.Z(-142655216)
                    val clickableModifier = androidx.compose.foundation.f0_2.c(7,
                            androidx.compose.foundation.o_2.f(buttonSize, AppColors.highlight, backgroundShape), null,
                            ClickCallback(clickAction), false)
                    val measurePolicy = androidx.compose.foundation.layout.s.e(alignment, false)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, clickableModifier)
                    val nodeConstructor = androidx.compose.ui.node.q.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, androidx.compose.ui.node.q.f)
                    androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.q.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.q.g
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        ComposeUpdater.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.q.d)
                    g4.b("续费", null, androidx.compose.ui.graphics.x_2.e, packIntToLong(12), null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058)
                    // The closing order is the same as in kind 0, and both closes run every time
                    // this branch draws.
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
                return
            }
        }
    }
}
