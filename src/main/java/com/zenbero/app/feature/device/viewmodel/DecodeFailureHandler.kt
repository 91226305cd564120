/*
 * Logs a decoding failure, then emits an empty string so the flow continues with a value.
 */
package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<String>.DecodeFailureHandler(e: Throwable) {
    Timber.e(e, "解码失败")
    emit("")
}
