/*
 * Walks the groups of table b from index d up to c and returns an e3_2 for each one. It checks
 * that the table's h value has not changed since the iterator was built.
 */
package androidx.compose.runtime

// a == 0 iterates the groups of b; any other value leaves the iterator unusable
class x0_2 : Iterator<Any> {
    @JvmField
    val a: Int
    @JvmField
    val b: d3_2
    @JvmField
    val c: Int
    @JvmField
    var d: Int
    @JvmField
    var e: Int = 0

    constructor(table: d3_2, start: Int, end: Int) {
        a = 0
        b = table
        c = end
        d = start
        // This is the value of table.h at the start. next() calls f3_2.f if h no longer matches
        // it, and passes it into each e3_2.
        e = table.h
        if (table.g) {
            f3_2.f()
        }
    }

    constructor(table: d3_2, end: Int, parent: y0_2, source: b_2) {
        a = 1
        b = table
        c = end
        d = table.h
    }

    override fun hasNext(): Boolean {
        when (a) {
            0 -> return d < c
            else -> throw NullPointerException()
        }
    }

    override fun next(): Any {
        when (a) {
            0 -> {
                val table = b
                val expected = e
                if (table.h != expected) {
                    f3_2.f()
                }
                val group = d
                // Moves d ahead by the amount f3_2.a gives for this group in table.a, so hasNext()
                // turns false once d reaches c.
                d = f3_2.a(group, table.a) + group
                return e3_2(table, group, expected)
            }
            else -> throw NullPointerException()
        }
    }
}
