/*
 * Models a serializable response whose JSON "data" key maps to a list of DeviceReboot items.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys decode to these defaults: zero, empty list, empty string, null.
 */
@Serializable
data class DeviceRebootEntity(
    val code: Int = 0,
    @SerialName("data")
    val rebootData: List<DeviceReboot> = emptyList(),
    val msg: String = "",
    val ts: String? = null,
)
