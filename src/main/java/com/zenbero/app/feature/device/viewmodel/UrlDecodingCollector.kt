/*
 * URL-decodes each non-blank string as UTF-8 before forwarding it. Blank strings pass through
 * unchanged.
 */
package com.zenbero.app.feature.device.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class UrlDecodingCollector(
    val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed percent escapes make URLDecoder throw, and this emit does not catch that.
        downstream.emit(if (value.isNotBlank()) URLDecoder.decode(value, StandardCharsets.UTF_8.name()) else value)
    }
}
