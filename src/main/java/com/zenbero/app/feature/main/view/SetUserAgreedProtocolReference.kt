/*
 * Persists the agreement choice in MmkvStore's store under a fixed key, then publishes it on the
 * view model's agreementFlow.
 */
package com.zenbero.app.feature.main.view

import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.feature.main.vm.MainViewModel

internal class SetUserAgreedProtocolReference(private val receiver: Any?) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        (receiver as MainViewModel).run {
            MmkvStore.run {
                store.encode("userAgreenProtoclKey", agreed)
            }
            agreementFlow.value = agreed
        }
    }
}
