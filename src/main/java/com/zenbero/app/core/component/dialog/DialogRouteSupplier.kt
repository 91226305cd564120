/*
 * Produces a value from the stored string on demand. Kinds 0 and 1 use the same call, and every
 * other kind uses a second one.
 */
package com.zenbero.app.core.component.dialog

class DialogRouteSupplier(
    val value: String,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return androidx.compose.runtime.b_2.s(value)
            1 -> return androidx.compose.runtime.b_2.s(value)
            else -> return q2.u_2(value)
        }
    }
}
