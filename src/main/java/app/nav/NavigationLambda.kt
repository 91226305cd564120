/*
 * Picks one small function body by the immutable kind passed to the constructor, with no other
 * state and no order of calls. Each body casts its one argument to the type that body expects, so
 * a mismatched argument makes the cast throw. Each body then either changes that object and
 * returns Unit, or returns a value read or built from it. Kinds 0 to 28 have their own bodies, and
 * every other kind, negatives included, falls through to the last branch.
 */
package app.nav

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.text.e2_2
import androidx.lifecycle.w0_2
import androidx.navigation.NavControllerViewModel
import kotlin.time.InstantKt
import q2.c_2
import q2.h0_2
import q2.i0_2
import q2.j_2
import q2.m0_2
import q2.x_2
import q2.z_2
import s2.b_2
import sb.p_2

/**
 * Small function bodies chosen by [kind]: navigation argument and option setup, character
 * conversions, context unwrapping, view-model creation and the JSON element descriptor.
 */
class NavigationLambda(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Kinds 0, 1, 2, 10, 12, 22 and 23 share this exact body, while kind 11 differs only
            // by passing i0_2.d instead.
            0 -> {
                val builder = o as j_2
                builder.a(i0_2.e)
                Unit
            }
            1 -> {
                val builder = o as j_2
                builder.a(i0_2.e)
                Unit
            }
            2 -> {
                val builder = o as j_2
                builder.a(i0_2.e)
                Unit
            }
            // Kinds 3 to 8 pass a nullable Char straight through to an InstantKt function and
            // return its result, so a null argument passes the cast.
            3 -> InstantKt.f(o as Char?)
            4 -> InstantKt.e(o as Char?)
            5 -> InstantKt.a(o as Char?)
            6 -> InstantKt.d(o as Char?)
            7 -> InstantKt.c(o as Char?)
            8 -> InstantKt.b(o as Char?)
            9 -> {
                // Kinds 9 and 13 only check the argument's type and have no other effect.
                o as e2_2
                Unit
            }
            10 -> {
                val builder = o as j_2
                builder.a(i0_2.e)
                Unit
            }
            11 -> {
                val builder = o as j_2
                builder.a(i0_2.d)
                Unit
            }
            12 -> {
                val builder = o as j_2
                builder.a(i0_2.e)
                Unit
            }
            13 -> {
                o as pb.a_2
                Unit
            }
            14 -> {
                val context = o as Context
                // Kinds 14 and 15 peel off one wrapper layer, so applying this repeatedly walks a
                // wrapper chain until it yields null.
                if (context is ContextWrapper) context.baseContext else null
            }
            15 -> {
                val context = o as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            16 -> {
                val builder = o as c_2
                builder.a = 0
                builder.b = 0
                Unit
            }
            17 -> {
                val builder = o as m0_2
                builder.a = true
                Unit
            }
            18 -> {
                o as m2.c_2
                // The argument is only type-checked, and each call builds a new view model.
                NavControllerViewModel()
            }
            19 -> {
                val destination = o as x_2
                destination.c
            }
            20 -> {
                val destination = o as x_2
                // Only z_2 destinations yield a value, and every other x_2 gives null.
                if (destination is z_2) {
                    val nodes = destination.f
                    nodes.p(nodes.b)
                } else {
                    null
                }
            }
            21 -> {
                val options = o as h0_2
                options.b = true
                Unit
            }
            22 -> {
                val builder = o as j_2
                builder.a(i0_2.e)
                Unit
            }
            23 -> {
                val builder = o as j_2
                builder.a(i0_2.e)
                Unit
            }
            24 -> {
                val extras = o as m2.c_2
                b_2(w0_2.b(extras))
            }
            25 -> {
                val options = o as h0_2
                options.c = true
                Unit
            }
            26 -> {
                val destination = o as x_2
                val parent = destination.c
                // Kinds 26 and 27 keep the parent only when its f.b equals the destination's b.a,
                // and a missing or mismatched parent gives null.
                if (parent == null || parent.f.b != destination.b.a) null else parent
            }
            27 -> {
                val destination = o as x_2
                val parent = destination.c
                if (parent == null || parent.f.b != destination.b.a) null else parent
            }
            28 -> {
                val destination = o as x_2
                // Returns the same value that kinds 26 and 27 compare a parent against.
                destination.b.a
            }
            else -> {
                val descriptor = o as pb.a_2
                // Registers five named elements in this order, each paired with p_2 wrapping
                // n2.a_2 built with 5 through 9 in turn.
                pb.a_2.a(descriptor, "JsonPrimitive", p_2(n2.a_2(5)))
                pb.a_2.a(descriptor, "JsonNull", p_2(n2.a_2(6)))
                pb.a_2.a(descriptor, "JsonLiteral", p_2(n2.a_2(7)))
                pb.a_2.a(descriptor, "JsonObject", p_2(n2.a_2(8)))
                pb.a_2.a(descriptor, "JsonArray", p_2(n2.a_2(9)))
                Unit
            }
        }
    }
}
