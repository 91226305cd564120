/*
 * Adapts a receiver into a no-argument back-click callback; non-matching receivers throw.
 */
package evvavia

import com.zenbero.app.feature.platform.evvavia.viewmodel.EvvaViaViewModel

class BackClickRef(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as EvvaViaViewModel).onBackClick()
    }
}
