/*
 * Holds one record's fields as a value that can be passed between Android components as a
 * Parcelable and encoded or decoded with kotlinx.serialization.
 */
package com.zenbero.app.core.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that lacks any key. Only isChecked and
 * cloudDev are mutable, and both count in the generated equals and hashCode, so changing either
 * one alters how an instance already stored in a hash-based collection compares and hashes.
 */
@Parcelize
@Serializable
data class DeviceEntity(
    val background: String = "",
    val classify: String = "",
    val discount: Double = 0.0,
    val discountPrice: Double = 0.0,
    val duration: Long = 0,
    val icon: String? = null,
    val id: String = "",
    val userId: String = "",
    val name: String = "",
    val price: Double = 0.0,
    val quota: String = "",
    val remark: String? = null,
    val specId: String = "",
    val specVipType: String? = null,
    val specVipTypeId: String? = null,
    val typeTag: String? = null,
    val expireTime: String? = null,
    val nick: String = "",
    var isChecked: Boolean = false,
    val cloudAuth: String = "",
    var cloudDev: String = "",
    val isAuth: Int = 0,
    val vipType: String? = null,
    val roomName: String? = null,
    val groupName: String? = null,
    val roomVersionId: String = "",
    val roomVersionTag: Int = 0,
    val dataSource: Int = 0
) : Parcelable
