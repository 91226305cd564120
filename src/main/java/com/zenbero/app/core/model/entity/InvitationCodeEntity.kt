/*
 * Serializable record of one invitation code; every field is a required string except the nullable
 * useMode and deviceUserId.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class InvitationCodeEntity(
    val batch: String,
    val cloudDev: String,
    val code: String,
    val codeCreatedTime: String,
    val couponId: String,
    val id: String,
    val redeemTime: String,
    val userId: String,
    val useMode: Int?,
    val deviceUserId: String?
)
