/*
 * Serializable request body for a file upload; every field defaults to an empty string, so any can
 * be left out.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class FileUploadServerParam(
    val fileName: String = "",
    val fileSuffix: String = "",
    val iconObjectName: String = "",
    val md5: String = "",
    val objectName: String = "",
    val packageName: String = ""
)
