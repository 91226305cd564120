/*
 * Logs a DeviceEntity parse failure and emits null, so collectors get a value rather than the
 * exception.
 */
package com.zenbero.app.feature.device.viewmodel

import com.zenbero.app.core.model.entity.DeviceEntity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<DeviceEntity?>.ParseFailureHandler(e: Throwable) {
    Timber.e(e, "Failed to parse DeviceEntity from json")
    emit(null)
}
