/*
 * Ignores its argument and reports the index captured at construction.
 */
package com.zenbero.app.core.component.ui

class IndexClickHandler(private val index: Int, private val callback: (Int) -> Unit) :
    Function1<Any?, Unit> {
    public override fun invoke(value: Any?) {
        callback(index)
    }
}
