/*
 * Calling it forwards to the application's initDomainConfigAsync and does nothing else.
 */
package com.zenbero.app

class NNApplicationStartAction(
    private val application: NNApplication,
) {
    suspend operator fun invoke() {
        application.initDomainConfigAsync()
    }
}
