/*
 * Serializable record whose defaults let decoding omit any key: instanceCode becomes null, the
 * others empty.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class DeviceReboot(
    val instanceCode: String? = null,
    val padCode: String = "",
    val taskId: String = ""
)
