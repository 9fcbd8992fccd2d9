/*
 * Converts SubscriptionInfo to and from a structure named SubscriptionInfoResponse with one
 * nullable string element, token. deserialize reads the element either sequentially or by index,
 * records each read in a bit mask and rejects input where the token never appeared. serialize
 * always writes the token, null included.
 */
package app.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object SubscriptionInfoResponseSerializer : GeneratedSerializer<SubscriptionInfo> {
  override public val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.haiilo.mobile.shared.data.model.response.SubscriptionInfoResponse") {
    // isOptional = false requires the key to be present, though its value may be null, so an
    // explicit null passes and an absent key fails.
    element("token", String.serializer().nullable.descriptor, isOptional = false)
  }

  override public fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

  override public fun deserialize(decoder: Decoder): SubscriptionInfo {
    val dec = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var local0: String? = null
    // In sequential mode the decoder reads element 0 directly with no index lookup, and the read
    // still counts as seen.
    if (dec.decodeSequentially()) {
      local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
      bitMask0 = bitMask0 or (1 shl 0)
    }
    else {
      while(true) {
        // Any index other than 0 or DECODE_DONE raises SerializationException.
        val index = dec.decodeElementIndex(descriptor)
        when (index) {
          CompositeDecoder.DECODE_DONE -> break
          0 -> {
            local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
            bitMask0 = bitMask0 or (1 shl 0)
          }
          else -> throw SerializationException("An unknown field for index $index")
        }
      }
    }
    dec.endStructure(descriptor)
    // "token" is a required element
    if ((bitMask0 and 1) != 1) {
      // Reached when bit 0 was never set, as with an empty object; the seen mask 0 and the
      // required mask 1 identify the missing field.
      throwMissingFieldException(bitMask0, 1, descriptor)
    }
    return SubscriptionInfo(token = local0)
  }

  override public fun serialize(encoder: Encoder, `value`: SubscriptionInfo) {
    val enc = encoder.beginStructure(descriptor)
    enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.token)
    enc.endStructure(descriptor)
  }
}
