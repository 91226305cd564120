/*
 * Runs the wrapped action when invoked: kinds 1 and 2 skip a null action, while kind 0 and any
 * other kind throw NullPointerException on it.
 */
package com.zenbero.app

class CallbackRunner(@JvmField val action: (() -> Unit)?, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                action!!.invoke()
            }
            1, 2 -> action?.invoke()
            else -> action!!.invoke()
        }
    }
}
