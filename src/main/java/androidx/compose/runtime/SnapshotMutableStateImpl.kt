/*
 * Keeps one value per snapshot as a chain of StateStateRecord objects headed by c. Reads ask s.t
 * for the record the current snapshot sees. Writes find the readable record through s.i and act
 * only when policy b calls the new value different: they take the s.c lock, get a writable record
 * from s.o and store the value, then report the write through s.n after the lock is released.
 */
package androidx.compose.runtime

import androidx.compose.runtime.snapshots.d_2
import androidx.compose.runtime.snapshots.q0_2
import androidx.compose.runtime.snapshots.r0_2
import androidx.compose.runtime.snapshots.s
import androidx.compose.runtime.snapshots.w_2

abstract class SnapshotMutableStateImpl<T>(value: T, @JvmField val b: x3_2<T>) : q0_2(), w_2<T> {
    @JvmField
    var c: StateStateRecord<T>

    init {
        val snapshot = s.k()
        val record = StateStateRecord(snapshot.g(), value)
        // Outside a d_2 snapshot the first record also gets a follower with id 1
        if (snapshot !is d_2) {
            record.b = StateStateRecord(1, value)
        }
        c = record
    }

    final override fun a(): (T) -> Unit {
        return { value = it }
    }

    final override fun b(record: r0_2) {
        c = record as StateStateRecord<T>
    }

    final override fun c(): r0_2 {
        return c
    }

    /**
     * Merge hook that keeps current when b calls the current and applied values equal; a null
     * result means the two writes conflict. previous is only cast and plays no part in the result.
     */
    final override fun f(previous: r0_2, current: r0_2, applied: r0_2): r0_2? {
        previous as StateStateRecord<T>
        val currentRecord = current as StateStateRecord<T>
        val appliedRecord = applied as StateStateRecord<T>
        return if (b.a(currentRecord.c, appliedRecord.c)) current else null
    }

    final override fun g(): x3_2<T> {
        return b
    }

    final override var value: T
        get() = (s.t(c, this) as StateStateRecord<T>).c
        set(value) {
            val current = s.i(c) as StateStateRecord<T>
            if (!b.a(current.c, value)) {
                val first = c
                // The lock covers both picking the write snapshot and filling its record, so the
                // snapshot returned and passed to s.n is the one that received the value.
                val snapshot = synchronized(s.c) {
                    val writeSnapshot = s.k()
                    (s.o(first, this, writeSnapshot, current) as StateStateRecord<T>).c = value
                    writeSnapshot
                }
                s.n(snapshot, this)
            }
        }

    final override fun i(): T {
        return value
    }

    final override fun toString(): String {
        return "MutableState(value=${(s.i(c) as StateStateRecord<T>).c})@${this.hashCode()}"
    }
}
