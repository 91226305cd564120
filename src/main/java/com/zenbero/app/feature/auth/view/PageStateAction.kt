/*
 * Runs one of three navigation actions picked by mode. Modes 0 to 2 refresh the helper's state.
 * Mode 3 recomputes the back callback's a flag and then calls its listener. Any other mode returns
 * a new NavigatorFactory instead of Unit, which is why the return type is Any.
 */
package com.zenbero.app.feature.auth.view

import navigation.NavGraph
import navigation.NavigationHelper
import navigation.NavigatorFactory

class PageStateAction(private val helper: NavigationHelper, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            // Modes 0, 1 and 2 behave the same.
            0, 1, 2 -> {
                helper.updateState()
                return Unit
            }
            3 -> {
                val callback = helper.backCallback
                // Enabled only while more than one non-graph entry is on the back stack
                callback.a = helper.backEnabled && helper.controller.backQueue.count { it.destination !is NavGraph } > 1
                // The listener is called after a is updated, so it sees the new value; when c is
                // null, only a changes.
                val listener = callback.c
                if (listener != null) {
                    (listener as Function0<*>).invoke()
                }
                return Unit
            }
            else -> return NavigatorFactory()
        }
    }
}
