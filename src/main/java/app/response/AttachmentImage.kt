/*
 * Holds an image attachment's size in pixels and a kotlinx serializer for it. serialize writes
 * width and then height as a two-field structure. deserialize reads the fields in any order and
 * keeps 0 for any field that is absent.
 */
package app.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** An image attachment's size in pixels. */
data class AttachmentImage(val width: Int = 0, val height: Int = 0)

/** Reads and writes [AttachmentImage] as a JSON object of width and height. */
object AttachmentImageSerializer : KSerializer<AttachmentImage> {
    /**
     * Both elements are optional, so a JSON object that lacks one or both still decodes instead of
     * failing.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AttachmentImage") {
        element<Int>("width", isOptional = true)
        element<Int>("height", isOptional = true)
    }

    /**
     * Both fields are always written, zeros included.
     */
    override fun serialize(encoder: Encoder, value: AttachmentImage) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.width)
        encodeIntElement(descriptor, 1, value.height)
    }

    override fun deserialize(decoder: Decoder): AttachmentImage = decoder.decodeStructure(descriptor) {
        var width = 0
        var height = 0
        // Reads element indexes until DECODE_DONE, so field order does not matter; for example,
        // {"height":480} gives width 0 and height 480.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> width = decodeIntElement(descriptor, 0)
                1 -> height = decodeIntElement(descriptor, 1)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unknown index $index")
            }
        }
        AttachmentImage(width, height)
    }
}
