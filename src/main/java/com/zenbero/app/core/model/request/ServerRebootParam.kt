/*
 * Serializable request body pairing instance codes with an image quality integer.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ServerRebootParam(val instanceCode: List<String>, val imageQuality: Int)
