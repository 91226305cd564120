/*
 * A callback with two modes, selected by which public constructor is used. The first mode adds a
 * block of lazy grid items, with one more item than there are groups and icon and font sizes
 * chosen by index. The second mode stores one character into slot index of four single-character
 * text slots and moves focus onward.
 */
package com.zenbero.app.home

import androidx.compose.foundation.lazy.grid.f0_2
import androidx.compose.runtime.internal.u_2
import androidx.compose.runtime.snapshots.a0_2
import androidx.compose.ui.focus.b0_2
import androidx.compose.ui.focus.i_2
import q2.d0_2

class HomeGridContentBuilder private constructor(
    private val kind: Int,
    private val index: Int,
    private val state: Any?,
    private val items: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {
    constructor(index: Int, state: HomePageModel, items: d0_2, extra: Function3<*, *, *, *>) :
        this(0, index, state, items, extra)

    constructor(state: a0_2<String>, index: Int, items: List<b0_2>, extra: i_2) :
        this(1, index, state, items, extra)

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val model = state as HomePageModel
                val nav = items as d0_2
                val tabIcon = extra as Function3<*, *, *, *>
                val grid = result as f0_2
                // Index picks the sizes. For example, index 1 gives an icon size of 80 and a font
                // size of 15. Any index outside 0 to 3 falls back to index 0's values of 50 and
                // 16.
                val iconDp = when (index) {
                    0 -> 50
                    1 -> 80
                    2 -> 60
                    3 -> 40
                    else -> 50
                }
                val fontSp = when (index) {
                    0 -> 16
                    1 -> 15
                    2 -> 13
                    3 -> 11
                    else -> 16
                }
                val groupsCount = model.groupsState.value.size
                // The item count is groupsCount + 1, so 3 groups give 4 items. The group count is
                // read once, each time this callback runs.
                f0_2.c(grid, groupsCount + 1, u_2(-1146627196, {
                    homeGridItemContentBlock(groupsCount, tabIcon, nav, groupsCount + 1, index, model, fontSp, iconDp)
                }, true))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val text = state as a0_2<String>
                @Suppress("UNCHECKED_CAST")
                val focusList = items as List<b0_2>
                val focusManager = extra as i_2
                val newValue = result as String
                // Input longer than one character is ignored completely, so a multi-character
                // value changes no slot.
                if (newValue.length <= 1) {
                    text.set(index, newValue)
                    // A non-empty character in slots 0 to 2 requests focus on the next slot. In
                    // slot 3 it calls i_2.a with the focus manager instead. Clearing a slot moves
                    // focus nowhere.
                    if (newValue.length > 0 && index < 3) {
                        focusList[index + 1].b()
                    } else if (index == 3 && newValue.length > 0) {
                        i_2.a(focusManager)
                    }
                }
            }
        }
    }
}
