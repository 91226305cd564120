/*
 * Serializable request body; both the menu id and the user id list default to empty when not
 * supplied.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OrderRenewParam(
    val deviceMenuId: String = "",
    val deviceUserId: List<String> = emptyList()
)
