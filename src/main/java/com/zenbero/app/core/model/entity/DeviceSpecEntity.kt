/*
 * Holds one device spec record for kotlinx serialization; the val fields stay fixed, while name,
 * price, room and check state can change after creation.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when the input omits a key.
 */
@Serializable
data class DeviceSpecEntity(
    val cpu: String = "",
    val deviceSpecId: String = "",
    val deviceSpecName: String = "",
    val kernel: String = "",
    val level: String = "",
    val ram: Double = 0.0,
    val rom: Double = 0.0,
    val vipLevel: String = "",
    val roomVersion: String = "",
    var name: String = "",
    var unPrice: Int = 0,
    var roomName: String? = null,
    var roomVersionId: Int = 0,
    var isChecked: Boolean = false
)
