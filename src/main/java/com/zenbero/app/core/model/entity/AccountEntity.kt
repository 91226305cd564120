/*
 * Holds an account name and password as a mutable serializable pair.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class AccountEntity(
    var account: String,
    var password: String
)
