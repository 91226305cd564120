/*
 * Carries device query fields for serialization, each a mutable string that defaults to empty.
 */
package com.zenbero.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class DeviceParam(
    var groupId: String = "",
    var isAsc: String = "",
    var orderByColumn: String = "",
    var searchValue: String = "",
    var deviceSpecId: String = "",
)
