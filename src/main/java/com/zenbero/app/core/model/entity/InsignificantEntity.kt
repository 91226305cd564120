/*
 * Serializable wrapper that carries a single non-null string id.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class InsignificantEntity(val id: String)
