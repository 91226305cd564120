package com.zenbero.app.feature.store.view

/**
 * Invokes the wrapped action; [kind] only tells the call sites apart.
 */
class ActionInvoker(val action: () -> Unit, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Every kind, listed or not, runs the same action.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> action()
            else -> action()
        }
    }
}
