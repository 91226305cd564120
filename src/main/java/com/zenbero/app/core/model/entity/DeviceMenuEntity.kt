/*
 * Serializable record with no defaults on its four fields, so decoding needs every key present.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class DeviceMenuEntity(
    val children: List<DeviceSpecEntity>,
    val vipId: String,
    val vipLevel: String,
    val vipName: String,
)
