/*
 * Serializable holder pairing an integer code with a TempCredential that may be null.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class DocVoucherEntity(
    val code: Int,
    val tempCredential: TempCredential?
)
