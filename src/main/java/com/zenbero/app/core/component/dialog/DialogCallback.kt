/*
 * Routes one callback result by kind. Kind 0 just calls onDone, kind 1 starts DataRequests.fetch
 * with a kind-2 callback, and any other kind stores its Map argument in NNApplication.sharedCache
 * before calling onDone.
 */
package com.zenbero.app.core.component.dialog

import androidx.compose.foundation.text.y1
import com.zenbero.app.NNApplication
import data.DataRequests

class DialogCallback(
    val onDone: () -> Unit,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) { when (kind) {
        0 -> { val y = arg as y1; onDone() }
        1 -> { val b = arg as Boolean; DataRequests.fetch(DialogCallback(onDone, 2)) }
        else -> { val m = arg as Map<String, Any?>; NNApplication.sharedCache = m; onDone() }
    } }
}
