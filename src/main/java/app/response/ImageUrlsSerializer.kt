package app.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes [ImageUrls2] as a JSON object of image kind to address; kinds other than
 * avatar and cover are ignored.
 */
object ImageUrlsSerializer : KSerializer<ImageUrls2> {
    private val delegate = MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: ImageUrls2) {
        val map = LinkedHashMap<String, String>()
        value.avatar?.let { map["avatar"] = it }
        value.cover?.let { map["cover"] = it }
        encoder.encodeSerializableValue(delegate, map)
    }

    override fun deserialize(decoder: Decoder): ImageUrls2 {
        val map = decoder.decodeSerializableValue(delegate)
        return ImageUrls2(map["avatar"], map["cover"])
    }
}
