/*
 * A response envelope: an optional payload, a status code that defaults to 200, and an optional
 * message.
 */
package app.net.response

import kotlinx.serialization.Serializable

@Serializable
data class NetworkResponse<T>(
    val data: T? = null,
    val code: Int = 200,
    val msg: String? = null,
)
