/*
 * Navigator over s destinations: d passes each given entry to b().f in list order, a() builds an s
 * bound to this navigator, and e calls b().e before walking the list read from b().f_3.a.
 */
package androidx.navigation.compose

import q2.g0_2
import q2.j0
import q2.k0_2
import q2.k_2

@j0("dialog")
public class DialogNavigator : k0_2<s>() {
    override fun d(entries: List<k_2>, navOptions: g0_2?) {
        for (backStackEntry in entries) {
            this.b().f(backStackEntry)
        }
    }

    override fun a(): s {
        return s(this)
    }

    override fun e(popUpTo: k_2, savedState: Boolean) {
        this.b().e(popUpTo, savedState)
        val entries = this.b().f_3.a.value as Iterable<k_2>
        // If popUpTo is not in that list, indexOf gives -1, every index is greater, and every
        // entry is passed to b().c.
        val index = entries.indexOf(popUpTo)
        // Every entry after popUpTo finishes its transition
        for (i in entries.withIndex()) {
            if (i.index > index) {
                this.b().c(i.value)
            }
        }
    }
}
