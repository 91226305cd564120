/*
 * Returns a result picked by kind from a single argument. Many kinds return Unit without touching
 * it. Others negate an Int, URL-encode a map entry, set fields on an sb.h_2, build a
 * BackStackEntryIdViewModel, draw a centered bar or build an enter/exit transition pair. Each such
 * kind casts o to the type it needs, so the argument must match kind or a ClassCastException is
 * thrown.
 */
package app.devices.ui

import androidx.compose.animation.core.a0_2
import androidx.compose.animation.d2_2
import androidx.compose.animation.f0_2
import androidx.compose.animation.j2
import androidx.compose.animation.o1_2
import androidx.compose.animation.u_2
import androidx.compose.animation.z2_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.c1_2
import androidx.lifecycle.w0_2
import androidx.navigation.compose.BackStackEntryIdViewModel
import q2.i0_2
import q2.v_2
import theme.AppColors

import java.net.URLEncoder

/**
 * Small single-argument lambdas selected by [kind].
 */
class NavigationLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // Read on every call, though only kinds 5, 6 and 7 use it, each passing it to
        // a(stringType) on a q2.j_2.
        val stringType = i0_2.e
        return when (kind) {
            0 -> Unit
            1 -> Unit
            // Builds a new BackStackEntryIdViewModel around w0_2.b of the m2.c_2 argument on every
            // call.
            2 -> BackStackEntryIdViewModel(w0_2.b(o as m2.c_2))
            3 -> (o as q2.k_2).f
            4 -> {
                val destination = ((o as u_2).c() as q2.k_2).b as androidx.navigation.compose.g_2
                for (parent in v_2.b(destination)) {
                }
                null
            }
            5 -> {
                (o as q2.j_2).a(stringType)
                Unit
            }
            6 -> {
                (o as q2.j_2).a(stringType)
                Unit
            }
            7 -> {
                (o as q2.j_2).a(stringType)
                Unit
            }
            8 -> Unit
            // Kind 9 returns its argument unchanged; kinds 10 and 11 negate an Int, so 5 becomes
            // -5, and Int.MIN_VALUE stays Int.MIN_VALUE through overflow.
            9 -> o
            10 -> -(o as Int)
            11 -> -(o as Int)
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val (key, value) = o as Map.Entry<String, Any>
                // Key and value are form-encoded as UTF-8 after the value goes through toString,
                // so an entry "a b" mapped to 3 yields "a+b=3".
                URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
            }
            13 -> {
                (o as sb.h_2).c = true
                Unit
            }
            14 -> {
                (o as sb.h_2).c = true
                Unit
            }
            15 -> {
                (o as sb.h_2).c = true
                Unit
            }
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> {
                // Fade plus scale-in on enter, fade plus scale-out on exit, 300 ms each.
                val easing = a0_2.d
                val enter = o1_2.a(androidx.compose.animation.core.d_2.m(300, 0, easing, 2), 2)
                    .a(o1_2.c(androidx.compose.animation.core.d_2.m(300, 0, easing, 2)))
                val exit = o1_2.b(androidx.compose.animation.core.d_2.m(300, 0, easing, 2), 2)
                val scaleSpec = androidx.compose.animation.core.d_2.m(300, 0, easing, 2)
                val origin = c1_2.b
                // The j2 built from origin and scaleSpec is attached only to the exit side through
                // exit.a; enter is built from o1_2.a combined with o1_2.c.
                f0_2.i(enter, exit.a(d2_2(z2_2(null, null, null, j2(origin, scaleSpec), null, 55))))
            }
            21 -> {
                val value = o as Byte
                x1_2.k(arrayOf<Any?>(value), 1, "%02X", "format(...)")
            }
            22 -> {
                val builder = o as sb.h_2
                // Kind 22 sets the four fields a, c, d and e, while kinds 13 to 15 set only c.
                builder.c = true
                builder.d = true
                builder.a = true
                builder.e = true
                Unit
            }
            23 -> Unit
            24 -> Unit
            25 -> {
                // Centered bar, 15 dp wide, over the full height.
                val drawScope = o as c0.e_2
                val barWidth = drawScope.Y(15f)
                // With a width of 100 and a barWidth of 40, the x offset is 100 / 2 - 40 / 2 = 30,
                // so the bar spans 30 to 70 and is centered.
                val width = b0.f.d(drawScope.g())
                val half = 2f
                c0.e_2.a0(
                    drawScope, AppColors.indicator, f4.b_2.m(width / half - barWidth / half, 0.0f),
                    j5.a_2.n(barWidth, b0.f.b(drawScope.g())), 0.0f, 120
                )
                Unit
            }
            26 -> Unit
            // Kind 27 repeats kind 25's drawing exactly.
            27 -> {
                val drawScope = o as c0.e_2
                val barWidth = drawScope.Y(15f)
                val width = b0.f.d(drawScope.g())
                val half = 2f
                c0.e_2.a0(
                    drawScope, AppColors.indicator, f4.b_2.m(width / half - barWidth / half, 0.0f),
                    j5.a_2.n(barWidth, b0.f.b(drawScope.g())), 0.0f, 120
                )
                Unit
            }
            28 -> Unit
            else -> Unit
        }
    }
}
