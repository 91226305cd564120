/*
 * Serializable holder for temporary access credentials, their times, and the product, pod and
 * account IDs they go with.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so decoding still succeeds when the input leaves a
 * field out.
 */
@Serializable
data class VeTempVouchersEntity(
    val accessKeyId: String = "",
    val currentTime: String = "",
    val expiredTime: String = "",
    val secretAccessKey: String = "",
    val sessionToken: String = "",
    val productId: String = "",
    val podId: String = "",
    val accountId: String = "",
)
