/*
 * Waits two seconds, then reloads the detail through loadDetail.
 */
package com.zenbero.app.feature.platform.authorize.viewmodel

import kotlinx.coroutines.delay

internal suspend fun AuthorizeManageViewModel.loadDetailAfterDelay() {
    delay(2000)
    loadDetail()
}
