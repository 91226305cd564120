/*
 * Builds a NetworkResponse serializer for any payload type by wrapping the payload's serializer.
 */
package app.net.response

import kotlinx.serialization.KSerializer

open class NetworkResponseCompanion {
    fun <T> serializer(
        typeSerial0: KSerializer<T>,
    ): KSerializer<NetworkResponse<T>> = NetworkResponseSerializer(
        typeSerial0,
    )
}
