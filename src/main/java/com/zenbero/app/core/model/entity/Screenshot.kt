/*
 * Holds a serializable reply with code, message, timestamp and screenshot list.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Screenshot(
    val code: Int,
    @SerialName("data")
    val screenshotData: List<ScreenshotEntity>? = null,
    val msg: String,
    val ts: Int?
)
