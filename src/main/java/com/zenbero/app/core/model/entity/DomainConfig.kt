/*
 * Serializable record of three non-null strings: key, url and desc.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class DomainConfig(
    val key: String,
    val url: String,
    val desc: String
)
