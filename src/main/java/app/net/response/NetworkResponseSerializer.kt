/*
 * A hand-written kotlinx serializer for NetworkResponse with a generic payload, laid out the way
 * the plugin would generate it. The descriptor declares three optional elements by index.
 * deserialize loops over the indices the decoder reports and fills locals that start at the class
 * defaults. serialize skips fields that equal their defaults unless the format asks for defaults
 * to be encoded. The payload serializer is passed in and also reported as the type-parameter
 * serializer.
 */
package app.net.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
class NetworkResponseSerializer<T>(
    private val dataSerializer: KSerializer<T>,
) : GeneratedSerializer<NetworkResponse<T>> {
    /**
     * Formats see this serial name. Element indices 0, 1 and 2 must match the index branches in
     * deserialize and serialize and the order of childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zenbero.app.core.net.response.NetworkResponse", this, 3).apply {
            addElement("data", isOptional = true)
            addElement("code", isOptional = true)
            addElement("msg", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        dataSerializer.nullable,
        Int.serializer(),
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): NetworkResponse<T> = decoder.decodeStructure(descriptor) {
        var index: Int
        var data: T? = null
        var code = 200
        var msg: String? = null
        var isContinue = true
        // decodeElementIndex returns -1 once no elements remain. Fields that never appear keep
        // their defaults, so the input {"msg":"x"} gives data null, code 200 and msg "x".
        while (isContinue) when (decodeElementIndex(descriptor).also { index = it }) {
            -1 -> isContinue = false
            // previousValue hands over any value already decoded, in case the field appears more
            // than once.
            0 -> data = decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = dataSerializer,
                previousValue = data,
            )
            1 -> code = decodeIntElement(
                descriptor = descriptor,
                index = 1,
            )
            2 -> msg = decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = String.serializer(),
                previousValue = msg,
            )
            else -> throw UnknownFieldException(index)
        }
        NetworkResponse(
            data = data,
            code = code,
            msg = msg,
        )
    }

    override fun serialize(encoder: Encoder, value: NetworkResponse<T>) = encoder.encodeStructure(descriptor) {
        // With default encoding off, a response with null data, code 200 and null msg is written
        // as an empty structure.
        if (shouldEncodeElementDefault(descriptor, 0) || value.data != null) {
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = dataSerializer,
                value = value.data,
            )
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.code != 200) {
            encodeIntElement(
                descriptor = descriptor,
                index = 1,
                value = value.code,
            )
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.msg != null) {
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = String.serializer(),
                value = value.msg,
            )
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(
        dataSerializer,
    )
}
