/*
 * Wraps the server parameters of a finished upload; its toString prints Success(params=...).
 */
package com.zenbero.app.feature.platform.fileupload.utils

import com.zenbero.app.core.model.request.FileUploadServerParam

data class UploadSuccess(
    val params: FileUploadServerParam
) {
    override fun toString(): String = "Success(params=$params)"
}
