/*
 * Serializable device group; every field has a default, so input with missing keys still decodes.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class DeviceGroup(
    val deviceCount: Int = 0,
    val id: String = "",
    val nick: String = "",
    var isChecked: Boolean = false
)
