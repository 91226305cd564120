/*
 * Serializable request body pairing an integer image quality with an integer screenshot rate.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class PreviewParam(val imageQuality: Int, val screenshotsRate: Int)
