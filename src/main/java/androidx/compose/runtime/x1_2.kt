/*
 * Static helpers with no fields. They cover string joins built on StringBuilder, colors read from
 * a config reached through a_2.a() and parsed with Color.parseColor, and a builder for
 * permission-request entries. They also make boxed writes into a p1 flow and offer small list,
 * map, logging and toast shortcuts. Each method works only on its arguments and the objects it
 * reaches from them.
 */
package androidx.compose.runtime

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.tencent.mm.opensdk.utils.Log
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.p1
import kotlinx.coroutines.flow.t0_2
import kotlinx.coroutines.flow.v0_2
import android.widget.Toast
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object x1_2 {
    @JvmStatic
    fun A(view: TextView) {
        // Color.parseColor throws IllegalArgumentException when the string from s().b() is not a
        // color it can parse, so a bad config value fails here.
        view.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a_2.a().b().s().b()))
    }

    @JvmStatic
    fun a(): Int {
        return Color.parseColor(com.qiyukf.unicorn.l.a_2.a().b().s().b())
    }

    @JvmStatic
    fun b(scenesType: Int, permissions: List<String>): RequestPermissionEventEntry {
        val entry = RequestPermissionEventEntry()
        entry.setScenesType(scenesType)
        entry.setPermissionList(permissions)
        return entry
    }

    @JvmStatic
    fun c(target: v_2, flag: Boolean, key: Int): Any? {
        target.q(flag)
        target.Z(key)
        return target.N()
    }

    @JvmStatic
    fun d(prefix: String, suffix: Char, middle: String?): String {
        // StringBuilder appends a null middle as the text null. The same holds for every nullable
        // part in the join helpers below.
        return StringBuilder(prefix).append(middle).append(suffix).toString()
    }

    @JvmStatic
    fun e(prefix: String, item: androidx.fragment.app.b0_2?, suffix: String?): String {
        return StringBuilder(prefix).append(item).append(suffix).toString()
    }

    @JvmStatic
    fun f(prefix: String, suffix: String?): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    @JvmStatic
    fun g(prefix: String, first: String?, second: String?, third: String?): String {
        return StringBuilder(prefix).append(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun h(builder: StringBuilder, text: String?, suffix: Char): String {
        builder.append(text)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun i(builder: StringBuilder, text: String?, suffix: String?): String {
        // Only text passes through c_2.a before it is appended; suffix goes in unchanged.
        builder.append(com.qiyukf.nimlib.database.a.c_2.a(text))
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun j(builder: StringBuilder, first: String?, second: String?, third: String?): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    @JvmStatic
    fun k(args: Array<Any?>, count: Int, format: String, message: String): String {
        // Only the first count arguments reach the format. Arrays.copyOf pads with nulls when
        // count exceeds args.size and throws when count is negative. message is the text used if
        // the null check fails.
        val result = String.format(format, *Arrays.copyOf(args, count))
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }

    @JvmStatic
    fun l(number: Long, prefix: String, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(number).append(suffix)
    }

    @JvmStatic
    fun m(text: String?): StringBuilder {
        return StringBuilder().append(text)
    }

    @JvmStatic
    fun n(prefix: String, first: String?, second: String?): StringBuilder {
        return StringBuilder(prefix).append(first).append(second)
    }

    @JvmStatic
    fun o(key: String?, value: String?): LinkedHashMap<String?, String?> {
        val map = LinkedHashMap<String?, String?>()
        map[key] = value
        return map
    }

    @JvmStatic
    fun p(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
        // Builds a mutable property reference to name on owner, with the given JVM signature and
        // flags, and returns it through Reflection.mutableProperty1.
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
    }

    @JvmStatic
    fun q(number: Int, flow: p1<Any?>, expected: Any?) {
        // number is boxed as Int? before it goes to flow.l with expected; x does the same for a
        // Boolean.
        val boxed: Int? = number
        flow.l(expected, boxed)
    }

    @JvmStatic
    fun r(view: View) {
        view.setBackgroundColor(Color.parseColor(com.qiyukf.unicorn.l.a_2.a().b().s().a()))
    }

    @JvmStatic
    fun s(view: TextView) {
        view.setTextColor(Color.parseColor(com.qiyukf.unicorn.l.a_2.a().b().s().f()))
    }

    @JvmStatic
    fun t(exception: Exception, builder: StringBuilder, tag: String?) {
        // A null exception message is appended as null. Then the builder's full text is logged at
        // error level under tag.
        builder.append(exception.message)
        Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun u(message: String?) {
        // Shows message as a short toast, using the Context returned by c_2.C().
        Toast.makeText(com.bumptech.glide.c_2.C(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun v(entry: Map.Entry<*, *>, key: String?, list: ArrayList<Any?>) {
        // The pair takes key from the argument rather than from the entry; only entry.value is
        // kept.
        list.add(key to entry.value)
    }

    @JvmStatic
    fun w(source: t0_2, list: ArrayList<Any?>) {
        list.add(v0_2(source))
    }

    @JvmStatic
    fun x(flag: Boolean, flow: p1<Any?>, expected: Any?) {
        val boxed: Boolean? = flag
        flow.l(expected, boxed)
    }

    @JvmStatic
    fun y(target: v_2, flag: Boolean, key: Int, model: HomeViewModel): Boolean {
        target.q(flag)
        target.Z(key)
        return target.j(model)
    }

    @JvmStatic
    fun z(): Int {
        return Color.parseColor(com.qiyukf.unicorn.l.a_2.a().e())
    }
}
