/*
 * Serializable record of one authorized device; only checked is mutable, and it defaults to false
 * when absent from input.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizeDeviceEntity(
    val authTime: String,
    val count: Int,
    val deviceId: String,
    val deviceNick: String?,
    val expireTime: String,
    val id: String,
    val no: String,
    val phone: String,
    var checked: Boolean = false
)
