/*
 * Serializable payload with one required list and no default, so decoding fails when that key is
 * absent.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class DeviceIdsParam(
    val deviceUserIdList: List<String>,
)
