/*
 * Builds a NetworkPageData serializer from the serializer of its record type.
 */
package app.net.response

import kotlinx.serialization.KSerializer

open class NetworkPageDataCompanion {
    fun <T> serializer(
        typeSerial0: KSerializer<T>,
    ): KSerializer<NetworkPageData<T>> = NetworkPageDataSerializer(
        typeSerial0,
    )
}
