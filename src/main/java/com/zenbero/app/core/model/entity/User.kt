/*
 * Holds one user account record that kotlinx.serialization can encode and decode, with
 * integer-coded binding, status and sex fields.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default settings every field, nullable ones included, must
 * appear in decoded input.
 */
@Serializable
data class User(
    val avatar: String?,
    val birthday: String?,
    val createTime: String,
    val id: String,
    val nick: String,
    val passwdBind: Int,
    val phone: String,
    val phoneBind: Int,
    val qqBind: Int,
    val realFail: String?,
    val realNameAuth: Int,
    val secureCodeBind: Int,
    val sex: Int,
    val status: Int,
    val username: String,
    val wxBind: Int
)
