package com.zenbero.app.feature.device.viewmodel

import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.utils.DeviceJsonUtils
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder

// Blank input emits null; otherwise the URL-encoded value is decoded and parsed into a DeviceEntity.
final class DecodingFlowCollector(val delegate: FlowCollector<DeviceEntity?>) : FlowCollector<String> {
    override suspend fun emit(value: String) = delegate.emit(
        if (value.isBlank()) {
            null
        } else {
            // URLDecoder turns '+' into a space, so a literal plus must arrive encoded as %2B.
            URLDecoder.decode(value, "UTF-8").let(DeviceJsonUtils::fromJson)
        },
    )
}
