/*
 * Collects small standalone helpers that share no state: releasing a resource by its runtime type,
 * null checks that report a caller-supplied parameter name, string building, Base64 encoding,
 * index and arithmetic shortcuts, creating map slots, logging and listener notification. Each
 * function does its work in a single call and returns or throws directly, so no call order is
 * required.
 */
@file:OptIn(ExperimentalUnsignedTypes::class)

package app.util

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.Base64
import android.util.Log
import androidx.compose.animation.n_2
import com.qiyukf.nimlib.log.c.b.a_2
import com.qiyukf.nimlib.push.packet.c.d_2
import com.qiyukf.nimlib.push.packet.c.f
import com.tencent.open.utils.p_2
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import intcheck.IntChecks
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import motion.MotionParams
import okio.Path

/**
 * Any non-null argument is closed by the first branch, since the parameter is already typed
 * AutoCloseable; a null argument fails every type test and ends in IllegalArgumentException.
 */
fun closeCompat(closeable: AutoCloseable?) {
    if (closeable is AutoCloseable) {
        closeable.close()
        return
    }
    if (closeable is ExecutorService) {
        // The shared common pool is left running; other executors are shut down, then awaited in
        // one-day slices until they report termination.
        if (closeable !== ForkJoinPool.commonPool()) {
            var terminated = closeable.isTerminated
            if (!terminated) {
                closeable.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        // Only the first interruption escalates to shutdownNow; later ones just
                        // retry the wait, and the loop continues until termination is confirmed.
                        if (!interrupted) {
                            closeable.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                // Restore the interrupt flag swallowed while waiting
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        return
    }
    if (closeable is TypedArray) {
        closeable.recycle()
        return
    }
    if (closeable is MediaMetadataRetriever) {
        closeable.release()
        return
    }
    if (closeable !is MediaDrm) {
        throw IllegalArgumentException()
    }
    closeable.release()
}

fun readIntAndCheckNotNull(
    number: Number,
    value: n_2?,
    valueName: String,
    params: MotionParams?,
    paramsName: String
) {
    number.toInt()
    Intrinsics.checkNotNullParameter(value, valueName)
    Intrinsics.checkNotNullParameter(params, paramsName)
}

/**
 * The builder's whole content, including anything it held before this call, is copied into buffer,
 * so repeated calls with the same builder append earlier text to buffer again.
 */
fun appendBase64(text: String, flags: Int, builder: StringBuilder, buffer: StringBuffer) {
    builder.append(Base64.encodeToString(p_2.j(text), flags))
    buffer.append(builder.toString())
}

fun fileExists(path: String): Boolean = File(path).exists()

/**
 * Maps value relative to origin: value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 =
 * 11.
 */
fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float =
    (value - origin) * scale + offset

/**
 * The decoded packet is added to list as a side effect, and the returned sum does not depend on
 * it.
 */
fun addDecodedAndSum(packet: f, list: MutableList<Any?>, first: Int, second: Int): Int {
    list.add(d_2.a(packet))
    return first + second
}

fun checkedLength(
    sequence: CharSequence?,
    sequenceName: String,
    function: Function1<*, *>?,
    functionName: String
): Int {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence!!.length
}

/**
 * A null value throws at !!; the sum is done in Int and then reinterpreted as unsigned, so 0u plus
 * -1 wraps to 4294967295.
 */
fun plusUInt(value: UInt?, amount: Int): UInt = (value!!.toInt() + amount).toUInt()

fun endPlus(range: IntRange, amount: Int): Int = range.endInclusive + amount

fun multiplyAdd(value: Long, factor: Long, first: Long, second: Long): Long = value * factor + first + second

/**
 * Advances the iterator by one and throws NullPointerException on a null element; the exception is
 * returned for the caller to throw, not thrown here.
 */
fun classCastAfterNext(iterator: Iterator<*>): ClassCastException {
    iterator.next()!!.javaClass
    return ClassCastException()
}

/**
 * Offset counts back from the end: size 3 with offset 1 reads index 2, while offset 0 or an offset
 * above the size is out of bounds.
 */
fun <T> getFromEnd(offset: Int, list: ArrayList<T>): T = list[list.size - offset]

fun invokeOnChar(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? =
    function(sequence[index])

fun invokeOnUByte(bytes: UByteArray, index: Int, function: (UByte) -> Any?): Any? =
    function(bytes[index])

fun invokeOnUInt(ints: UIntArray, index: Int, function: (UInt) -> Any?): Any? =
    function(ints[index])

fun invokeOnULong(longs: ULongArray, index: Int, function: (ULong) -> Any?): Any? =
    function(longs[index])

fun invokeOnUShort(shorts: UShortArray, index: Int, function: (UShort) -> Any?): Any? =
    function(shorts[index])

/**
 * Drops start characters at the front and endTrim characters at the back: "abcdef" with start 1
 * and endTrim 2 gives "bcd".
 */
fun substringTrimmed(endTrim: Int, start: Int, text: String): String =
    text.substring(start, text.length - endTrim)

fun appendInt(value: Int, prefix: String): String = StringBuilder(prefix).append(value).toString()

/**
 * A null argument is written as the text "null", so null and "a" give "nulla".
 */
fun concatTwo(first: String?, second: String?): String = first + second

fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String =
    StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()

fun appendPath(path: Path?, prefix: String): String = StringBuilder(prefix).append(path).toString()

/**
 * Any list already stored under key is replaced, and the new empty list is returned so the caller
 * can fill it in place.
 */
fun <K, V> putNewListLinked(map: LinkedHashMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
    val list = ArrayList<V>()
    map[key] = list
    return list
}

fun <K, V> putNewList(map: MutableMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
    val list = ArrayList<V>()
    map[key] = list
    return list
}

fun <T> checkedIterator(
    iterable: Iterable<T>?,
    iterableName: String,
    function: Function1<*, *>?,
    functionName: String
): Iterator<T> {
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return iterable!!.iterator()
}

fun <T> checkedSequenceIterator(
    sequence: Sequence<T>?,
    sequenceName: String,
    function: Function1<*, *>?,
    functionName: String
): Iterator<T> {
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence!!.iterator()
}

fun checkInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    IntChecks.check(first)
    IntChecks.check(second)
    IntChecks.check(third)
    IntChecks.check(fourth)
    IntChecks.check(fifth)
}

fun logDebugWithInt(value: Int, prefix: String, tag: String?) {
    Log.d(tag, StringBuilder(prefix).append(value).toString())
}

fun notifyUiError(code: Int, message: String?, detail: String?, listener: IUiListener) {
    listener.onError(UiError(code, message, detail))
}

fun logWithLong(value: Long, prefix: String, tag: String?) {
    a_2.c(tag, prefix + value.toString())
}
