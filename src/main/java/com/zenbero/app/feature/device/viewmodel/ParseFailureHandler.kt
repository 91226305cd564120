package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

suspend fun FlowCollector<String?>.ParseFailureHandler(e: Throwable) {
    AppLogger.error(e, "Failed to parse DeviceEntity from json")
    // A failed parse reaches downstream as null, not an empty string.
    emit(null)
}
