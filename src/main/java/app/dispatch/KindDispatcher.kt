/*
 * Bundles implementations of many single-method interfaces into one class whose behaviour is
 * picked by the immutable `kind`. Each override switches on `kind` and falls back to a default
 * branch for kinds it does not list. The companion holds shared instances for kinds 0 to 4, which
 * take every default branch. The largest method adjusts a text selection and may then move one
 * handle based on the manager's text and offset. The others are numeric curves, hit tests, decode
 * callbacks and option factories.
 */
package app.dispatch

import androidx.compose.foundation.text.x1_2
import androidx.compose.ui.text.c2_2
import androidx.compose.ui.text.input.u0_2
import androidx.compose.ui.text.input.w0_2

import androidx.compose.foundation.text.selection.e0_2
import androidx.compose.foundation.text.selection.f0_2
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.foundation.text.selection.n_2
import androidx.compose.foundation.text.selection.o_2
import androidx.compose.foundation.text.selection.p_2
import androidx.compose.foundation.text.selection.q

import app.ui.AbstractDecoder

import com.nortetec.base.check265.DecodeH265
import com.qiyukf.nimlib.push.packet.b.c_2
import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption

import geometry.Bounds
import geometry.PackedOffset

import kotlin.jvm.internal.Ref

import mapping.Mapping

class KindDispatcher(@JvmField val kind: Int) :
    androidx.compose.animation.core.z_2, q,
    androidx.compose.ui.graphics.colorspace.i_2, Mapping, c2_2,
    w0_2, com.google.android.material.textfield.u_2, DecodeH265.DecodeH265Callback, com.qiyukf.nimlib.j.d_2.a_2 {

    companion object {
        @JvmField
        val kindZero: KindDispatcher = KindDispatcher(0)
        @JvmField
        val kindOne: KindDispatcher = KindDispatcher(1)
        @JvmField
        val kindTwo: KindDispatcher = KindDispatcher(2)
        @JvmField
        val kindThree: KindDispatcher = KindDispatcher(3)
        @JvmField
        val kindFour: KindDispatcher = KindDispatcher(4)
    }

    /**
     * Kinds 10 and 11 apply a piecewise curve to |x| and restore the sign with copySign. The two
     * curves invert each other: kind 10's threshold 0.0031308 maps through its linear branch to
     * kind 11's threshold 0.04045 (0.0031308 / 0.0774). Other kinds return x unchanged.
     */
    override fun d(x: Double): Double {
        when (this.kind) {
            10 -> {
                var d1 = if (x < 0.0) -x else x
                val divisor: Double
                if (d1 >= 0.0031308049535603718) {
                    d1 = Math.pow(d1, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    divisor = 0.07739938080495357
                }
                // Example: x = 0.001 is below the threshold, so the result is 0.001 / 0.0774 ≈
                // 0.0129.
                return Math.copySign(d1 / divisor, x)
            }
            11 -> {
                val d3 = if (x < 0.0) -x else x
                val d4 = if (d3 >= 0.04045) Math.pow(0.9478672985781991 * d3 + 0.05213270142180095, 2.4) else d3 * 0.07739938080495357
                // Example: x = -0.02 is below 0.04045, giving 0.02 × 0.0774 ≈ 0.00155, which is
                // returned as -0.00155.
                return Math.copySign(d4, x)
            }
            else -> return x
        }
    }

    override fun c(x: Float): Float = x

    /**
     * Kind 6 builds the selection directly from both manager handles. Kinds 7 and 8 delegate to
     * createSelection with p_2.c or p_2.b. Other kinds start from the manager's previous
     * selection; with none, they return the same result as kind 7.
     */
    override fun a(manager: e0_2): o_2 {
        when (this.kind) {
            6 -> return o_2(
                manager.j().a(manager.j().c),
                manager.g().a(manager.g().d),
                manager.h() == i_2.CROSSED
            )
            7 -> return AbstractDecoder.createSelection(manager, p_2.c)
            8 -> return AbstractDecoder.createSelection(manager, p_2.b)
        }
        var selection = manager.d() ?: return AbstractDecoder.createSelection(manager, p_2.c)
        // The anchor the adjusted handle is compared against to see whether anything moved
        var anchor = selection.b
        var start = selection.a
        val adjusted: n_2
        val end: n_2
        // When manager.b() is true, the start handle is recomputed from manager.j() and the names
        // are swapped so `anchor` holds the old start. Otherwise the end handle is recomputed from
        // manager.g(). Either way, `adjusted` is the new handle.
        if (manager.b()) {
            adjusted = AbstractDecoder.adjustSelectionHandle(manager, manager.j(), start)
            end = anchor
            anchor = start
            start = adjusted
        } else {
            end = AbstractDecoder.adjustSelectionHandle(manager, manager.g(), anchor)
            adjusted = end
        }
        // If the recomputed handle equals the old one, the previous selection is returned
        // unchanged.
        if (adjusted != anchor) {
            // The selection is crossed when the manager reports CROSSED, or COLLAPSED with start's
            // b past end's b.
            val crossed = (manager.h() == i_2.CROSSED) || (manager.h() == i_2.COLLAPSED && start.b > end.b)
            selection = o_2(start, end, crossed)
            var z4 = false
            val newStart = selection.a
            val newEnd = selection.b
            val collapsed: Boolean
            // Handles with the same c collapse only when their b values are equal. Across
            // different c, the selection can collapse only if the end handle (the start when
            // crossed) has b 0 and the other's b equals the length of the string reached through
            // manager.e(). In that case the f0_2 callback given to manager.i decides, starting
            // from true.
            if (newStart.c == newEnd.c) {
                collapsed = newStart.b == newEnd.b
            } else {
                val wasCrossed = selection.c
                if ((if (wasCrossed) newStart else newEnd).b == 0) {
                    val other = if (wasCrossed) newEnd else newStart
                    if (manager.e().f.a.a.a.length == other.b) {
                        val ref = Ref.BooleanRef()
                        ref.element = true
                        manager.i(f0_2(ref))
                        collapsed = ref.element
                    } else {
                        collapsed = false
                    }
                } else {
                    collapsed = false
                }
            }
            if (collapsed) {
                val a7 = manager.c().f.a.a.a
                // A collapsed selection is moved only when manager.a() is at most 1, a previous
                // selection exists and the text is non-empty. Only the handle that moves is
                // replaced; null is passed for the other.
                if (manager.a() <= 1 && manager.d() != null && a7.isNotEmpty()) {
                    val info = manager.c()
                    val str = info.f.a.a.a
                    val offset = info.c
                    val length = str.length
                    // At offset 0 the handle goes to x1_2.p(0, str), and at the end it goes to
                    // x1_2.s(length, str). In between, manager.b() xor the previous selection's
                    // crossed flag chooses s over p, so a crossed previous selection flips the
                    // direction.
                    if (offset == 0) {
                        val secondWordStart = x1_2.p(0, str)
                        selection = if (manager.b()) {
                            o_2.a(selection, AbstractDecoder.copySelection(selection.a, info, secondWordStart), null, true, 2)
                        } else {
                            o_2.a(selection, null, AbstractDecoder.copySelection(selection.b, info, secondWordStart), false, 1)
                        }
                    } else if (offset == length) {
                        val previousWordEnd = x1_2.s(length, str)
                        selection = if (manager.b()) {
                            o_2.a(selection, AbstractDecoder.copySelection(selection.a, info, previousWordEnd), null, false, 2)
                        } else {
                            o_2.a(selection, null, AbstractDecoder.copySelection(selection.b, info, previousWordEnd), true, 1)
                        }
                    } else {
                        val previous = manager.d()
                        if (previous != null && previous.c) {
                            z4 = true
                        }
                        val target = if (manager.b() xor z4) {
                            x1_2.s(offset, str)
                        } else {
                            x1_2.p(offset, str)
                        }
                        selection = if (manager.b()) {
                            o_2.a(selection, AbstractDecoder.copySelection(selection.a, info, target), null, z4, 2)
                        } else {
                            o_2.a(selection, null, AbstractDecoder.copySelection(selection.b, info, target), z4, 1)
                        }
                    }
                }
            }
        }
        return selection
    }

    override fun e(collection: androidx.compose.ui.text.h_2): u0_2 = u0_2(collection, androidx.compose.ui.text.input.y_2.a)

    /**
     * Kind 14 accepts any overlap. Other kinds require the centre of textBounds to lie inside
     * rect, with left and top inclusive and right and bottom exclusive, so a centre x of 10 misses
     * a rect whose right edge is 10.
     */
    override fun b(textBounds: Bounds, rect: Bounds): Boolean {
        when (this.kind) {
            14 -> return textBounds.overlaps(rect)
            else -> {
                val center = textBounds.center()
                return PackedOffset.x(center) >= rect.left && PackedOffset.x(center) < rect.right &&
                    PackedOffset.y(center) >= rect.top && PackedOffset.y(center) < rect.bottom
            }
        }
    }

    override fun onDecode(decoded: Boolean) {
        when (this.kind) {
            // Kind 22 forwards to DecodeH265.a; every other kind forwards to DecodeH265.b.
            22 -> DecodeH265.a(decoded)
            else -> DecodeH265.b(decoded)
        }
    }

    override fun transform(value: Any?): Any? {
        // Kinds 24 to 28 each pass value to their own factory, and all other kinds fall back to
        // k_2.d. The nullable cast lets null through to the chosen factory.
        when (this.kind) {
            24 -> return MsgDeleteSelfOption(value as c_2?)
            25 -> return SessionMsgDeleteOption.fromProperty(value as c_2?)
            26 -> return com.qiyukf.nimlib.biz.b.h.h_2.b(value as c_2?)
            27 -> return com.qiyukf.nimlib.biz.b.h.i_2.b(value as c_2?)
            28 -> return com.qiyukf.nimlib.session.v_2.a(value as c_2?)
            else -> return com.qiyukf.nimlib.biz.b.h.k_2.d(value as c_2?)
        }
    }
}
