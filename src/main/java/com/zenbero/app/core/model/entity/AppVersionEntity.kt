/*
 * Maps a serialized object whose keys contain dots onto Kotlin properties through SerialName.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to defaults: a payload with only app.version yields frequency 10, force
 * update false and null info and URL.
 */
@Serializable
data class AppVersionEntity(
    @SerialName("app.device.screenshot.frequency")
    val appDeviceScreenshotFrequency: Int = 10,
    @SerialName("app.force.update")
    val appForceUpdate: Boolean = false,
    @SerialName("app.update.info")
    val appUpdateInfo: String? = null,
    @SerialName("app.update.url")
    val appUpdateUrl: String? = null,
    @SerialName("app.version")
    val appVersion: String? = null
)
