/*
 * Supplies composable content whose output depends on kind, and index means something different
 * for each kind: a download state, a countdown in seconds, a tab position, a PlatformFeature
 * ordinal or a string resource id. Kinds 0, 1 and 2 and the fallback each draw one text. Kind 5
 * draws an icon, a title and a trailing arrow in a row. Kinds 3, 4 and 6 to 9 draw an indicator
 * under one tab, using a draw callback cached in the composer. Text and row kinds test the changed
 * bits and D() before drawing, and call T() instead when the test passes.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.layout.d3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.p8
import androidx.compose.material3.s8
import androidx.compose.runtime.Composer
import androidx.compose.runtime.v_2
import com.zenbero.app.R
import com.zenbero.app.feature.device.viewmodel.DeviceUiActionHandler
import drawing.DrawActions
import platform.PlatformFeature
import theme.AppColors
import widget.WidgetColors

/**
 * Content lambdas for dialog buttons, tab indicators and rows, chosen by [kind].
 */
class DialogActionContent(
    @JvmField val index: Int,
    @JvmField val kind: Int
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * Only the indicator kinds read receiver, as a List of p8, and kind 5 reads it as d3_2; every
     * other kind ignores it, so any value works there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        receiver: Any?,
        composer: Composer,
        changed: Int
    ) {
        // empty is compared by identity with what N() returns; only on a match is a new draw
        // callback built and stored through k0, so later invocations reuse the first instance.
        val empty = androidx.compose.runtime.n_2.a
        when (kind) {
            0 -> {
                // Drawing is replaced by T() only when the changed bits masked with 0x11 equal
                // 0x10 and D() returns true; the same test guards every text kind.
                if ((changed and 0x11) == 0x10 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    ca_2.b(
                        when (index) {
                            -2 -> "立即更新"
                            -1 -> "开始下载.."
                            -200 -> "下载失败"
                            // Any index other than the four codes falls through to the percentage
                            // label, so 37 shows 正在下载..37%, and 0 or 100 take that form too
                            // because only 200 is special.
                            200 -> "开始安装"
                            else -> "正在下载.." + index + "%"
                        },
                        null, androidx.compose.ui.graphics.x_2.e, o4.c_2.y(16), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 0x10 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    // A positive index is a remaining count, e.g. 45 gives 45s; zero or any
                    // negative value shows the 获取验证码 prompt instead.
                    val text = if (index > 0) "${index}s" else "获取验证码"
                    val fontSize = o4.c_2.y(13)
                    ca_2.b(
                        text, null, WidgetColors.codeButtonText, fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                }
            }
            // Same text, color and size as kind 1, so a change to either of these two branches has
            // to be made in the other as well.
            2 -> {
                if ((changed and 0x11) == 0x10 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val text = if (index > 0) "${index}s" else "获取验证码"
                    val fontSize = o4.c_2.y(13)
                    ca_2.b(
                        text, null, WidgetColors.codeButtonText, fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                }
            }
            3 -> {
                // receiver must be a List of p8 and index a valid position in it; otherwise the
                // cast or the lookup throws before anything is drawn.
                val tabPositions = receiver as List<*>
                val position = tabPositions[index] as p8
                s8.a
                // Kinds 3, 4, 6, 7 and 8 pass 2f and -6f here; only kind 9 uses 3f and -8f.
                val indicatorModifier = androidx.compose.foundation.layout.d_2.p(
                    g3_2.e(g3_2.r(s8.b(position)), 2f),
                    0f, -6f, 1
                )
                val composerImpl = composer as v_2
                // Z with this constant key, then the N and k0 check, then q(false) must stay in
                // this order; every indicator kind uses its own key value.
                composerImpl.Z(-588329163)
                var cached = composerImpl.N()
                // Built only when the slot still holds empty, so the DrawActions(25) made on the
                // first pass is reused on every later one.
                if (cached === empty) {
                    cached = DrawActions(25)
                    composerImpl.k0(cached)
                }
                val onDraw = cached as Function1<Any?, Unit>
                composerImpl.q(false)
                androidx.compose.foundation.layout.s.a(
                    androidx.compose.ui.draw.i_2.d(indicatorModifier, onDraw),
                    composerImpl,
                    0
                )
            }
            4 -> {
                val tabPositions = receiver as List<*>
                val position = tabPositions[index] as p8
                s8.a
                val indicatorModifier = androidx.compose.foundation.layout.d_2.p(
                    g3_2.e(g3_2.r(s8.b(position)), 2f),
                    0f, -6f, 1
                )
                val composerImpl = composer as v_2
                // Differs from kind 3 only in this key and in caching DrawActions(27) instead of
                // DrawActions(25).
                composerImpl.Z(473818009)
                var cached = composerImpl.N()
                if (cached === empty) {
                    cached = DrawActions(27)
                    composerImpl.k0(cached)
                }
                val onDraw = cached as Function1<Any?, Unit>
                composerImpl.q(false)
                androidx.compose.foundation.layout.s.a(
                    androidx.compose.ui.draw.i_2.d(indicatorModifier, onDraw),
                    composerImpl,
                    0
                )
            }
            5 -> {
                // receiver must be the row scope d3_2; any other type throws on this cast.
                val rowScope = receiver as d3_2
                var dirty = changed
                // When the changed bits masked with 6 are zero, h(rowScope) picks 4 or 2 to fill
                // them; drawing is then replaced by T() only if the bits masked with 0x13 equal
                // 0x12 and D() returns true.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as v_2).h(rowScope)) 4 else 2
                }
                if ((dirty and 0x13) == 0x12 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    val iconSize = 20f
                    val modifier = androidx.compose.ui.p_2.a
                    val iconModifier = g3_2.n(modifier, iconSize)
                    // index is read as a PlatformFeature ordinal here and again for the title, so
                    // a value outside entries throws.
                    com.bumptech.glide.d_2.l(
                        PlatformFeature.entries[index].imageRes,
                        iconModifier,
                        null,
                        composer,
                        48,
                        4
                    )
                    val titleModifier = androidx.compose.foundation.layout.d_2.v(modifier, 10f, 3f, 0f, 0f, 12)
                    val title = PlatformFeature.entries[index].title
                    val fontSize = o4.c_2.y(13)
                    ca_2.b(
                        title, titleModifier, AppColors.textPrimary, fontSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056
                    )
                    // Placed between the title and the arrow icon, keeping the row order of icon,
                    // title, this element, arrow.
                    androidx.compose.foundation.layout.d_2.e(composer, rowScope.a(modifier))
                    com.bumptech.glide.d_2.l(
                        R.mipmap.ic_arrow_1,
                        null,
                        null,
                        composer,
                        0,
                        6
                    )
                }
            }
            6 -> {
                val tabPositions = receiver as List<*>
                val position = tabPositions[index] as p8
                s8.a
                val indicatorModifier = androidx.compose.foundation.layout.d_2.p(
                    g3_2.e(g3_2.r(s8.b(position)), 2f),
                    0f, -6f, 1
                )
                val composerImpl = composer as v_2
                // Kinds 6, 7 and 8 cache DeviceUiActionHandler with arguments 6, 10 and 11 as
                // their draw callbacks, each under its own key.
                composerImpl.Z(-1880935803)
                var cached = composerImpl.N()
                if (cached === empty) {
                    cached = DeviceUiActionHandler(6)
                    composerImpl.k0(cached)
                }
                val onDraw = cached as Function1<Any?, Unit>
                composerImpl.q(false)
                androidx.compose.foundation.layout.s.a(
                    androidx.compose.ui.draw.i_2.d(indicatorModifier, onDraw),
                    composerImpl,
                    0
                )
            }
            7 -> {
                val tabPositions = receiver as List<*>
                val position = tabPositions[index] as p8
                s8.a
                val indicatorModifier = androidx.compose.foundation.layout.d_2.p(
                    g3_2.e(g3_2.r(s8.b(position)), 2f),
                    0f, -6f, 1
                )
                val composerImpl = composer as v_2
                composerImpl.Z(49739456)
                var cached = composerImpl.N()
                if (cached === empty) {
                    cached = DeviceUiActionHandler(10)
                    composerImpl.k0(cached)
                }
                val onDraw = cached as Function1<Any?, Unit>
                composerImpl.q(false)
                androidx.compose.foundation.layout.s.a(
                    androidx.compose.ui.draw.i_2.d(indicatorModifier, onDraw),
                    composerImpl,
                    0
                )
            }
            8 -> {
                val tabPositions = receiver as List<*>
                val position = tabPositions[index] as p8
                s8.a
                val indicatorModifier = androidx.compose.foundation.layout.d_2.p(
                    g3_2.e(g3_2.r(s8.b(position)), 2f),
                    0f, -6f, 1
                )
                val composerImpl = composer as v_2
                composerImpl.Z(-1672073496)
                var cached = composerImpl.N()
                if (cached === empty) {
                    cached = DeviceUiActionHandler(11)
                    composerImpl.k0(cached)
                }
                val onDraw = cached as Function1<Any?, Unit>
                composerImpl.q(false)
                androidx.compose.foundation.layout.s.a(
                    androidx.compose.ui.draw.i_2.d(indicatorModifier, onDraw),
                    composerImpl,
                    0
                )
            }
            9 -> {
                val tabPositions = receiver as List<*>
                val position = tabPositions[index] as p8
                s8.a
                val indicatorModifier = androidx.compose.foundation.layout.d_2.p(
                    g3_2.e(g3_2.r(s8.b(position)), 3f),
                    0f, -8f, 1
                )
                val composerImpl = composer as v_2
                // Apart from the 3f and -8f above, kind 9 differs from kinds 6 to 8 only in this
                // key and the DeviceUiActionHandler(13) callback.
                composerImpl.Z(-687078127)
                var cached = composerImpl.N()
                if (cached === empty) {
                    cached = DeviceUiActionHandler(13)
                    composerImpl.k0(cached)
                }
                val onDraw = cached as Function1<Any?, Unit>
                composerImpl.q(false)
                androidx.compose.foundation.layout.s.a(
                    androidx.compose.ui.draw.i_2.d(indicatorModifier, onDraw),
                    composerImpl,
                    0
                )
            }
            else -> {
                // Any kind value outside 0 to 9 lands here rather than failing; unlike the other
                // text kinds, color and font size are passed as 0L.
                if ((changed and 0x11) == 0x10 && (composer as v_2).D()) {
                    composer.T()
                } else {
                    // Label taken from the string resource id held in index
                    ca_2.b(
                        o4.a_2.W(composer, index), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
        }
    }
}
