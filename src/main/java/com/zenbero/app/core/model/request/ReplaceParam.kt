/*
 * Serializable request body whose fields all have defaults, so callers may set any subset.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * The id list defaults to null and the strings to empty.
 */
@Serializable
data class ReplaceParam(val userDeviceIdList: List<String>? = null, val deviceSpecId: String = "",
                        val syncData: String = "", val reason: String = "", val roomVersionId: String = "")
