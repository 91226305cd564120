/*
 * Holds one unit-priced range from one spec ID to another, with currency, optional day bounds and
 * timestamps, mapped to and from JSON keys by kotlinx.serialization.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to empty strings or zero; only dayStart,
 * dayEnd and remark accept an explicit null.
 */
@Serializable
data class SpecRangeEntity(
    @SerialName("createTime") val createTime: String = "",
    @SerialName("currency") val currency: String = "",
    @SerialName("dayEnd") val dayEnd: Int? = 0,
    @SerialName("dayStart") val dayStart: Int? = 0,
    @SerialName("fromSpecId") val fromSpecId: String = "",
    @SerialName("id") val id: String = "",
    @SerialName("remark") val remark: String? = "",
    @SerialName("toSpecId") val toSpecId: String = "",
    @SerialName("unitPrice") val unitPrice: Int = 0,
    @SerialName("updateTime") val updateTime: String = "",
    @SerialName("roomVersion") val roomVersion: String = "",
)
