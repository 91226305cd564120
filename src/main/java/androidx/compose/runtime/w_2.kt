/*
 * Compares two objects in one of nine ways, chosen by a when the comparator is built, for use in
 * sorting. Case 0 orders by field b, and case 1 by the y of A.r and then by u(). Cases 2 to 6 hand
 * off to comparators in other classes, case 7 compares the spread between a pair's two numbers,
 * and any other a compares byte arrays. Each case casts both arguments, so mixed types throw
 * ClassCastException.
 */
package androidx.compose.runtime

import androidx.compose.ui.node.s0_2
import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption

// a selects which ordering compare() applies
class w_2(@JvmField val a: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        when (a) {
            0 -> {
                val left = first as a1_2
                val right = second as a1_2
                return left.b.compareTo(right.b)
            }
            1 -> {
                val left = first as s0_2
                val right = second as s0_2
                // When two items share a y, u() decides their order.
                val leftY = left.A.r.y
                val rightY = right.A.r.y
                return if (leftY == rightY)
                    left.u().compareTo(right.u())
                else
                    leftY.compareTo(rightY)
            }
            2 -> return com.qiyukf.nimlib.biz.b.h.c_2
                    .b(first as MsgDeleteSelfOption, second as MsgDeleteSelfOption)
            3 -> return com.qiyukf.nimlib.biz.b.h.e_2
                    .b(first as SessionMsgDeleteOption, second as SessionMsgDeleteOption)
            4 -> return com.qiyukf.nimlib.biz.d.e.i_2
                    .i(first as com.qiyukf.nimlib.push.packet.b.c_2, second as com.qiyukf.nimlib.push.packet.b.c_2)
            5 -> return com.qiyukf.nimlib.biz.d.e.j_2
                    .i(first as com.qiyukf.nimlib.push.packet.b.c_2, second as com.qiyukf.nimlib.push.packet.b.c_2)
            6 -> return com.qiyukf.unicorn.m.t_2
                    .b(first as String, second as String)
            7 -> {
                val left = first as Pair<*, *>
                val right = second as Pair<*, *>
                // Sorts by second minus first. For (2, 5) and (1, 7) the spans are 3 and 6, so the
                // result is 3 - 6 = -3 and (2, 5) comes first.
                return (left.second as Number).toInt() - (left.first as Number).toInt() -
                        ((right.second as Number).toInt() - (right.first as Number).toInt())
            }
            else -> {
                val left = first as ByteArray
                val right = second as ByteArray
                // The shorter array sorts first and no bytes are read. Arrays of equal length
                // compare signed bytes, so 1 against -1 returns 2, and all bytes equal returns 0.
                if (left.size == right.size) {
                    for (index in left.indices) {
                        val leftByte = left[index]
                        val rightByte = right[index]
                        if (leftByte != rightByte) {
                            return leftByte - rightByte
                        }
                    }
                    return 0
                }
                return left.size - right.size
            }
        }
    }
}
