/*
 * Serializable request body holding a required list of instance codes, with no default value.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ScreenshotParam(val instanceCode: List<String>)
