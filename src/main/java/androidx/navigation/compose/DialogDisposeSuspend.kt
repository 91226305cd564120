/*
 * Suspend block run with a coroutine scope: it walks the entry set held by transitionInProgress
 * and may hand entries to the navigator's b().c.
 */
package androidx.navigation.compose

import androidx.compose.runtime.g4
import androidx.compose.runtime.snapshots.a0_2
import kotlinx.coroutines.d0_2
import q2.k_2

public class DialogDisposeSuspend(
    private val transitionInProgress: g4<*>,
    private val dialogNavigator: DialogNavigator,
    private val dialogsToDispose: a0_2<k_2>
) : suspend (d0_2) -> Unit {
    override suspend operator fun invoke(scope: d0_2) {
        (transitionInProgress.value as Set<k_2>).forEach { entry ->
            val containsEntry = (dialogNavigator.b().e.a.value as List<*>).contains(entry)
            // An entry is passed on only when it is in neither the list read through b().e.a nor
            // dialogsToDispose; an entry in either is skipped.
            if (!containsEntry && !dialogsToDispose.contains(entry)) {
                dialogNavigator.b().c(entry)
            }
        }
    }
}
