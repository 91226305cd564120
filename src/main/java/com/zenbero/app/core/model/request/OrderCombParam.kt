/*
 * Serializable request body; every field defaults to empty, so a value can be built without
 * supplying any field.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OrderCombParam(
    val deviceSpecId: String = "",
    val deviceUserIdList: List<String> = emptyList(),
    val roomVersionId: String = ""
)
