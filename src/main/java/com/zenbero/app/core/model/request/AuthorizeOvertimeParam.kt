/*
 * Serializable request payload whose fields all have defaults, so absent keys decode as empty
 * strings or null lists.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizeOvertimeParam(
    val account: String = "",
    val deviceIds: List<String>? = null,
    val hour: String = "",
    val ids: List<String>? = null,
    val secureCode: String = ""
)
