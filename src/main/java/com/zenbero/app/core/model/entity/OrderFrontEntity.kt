/*
 * Holds one serializable order record; only cloudDevList, deviceSpecId and systemd may be null,
 * and no field has a default.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class OrderFrontEntity(
    val amount: Double,
    val cloudDevList: List<String>?,
    val count: Int,
    val createTime: String,
    val deviceSpecId: String?,
    val id: String,
    val orderName: String,
    val orderNo: String,
    val status: Int,
    val systemd: String?,
    val userId: String
)
