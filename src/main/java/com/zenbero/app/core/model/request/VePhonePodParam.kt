/*
 * Serializable request body holding a single instance code string.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class VePhonePodParam(val instanceCode: String)
