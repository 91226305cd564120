/*
 * Serializable request body for using invites; only cloudDevList may be null, and only
 * roomVersionId has a default.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class InviteUseParam(
    val cloudDevList: List<String>?,
    val couponCodeList: List<String>,
    val useMode: Int,
    val roomVersionId: String = ""
)
