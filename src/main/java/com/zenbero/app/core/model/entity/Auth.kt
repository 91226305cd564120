/*
 * Carries a token and an integer status, each defaulted when absent.
 */
package com.zenbero.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Auth(val token: String = "", val status: Int = 0)
