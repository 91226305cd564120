/*
 * A no-argument callback that, when invoked, stores values as the selected item, records the
 * referenced list's size plus offset under key in errors, then scrolls to amount.
 */
package com.zenbero.app.me.buy

import kotlin.jvm.internal.Ref

class NoviceUpdateAction(
    private val experience: NoviceExperience,
    private val values: Map<*,*>,
    private val key: Int,
    private val offset: Int,
    private val listRef: Ref.ObjectRef<*>,
    private val amount: Double
) : () -> Unit {
    override fun invoke() {
        experience.selectedItem.value = values
        experience.errors[key] = (listRef.element as List<*>).size + offset
        experience.scrollState.scrollTo(amount)
    }
}
