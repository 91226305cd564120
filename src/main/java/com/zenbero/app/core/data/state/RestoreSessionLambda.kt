/*
 * Exposes restoreSession as an invokable object that suspends until the stored session is
 * reloaded.
 */
package com.zenbero.app.core.data.state

import kotlinx.coroutines.CoroutineScope

class RestoreSessionLambda(private val store: AuthSessionStore) {
    suspend operator fun invoke(scope: CoroutineScope) {
        store.restoreSession()
    }
}
